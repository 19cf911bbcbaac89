/*
 * Reads salesRepEnabled once, at class initialisation; only "true" in any case enables it, and a
 * missing setting makes initialisation fail.
 */
package com.manageengine.servicedesk.utils;

import com.adventnet.servicedesk.utils.ServiceDeskUtil;

/**
 * Feature switches from settings.properties.
 */
public class FeatureConfigurator
{
	public static final boolean IS_SALESREP_ENABLED = Boolean.parseBoolean(ServiceDeskUtil.getSetting("salesRepEnabled"));
}
