/*
 * Holds the name of the forward an action returns; Example prints getName().
 */
package com.manageengine.servicedesk.mvc;

/**
 * Where an action sends the request next, by name.
 */
public class ActionForward
{
	private final String name;

	public ActionForward(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
