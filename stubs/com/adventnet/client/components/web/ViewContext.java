package com.adventnet.client.components.web;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the framework's view context: the request of a list view, and the state kept for
 * the view across its cells.
 */
public class ViewContext
{
	private final HttpServletRequest request;
	private final Map<String, Object> state = new HashMap<>();

	public ViewContext(HttpServletRequest request)
	{
		this.request = request;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public Object getStateParameter(String name)
	{
		return state.get(name);
	}

	public void setStateParameter(String name, Object value)
	{
		state.put(name, value);
	}
}
