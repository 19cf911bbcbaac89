/*
 * Reads one Account row by ORG_ID through DataAccessUtil and derives the inactive flag and the
 * name from it; every public method reads the row again, so each call sees the store as it is now.
 */
package com.adventnet.mspdesk.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.utils.DataAccessUtil;

/**
 * Account lookups over the Account table (ORG_ID, ORG_NAME, LOGIN_URI, CI_CIID, ISINACTIVE).
 */
public class AccountUtil
{
	private static final AccountUtil INSTANCE = new AccountUtil();

	public static AccountUtil getInstance()
	{
		return INSTANCE;
	}

	private Row getAccount(Long accountId)
	{
		return DataAccessUtil.getInstance().get("Account", new Criteria(Column.getColumn("Account", "ORG_ID"), accountId, 0)).getRow("Account", null);
	}

	public boolean isInactiveAccount(Long accountId)
	{
		Row account = getAccount(accountId);
		// Only a stored Boolean TRUE counts as inactive; a missing row, a null flag or the string
		// "true" all give false.
		return account != null && Boolean.TRUE.equals(account.get("ISINACTIVE"));
	}

	// Null for an inactive account.
	public String getAccNameAcrossPortal(Long accountId)
	{
		// A missing account counts as active here, so the result is getAccountName's null.
		return isInactiveAccount(accountId) ? null : getAccountName(accountId);
	}

	// Null for an active account.
	public String getInactiveAccountName(Long accountId)
	{
		return isInactiveAccount(accountId) ? getAccountName(accountId) : null;
	}

	public String getAccountName(Long accountId)
	{
		Row account = getAccount(accountId);
		// Null when no Account row has this ORG_ID.
		return account == null ? null : account.getString("ORG_NAME");
	}
}
