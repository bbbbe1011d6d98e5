/*
 * Rhino prototype binding that exposes SceneProxy to scripts as seven prototype functions
 * (constructor, transform, getAlpha, remove, color, add, setAlpha) and one instance property,
 * alpha. findPrototypeId and findInstanceIdInfo resolve names to numeric ids, initPrototypeId
 * installs functions on demand, and execIdCall dispatches each call by id to a binding method.
 * Each binding method checks the argument count and converts script values with TypeConverter. It
 * then calls the native SceneProxy behind thisObj and rethrows any failure as a script exception.
 * One instance of this exact class is kept as a static singleton, and its prototype is the base
 * Kroll prototype singleton.
 */
package com.googlecode.quabedor.proxy;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class SceneProxyPrototype extends KrollProxyPrototype
{
	private static final String TAG = "SceneProxyPrototype";
	private static final String CLASS_TAG = "SceneProxy";
	private static final boolean DBG = TiConfig.LOGD;
	private static SceneProxyPrototype sceneProxyPrototype;
	
	public static SceneProxyPrototype getProxyPrototype()
	{
		return sceneProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		sceneProxyPrototype = null;
	}

	public SceneProxyPrototype() {
		super();
		// Only the first instance of exactly this class becomes the singleton and is registered;
		// dispose() clears the slot so a later construction can take it again.
		if ((sceneProxyPrototype == null) && (getClass().equals(SceneProxyPrototype.class))) {
			sceneProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}
	
	public Scriptable getPrototype()
	{
		// The singleton's prototype is the base KrollProxyPrototype singleton; every other
		// instance uses this singleton as its prototype.
		return (this == sceneProxyPrototype) ? KrollProxyPrototype.getProxyPrototype() : sceneProxyPrototype;
	}
	
	@Override
	protected Class<? extends Proxy> getParent()
	{
		return KrollProxyPrototype.class;
	}


	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(SceneProxy.class, getRhinoObject(), args, creationUrl);
	}
	
	// binding code for prototype methods
	
	public void transform(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "transform()");
		}
		try {
			// thisObj must be a Proxy wrapping a SceneProxy; otherwise the cast throws and the
			// catch turns it into a script error.
			SceneProxy nativeProxy = (SceneProxy) ((Proxy)thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("transform: Invalid number of arguments. Expected 1 but got "+args.length);
			}

			// Only a Proxy or null gets past this check; a Proxy wrapping something other than a
			// TransformProxy fails the cast below and also surfaces as a script error.
			if (args[0] instanceof Proxy || args[0] == null) {
				com.googlecode.quabedor.proxy.TransformProxy arg0 = (com.googlecode.quabedor.proxy.TransformProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObj);
				nativeProxy.transform(arg0);
			} else {
			    String errorStr = "Invalid value, expected type Proxy, got: " + args[0];
			    Log.e(TAG, errorStr);
			    throw new IllegalArgumentException(errorStr);
			}
		} catch (Throwable t) {
			// throwAsScriptRuntimeEx always throws, so every failure above, argument errors
			// included, reaches the script as a runtime exception.
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getAlpha(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getAlpha()");
		}
		Object rhinoResult;
		try {
			SceneProxy nativeProxy = (SceneProxy) ((Proxy)thisObj).getProxy();

			float javaResult = nativeProxy.getAlpha();
			// The float is boxed as a Float so Rhino sees a number.
			rhinoResult = Float.valueOf(javaResult);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			// Never reached because the call above throws; it only gives rhinoResult a definite
			// value before the return.
			rhinoResult = Context.getUndefinedValue();
		}
		return rhinoResult;
	}

	public void remove(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "remove()");
		}
		try {
			SceneProxy nativeProxy = (SceneProxy) ((Proxy)thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("remove: Invalid number of arguments. Expected 1 but got "+args.length);
			}

			if (args[0] instanceof Proxy || args[0] == null) {
				com.googlecode.quabedor.proxy.SpriteProxy arg0 = (com.googlecode.quabedor.proxy.SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObj);
				nativeProxy.remove(arg0);
			} else {
			    String errorStr = "Invalid value, expected type Proxy, got: " + args[0];
			    Log.e(TAG, errorStr);
			    throw new IllegalArgumentException(errorStr);
			}
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void color(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "color()");
		}
		try {
			SceneProxy nativeProxy = (SceneProxy) ((Proxy)thisObj).getProxy();

			// At least three values are required; extra arguments are ignored, and each of the
			// first three is converted to a float on its own.
			if (args.length < 3) {
				throw new IllegalArgumentException("color: Invalid number of arguments. Expected 3 but got "+args.length);
			}

			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			float arg2 = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
			nativeProxy.color(arg0, arg1, arg2);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void add(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "add()");
		}
		try {
			SceneProxy nativeProxy = (SceneProxy) ((Proxy)thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("add: Invalid number of arguments. Expected 1 but got "+args.length);
			}

			if (args[0] instanceof Proxy || args[0] == null) {
				com.googlecode.quabedor.proxy.SpriteProxy arg0 = (com.googlecode.quabedor.proxy.SpriteProxy)TypeConverter.jsObjectToJavaObject(args[0], thisObj);
				nativeProxy.add(arg0);
			} else {
			    String errorStr = "Invalid value, expected type Proxy, got: " + args[0];
			    Log.e(TAG, errorStr);
			    throw new IllegalArgumentException(errorStr);
			}
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setAlpha(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setAlpha()");
		}
		try {
			SceneProxy nativeProxy = (SceneProxy) ((Proxy)thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("setAlpha: Invalid number of arguments. Expected 1 but got "+args.length);
			}

			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			nativeProxy.setAlpha(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	// binding code for instance properties
	
	public Number getter_alpha()
	{
		if (DBG) {
			Log.d(TAG, "get alpha");
		}
		// getProxy() reads the native proxy of this prototype object, which getInstanceIdValue has
		// already resolved from the script object.
		SceneProxy nativeProxy = (SceneProxy) getProxy();
		float javaResult = nativeProxy.getAlpha();
		return javaResult;
	}

	public void setter_alpha(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set alpha");
		}
		SceneProxy nativeProxy = (SceneProxy) getProxy();
		// The value goes through the same float conversion that setAlpha() uses before it reaches
		// the native setter.
		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		nativeProxy.setAlpha(arg0);
	}

	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
	
	/**
	 * Prototype ids run from 1 (constructor) to 7 (setAlpha). The instance property alpha is
	 * numbered separately from ISTART, so its id 1 does not clash with constructor's.
	 */
	public static final int
		MAX_PROTOTYPE_ID = 7;

	// ids of the prototype methods and instance properties
	private static final int
		ISTART = 0,

		Id_alpha = ISTART + 1,
		Id_constructor = MAX_PROTOTYPE_ID - 6,
		Id_transform = MAX_PROTOTYPE_ID - 5,
		Id_getAlpha = MAX_PROTOTYPE_ID - 4,
		Id_remove = MAX_PROTOTYPE_ID - 3,
		Id_color = MAX_PROTOTYPE_ID - 2,
		Id_add = MAX_PROTOTYPE_ID - 1,
		Id_setAlpha = MAX_PROTOTYPE_ID - 0;
	
	protected int getMaxPrototypeId() {
		return Id_setAlpha;
	}
	
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String X = null;
		// Switches on length first and then compares against one candidate name; for length 8 the
		// first letter picks getAlpha or setAlpha. For example, "setAlpha" starts with 's' and
		// gets id 7, while "getAlphx" picks "getAlpha" but fails the equality check and returns 0.
		switch (s.length()) {
			case 3: X="add";id=Id_add; break;
			case 5: X="color";id=Id_color; break;
			case 6: X="remove";id=Id_remove; break;
			case 8:
				int c=s.charAt(0);
				if (c=='g') { X="getAlpha";id=Id_getAlpha; }
				else if (c=='s') { X="setAlpha";id=Id_setAlpha; }
			break;
			case 9: X="transform";id=Id_transform; break;
			case 11: X="constructor";id=Id_constructor; break;
		}
		// X!=s is a reference shortcut; the equals check still rejects a same-length name that
		// differs.
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		return id;
	}
	
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id) {
			// Each arity equals the minimum argument count its binding method checks, such as 3
			// for color.
			case Id_constructor: arity = 0; name = "constructor"; break;
			case Id_transform: arity = 1; name = "transform"; break;
			case Id_getAlpha: arity = 0; name = "getAlpha"; break;
			case Id_remove: arity = 1; name = "remove"; break;
			case Id_color: arity = 3; name = "color"; break;
			case Id_add: arity = 1; name = "add"; break;
			case Id_setAlpha: arity = 1; name = "setAlpha"; break;
			default:
				super.initPrototypeId(id);
				return;
		}
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}
	
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// Walks to the nearest SceneProxyPrototype on the chain, so a script object that inherits
		// from a scene instance is bound to that instance; thisObj becomes null if there is none.
		while (thisObj != null && !(thisObj instanceof SceneProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		Object result;
		int id = f.methodId();
		switch (id) {
			case Id_constructor:
				result = jsConstructor(scope, args);
			break;
			case Id_transform:
				transform(cx, thisObj, args);
				// Binding methods without a Java result report undefined to the script.
				result = Context.getUndefinedValue();
			break;
			case Id_getAlpha:
				result = getAlpha(cx, thisObj, args);
			break;
			case Id_remove:
				remove(cx, thisObj, args);
				result = Context.getUndefinedValue();
			break;
			case Id_color:
				color(cx, thisObj, args);
				result = Context.getUndefinedValue();
			break;
			case Id_add:
				add(cx, thisObj, args);
				result = Context.getUndefinedValue();
			break;
			case Id_setAlpha:
				setAlpha(cx, thisObj, args);
				result = Context.getUndefinedValue();
			break;
			default:
				// An id that carries this class's tag but has no case here is rejected, with the
				// id as the message.
				throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}
	
	protected int getMaxInstanceId() {
		// Returns 1, since alpha is the only instance property.
		return MAX_INSTANCE_ID;
	}
	
	protected int findInstanceIdInfo(String s)
	{
		int id = 0;
		String X = null;
		switch (s.length()) {
			// Only "alpha" resolves, to id 1; any other name returns 0.
			case 5: X="alpha";id=Id_alpha; break;
		}
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		// PERMANENT means alpha cannot be deleted but stays writable and enumerable.
		if (id != 0) id = instanceIdInfo(PERMANENT, id);
		return id;
	}
	
	protected String getInstanceIdName(int id)
	{
		switch (id) {
			case Id_alpha: return "alpha";
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		// Falls back to this object when start's chain holds no SceneProxyPrototype, so the read
		// then uses this object's own native proxy.
		SceneProxyPrototype proto = this;
		while (start != null && !(start instanceof SceneProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof SceneProxyPrototype) {
			proto = (SceneProxyPrototype)start;
		}
		switch (id) {
			case Id_alpha: return proto.getter_alpha();
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// Resolves the target the same way getInstanceIdValue does, so the write reaches the
		// nearest scene instance on start's chain.
		SceneProxyPrototype proto = this;
		while (start != null && !(start instanceof SceneProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof SceneProxyPrototype) {
			proto = (SceneProxyPrototype)start;
		}
		switch (id) {
			case Id_alpha: proto.setter_alpha(value); return;
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	
	/**
	 * Alpha is the one instance property, so the highest instance id is 1.
	 */
	public static final int
		MAX_INSTANCE_ID = ISTART + 1;
}
