/*
 * Stand-in for Titanium's org.appcelerator.kroll.runtime.rhino.ProxyFactory (Titanium SDK, not
 * served).
 */
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Builds script objects with their Java proxies.
 */
public class ProxyFactory
{
	public static Scriptable createRhinoProxy(Context cx, Scriptable scope, String proxyClassName, Object[] args)
	{
		Class<? extends Proxy> bindingClass = KrollBindings.getExternalBindings().get(proxyClassName);
		if (bindingClass == null) {
			throw new IllegalArgumentException("No binding for " + proxyClassName);
		}
		return createRhinoProxy(cx, scope, bindingClass, args);
	}

	public static Proxy createRhinoProxy(Context cx, Scriptable scope, Class<? extends Proxy> bindingClass, Object[] args)
	{
		Scriptable topScope = ScriptableObject.getTopLevelScope(scope);
		KrollBindings.initPrototype(bindingClass, topScope);
		try {
			Proxy object = bindingClass.getDeclaredConstructor().newInstance();
			object.setParentScope(topScope);
			object.attachProxy(null, args);
			if (object.isModule) {
				TiApplication.getInstance().registerModuleInstance((KrollModule) object.getProxy());
			}
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to make " + bindingClass.getName(), e);
		}
	}
}
