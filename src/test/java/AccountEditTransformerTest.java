/*
 * Runs the accounts job through JobTest and checks whole printed lines. The account name links to
 * the CI details or, from the Accounts tab, to AccountDef. The Edit link needs the ModifyAccounts
 * role and is dimmed for an inactive account.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccountEditTransformerTest extends JobTest
{
	@Test
	public void rendersAccountList() throws Exception
	{
		String out = run("accounts", "roles=ModifyAccounts");
		// Each assertion includes the trailing newline, so an extra LINK_ATTR on the line would
		// fail it.
		assertTrue(out.contains("ORG_NAME: Acme &amp; Co LINK ViewCIDetails.do?accountID=1&\n"));
		assertTrue(out.contains("LOGIN_URI: https://localhost:8080/acme\n"));
		assertTrue(out.contains("Edit: <a  href='/AccountDef.do?mode=edit&id=1' rel='uitip noopener' title='Edit'>\n"));
		// Hidden even though the user holds ModifyAccounts.
		assertTrue(out.contains("ACCOUNT_MANAGER: hidden\n"));
		// ciId_LIST prints after every cell and holds 101 and 102 in row order.
		assertTrue(out.endsWith("ciId_LIST: [101, 102]\n"));
		// The inactive account keeps its name, and its edit link is dimmed.
		assertTrue(out.contains("ORG_NAME: Globex LINK ViewCIDetails.do?accountID=2&\n"));
		assertTrue(out.contains("LOGIN_URI: https://localhost:8080/\n"));
		assertTrue(out.contains("Edit: <a style='pointer-events: none;opacity: 0.2;' href='/AccountDef.do?mode=edit&id=2'"));
	}

	@Test
	public void accountsTabLinksToAccountDef() throws Exception
	{
		String out = run("accounts", "roles=ModifyAccounts", "tabName=Accounts");
		assertTrue(out.contains("ORG_NAME: Acme &amp; Co LINK AccountDef.do?accountID=1&fromAccTab=true&\n"));
		assertTrue(out.contains("Edit: <a  href='/AccountDef.do?accountID=1&fromAccTab=true&mode=accEdit&'"));
	}

	@Test
	public void noEditLinkWithoutModifyAccounts() throws Exception
	{
		// Without ModifyAccounts the Edit cell renders but gets no VALUE, printed as null.
		assertTrue(run("accounts", "roles=ViewAccounts").contains("Edit: null\n"));
	}
}
