/*
 * Wraps the ApplicationResources bundle for the request's locale, looked up once in the
 * constructor.
 */
package com.adventnet.servicedesk.utils;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * The message bundle ApplicationResources for the request's locale.
 */
public class SDResourceBundle
{
	private final ResourceBundle bundle;

	public SDResourceBundle(HttpServletRequest request)
	{
		// A missing bundle throws MissingResourceException; a locale without its own file falls
		// back to the base bundle.
		bundle = ResourceBundle.getBundle("ApplicationResources", request.getLocale());
	}

	public String getString(String key)
	{
		// An unknown key throws MissingResourceException.
		return bundle.getString(key);
	}
}
