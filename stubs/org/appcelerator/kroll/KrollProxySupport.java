/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollProxySupport (Titanium SDK, not served).
 */
package org.appcelerator.kroll;

/**
 * The Java side of a script object, as a binding sees it.
 */
public interface KrollProxySupport
{
	public Object getProperty(String name);

	public void setProperty(String name, Object value);

	public void onPropertyChanged(String name, Object value);
}
