/*
 * Shared helper that builds a new SDResourceBundle per request and passes data objects to
 * DataStore; constructDataObject returns a new empty object each time, for the caller to fill
 * before add.
 */
package com.adventnet.servicedesk.utils;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.DataStore;

import javax.servlet.http.HttpServletRequest;

/**
 * The message bundle of a request, and writes of data objects to the store.
 */
public class ResourcesUtil
{
	private static final ResourcesUtil INSTANCE = new ResourcesUtil();

	public static ResourcesUtil getInstance()
	{
		return INSTANCE;
	}

	public SDResourceBundle getResourceBundle(HttpServletRequest request)
	{
		return new SDResourceBundle(request);
	}

	public DataObject constructDataObject()
	{
		return new DataObject();
	}

	public void add(DataObject dataObject)
	{
		DataStore.add(dataObject);
	}

	/**
	 * BillReportListColumnTransformerTest marks a changed row with updateRow before passing the
	 * object here.
	 */
	public void update(DataObject dataObject)
	{
		DataStore.update(dataObject);
	}
}
