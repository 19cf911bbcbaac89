/*
 * Drives RemoteSetupAction through Example's remote job and directly, against the GlobalConfig
 * rows of example/data.json. A posted save stores the username and the encrypted password, and a
 * later save updates those rows. Display shows the stored username and clears the password.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.mspdesk.util.MSPDeskUtil;
import com.adventnet.servicedesk.setup.action.RemoteSetupAction;
import com.adventnet.servicedesk.setup.form.RemoteSetupForm;
import com.manageengine.servicedesk.mvc.ActionMapping;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class RemoteSetupActionTest extends JobTest
{
	@Test
	public void displayShowsStoredUsernameAndBlanksPassword() throws Exception
	{
		// Saves first, so display below has a stored username to show.
		run("remote", "save=1", "zohoUsername=ops", "zohoPassword=s3cret", "method=POST");
		RemoteSetupForm form = new RemoteSetupForm();
		form.setZohoPassword("typed");
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Called with no save and a null response; display needs neither and forwards to
		// displayScreen.
		assertEquals("displayScreen", new RemoteSetupAction().execute(new ActionMapping(), form, request, null).getName());
		assertEquals("ops", request.getAttribute("ZohoUsername"));
		// The typed password is replaced with an empty string, so the page does not get it back.
		assertEquals("", form.getZohoPassword());
	}

	@Test
	public void saveCreatesThenUpdatesEncryptedRows() throws Exception
	{
		String first = run("remote", "save=1", "zohoUsername=ops", "zohoPassword=s3cret", "method=POST");
		assertTrue(first.contains("success: Remote account details saved."));
		assertTrue(first.contains("ZOHO Account | ZOHO_USERNAME | ops\n"));
		// The stored password equals a fresh getEncryptedText of the same text, and no printed row
		// ends with the plain text.
		assertTrue(first.contains("ZOHO_PASSWORD | " + MSPDeskUtil.getInstance().getEncryptedText("s3cret") + "\n"));
		assertFalse(first.contains("| s3cret"));
		String later = run("remote", "save=1", "zohoUsername=desk", "zohoPassword=n3w", "method=POST");
		// The username row is printed directly before the password row.
		assertTrue(later.contains("ZOHO_USERNAME | desk\nGlobalConfig: ZOHO Account | ZOHO_PASSWORD | " + MSPDeskUtil.getInstance().getEncryptedText("n3w") + "\n"));
		// Splitting gives one more piece than there are markers: three rows, the one already in
		// the data plus username and password, so the second save updated rather than added.
		assertEquals(3, later.split("GlobalConfig:").length - 1);
	}

	@Test
	public void saveNotPostedOrFailingStoresNothing() throws Exception
	{
		String notPosted = run("remote", "save=1", "zohoUsername=ops", "zohoPassword=s3cret", "method=GET");
		// A save sent as GET forwards to AuthError, which prints first.
		assertTrue(notPosted.startsWith("forward: AuthError\n"));
		// Without zohoPassword the save fails and sets the failure message.
		String failed = run("remote", "save=1", "zohoUsername=ops", "method=POST");
		assertTrue(failed.contains("failure: Remote account details could not be saved."));
		// Neither run leaves a ZOHO_USERNAME row.
		assertFalse(notPosted.contains("ZOHO_USERNAME") || failed.contains("ZOHO_USERNAME"));
	}
}
