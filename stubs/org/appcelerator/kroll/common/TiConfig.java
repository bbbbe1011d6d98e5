/*
 * Stand-in for Titanium's org.appcelerator.kroll.common.TiConfig (Titanium SDK, not served).
 */
package org.appcelerator.kroll.common;

public class TiConfig
{
	/**
	 * Debug logging of the bindings, off unless the JVM runs with -Dti.logd=true.
	 */
	public static final boolean LOGD = Boolean.getBoolean("ti.logd");
}
