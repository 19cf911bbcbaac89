/*
 * Builds the APIRequest for a single-entity GET from the entity name and id, and returns it at
 * once.
 */
package com.manageengine.servicedesk.v3api.utils;

import com.manageengine.sdpod.v3api.APIRequest;

/**
 * Calls of the v3 API.
 */
public class SDPAPIUtil
{
	// A GET of one entity by id; the other arguments are the host's and this GET does not read them.
	public static APIRequest invokeGetAPI(String entityName, Long id, Object parent, String url, Object input, Boolean flag1, Boolean flag2, Boolean flag3, Object extra) throws Exception
	{
		return new APIRequest(entityName, id);
	}
}
