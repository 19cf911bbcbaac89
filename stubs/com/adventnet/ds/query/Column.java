package com.adventnet.ds.query;

/**
 * Stand-in for the framework's query column: names one column of one table.
 */
public class Column
{
	final String columnName;

	private Column(String columnName)
	{
		this.columnName = columnName;
	}

	public static Column getColumn(String tableName, String columnName)
	{
		return new Column(columnName);
	}
}
