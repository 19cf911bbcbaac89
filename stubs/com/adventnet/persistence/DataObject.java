package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for the framework's data object: a set of rows, and the ones marked as updated.
 */
public class DataObject
{
	final List<Row> rows = new ArrayList<>();
	final List<Row> updatedRows = new ArrayList<>();

	public void addRow(Row row)
	{
		rows.add(row);
	}

	public void updateRow(Row row)
	{
		updatedRows.add(row);
	}

	// The first row of the table that matches; a null criteria matches every row.
	public Row getRow(String tableName, Criteria criteria)
	{
		return getRowsAsStream(tableName).filter(row -> criteria == null || criteria.matches(row)).findFirst().orElse(null);
	}

	public Iterator get(String tableName, String columnName)
	{
		return getRowsAsStream(tableName).map(row -> row.get(columnName)).iterator();
	}

	public Stream<Row> getRowsAsStream(String tableName)
	{
		return rows.stream().filter(row -> row.tableName.equals(tableName));
	}

	public Object getFirstValue(String tableName, String columnName)
	{
		Row row = getRow(tableName, null);
		return row == null ? null : row.get(columnName);
	}
}
