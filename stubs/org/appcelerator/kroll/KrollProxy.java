/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollProxy (Titanium SDK, not served).
 */
package org.appcelerator.kroll;

import java.util.HashMap;

import android.app.Activity;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.TiApplication;
import org.mozilla.javascript.Scriptable;

/**
 * The Java side of a script object: its properties, its creation options and its events.
 */
public class KrollProxy implements KrollProxySupport
{
	private static final String TAG = "KrollProxy";
	private static final boolean DBG = TiConfig.LOGD;

	protected KrollDict properties = new KrollDict();
	private Proxy krollObject;

	/**
	 * Makes a proxy of the class for a script object. A first argument that is a script object
	 * is the creation dictionary.
	 */
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		try {
			KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
			proxy.krollObject = (Proxy) rhinoObject;
			Object options = args.length > 0 ? TypeConverter.jsObjectToJavaObject(args[0], rhinoObject) : null;
			if (options instanceof HashMap) {
				proxy.handleCreationDict(new KrollDict((HashMap<String, Object>) options));
			}
			return proxy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to make " + proxyClass.getName(), e);
		}
	}

	public void handleCreationDict(KrollDict options)
	{
		properties.putAll(options);
	}

	public Proxy getKrollObject()
	{
		return krollObject;
	}

	@Override
	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	@Override
	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	/**
	 * Called after a script changed a property that the proxy has no setter for; a proxy that
	 * follows such a property overrides it.
	 */
	@Override
	public void onPropertyChanged(String name, Object value)
	{
		if (DBG) {
			Log.d(TAG, getClass().getSimpleName() + "." + name + " set to " + value);
		}
	}

	public boolean fireEvent(String eventName, Object data)
	{
		// Listeners run on this thread before this method returns. Titanium's fireEvent instead
		// posts the event to the runtime thread and returns at once; its fireSyncEvent is the one
		// that waits.
		return krollObject != null && krollObject.fireEvent(eventName, data);
	}

	public Activity getActivity()
	{
		return TiApplication.getInstance().getCurrentActivity();
	}
}
