/*
 * Builds a new forward for any name asked, so every name resolves.
 */
package com.manageengine.servicedesk.mvc;

/**
 * The mapping an action is dispatched under: finds its forwards by name.
 */
public class ActionMapping
{
	public ActionForward findForward(String name)
	{
		return new ActionForward(name);
	}
}
