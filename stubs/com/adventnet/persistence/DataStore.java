package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the program's database: tables of rows held in memory, loaded from a JSON data
 * file of the form {"TABLE": {"columns": [names in order], "rows": [[values], ...]}}. Whole
 * numbers load as Long.
 */
public class DataStore
{
	private static final Map<String, List<String>> COLUMNS = new HashMap<>();
	private static final Map<String, List<Row>> ROWS = new HashMap<>();

	public static void load(String file) throws IOException
	{
		COLUMNS.clear();
		ROWS.clear();
		JSONObject data = new JSONObject(Files.readString(Path.of(file)));
		for (String tableName : data.keySet())
		{
			JSONObject table = data.getJSONObject(tableName);
			List<String> columns = new ArrayList<>();
			table.getJSONArray("columns").forEach(column -> columns.add((String) column));
			COLUMNS.put(tableName, columns);
			ROWS.put(tableName, new ArrayList<>());
			for (Object values : table.getJSONArray("rows"))
			{
				Row row = new Row(tableName);
				for (int i = 0; i < columns.size(); i++)
				{
					Object value = ((JSONArray) values).opt(i);
					row.set(columns.get(i), value instanceof Integer ? (Object) ((Integer) value).longValue() : JSONObject.NULL.equals(value) ? null : value);
				}
				ROWS.get(tableName).add(row);
			}
		}
	}

	// Copies of the table's rows that match; a null criteria matches every row.
	public static DataObject get(String tableName, Criteria criteria)
	{
		DataObject dataObject = new DataObject();
		for (Row row : ROWS.getOrDefault(tableName, List.of()))
		{
			if (criteria == null || criteria.matches(row))
			{
				Row copy = new Row(tableName);
				copy.values.putAll(row.values);
				copy.origin = row;
				dataObject.addRow(copy);
			}
		}
		return dataObject;
	}

	public static void add(DataObject dataObject)
	{
		for (Row row : dataObject.rows)
		{
			Row stored = new Row(row.tableName);
			COLUMNS.get(row.tableName).forEach(column -> stored.set(column, row.get(column)));
			ROWS.get(row.tableName).add(stored);
		}
	}

	public static void update(DataObject dataObject)
	{
		for (Row row : dataObject.updatedRows)
		{
			row.origin.values.putAll(row.values);
		}
	}
}
