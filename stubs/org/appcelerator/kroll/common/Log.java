/*
 * Stand-in for Titanium's org.appcelerator.kroll.common.Log (Titanium SDK, not served): the calls
 * that the project makes, handed on to android.util.Log.
 */
package org.appcelerator.kroll.common;

public class Log
{
	public static int d(String tag, String msg)
	{
		return android.util.Log.d(tag, msg);
	}

	public static int i(String tag, String msg)
	{
		return android.util.Log.i(tag, msg);
	}

	public static int w(String tag, String msg)
	{
		return android.util.Log.w(tag, msg);
	}

	public static int e(String tag, String msg)
	{
		return android.util.Log.e(tag, msg);
	}

	public static int e(String tag, String msg, Throwable t)
	{
		return android.util.Log.e(tag, msg, t);
	}
}
