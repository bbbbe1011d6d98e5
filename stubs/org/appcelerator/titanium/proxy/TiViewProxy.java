/*
 * Stand-in for Titanium's org.appcelerator.titanium.proxy.TiViewProxy (Titanium SDK, not served).
 */
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.view.TiUIView;

/**
 * A proxy with a native view, made for the current activity when a window first shows it.
 */
public abstract class TiViewProxy extends KrollProxy
{
	private TiUIView view;

	public abstract TiUIView createView(Activity activity);

	public TiUIView getOrCreateView()
	{
		if (view == null) {
			view = createView(getActivity());
		}
		return view;
	}
}
