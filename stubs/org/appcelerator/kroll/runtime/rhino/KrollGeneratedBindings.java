/*
 * Stand-in for Titanium's org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings (Titanium
 * SDK, not served).
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashSet;

import org.appcelerator.kroll.common.Log;

/**
 * Keeps the binding classes whose shared prototype exists, so that a new runtime disposes them.
 */
public class KrollGeneratedBindings
{
	private static final String TAG = "KrollGeneratedBindings";
	private static final LinkedHashSet<Class<? extends Proxy>> usedPrototypeClasses = new LinkedHashSet<Class<? extends Proxy>>();

	public static void registerUsedPrototypeClass(Class<? extends Proxy> prototypeClass)
	{
		usedPrototypeClasses.add(prototypeClass);
	}

	/**
	 * Calls each used binding's static dispose(), so that its next instance is a new shared
	 * prototype in the new runtime's scope.
	 */
	public static void dispose()
	{
		for (Class<? extends Proxy> prototypeClass : usedPrototypeClasses) {
			try {
				prototypeClass.getMethod("dispose").invoke(null);
			} catch (ReflectiveOperationException e) {
				Log.e(TAG, "Unable to dispose " + prototypeClass.getName(), e);
			}
		}
		usedPrototypeClasses.clear();
	}
}
