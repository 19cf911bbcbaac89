/*
 * Static access point that returns the single shared AccountUtil.
 */
package com.adventnet.servicedesk.utils;

import com.adventnet.mspdesk.util.AccountUtil;

/**
 * Hands out the MSP utilities.
 */
public class MSPFactory
{
	public static AccountUtil getAccountUtil()
	{
		return AccountUtil.getInstance();
	}
}
