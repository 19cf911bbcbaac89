/*
 * Gives list-view transformers their defaults: renderCell puts the row's value for the column
 * alias under VALUE, and the column check shows every column.
 */
package com.adventnet.servicedesk.common.listview;

import com.adventnet.client.components.web.TransformerContext;

/**
 * The default list view transformer: a cell shows its own value, and every column renders.
 */
public class SDDefaultTransformer
{
	public void renderCell(TransformerContext tableContext) throws Exception
	{
		tableContext.getRenderedAttributes().put("VALUE", tableContext.getAssociatedPropertyValue(tableContext.getPropertyName()));
	}

	/**
	 * Example calls this before each renderCell; returning false makes the cell print as hidden.
	 */
	protected boolean checkIfColumnRendererable(TransformerContext tableContext) throws Exception
	{
		return true;
	}
}
