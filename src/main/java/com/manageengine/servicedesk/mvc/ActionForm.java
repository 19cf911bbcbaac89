package com.manageengine.servicedesk.mvc;

/**
 * The parent of the forms that the actions are handed.
 */
public class ActionForm
{
}
