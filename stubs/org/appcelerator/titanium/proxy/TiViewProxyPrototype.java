/*
 * Stand-in for Titanium's org.appcelerator.titanium.proxy.TiViewProxyPrototype (Titanium SDK, not
 * served): the binding that view bindings chain to.
 */
package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class TiViewProxyPrototype extends KrollProxyPrototype
{
	private static final String CLASS_TAG = "TiViewProxy";
	private static final int Id_constructor = 1;
	private static TiViewProxyPrototype tiViewProxyPrototype;

	public static TiViewProxyPrototype getProxyPrototype()
	{
		return tiViewProxyPrototype;
	}

	public static void dispose()
	{
		tiViewProxyPrototype = null;
	}

	public TiViewProxyPrototype()
	{
		if (tiViewProxyPrototype == null && getClass().equals(TiViewProxyPrototype.class)) {
			tiViewProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		return this == tiViewProxyPrototype ? KrollProxyPrototype.getProxyPrototype() : tiViewProxyPrototype;
	}

	@Override
	protected Class<? extends Proxy> getParent()
	{
		return KrollProxyPrototype.class;
	}

	@Override
	protected int getMaxPrototypeId()
	{
		// Only the constructor is defined, so view methods that Titanium's TiViewProxy gives
		// scripts, such as add, show and hide, are absent from this prototype.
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
