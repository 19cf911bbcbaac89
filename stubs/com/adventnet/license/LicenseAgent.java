package com.adventnet.license;

/**
 * Stand-in for the licence service. It always refuses: no edition is licensed.
 */
public class LicenseAgent
{
	public static boolean isLicensed(String edition)
	{
		return false;
	}
}
