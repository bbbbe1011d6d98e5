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
		Proxy object;
		try {
			object = bindingClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to make " + bindingClass.getName(), e);
		}
		object.setParentScope(topScope);
		try {
			object.attachProxy(null, args);
		} catch (RuntimeException e) {
			// A proxy that can't be made with the script's options is the script's error.
			throw Context.throwAsScriptRuntimeEx(e);
		}
		if (object.isModule) {
			TiApplication.getInstance().registerModuleInstance((KrollModule) object.getProxy());
		}
		return object;
	}
}
