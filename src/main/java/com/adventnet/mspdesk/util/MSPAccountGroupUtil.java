/*
 * Resolves account groups to their member accounts and builds cached views of the group
 * definitions. The two group maps are read from AccountGroupsDefinition: one holds every
 * non-deleted group and the other holds only groups flagged ALL_ACCOUNTS, each mapping GROUPID to
 * GROUPNAME. Each map is cached under its own key and tied to that table. getGlobalAGs builds on
 * the all-accounts map: on a cache miss it fetches each of those groups through the v3 API and
 * caches the resulting JSON array. getAccountJsonOfAccountGroup turns group JSON into id/name
 * account entries using the AccountGroupsAccountMapping table, unless one of the groups covers all
 * accounts.
 */
package com.adventnet.mspdesk.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mspdesk.cache.util.MSPCacheUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.servicedesk.utils.DataAccessUtil;
import com.adventnet.servicedesk.utils.MSPFactory;
import com.manageengine.sdpod.v3api.APIRequest;
import com.manageengine.sdpod.v3api.EntityOperation;
import com.manageengine.sdpod.v3api.message.MessageType;
import com.manageengine.servicedesk.v3api.utils.SDPAPIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MSPAccountGroupUtil {

	protected static final Logger LOGGER = Logger.getLogger(MSPAccountGroupUtil.class.getName());
	
	private static MSPAccountGroupUtil mspAccountGroupUtilInstance = null;
	
	/**
	 * Creates the shared instance on the first call and returns that same object on later calls.
	 */
	public static MSPAccountGroupUtil getInstance() throws Exception {
		if (mspAccountGroupUtilInstance == null) {
			mspAccountGroupUtilInstance = new MSPAccountGroupUtil();
		}
		return mspAccountGroupUtilInstance;
	}
	
	/**
	 * Gathers the ACCOUNTID of every mapping row whose GROUPID is in accGroupIDs and keeps each id
	 * once, in the order it first appears. For example, group 1 with accounts [10,11] and group 2
	 * with accounts [11,12] give [10,11,12]. No matching rows give an empty array.
	 */
	public Long[] getAccountIdsOfAccountGroups(Long[] accGroupIDs) throws Exception {
		List<Long> accountIds = new ArrayList<Long>();
		// 8 = IN
		DataObject mappingDO = DataAccessUtil.getInstance().get("AccountGroupsAccountMapping",
				new Criteria(Column.getColumn("AccountGroupsAccountMapping", "GROUPID"), accGroupIDs, 8));
		Iterator iter = mappingDO.get("AccountGroupsAccountMapping", "ACCOUNTID");
		while (iter.hasNext()) {
			Long accountId = (Long) iter.next();
			// The list is used as a set here, so an account that belongs to several requested
			// groups appears only once.
			if (!accountIds.contains(accountId)) {
				accountIds.add(accountId);
			}
		}
		return accountIds.toArray(new Long[accountIds.size()]);
	}

	/**
	 * Returns TRUE as soon as any given id is an all-accounts group. For example, [5,7] where 7
	 * has ALL_ACCOUNTS set gives TRUE. Empty input or no match gives FALSE.
	 */
	public Boolean isContainsAllAccAgs(Long[] accountGroupsIds) throws Exception {

		Map<Long,String> allAccAgs = getAllAccountAGs();
		for (Long agId : accountGroupsIds) {
			if (allAccAgs.containsKey(agId)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	} 
	
	
	
	/**
	 * On a cache miss, loads the non-deleted groups as GROUPID to GROUPNAME and stores them under
	 * ALL_ACCOUNT_GROUP. Collectors.toMap throws IllegalStateException if two rows share a
	 * GROUPID.
	 */
	@SuppressWarnings("unchecked")
	public Map<Long, String> getAllAccountGroups(Boolean isClone) throws Exception {
		
		List<String> tableNames = new ArrayList<>();
        tableNames.add("AccountGroupsDefinition");
		Map<Long,String> accountGroups = (Map<Long, String>) MSPCacheUtil.getFromCache("ALL_ACCOUNT_GROUP", tableNames, isClone);
		if (accountGroups == null) {
			// 0 = EQUAL
			Criteria crit = new Criteria(Column.getColumn("AccountGroupsDefinition", "ISDELETED"), false, 0);
        	DataObject accountGroupDobj = DataAccessUtil.getInstance().get("AccountGroupsDefinition", crit);
        	accountGroups = accountGroupDobj.getRowsAsStream("AccountGroupsDefinition")
            												.collect(Collectors.toMap( row -> 
            																			row.getLong("GROUPID"),
            																			row -> row.getString("GROUPNAME")));
			MSPCacheUtil.addToCache("ALL_ACCOUNT_GROUP", accountGroups, tableNames);
			// Re-reads the entry through getFromCache with isClone, so a miss returns whatever the
			// cache yields for that flag, the same way a hit does.
			accountGroups = (Map<Long, String>) MSPCacheUtil.getFromCache("ALL_ACCOUNT_GROUP", tableNames, isClone);
		}
		return accountGroups;
	}
	/**
	 * Caches the groups whose ALL_ACCOUNTS column is true under ALL_ACCOUNT_AG. Unlike
	 * getAllAccountGroups, a miss returns the freshly built map directly instead of re-reading it
	 * from the cache.
	 */
	public Map<Long,String> getAllAccountAGs() throws Exception {
		Map<Long,String> allAccountAGs= (Map<Long,String>) MSPCacheUtil.getFromCache("ALL_ACCOUNT_AG");
    	if (allAccountAGs == null) {
    		DataObject accountGroupDobj = DataAccessUtil.getInstance().get("AccountGroupsDefinition",
    																	new Criteria(Column.getColumn("AccountGroupsDefinition",
    																    "ALL_ACCOUNTS"),true,0));
    		allAccountAGs = accountGroupDobj.getRowsAsStream("AccountGroupsDefinition")
															.collect(Collectors.toMap(	row -> row.getLong("GROUPID"), 
																						row -> row.getString("GROUPNAME")));
        	List<String> tableNames = new ArrayList<String>();
    		tableNames.add("AccountGroupsDefinition");
            MSPCacheUtil.addToCache("ALL_ACCOUNT_AG", allAccountAGs, tableNames);
        }
        return allAccountAGs;
	}
	
	/**
	 * On a miss, makes one API call per all-accounts group and keeps only the non-empty results.
	 * The array is cached under GLOBAL_AGS and tied to AccountGroupsDefinition like the maps
	 * above.
	 */
	public JSONArray getGlobalAGs() throws Exception {
		JSONArray accountGroups = (JSONArray)MSPCacheUtil.getFromCache("GLOBAL_AGS");
		if(accountGroups == null) {
			accountGroups = new JSONArray();
			Map<Long, String> globalAgs = MSPAccountGroupUtil.getInstance().getAllAccountAGs();
			for(Long agId : globalAgs.keySet()) {
				JSONObject agBean = getAccountGroupForRequestWF(agId);
				// An empty object is how getAccountGroupForRequestWF reports a failed fetch, so
				// groups that could not be read are left out of the cached array.
				if(!agBean.isEmpty()) {
					accountGroups.put(agBean);
				}
			}
			List<String> tableNames = new ArrayList<String>();
    		tableNames.add("AccountGroupsDefinition");
            MSPCacheUtil.addToCache("GLOBAL_AGS", accountGroups, tableNames);
		}
		return accountGroups;
	}
	
	/**
	 * Performs a v3 GET for one account group. It returns the "account_group" object when the
	 * final status is SUCCESS, and an empty JSONObject for any other status.
	 */
	public JSONObject getAccountGroupForRequestWF(Long agId) throws Exception {

		APIRequest req      = SDPAPIUtil.invokeGetAPI("account_group", agId,null,"/api/v3/account_groups",null,Boolean.TRUE,Boolean.TRUE,Boolean.FALSE, null);	
		if(req.er.getFinalStatus() == MessageType.SUCCESS)
		{
			return req.er.getResultJSON(EntityOperation.GET).getJSONObject("account_group");
	     }
		return new JSONObject();
	}
	
	/**
	 * Each element must carry "id" and "all_accounts", because getLong and getBoolean throw
	 * JSONException when a key is missing. A null input gives an empty array.
	 */
	public JSONArray getAccountJsonOfAccountGroup(JSONArray accountGroupArr) throws Exception{
		JSONArray acArr = new JSONArray();
	    
		if(accountGroupArr!=null) 		{
	    				int len = accountGroupArr.length();
						Long [] acGrpIds = new Long[len];
						boolean hasAllACGroup = false;
						for (int i = 0; i < len; i++) {
							JSONObject acGroupJSON = accountGroupArr.getJSONObject(i);
							acGrpIds[i] = acGroupJSON.getLong("id");
							boolean isAllACGroup = acGroupJSON.getBoolean("all_accounts");
							// Once any group has all_accounts set, the flag stays true. The loop
							// still collects every id.
							if(isAllACGroup) {
								hasAllACGroup = isAllACGroup;
							}
						}
						if(hasAllACGroup) {
							// If any group covers all accounts, no per-account list is built and
							// an empty array is returned.
							return new JSONArray();
						}
						// For example, groups 3 and 4 holding accounts 10 and 11 give
						// [{id:10,name:…},{id:11,name:…}].
						Long [] acIds = MSPAccountGroupUtil.getInstance().getAccountIdsOfAccountGroups(acGrpIds);
						if (acIds!= null) { //Not needed - but just in case
			    			for (int i = 0; i < acIds.length;i++ ) {
			    				Long acId = acIds[i];
			    				// Looks up the account name once for each resolved account.
			    				String accountName = MSPFactory.getAccountUtil().getAccountName(acId);
			    				JSONObject json = new JSONObject();
			    				json.put("id", acId);
			    				json.put("name",accountName);
			    				acArr.put(json);
			    			}   
						}
		}
		return acArr ;
	}
}
