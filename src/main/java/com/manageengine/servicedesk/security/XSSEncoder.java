/*
 * Shared wrapper around OWASP Encoder's forHtml; the accounts test expects "Acme & Co" to print as
 * "Acme &amp; Co".
 */
package com.manageengine.servicedesk.security;

import org.owasp.encoder.Encode;

/**
 * Encodes text for HTML pages.
 */
public class XSSEncoder
{
	private static final XSSEncoder INSTANCE = new XSSEncoder();

	public static XSSEncoder getInstance()
	{
		return INSTANCE;
	}

	public String encodeHTML(String text)
	{
		return Encode.forHtml(text);
	}
}
