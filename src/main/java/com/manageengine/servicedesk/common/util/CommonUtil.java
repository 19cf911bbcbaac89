/*
 * Keeps per-session lists of entity ids, which a caller adds to one id at a time.
 */
package com.manageengine.servicedesk.common.util;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Common request helpers.
 */
public class CommonUtil
{
	private static final CommonUtil INSTANCE = new CommonUtil();

	public static CommonUtil getInstance()
	{
		return INSTANCE;
	}

	// Adds the id to the list kept in the session under listName.
	public void addEntityIDsToSession(HttpServletRequest request, String listName, Long id)
	{
		// getSession creates a session when there is none.
		HttpSession session = request.getSession();
		// A non-List value already stored under this name throws ClassCastException.
		List<Long> ids = (List<Long>) session.getAttribute(listName);
		// The first id under a name creates and stores the list; later ids change that stored list
		// in place, and duplicates are kept, so adding 101 twice gives [101, 101].
		if (ids == null)
		{
			ids = new ArrayList<>();
			session.setAttribute(listName, ids);
		}
		ids.add(id);
	}
}
