/*
 * Binds the MicvolumeModule methods into Rhino JavaScript as a module prototype. findPrototypeId
 * maps names to numeric ids, and initPrototypeId registers each id as a zero-argument method
 * tagged with the class name. execIdCall sends calls carrying that tag to a wrapper that unwraps
 * the Java MicvolumeModule, calls it and converts the result to a script value. A static field
 * holds the one shared prototype instance until dispose clears it.
 */
package com.pelsatia.micvolume;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class MicvolumeModulePrototype extends KrollModulePrototype
{

	/**
	 * Shared prototype, set by the first plain MicvolumeModulePrototype constructed and read by
	 * getProxyPrototype and getPrototype.
	 */
	private static MicvolumeModulePrototype	micvolumeModulePrototype;
	private static final String	TAG	= "MicvolumeModulePrototype";
	private static final String	CLASS_TAG	= "MicvolumeModule";

	/**
	 * Ids run from 1 to 7, so this is the largest id findPrototypeId can return; the ids below
	 * need not follow declaration order.
	 */
	public static final int MAX_PROTOTYPE_ID = 7;
	public static final int MAX_INSTANCE_ID = -1;

	private static final boolean DBG = TiConfig.LOGD;

	private static final int Id_constructor = 1;

	private static final int Id_startRecorder = 2;

	private static final int Id_stopRecorder = 4;

	private static final int Id_averagePower = 5;

	private static final int Id_peakPower = 7;
	private static final int Id_minPower = 3;
	private static final int Id_maxPower = 6;

	public static MicvolumeModulePrototype getProxyPrototype()
	{
		return micvolumeModulePrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}

		micvolumeModulePrototype = null;
	}

    public MicvolumeModulePrototype() {
		super();
		// Only an exact instance of this class, not a subclass, can become the shared prototype,
		// and only while none is set; later instances just mark themselves as modules.
		if (micvolumeModulePrototype == null && getClass().equals(MicvolumeModulePrototype.class)) {
			micvolumeModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
		isModule = true;
	}

	@Override
    public Scriptable getPrototype()
	{
		// The shared prototype chains to the generic module prototype, while every other instance
		// chains to the shared one, so lookups fall through to the ids defined here.
		if (this == micvolumeModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		} else {
			return micvolumeModulePrototype;
		}
	}

	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}

    /**
     * Builds the Java MicvolumeModule behind a new script object, passing the creation arguments
     * and URL on.
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs)
	{
		return KrollProxy.createProxy(MicvolumeModule.class, getRhinoObject(), creationArgs,
				creationUrl);
	}

	public Object startRecorder(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "startRecorder()");
		}

		Object result;
		try {
			// thisObj must wrap a MicvolumeModule proxy; a wrong type or a null thisObj throws
			// here, and that is caught below.
			MicvolumeModule javaProxy = (MicvolumeModule) ((Proxy) thisObj).getProxy();
			java.lang.Integer javaResult = javaProxy.startRecorder();
			result = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			result = Undefined.instance;
			// Turns any Throwable, including a failed cast, into a script runtime exception thrown
			// back to the caller; the other wrappers follow the same pattern.
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}

	public void stopRecorder(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "stopRecorder()");
		}

		try {
			MicvolumeModule javaProxy = (MicvolumeModule) ((Proxy) thisObj).getProxy();
			javaProxy.stopRecorder();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object averagePower(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "averagePower()");
		}

		Object result;
		try {
			MicvolumeModule javaProxy = (MicvolumeModule) ((Proxy) thisObj).getProxy();
			java.lang.Float javaResult = javaProxy.averagePower();
			result = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			result = Undefined.instance;
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	public Object minPower(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "minPower()");
		}

		Object result;
		try {
			MicvolumeModule javaProxy = (MicvolumeModule) ((Proxy) thisObj).getProxy();
			java.lang.Float javaResult = javaProxy.minPower();
			result = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			result = Undefined.instance;
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}
	public Object maxPower(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "maxPower()");
		}

		Object result;
		try {
			MicvolumeModule javaProxy = (MicvolumeModule) ((Proxy) thisObj).getProxy();
			java.lang.Float javaResult = javaProxy.maxPower();
			result = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			result = Undefined.instance;
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
	}


	public Object peakPower(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "peakPower()");
		}

		Object result;
		try {
			MicvolumeModule javaProxy = (MicvolumeModule) ((Proxy) thisObj).getProxy();
			java.lang.Float javaResult = javaProxy.peakPower();
			result = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			result = Undefined.instance;
			Context.throwAsScriptRuntimeEx(t);
		}
		return result;
    }

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Picks a candidate by length, then by one character where two names share a length, and
	 * confirms with a full comparison. For example "maxPower" has length 8 and 'a' at index 1, so
	 * it gives 6, while "mixPower" picks "minPower" by its 'i' but fails the comparison and gives
	 * 0.
	 */
	protected int findPrototypeId(String s) {
		 int id = 0;
		 String X = null;
		 switch (s.length()) {
		 	case 8:
		 		char c = s.charAt(1);
		 		if (c == 'i') { X="minPower"; id=Id_minPower; }
		 		else if (c == 'a') { X="maxPower"; id=Id_maxPower; }
		 		break;
		 	case 9: X="peakPower"; id=Id_peakPower; break;
		 	case 11: X="constructor"; id=Id_constructor; break;
		 	case 12:
		 		char c2 = s.charAt(0);
		 		if (c2 == 's') { X="stopRecorder"; id=Id_stopRecorder; }
		 		else if (c2 == 'a') { X="averagePower"; id=Id_averagePower; }
		 		break;
		 	case 13: X="startRecorder"; id=Id_startRecorder; break;
		 }
		 // Identity is tried before equals as a cheap first test; a name with no candidate or a
		 // mismatching one yields 0, meaning it is not a method of this prototype.
		 if (X!=null && X!=s && !X.equals(s)) id = 0;
		 return id;
	}

	@Override
	protected void initPrototypeId(int id) {
		String s;
		int arity;
		switch (id) {
			case Id_constructor: arity=0; s="constructor"; break;
			case Id_startRecorder: arity=0; s="startRecorder"; break;
			case Id_minPower: arity=0; s="minPower"; break;
			case Id_stopRecorder: arity=0; s="stopRecorder"; break;
			case Id_averagePower: arity=0; s="averagePower"; break;
			case Id_maxPower: arity=0; s="maxPower"; break;
			case Id_peakPower: arity=0; s="peakPower"; break;
			default: super.initPrototypeId(id); return;
			}
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		// Functions without this tag are inherited ones, handled by KrollModulePrototype.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		// Walks up from the receiver until it reaches a MicvolumeModulePrototype, so calls made on
		// objects that inherit from one still reach it; if none is found thisObj ends up null.
		while(thisObj != null && !(thisObj instanceof MicvolumeModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}

		int id = f.methodId();
		switch (id) {

			case Id_constructor: return jsConstructor(scope, args);

			case Id_startRecorder: return startRecorder(cx, thisObj, args);

			// stopRecorder has no result, so the script gets undefined.
			case Id_stopRecorder: {
				stopRecorder(cx, thisObj, args);
				return Undefined.instance;
			}

			case Id_averagePower: return averagePower(cx, thisObj, args);
			case Id_minPower: return minPower(cx, thisObj, args);
			case Id_maxPower: return maxPower(cx, thisObj, args);
			case Id_peakPower: return peakPower(cx, thisObj, args);
		}

		// Reached only for a tagged id with no case here.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}
}
