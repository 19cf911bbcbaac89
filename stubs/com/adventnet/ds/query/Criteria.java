package com.adventnet.ds.query;

import com.adventnet.persistence.Row;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Stand-in for the framework's query criteria: matches a row on one column.
 * Comparators: 0 = EQUAL, 2 = LIKE (SQL % and _), 8 = IN (the value is an array).
 */
public class Criteria
{
	private final Column column;
	private final Object value;
	private final int comparator;

	public Criteria(Column column, Object value, int comparator)
	{
		this.column = column;
		this.value = value;
		this.comparator = comparator;
	}

	public boolean matches(Row row)
	{
		Object rowValue = row.get(column.columnName);
		if (comparator == 2)
		{
			String regex = Pattern.quote((String) value).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
			return rowValue != null && rowValue.toString().matches(regex);
		}
		if (comparator == 8)
		{
			return Arrays.asList((Object[]) value).contains(rowValue);
		}
		return Objects.equals(value, rowValue);
	}
}
