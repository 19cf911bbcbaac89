/*
 * Carries the remote setup screen's save flag, username and password as plain strings, which the
 * action reads and may rewrite; unset fields stay null.
 */
package com.adventnet.servicedesk.setup.form;

import com.manageengine.servicedesk.mvc.ActionForm;

/**
 * The form of the remote account setup screen.
 */
public class RemoteSetupForm extends ActionForm
{
	/**
	 * Example and the tests pass 1 when asking for a save.
	 */
	private String save;
	private String zohoUsername;
	/**
	 * Held as typed; RemoteSetupActionTest expects display to reset it to an empty string.
	 */
	private String zohoPassword;

	public String getSave()
	{
		return save;
	}

	public void setSave(String save)
	{
		this.save = save;
	}

	public String getZohoUsername()
	{
		return zohoUsername;
	}

	public void setZohoUsername(String zohoUsername)
	{
		this.zohoUsername = zohoUsername;
	}

	public String getZohoPassword()
	{
		return zohoPassword;
	}

	public void setZohoPassword(String zohoPassword)
	{
		this.zohoPassword = zohoPassword;
	}
}
