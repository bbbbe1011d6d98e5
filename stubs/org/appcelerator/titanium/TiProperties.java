/*
 * Stand-in for Titanium's org.appcelerator.titanium.TiProperties (Titanium SDK, not served).
 */
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A property store kept in SharedPreferences. Doubles are kept as strings.
 */
public class TiProperties
{
	private final SharedPreferences preferences;

	public TiProperties(Context context, String name)
	{
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String def)
	{
		return preferences.getString(key, def);
	}

	public void setString(String key, String value)
	{
		preferences.edit().putString(key, value).apply();
	}

	public int getInt(String key, int def)
	{
		return preferences.getInt(key, def);
	}

	public void setInt(String key, int value)
	{
		preferences.edit().putInt(key, value).apply();
	}

	public double getDouble(String key, double def)
	{
		String value = preferences.getString(key, null);
		return value == null ? def : Double.parseDouble(value);
	}

	public void setDouble(String key, double value)
	{
		setString(key, String.valueOf(value));
	}
}
