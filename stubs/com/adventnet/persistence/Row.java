package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the framework's persistence row: one row of one table, its columns in the
 * table's order.
 */
public class Row
{
	final String tableName;
	final Map<String, Object> values = new LinkedHashMap<>();
	// The stored row this one was copied from, for DataStore.update.
	Row origin;

	public Row(String tableName)
	{
		this.tableName = tableName;
	}

	public Object get(String columnName)
	{
		return values.get(columnName);
	}

	// 1-based, in the table's column order.
	public Object get(int index)
	{
		return new ArrayList<>(values.values()).get(index - 1);
	}

	public void set(String columnName, Object value)
	{
		values.put(columnName, value);
	}

	public Long getLong(String columnName)
	{
		return (Long) get(columnName);
	}

	public String getString(String columnName)
	{
		return (String) get(columnName);
	}
}
