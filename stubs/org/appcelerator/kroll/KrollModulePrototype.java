/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollModulePrototype (Titanium SDK, not served):
 * the binding that module bindings chain to.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class KrollModulePrototype extends KrollProxyPrototype
{
	private static final String CLASS_TAG = "KrollModule";
	private static final int Id_constructor = 1;
	private static KrollModulePrototype krollModulePrototype;

	public static KrollModulePrototype getProxyPrototype()
	{
		return krollModulePrototype;
	}

	public static void dispose()
	{
		krollModulePrototype = null;
	}

	public KrollModulePrototype()
	{
		if (krollModulePrototype == null && getClass().equals(KrollModulePrototype.class)) {
			krollModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		return this == krollModulePrototype ? KrollProxyPrototype.getProxyPrototype() : krollModulePrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent()
	{
		return KrollProxyPrototype.class;
	}

	@Override
	protected int getMaxPrototypeId()
	{
		return Id_constructor;
	}

	@Override
	protected int findPrototypeId(String s)
	{
		return "constructor".equals(s) ? Id_constructor : 0;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		initPrototypeMethod(CLASS_TAG, id, "constructor", 0);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		return jsConstructor(scope, args);
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}
}
