/*
 * Stand-in for Titanium's org.appcelerator.kroll.runtime.rhino.KrollBindings (Titanium SDK, not
 * served).
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

/**
 * Binding classes by the name of the Java proxy they bind.
 */
public class KrollBindings
{
	private static final HashMap<String, Class<? extends Proxy>> externalBindings = new HashMap<String, Class<? extends Proxy>>();

	public static void addExternalBinding(String proxyClassName, Class<? extends Proxy> bindingClass)
	{
		externalBindings.put(proxyClassName, bindingClass);
	}

	public static Map<String, Class<? extends Proxy>> getExternalBindings()
	{
		return externalBindings;
	}

	/**
	 * The script constructor of a binding, which builds a new proxy when called with or without
	 * new.
	 */
	public static Object getProxyBinding(Context cx, Scriptable scope, String proxyClassName,
		Class<? extends Proxy> bindingClass)
	{
		Proxy prototype = initPrototype(bindingClass, scope);
		return prototype.get("constructor", prototype);
	}

	/**
	 * Returns the shared prototype of a binding, making it and its parents first when they are
	 * missing.
	 */
	static Proxy initPrototype(Class<? extends Proxy> bindingClass, Scriptable scope)
	{
		try {
			Proxy prototype = (Proxy) bindingClass.getMethod("getProxyPrototype").invoke(null);
			if (prototype == null) {
				// The binding's constructor makes its first instance the shared prototype.
				prototype = bindingClass.getDeclaredConstructor().newInstance();
				prototype.setParentScope(scope);
				prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
				((IdFunctionObject) prototype.get("constructor", prototype)).markAsConstructor(prototype);
				if (prototype.getParent() != null) {
					initPrototype(prototype.getParent(), scope);
				}
			}
			return prototype;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to make the prototype of " + bindingClass.getName(), e);
		}
	}
}
