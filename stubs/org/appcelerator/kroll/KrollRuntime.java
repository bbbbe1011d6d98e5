/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollRuntime (Titanium SDK, not served).
 */
package org.appcelerator.kroll;

import android.content.Context;

/**
 * The script runtime of the application.
 */
public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
		runtime.initRuntime();
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	public abstract void initRuntime();

	public abstract Object runModule(String source, String filename);
}
