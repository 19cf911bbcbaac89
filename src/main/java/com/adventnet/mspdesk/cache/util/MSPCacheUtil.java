/*
 * Keeps values by key in one static ConcurrentHashMap shared by every caller in the process;
 * nothing here removes an entry, and addToCache replaces any earlier value.
 */
package com.adventnet.mspdesk.cache.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-process cache of values by key.
 */
public class MSPCacheUtil
{
	private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

	public static Object getFromCache(String key)
	{
		return CACHE.get(key);
	}

	// With isClone, a cached map is handed out as a copy that the caller may change.
	public static Object getFromCache(String key, List<String> tableNames, Boolean isClone)
	{
		Object value = CACHE.get(key);
		// A null isClone throws NullPointerException on unboxing; the copy is shallow, so objects
		// inside the map stay shared with the cache.
		return isClone && value instanceof Map ? new HashMap<>((Map) value) : value;
	}

	public static void addToCache(String key, Object value, List<String> tableNames)
	{
		CACHE.put(key, value);
	}
}
