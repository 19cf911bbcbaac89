/*
 * Shows and saves the remote account username and password kept as two GlobalConfig parameters.
 * Without a save value, the stored username is loaded into the form and the password field is
 * blanked. A save must arrive by POST. It updates the existing rows when the username row exists
 * and inserts both rows otherwise, storing the password encrypted. The outcome is reported as a
 * success or failure message, and both paths forward to displayScreen.
 */
package com.adventnet.servicedesk.setup.action;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mspdesk.util.MSPDeskUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.servicedesk.setup.form.RemoteSetupForm;
import com.adventnet.servicedesk.utils.DataAccessUtil;
import com.adventnet.servicedesk.utils.ResourcesUtil;
import com.adventnet.servicedesk.utils.ServiceDeskUtil;
import com.manageengine.servicedesk.mvc.ActionForm;
import com.manageengine.servicedesk.mvc.ActionForward;
import com.manageengine.servicedesk.mvc.ActionMapping;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RemoteSetupAction {
	private static Logger logger = Logger.getLogger(RemoteSetupAction.class.getName());
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		logger.log(Level.FINE,"Inside RemoteSetupAction.");
		// Sets tabName to the localized admin header label for the page.
		request.setAttribute("tabName", ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.header.admin"));
		RemoteSetupForm rsForm = (RemoteSetupForm) form;
		// Loads every GlobalConfig row with a null criteria, then picks the two parameters out of
		// that result in memory.
		DataObject dObject = DataAccessUtil.getInstance().get("GlobalConfig", null);
		// 2 = LIKE
		Row usernameRow = dObject.getRow("GlobalConfig",new Criteria(Column.getColumn("GlobalConfig","PARAMETER"),"ZOHO_USERNAME",2));
		Row passwordRow = dObject.getRow("GlobalConfig",new Criteria(Column.getColumn("GlobalConfig","PARAMETER"),"ZOHO_PASSWORD",2));
		// A null save value means the form is only being displayed. Any other value means it was
		// submitted.
		if (rsForm.getSave() == null)
		{
			if(usernameRow != null)
			{
				rsForm.setZohoUsername((String)usernameRow.get("PARAMVALUE"));
                request.setAttribute("ZohoUsername",rsForm.getZohoUsername());
                // The stored password is never put back into the form.
                rsForm.setZohoPassword("");
			}
		}
		else
		{
			// A save sent by any method other than POST goes to AuthError, and nothing is written.
			if(!"POST".equals(request.getMethod())) {
				return mapping.findForward("AuthError");
			}
			// Only the username row is checked. The password row must also exist, otherwise set
			// throws and the catch below reports failure.
			if( usernameRow != null)
			{
				try
				{
					usernameRow.set("PARAMVALUE", rsForm.getZohoUsername());
					// The password is stored only in its encrypted form.
					passwordRow.set("PARAMVALUE", MSPDeskUtil.getInstance().getEncryptedText(rsForm.getZohoPassword()));
					dObject.updateRow(usernameRow);
					dObject.updateRow(passwordRow);
					// Writes both updated rows back to the database.
					ResourcesUtil.getInstance().update(dObject);
					ServiceDeskUtil.addSuccessMessage(request, ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.msp.remote.update.success"));
				}
				catch (Exception x)
				{
					ServiceDeskUtil.addFailureMessage(request, ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.msp.remote.update.failed"), true);
					// A failed save still reaches displayScreen, with the failure message
					// attached.
					x.printStackTrace();
				}
			}
			else
			{
				try
				{
					usernameRow = new Row("GlobalConfig");
					passwordRow = new Row("GlobalConfig");
					usernameRow.set("CATEGORY", "ZOHO Account");
					usernameRow.set("PARAMETER", "ZOHO_USERNAME");
					usernameRow.set("PARAMVALUE", rsForm.getZohoUsername());
					passwordRow.set("CATEGORY", "ZOHO Account");
					passwordRow.set("PARAMETER", "ZOHO_PASSWORD");
					passwordRow.set("PARAMVALUE", MSPDeskUtil.getInstance().getEncryptedText(rsForm.getZohoPassword()));
					// A fresh DataObject holds the two new rows so they are added in one call.
					dObject = ResourcesUtil.getInstance().constructDataObject();
					dObject.addRow(usernameRow);
					dObject.addRow(passwordRow);
					ResourcesUtil.getInstance().add(dObject);
					ServiceDeskUtil.addSuccessMessage(request, ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.msp.remote.update.success"));
				}
				catch (Exception x)
				{
					ServiceDeskUtil.addFailureMessage(request, ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.msp.remote.update.failed"), true);
					x.printStackTrace();
				}
			}
			// Whatever the outcome, the submitted username is echoed back and the password field
			// is cleared.
			request.setAttribute("ZohoUsername", rsForm.getZohoUsername());
			rsForm.setZohoPassword("");
		}
		return mapping.findForward("displayScreen");
	}
}
