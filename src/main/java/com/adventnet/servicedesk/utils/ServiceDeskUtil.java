/*
 * Gathers small lookups used across the desk. Settings come from the settings bundle, roles from
 * SignIn and editions from LicenseAgent. Boolean flags come from GlobalConfig rows. Success and
 * failure messages are stored as request attributes for the page. The instance methods and the
 * static ones share no state.
 */
package com.adventnet.servicedesk.utils;

import com.adventnet.authentication.SignIn;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.license.LicenseAgent;
import com.adventnet.persistence.Row;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * The signed-in user's roles, the licence, the web address from settings.properties, GlobalConfig
 * flags, and the messages kept on the request for the page.
 */
public class ServiceDeskUtil
{
	private static final ServiceDeskUtil INSTANCE = new ServiceDeskUtil();

	public static ServiceDeskUtil getInstance()
	{
		return INSTANCE;
	}

	public static String getSetting(String name)
	{
		// ResourceBundle caches the loaded bundle, so repeated calls do not reread the file; a
		// missing key throws MissingResourceException, not null.
		return ResourceBundle.getBundle("settings").getString(name);
	}

	public boolean isUserContainsRole(String role)
	{
		return SignIn.hasRole(role);
	}

	public boolean isSCPLicense()
	{
		return LicenseAgent.isLicensed("SCP");
	}

	public boolean isMSPLicense()
	{
		return LicenseAgent.isLicensed("MSP");
	}

	public String getScheme()
	{
		return getSetting("scheme");
	}

	public String getSDWebUrl()
	{
		return getSetting("webHost");
	}

	// The PARAMVALUE of the GlobalConfig row as a boolean; false when there is no such row.
	public boolean getGlobalConfigParamValueAsBooleanLiteral(String category, String parameter) throws Exception
	{
		// First narrows GlobalConfig to the rows of the category, then takes the first of them
		// whose PARAMETER matches.
		Row row = DataAccessUtil.getInstance().get("GlobalConfig", new Criteria(Column.getColumn("GlobalConfig", "CATEGORY"), category, 0))
				.getRow("GlobalConfig", new Criteria(Column.getColumn("GlobalConfig", "PARAMETER"), parameter, 0));
		// parseBoolean ignores case and accepts nothing else, so "TRUE" gives true while "yes" or
		// a null value gives false; a non-String value throws ClassCastException.
		return row != null && Boolean.parseBoolean((String) row.get("PARAMVALUE"));
	}

	public static void addSuccessMessage(HttpServletRequest request, String message)
	{
		// A second call replaces the earlier message; Example prints this attribute after the
		// remote action.
		request.setAttribute("successMessage", message);
	}

	public static void addFailureMessage(HttpServletRequest request, String message, boolean isError)
	{
		// Stored under failureMessage, replacing any earlier one.
		request.setAttribute("failureMessage", message);
	}
}
