package com.manageengine.sdpod.v3api;

/**
 * Stand-in for the framework's v3 API operations.
 */
public enum EntityOperation
{
	GET
}
