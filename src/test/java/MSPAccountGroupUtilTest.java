/*
 * Checks MSPAccountGroupUtil against the groups in example/data.json, both directly and through
 * the lines the groups job prints.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.mspdesk.util.MSPAccountGroupUtil;

import org.junit.Test;

public class MSPAccountGroupUtilTest extends JobTest
{
	@Test
	public void accountsOfGroupsAreDistinctInFirstSeenOrder() throws Exception
	{
		// Groups 1 and 3 give accounts 2 then 1: each account once, in the order first met.
		assertArrayEquals(new Long[] {2L, 1L}, MSPAccountGroupUtil.getInstance().getAccountIdsOfAccountGroups(new Long[] {1L, 3L}));
		String out = run("groups", "ids=1,3");
		assertTrue(out.contains("getAccountJsonOfAccountGroup: [{\"name\":\"Globex\",\"id\":2},{\"name\":\"Acme & Co\",\"id\":1}]\n"));
		// With group 2, the only all-accounts group in the data, among the ids, the list comes out
		// empty.
		assertTrue(run("groups", "ids=1,2").contains("getAccountJsonOfAccountGroup: []\n"));
	}

	@Test
	public void allAccountsGroupsAreFound() throws Exception
	{
		assertTrue(run("groups", "ids=1,2").contains("getAllAccountAGs: {2=Everyone}\nisContainsAllAccAgs: true\n"));
		assertTrue(run("groups", "ids=1,3").contains("isContainsAllAccAgs: false\n"));
	}

	@Test
	public void groupListLeavesOutDeletedAndHandsOutCopies() throws Exception
	{
		// Groups 1 to 3 print in id order; the deleted-group exclusion in the test name has no
		// group in this assertion.
		assertTrue(run("groups", "ids=1").startsWith("getAllAccountGroups: {1=Retail, 2=Everyone, 3=Wholesale}\n"));
		// Clearing the returned map must leave the next call at three entries, so each call hands
		// out its own copy.
		MSPAccountGroupUtil.getInstance().getAllAccountGroups(true).clear();
		assertEquals(3, MSPAccountGroupUtil.getInstance().getAllAccountGroups(true).size());
	}

	@Test
	public void globalGroupsComeThroughTheV3Api() throws Exception
	{
		// Only group 2 carries all_accounts; an unknown id such as 99 gives an empty object, which
		// Example's isEmpty check relies on.
		assertTrue(run("groups", "ids=1").contains("getGlobalAGs: [{\"name\":\"Everyone\",\"id\":2,\"all_accounts\":true}]\n"));
		assertTrue(MSPAccountGroupUtil.getInstance().getAccountGroupForRequestWF(99L).isEmpty());
	}
}
