package com.adventnet.client.components.web;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the framework's transformer context: one cell of a list view, built by the host
 * from the view, the column's ACColumnConfiguration row and the listed row.
 */
public class TransformerContext
{
	private final ViewContext viewContext;
	private final Row columnConfigRow;
	private final Row row;
	private final HashMap renderedAttributes = new HashMap();

	public TransformerContext(ViewContext viewContext, Row columnConfigRow, Row row)
	{
		this.viewContext = viewContext;
		this.columnConfigRow = columnConfigRow;
		this.row = row;
	}

	public ViewContext getViewContext()
	{
		return viewContext;
	}

	public HttpServletRequest getRequest()
	{
		return viewContext.getRequest();
	}

	public Row getColumnConfigRow()
	{
		return columnConfigRow;
	}

	public DataObject getColumnConfiguration()
	{
		DataObject columnConfiguration = new DataObject();
		columnConfiguration.addRow(columnConfigRow);
		return columnConfiguration;
	}

	public String getPropertyName()
	{
		return (String) columnConfigRow.get("COLUMNALIAS");
	}

	public Object getAssociatedPropertyValue(String name)
	{
		return row.get(name);
	}

	public HashMap getRenderedAttributes()
	{
		return renderedAttributes;
	}
}
