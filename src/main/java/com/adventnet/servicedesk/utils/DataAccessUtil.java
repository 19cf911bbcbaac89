/*
 * Shared reader that hands a table name and an optional criteria straight to DataStore.get; the
 * callers shown pass null to read every row.
 */
package com.adventnet.servicedesk.utils;

import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.DataStore;

/**
 * Reads rows of a table from the store.
 */
public class DataAccessUtil
{
	private static final DataAccessUtil INSTANCE = new DataAccessUtil();

	public static DataAccessUtil getInstance()
	{
		return INSTANCE;
	}

	public DataObject get(String tableName, Criteria criteria)
	{
		return DataStore.get(tableName, criteria);
	}
}
