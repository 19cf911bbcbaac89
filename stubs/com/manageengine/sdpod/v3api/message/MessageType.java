package com.manageengine.sdpod.v3api.message;

/**
 * Stand-in for the framework's v3 API statuses.
 */
public enum MessageType
{
	SUCCESS, FAILED
}
