/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollDict (Titanium SDK, not served).
 */
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

/**
 * Property and creation dictionary of a proxy.
 */
public class KrollDict extends HashMap<String, Object>
{
	private static final long serialVersionUID = 1L;

	public KrollDict()
	{
		super();
	}

	public KrollDict(Map<? extends String, ? extends Object> map)
	{
		super(map);
	}

	public boolean containsKeyAndNotNull(String key)
	{
		return get(key) != null;
	}

	public String getString(String key)
	{
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public int getInt(String key)
	{
		return ((Number) get(key)).intValue();
	}

	public float getFloat(String key)
	{
		return ((Number) get(key)).floatValue();
	}
}
