/*
 * Stand-in for Titanium's org.appcelerator.titanium.view.TiUIView (Titanium SDK, not served).
 */
package org.appcelerator.titanium.view;

import android.view.View;

import org.appcelerator.titanium.proxy.TiViewProxy;

/**
 * Holds the native view of a view proxy.
 */
public class TiUIView
{
	protected TiViewProxy proxy;
	private View nativeView;

	public TiUIView(TiViewProxy proxy)
	{
		this.proxy = proxy;
	}

	public void setNativeView(View view)
	{
		// This only stores the view, whereas Titanium's TiUIView also attaches its listeners to it
		// here.
		nativeView = view;
	}

	public View getNativeView()
	{
		return nativeView;
	}
}
