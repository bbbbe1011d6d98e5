/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollProxyPrototype (Titanium SDK, not served):
 * the root binding, with the event methods of every proxy.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class KrollProxyPrototype extends Proxy
{
	private static final String CLASS_TAG = "KrollProxy";
	private static KrollProxyPrototype krollProxyPrototype;

	private static final int Id_constructor = 1, Id_addEventListener = 2, Id_removeEventListener = 3,
		Id_fireEvent = 4;
	public static final int MAX_PROTOTYPE_ID = 4;

	public static KrollProxyPrototype getProxyPrototype()
	{
		return krollProxyPrototype;
	}

	public static void dispose()
	{
		krollProxyPrototype = null;
	}

	public KrollProxyPrototype()
	{
		if (krollProxyPrototype == null && getClass().equals(KrollProxyPrototype.class)) {
			krollProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		return this == krollProxyPrototype
			? ScriptableObject.getObjectPrototype(RhinoRuntime.getGlobalScope()) : krollProxyPrototype;
	}

	@Override
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String s)
	{
		switch (s) {
			case "constructor": return Id_constructor;
			case "addEventListener": return Id_addEventListener;
			case "removeEventListener": return Id_removeEventListener;
			case "fireEvent": return Id_fireEvent;
		}
		return 0;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		switch (id) {
			case Id_constructor: initPrototypeMethod(CLASS_TAG, id, "constructor", 0); break;
			case Id_addEventListener: initPrototypeMethod(CLASS_TAG, id, "addEventListener", 2); break;
			case Id_removeEventListener: initPrototypeMethod(CLASS_TAG, id, "removeEventListener", 2); break;
			case Id_fireEvent: initPrototypeMethod(CLASS_TAG, id, "fireEvent", 2); break;
			default: super.initPrototypeId(id);
		}
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		if (f.methodId() == Id_constructor) {
			return jsConstructor(scope, args);
		}
		while (thisObj != null && !(thisObj instanceof Proxy)) {
			thisObj = thisObj.getPrototype();
		}
		int expected = f.methodId() == Id_fireEvent ? 1 : 2;
		if (thisObj == null || args.length < expected) {
			throw Context.reportRuntimeError(f.getFunctionName() + ": Invalid number of arguments. Expected "
				+ expected + " but got " + args.length);
		}
		Proxy proxy = (Proxy) thisObj;
		String type = TypeConverter.jsObjectToJavaString(args[0], thisObj);
		switch (f.methodId()) {
			case Id_addEventListener:
				proxy.addEventListener(type, (Function) args[1]);
				return Undefined.instance;
			case Id_removeEventListener:
				proxy.removeEventListener(type, (Function) args[1]);
				return Undefined.instance;
			default:
				return proxy.fireEvent(type, args.length > 1 ? TypeConverter.jsObjectToJavaObject(args[1], thisObj) : null);
		}
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}
}
