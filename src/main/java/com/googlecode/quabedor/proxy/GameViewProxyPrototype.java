/*
 * Exposes a Java GameViewProxy to Rhino JavaScript by mapping 47 prototype ids (a constructor plus
 * methods) and 13 property ids to names, and turning script calls and property accesses into calls
 * on that proxy. A method call goes through findPrototypeId, then initPrototypeId, then
 * execIdCall. execIdCall finds the GameViewProxyPrototype on the receiver's chain and hands it to
 * one wrapper, which checks and converts the arguments with TypeConverter, calls the Java proxy
 * and converts the result back. Property access goes through findInstanceIdInfo, then
 * getInstanceIdValue or setInstanceIdValue, then a getter_ or setter_ method. One static shared
 * instance serves as the prototype of every other instance, and dispose clears it.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Each instance is a script-visible object and also a link in a prototype chain. The shared
 * instance points to the parent view prototype, and every other instance points to the shared one.
 */
public class GameViewProxyPrototype
	extends TiViewProxyPrototype
{
	/**
	 * Used only as the tag of log messages, for both debug tracing and validation errors.
	 */
	private static final String TAG = "GameViewProxyPrototype";
	/**
	 * Has two roles. It is the tag passed to initPrototypeMethod, which execIdCall checks with
	 * hasTag to recognise functions created here, and it is the class name that getClassName
	 * reports to script. Changing it changes both at once.
	 */
	private static final String CLASS_TAG = "GameViewProxy";
	/**
	 * Read once when the class is initialised. Every debug log in this class therefore follows the
	 * value TiConfig.LOGD had at that moment.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	/**
	 * Holds the shared prototype. The first constructor call of exactly this class sets it,
	 * getPrototype and getProxyPrototype read it, and dispose sets it back to null.
	 */
	private static GameViewProxyPrototype gameViewProxyPrototype;

	/**
	 * Returns null before the first instance of exactly this class is built, and again after
	 * dispose until a new one is built.
	 */
	public static GameViewProxyPrototype getProxyPrototype()
	{
		return gameViewProxyPrototype;
	}

	/**
	 * Only drops the static reference; objects already created are not touched. Afterwards
	 * getPrototype returns null on every instance, including the former shared one, until a new
	 * instance is constructed and claims the slot.
	 */
	public static void dispose()
	{
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		gameViewProxyPrototype = null;
	}

	public GameViewProxyPrototype()
	{
		// Comparing the exact class keeps a subclass instance from taking the shared slot. Only an
		// instance built while the slot is empty claims it and registers its class with
		// KrollGeneratedBindings; every later instance leaves the static as it is.
		if (gameViewProxyPrototype == null && getClass().equals(GameViewProxyPrototype.class)) {
			gameViewProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	/**
	 * Builds a two-level chain. A per-object instance points to the shared instance, and the
	 * shared instance points to the TiViewProxyPrototype shared prototype. Lookups not answered at
	 * one level therefore continue into the parent view prototype.
	 */
	@Override
	public Scriptable getPrototype()
	{
		return this == gameViewProxyPrototype ?
			TiViewProxyPrototype.getProxyPrototype() : gameViewProxyPrototype;
	}

	/**
	 * Names the parent prototype class. It agrees with the object that getPrototype returns for
	 * the shared instance.
	 */
	@Override
	protected Class<? extends Proxy> getParent()
	{
		return TiViewProxyPrototype.class;
	}

	/**
	 * Used when script constructs a GameView. It creates the Java GameViewProxy tied to this
	 * object's Rhino object, and passes the constructor arguments and the creation URL through
	 * unchanged.
	 */
	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(GameViewProxy.class, getRhinoObject(), args, creationUrl);
	}


	/**
	 * Method ids run densely from 1 to 47; 0 means "not found" in findPrototypeId. Each id must
	 * appear consistently in findPrototypeId, initPrototypeId and execIdCall. An id above 47 also
	 * requires raising MAX_PROTOTYPE_ID.
	 */
	private static final int 
		Id_constructor = 1,
		Id_replaceScene = 2,
		Id_stop = 3,
		Id_resetCamera = 4,
		Id_getUseFastTimer = 5,
		Id_loadTexture = 6,
		Id_setTimerType = 7,
		Id_setOnFpsInterval = 8,
		Id_add = 9,
		Id_pause = 10,
		Id_getFps = 11,
		Id_setOpaque = 12,
		Id_setEnableOnDrawFrameEvent = 13,
		Id_unloadTexture = 14,
		Id_alpha = 15,
		Id_pushScene = 16,
		Id_getOpaque = 17,
		Id_getEnableOnFpsEvent = 18,
		Id_startCurrentScene = 19,
		Id_setOrientation = 20,
		Id_getTimerType = 21,
		Id_setCorrectionHint = 22,
		Id_removeHUD = 23,
		Id_releaseSnapshot = 24,
		Id_popScene = 25,
		Id_getOnFpsInterval = 26,
		Id_setCamera = 27,
		Id_getOrientation = 28,
		Id_snapshot = 29,
		Id_setScreen = 30,
		Id_getCorrectionHint = 31,
		Id_setFps = 32,
		Id_uptime = 33,
		Id_getTextureFilter = 34,
		Id_setUseFastTimer = 35,
		Id_setEnableOnFpsEvent = 36,
		Id_getCamera = 37,
		Id_color = 38,
		Id_start = 39,
		Id_getDebug = 40,
		Id_topScene = 41,
		Id_setDebug = 42,
		Id_setTextureFilter = 43,
		Id_getEnableOnDrawFrameEvent = 44,
		Id_moveCamera = 45,
		Id_getScreen = 46,
		Id_addHUD = 47;
	/**
	 * Must equal the largest Id_ value above, because getMaxPrototypeId reports it as the upper
	 * end of this class's method ids.
	 */
	public static final int MAX_PROTOTYPE_ID = 47;


	/**
	 * The receiver is unwrapped before any argument is looked at. A receiver that is not a Proxy
	 * around a GameViewProxy therefore fails with a ClassCastException first. Any Throwable,
	 * including the IllegalArgumentExceptions raised by the checks, is rethrown by
	 * throwAsScriptRuntimeEx as a script exception. That call does not return normally, so the
	 * Undefined assignment after it only satisfies Java's definite-assignment rule.
	 */
	public Object replaceScene(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "replaceScene()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				// Only a lower bound is checked, so extra arguments are ignored. For example,
				// replaceScene() with no argument fails with "Expected 1 but got 0".
				throw new IllegalArgumentException("replaceScene: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			// The test admits null as well as any Proxy, and it rejects a string or number with a
			// logged message. Null then passes the conversion and the cast, so the Java side
			// receives a null scene.
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			// The cast narrows the checked Proxy further. A Proxy wrapping some other Java type
			// passes the check above but fails here with a ClassCastException, which the catch
			// turns into a script error.
			SceneProxy scene = (SceneProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			SceneProxy javaResult = proxy.replaceScene(scene);
			// Converts the SceneProxy returned by the Java side back for script, using this
			// prototype as the scope. The cast to Proxy assumes the converter yields a Proxy for
			// it.
			result = (Proxy) TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Follows the same shape as every no-argument void wrapper here: unwrap the receiver, forward
	 * the call, and turn any Throwable into a script exception. Arguments passed by script are
	 * ignored, and execIdCall supplies Undefined as the script result.
	 */
	public void stop(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "stop()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			proxy.stop();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Has the same shape as stop. The camera state itself lives entirely in GameViewProxy.
	 */
	public void resetCamera(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "resetCamera()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			proxy.resetCamera();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The boolean is autoboxed to Boolean, which Rhino treats as a script boolean. The
	 * useFastTimer property returns the same value through getter_useFastTimer.
	 */
	public Object getUseFastTimer(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getUseFastTimer()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			boolean javaResult = proxy.getUseFastTimer();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Unlike the Boolean and Proxy parameters, the name gets no instanceof check. Whatever
	 * jsObjectToJavaString makes of the first argument is passed on.
	 */
	public void loadTexture(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "loadTexture()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("loadTexture: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			String name = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			//call native method
			proxy.loadTexture(name);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Int parameters skip the instanceof check, so only the TypeConverter conversion decides what
	 * a non-number argument becomes. The timerType property setter takes the same conversion path.
	 */
	public void setTimerType(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setTimerType()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setTimerType: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			int timerType = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			//call native method
			proxy.setTimerType(timerType);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Follows the same pattern as setTimerType. The interval is passed on as an int, and
	 * getOnFpsInterval and the onFpsInterval property read it back.
	 */
	public void setOnFpsInterval(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setOnFpsInterval()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setOnFpsInterval: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			int interval = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			//call native method
			proxy.setOnFpsInterval(interval);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The argument is converted to a plain Object with no type check and no cast. Any value script
	 * passes therefore reaches GameViewProxy.add in its converted form, unlike addHUD, which
	 * requires a SpriteProxy.
	 */
	public void add(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "add()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("add: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			Object sprite = TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			//call native method
			proxy.add(sprite);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Has the no-argument void shape of stop. Any exception from the Java side surfaces to script
	 * as a script exception.
	 */
	public void pause(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "pause()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			proxy.pause();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The float is autoboxed to Float, which script sees as a number. For example, a Java value of
	 * 59.5f reads as 59.5.
	 */
	public Object getFps(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFps()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			float javaResult = proxy.getFps();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * The instanceof Boolean test is strict. A script number such as 1, or the string "true", is
	 * rejected with a logged error instead of being coerced. Assigning the opaque property goes
	 * through setter_opaque, which only logs on the same condition and then goes on.
	 */
	public void setOpaque(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setOpaque()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setOpaque: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean opaque = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			//call native method
			proxy.setOpaque(opaque);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Applies the same strict Boolean check as setOpaque before the flag is forwarded.
	 */
	public void setEnableOnDrawFrameEvent(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setEnableOnDrawFrameEvent()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setEnableOnDrawFrameEvent: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean enable = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			//call native method
			proxy.setEnableOnDrawFrameEvent(enable);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Mirrors loadTexture: one name argument, converted to a String without a type check.
	 */
	public void unloadTexture(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "unloadTexture()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("unloadTexture: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			String name = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			//call native method
			proxy.unloadTexture(name);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The value is converted to float and forwarded; no range check happens in this wrapper.
	 */
	public void alpha(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "alpha()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("alpha: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			float alpha = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

			//call native method
			proxy.alpha(alpha);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Validation and result handling follow replaceScene. Null passes the Proxy check, a
	 * non-SceneProxy fails at the cast, and the returned SceneProxy is converted back for script.
	 */
	public Object pushScene(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "pushScene()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("pushScene: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			SceneProxy scene = (SceneProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			SceneProxy javaResult = proxy.pushScene(scene);
			result = (Proxy) TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * The boolean is boxed and returned. The opaque property reads the same value through
	 * getter_opaque.
	 */
	public Object getOpaque(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getOpaque()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			boolean javaResult = proxy.getOpaque();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	public Object getEnableOnFpsEvent(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getEnableOnFpsEvent()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			boolean javaResult = proxy.getEnableOnFpsEvent();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Has the no-argument void shape of stop.
	 */
	public void startCurrentScene(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "startCurrentScene()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			proxy.startCurrentScene();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The integer is passed unchanged. Assigning the orientation property reaches the same
	 * GameViewProxy.setOrientation through setter_orientation.
	 */
	public void setOrientation(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setOrientation()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setOrientation: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			int orientation = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			//call native method
			proxy.setOrientation(orientation);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Returns an Integer. getter_timerType gives script the same value through the timerType
	 * property.
	 */
	public Object getTimerType(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getTimerType()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			int javaResult = proxy.getTimerType();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Converts the hint to int and forwards it; correctionHint is also readable and writable as a
	 * property.
	 */
	public void setCorrectionHint(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setCorrectionHint()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setCorrectionHint: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			int hint = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			//call native method
			proxy.setCorrectionHint(hint);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Takes a sprite wrapper. The Proxy check admits null and any Proxy, and the SpriteProxy cast
	 * then rejects a Proxy for another kind of object with a ClassCastException that becomes a
	 * script error.
	 */
	public void removeHUD(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "removeHUD()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("removeHUD: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			SpriteProxy sprite = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			//call native method
			proxy.removeHUD(sprite);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Has the no-argument void shape of stop, with no validation of its own.
	 */
	public void releaseSnapshot(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "releaseSnapshot()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			proxy.releaseSnapshot();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Takes no arguments. The SceneProxy returned by the Java side is converted back to script
	 * form, just as in pushScene.
	 */
	public Object popScene(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "popScene()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			SceneProxy javaResult = proxy.popScene();
			result = (Proxy) TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	public Object getOnFpsInterval(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getOnFpsInterval()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			int javaResult = proxy.getOnFpsInterval();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * The converted argument is cast to a raw HashMap, so the converter must produce a HashMap
	 * from it. A value it turns into something else, such as a number, fails at the cast and
	 * surfaces as a script exception.
	 */
	public void setCamera(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setCamera()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setCamera: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			HashMap camera = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			//call native method
			proxy.setCamera(camera);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Returns an Integer, matching what getter_orientation returns for the orientation property.
	 */
	public Object getOrientation(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getOrientation()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			int javaResult = proxy.getOrientation();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Has the no-argument void shape of stop.
	 */
	public void snapshot(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "snapshot()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			proxy.snapshot();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Has the same HashMap requirement as setCamera. The screen property setter uses the same
	 * conversion and cast but has no try/catch around it.
	 */
	public void setScreen(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScreen()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setScreen: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			HashMap screen = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			//call native method
			proxy.setScreen(screen);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getCorrectionHint(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getCorrectionHint()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			int javaResult = proxy.getCorrectionHint();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Accepts whatever the float converter handles; for example, setFps(30) forwards 30.0f. The
	 * fps property setter takes the same path.
	 */
	public void setFps(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFps()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setFps: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			float fps = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

			//call native method
			proxy.setFps(fps);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The double is autoboxed to Double. Unlike most getters here, uptime has no matching property
	 * among the instance ids.
	 */
	public Object uptime(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "uptime()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			double javaResult = proxy.uptime();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	public Object getTextureFilter(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getTextureFilter()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			int javaResult = proxy.getTextureFilter();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Applies the same strict Boolean check as setOpaque. For example, setUseFastTimer(0) is
	 * rejected rather than treated as false.
	 */
	public void setUseFastTimer(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setUseFastTimer()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setUseFastTimer: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean useFastTimer = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			//call native method
			proxy.setUseFastTimer(useFastTimer);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Applies the same strict Boolean check as setOpaque before the flag is forwarded.
	 */
	public void setEnableOnFpsEvent(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setEnableOnFpsEvent()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setEnableOnFpsEvent: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean enable = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			//call native method
			proxy.setEnableOnFpsEvent(enable);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The map is converted with this prototype as the scope argument, whereas argument conversions
	 * in the wrappers pass thisObj.
	 */
	public Object getCamera(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getCamera()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			HashMap javaResult = proxy.getCamera();
			result = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * The only wrapper that needs three arguments. For example, color(1, 0.5, 0) converts to red
	 * 1.0f, green 0.5f and blue 0.0f. With two arguments it fails before any conversion, and a
	 * fourth argument is ignored.
	 */
	public void color(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "color()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 3) {
				throw new IllegalArgumentException("color: Invalid number of arguments. Expected 3 but got " + String.valueOf(args.length));
			}
			float red = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float green = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			float blue = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);

			//call native method
			proxy.color(red, green, blue);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Has the no-argument void shape of stop; the receiver must still wrap a GameViewProxy.
	 */
	public void start(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "start()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			proxy.start();

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Returns a boxed Boolean, the same value the debug property yields.
	 */
	public Object getDebug(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getDebug()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			boolean javaResult = proxy.getDebug();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Takes no arguments, and converts the returned SceneProxy back for script as popScene does.
	 */
	public Object topScene(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "topScene()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			SceneProxy javaResult = proxy.topScene();
			result = (Proxy) TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Applies the strict Boolean check, unlike setter_debug, which only logs a non-Boolean.
	 */
	public void setDebug(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setDebug()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setDebug: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Boolean)) {
				String msg = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			boolean debug = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			//call native method
			proxy.setDebug(debug);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Converts the filter to int and forwards it. No check here limits which integers are
	 * accepted.
	 */
	public void setTextureFilter(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setTextureFilter()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setTextureFilter: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			int filter = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			//call native method
			proxy.setTextureFilter(filter);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getEnableOnDrawFrameEvent(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getEnableOnDrawFrameEvent()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			boolean javaResult = proxy.getEnableOnDrawFrameEvent();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Requires a TransformProxy. The Proxy check admits null or any Proxy, and the cast then
	 * narrows it.
	 */
	public void moveCamera(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "moveCamera()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("moveCamera: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			TransformProxy transform = (TransformProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			//call native method
			proxy.moveCamera(transform);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Returns the screen map converted for script, the same conversion getter_screen uses.
	 */
	public Object getScreen(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScreen()");
		}

		Object result;
		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();

			//call native method
			HashMap javaResult = proxy.getScreen();
			result = TypeConverter.javaObjectToJsObject(javaResult, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}

		return result;
	}

	/**
	 * Mirrors removeHUD's validation: one argument that must be null or a Proxy wrapping a
	 * SpriteProxy.
	 */
	public void addHUD(Context ctx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "addHUD()");
		}

		try {
			GameViewProxy proxy = (GameViewProxy) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("addHUD: Invalid number of arguments. Expected 1 but got " + String.valueOf(args.length));
			}
			if (!(args[0] instanceof Proxy) && args[0] != null) {
				String msg = "Invalid value, expected type Proxy, got: " + args[0];
				Log.e(TAG, msg);
				throw new IllegalArgumentException(msg);
			}
			SpriteProxy sprite = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			//call native method
			proxy.addHUD(sprite);

		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Property getters differ from the method wrappers in three ways. They read the Java proxy of
	 * this prototype object, which getInstanceIdValue chooses. They catch nothing, so a Java
	 * exception leaves them unchanged. They take no arguments.
	 */
	public Number getter_orientation() {
		if (DBG) {
			Log.d(TAG, "get orientation");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Number rhinoResult;

		//call native method
		int javaResult = proxy.getOrientation();
		// The int is autoboxed to Integer. The property therefore yields an Integer-valued
		// Number, not a Double.
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Receives the raw assigned value. There is no argument count to check, and the int conversion
	 * is applied directly.
	 */
	public void setter_orientation(Object value) {
		if (DBG) {
			Log.d(TAG, "set orientation");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		int orientation = TypeConverter.jsObjectToJavaInt(value, this);

		//call native method
		proxy.setOrientation(orientation);

	}

	/**
	 * Converts the Java map with this object as scope, as getScreen does.
	 */
	public Object getter_screen() {
		if (DBG) {
			Log.d(TAG, "get screen");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Object rhinoResult;

		//call native method
		HashMap javaResult = proxy.getScreen();
		rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		return rhinoResult;
	}

	/**
	 * A value the converter does not turn into a HashMap fails at the cast with a
	 * ClassCastException. No catch here turns it into a script exception.
	 */
	public void setter_screen(Object value) {
		if (DBG) {
			Log.d(TAG, "set screen");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		HashMap screen = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);

		//call native method
		proxy.setScreen(screen);

	}

	/**
	 * The boolean is boxed to Boolean for the property value.
	 */
	public Boolean getter_useFastTimer() {
		if (DBG) {
			Log.d(TAG, "get useFastTimer");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Boolean rhinoResult;

		//call native method
		boolean javaResult = proxy.getUseFastTimer();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * A non-Boolean value is only logged here, unlike setUseFastTimer. Execution continues, and
	 * whatever jsObjectToJavaBoolean makes of the value is applied.
	 */
	public void setter_useFastTimer(Object value) {
		if (DBG) {
			Log.d(TAG, "set useFastTimer");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		if (!(value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, msg);
		}
		boolean useFastTimer = TypeConverter.jsObjectToJavaBoolean(value, this);

		//call native method
		proxy.setUseFastTimer(useFastTimer);

	}

	/**
	 * Returns the same value as getFps, read directly and without the wrapper's exception
	 * conversion.
	 */
	public Number getter_fps() {
		if (DBG) {
			Log.d(TAG, "get fps");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Number rhinoResult;

		//call native method
		float javaResult = proxy.getFps();
		// The float is autoboxed to Float.
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Converts the assigned value to float. For example, assigning 60 forwards 60.0f.
	 */
	public void setter_fps(Object value) {
		if (DBG) {
			Log.d(TAG, "set fps");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		float fps = TypeConverter.jsObjectToJavaFloat(value, this);

		//call native method
		proxy.setFps(fps);

	}

	/**
	 * Returns the same converted map as getCamera.
	 */
	public Object getter_camera() {
		if (DBG) {
			Log.d(TAG, "get camera");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Object rhinoResult;

		//call native method
		HashMap javaResult = proxy.getCamera();
		rhinoResult = TypeConverter.javaObjectToJsObject(javaResult, this);
		return rhinoResult;
	}

	/**
	 * Applies the same HashMap cast as setCamera, but without the try/catch.
	 */
	public void setter_camera(Object value) {
		if (DBG) {
			Log.d(TAG, "set camera");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		HashMap camera = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);

		//call native method
		proxy.setCamera(camera);

	}

	/**
	 * The int is autoboxed to Integer, as in getter_orientation.
	 */
	public Number getter_timerType() {
		if (DBG) {
			Log.d(TAG, "get timerType");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Number rhinoResult;

		//call native method
		int javaResult = proxy.getTimerType();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Converts the assigned value to int and forwards it, like setTimerType without the argument
	 * count check.
	 */
	public void setter_timerType(Object value) {
		if (DBG) {
			Log.d(TAG, "set timerType");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		int timerType = TypeConverter.jsObjectToJavaInt(value, this);

		//call native method
		proxy.setTimerType(timerType);

	}

	/**
	 * The boolean is boxed to Boolean for the property value.
	 */
	public Boolean getter_enableOnFpsEvent() {
		if (DBG) {
			Log.d(TAG, "get enableOnFpsEvent");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Boolean rhinoResult;

		//call native method
		boolean javaResult = proxy.getEnableOnFpsEvent();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Only logs a non-Boolean, then converts and applies the value anyway.
	 */
	public void setter_enableOnFpsEvent(Object value) {
		if (DBG) {
			Log.d(TAG, "set enableOnFpsEvent");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		if (!(value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, msg);
		}
		boolean enable = TypeConverter.jsObjectToJavaBoolean(value, this);

		//call native method
		proxy.setEnableOnFpsEvent(enable);

	}

	/**
	 * The int is autoboxed to Integer.
	 */
	public Number getter_correctionHint() {
		if (DBG) {
			Log.d(TAG, "get correctionHint");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Number rhinoResult;

		//call native method
		int javaResult = proxy.getCorrectionHint();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Converts the assigned value to int and forwards it.
	 */
	public void setter_correctionHint(Object value) {
		if (DBG) {
			Log.d(TAG, "set correctionHint");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		int hint = TypeConverter.jsObjectToJavaInt(value, this);

		//call native method
		proxy.setCorrectionHint(hint);

	}

	/**
	 * The boolean is boxed to Boolean for the property value.
	 */
	public Boolean getter_debug() {
		if (DBG) {
			Log.d(TAG, "get debug");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Boolean rhinoResult;

		//call native method
		boolean javaResult = proxy.getDebug();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Only logs a non-Boolean, then converts and applies the value anyway.
	 */
	public void setter_debug(Object value) {
		if (DBG) {
			Log.d(TAG, "set debug");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		if (!(value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, msg);
		}
		boolean debug = TypeConverter.jsObjectToJavaBoolean(value, this);

		//call native method
		proxy.setDebug(debug);

	}

	/**
	 * The boolean is boxed to Boolean for the property value.
	 */
	public Boolean getter_enableOnDrawFrameEvent() {
		if (DBG) {
			Log.d(TAG, "get enableOnDrawFrameEvent");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Boolean rhinoResult;

		//call native method
		boolean javaResult = proxy.getEnableOnDrawFrameEvent();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Only logs a non-Boolean, then converts and applies the value anyway.
	 */
	public void setter_enableOnDrawFrameEvent(Object value) {
		if (DBG) {
			Log.d(TAG, "set enableOnDrawFrameEvent");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		if (!(value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, msg);
		}
		boolean enable = TypeConverter.jsObjectToJavaBoolean(value, this);

		//call native method
		proxy.setEnableOnDrawFrameEvent(enable);

	}

	/**
	 * The boolean is boxed to Boolean for the property value.
	 */
	public Boolean getter_opaque() {
		if (DBG) {
			Log.d(TAG, "get opaque");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Boolean rhinoResult;

		//call native method
		boolean javaResult = proxy.getOpaque();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Only logs a non-Boolean; the value still goes through jsObjectToJavaBoolean and setOpaque.
	 */
	public void setter_opaque(Object value) {
		if (DBG) {
			Log.d(TAG, "set opaque");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		if (!(value instanceof Boolean)) {
			String msg = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, msg);
		}
		boolean opaque = TypeConverter.jsObjectToJavaBoolean(value, this);

		//call native method
		proxy.setOpaque(opaque);

	}

	/**
	 * The int is autoboxed to Integer.
	 */
	public Number getter_onFpsInterval() {
		if (DBG) {
			Log.d(TAG, "get onFpsInterval");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Number rhinoResult;

		//call native method
		int javaResult = proxy.getOnFpsInterval();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Converts the assigned value to int and forwards it.
	 */
	public void setter_onFpsInterval(Object value) {
		if (DBG) {
			Log.d(TAG, "set onFpsInterval");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		int interval = TypeConverter.jsObjectToJavaInt(value, this);

		//call native method
		proxy.setOnFpsInterval(interval);

	}

	/**
	 * The int is autoboxed to Integer.
	 */
	public Number getter_textureFilter() {
		if (DBG) {
			Log.d(TAG, "get textureFilter");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		Number rhinoResult;

		//call native method
		int javaResult = proxy.getTextureFilter();
		rhinoResult = javaResult;
		return rhinoResult;
	}

	/**
	 * Converts the assigned value to int and forwards it.
	 */
	public void setter_textureFilter(Object value) {
		if (DBG) {
			Log.d(TAG, "set textureFilter");
		}

		GameViewProxy proxy = (GameViewProxy) getProxy();
		int filter = TypeConverter.jsObjectToJavaInt(value, this);

		//call native method
		proxy.setTextureFilter(filter);

	}

	/**
	 * Reports the highest method id. Every non-zero id that findPrototypeId returns must lie
	 * between 1 and this value.
	 */
	@Override
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Maps a property name to a method id, or 0 when the name is not one of this class's methods.
	 * The switch only narrows s to a single candidate string, using its length and one or two
	 * characters, and the final comparison confirms the match.
	 */
	@Override
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String X = null;
		int c;
		// Lengths with no case, such as 7 or 18, leave X null and id 0, so the name is not claimed
		// here.
		switch (s.length()) {
		case 3: X="add";id=Id_add; break;
		case 4: X="stop";id=Id_stop; break;
		case 5:
			switch (s.charAt(0)) {
			case 'a': X="alpha";id=Id_alpha; break;
			case 'c': X="color";id=Id_color; break;
			case 'p': X="pause";id=Id_pause; break;
			case 's': X="start";id=Id_start; break;
			}
			break;
		case 6:
			switch (s.charAt(0)) {
			case 'a': X="addHUD";id=Id_addHUD; break;
			case 'g': X="getFps";id=Id_getFps; break;
			case 's': X="setFps";id=Id_setFps; break;
			case 'u': X="uptime";id=Id_uptime; break;
			}
			break;
		case 8:
			switch (s.charAt(0)) {
			case 'g': X="getDebug";id=Id_getDebug; break;
			case 'p': X="popScene";id=Id_popScene; break;
			// Two 8-letter names start with 's'. Index 7 tells them apart: "setDebug" ends in 'g'
			// and "snapshot" ends in 't'.
			case 's':
				c = s.charAt(7);
				if (c == 'g') { X="setDebug";id=Id_setDebug; }
				else if (c == 't') { X="snapshot";id=Id_snapshot; }
				break;
			case 't': X="topScene";id=Id_topScene; break;
			}
			break;
		case 9:
			// All 9-letter names are split on index 3: 'C', 'O' or 'S' for the get/set pairs, then
			// by first letter. "pushScene" has 'h' there and "removeHUD" has 'o'.
			switch (s.charAt(3)) {
			case 'C':
				c = s.charAt(0);
				if (c == 'g') { X="getCamera";id=Id_getCamera; }
				else if (c == 's') { X="setCamera";id=Id_setCamera; }
				break;
			case 'O':
				c = s.charAt(0);
				if (c == 'g') { X="getOpaque";id=Id_getOpaque; }
				else if (c == 's') { X="setOpaque";id=Id_setOpaque; }
				break;
			case 'S':
				c = s.charAt(0);
				if (c == 'g') { X="getScreen";id=Id_getScreen; }
				else if (c == 's') { X="setScreen";id=Id_setScreen; }
				break;
			case 'h': X="pushScene";id=Id_pushScene; break;
			case 'o': X="removeHUD";id=Id_removeHUD; break;
			}
			break;
		case 10: X="moveCamera";id=Id_moveCamera; break;
		case 11:
			c = s.charAt(0);
			if (c == 'c') { X="constructor";id=Id_constructor; }
			else if (c == 'l') { X="loadTexture";id=Id_loadTexture; }
			else if (c == 'r') { X="resetCamera";id=Id_resetCamera; }
			break;
		case 12:
			c = s.charAt(0);
			if (c == 'g') { X="getTimerType";id=Id_getTimerType; }
			else if (c == 'r') { X="replaceScene";id=Id_replaceScene; }
			else if (c == 's') { X="setTimerType";id=Id_setTimerType; }
			break;
		case 13: X="unloadTexture";id=Id_unloadTexture; break;
		case 14:
			c = s.charAt(0);
			if (c == 'g') { X="getOrientation";id=Id_getOrientation; }
			else if (c == 's') { X="setOrientation";id=Id_setOrientation; }
			break;
		case 15:
			c = s.charAt(0);
			if (c == 'g') { X="getUseFastTimer";id=Id_getUseFastTimer; }
			else if (c == 'r') { X="releaseSnapshot";id=Id_releaseSnapshot; }
			else if (c == 's') { X="setUseFastTimer";id=Id_setUseFastTimer; }
			break;
		case 16:
			c = s.charAt(0);
			// The 16-letter pairs share their first letters, so the last character decides.
			// "getOnFpsInterval" ends in 'l' and "getTextureFilter" ends in 'r'.
			if (c == 'g') {
				c = s.charAt(15);
				if (c == 'l') { X="getOnFpsInterval";id=Id_getOnFpsInterval; }
				else if (c == 'r') { X="getTextureFilter";id=Id_getTextureFilter; }
			}
			else if (c == 's') {
				c = s.charAt(15);
				if (c == 'l') { X="setOnFpsInterval";id=Id_setOnFpsInterval; }
				else if (c == 'r') { X="setTextureFilter";id=Id_setTextureFilter; }
			}
			break;
		case 17:
			c = s.charAt(0);
			if (c == 'g') { X="getCorrectionHint";id=Id_getCorrectionHint; }
			else if (c == 's') {
				// "startCurrentScene" and "setCorrectionHint" both start with 's' and have 17
				// letters. Their last characters, 'e' and 't', separate them.
				c = s.charAt(16);
				if (c == 'e') { X="startCurrentScene";id=Id_startCurrentScene; }
				else if (c == 't') { X="setCorrectionHint";id=Id_setCorrectionHint; }
			}
			break;
		case 19:
			c = s.charAt(0);
			if (c == 'g') { X="getEnableOnFpsEvent";id=Id_getEnableOnFpsEvent; }
			else if (c == 's') { X="setEnableOnFpsEvent";id=Id_setEnableOnFpsEvent; }
			break;
		case 25:
			c = s.charAt(0);
			if (c == 'g') { X="getEnableOnDrawFrameEvent";id=Id_getEnableOnDrawFrameEvent; }
			else if (c == 's') { X="setEnableOnDrawFrameEvent";id=Id_setEnableOnDrawFrameEvent; }
			break;
		}
		// The full comparison is needed because the switch only guesses. For example, "stack" has
		// length 5 and starts with 's', so it picks "start", fails equals, and returns 0. The
		// identity test is a fast path for when s is the same String object as the literal.
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		return id;
	}

	/**
	 * Receives an id produced by findPrototypeId. It sets the function's name and its arity, the
	 * parameter count the created function reports: constructor 0, color 3, and 0 or 1 for the
	 * rest. The arity does not limit how many arguments script may pass.
	 */
	@Override
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id) {
			case Id_constructor:
				arity = 0;
				name = "constructor";
				break;

			case Id_replaceScene:
				arity = 1;
				name = "replaceScene";
				break;

			case Id_stop:
				arity = 0;
				name = "stop";
				break;

			case Id_resetCamera:
				arity = 0;
				name = "resetCamera";
				break;

			case Id_getUseFastTimer:
				arity = 0;
				name = "getUseFastTimer";
				break;

			case Id_loadTexture:
				arity = 1;
				name = "loadTexture";
				break;

			case Id_setTimerType:
				arity = 1;
				name = "setTimerType";
				break;

			case Id_setOnFpsInterval:
				arity = 1;
				name = "setOnFpsInterval";
				break;

			case Id_add:
				arity = 1;
				name = "add";
				break;

			case Id_pause:
				arity = 0;
				name = "pause";
				break;

			case Id_getFps:
				arity = 0;
				name = "getFps";
				break;

			case Id_setOpaque:
				arity = 1;
				name = "setOpaque";
				break;

			case Id_setEnableOnDrawFrameEvent:
				arity = 1;
				name = "setEnableOnDrawFrameEvent";
				break;

			case Id_unloadTexture:
				arity = 1;
				name = "unloadTexture";
				break;

			case Id_alpha:
				arity = 1;
				name = "alpha";
				break;

			case Id_pushScene:
				arity = 1;
				name = "pushScene";
				break;

			case Id_getOpaque:
				arity = 0;
				name = "getOpaque";
				break;

			case Id_getEnableOnFpsEvent:
				arity = 0;
				name = "getEnableOnFpsEvent";
				break;

			case Id_startCurrentScene:
				arity = 0;
				name = "startCurrentScene";
				break;

			case Id_setOrientation:
				arity = 1;
				name = "setOrientation";
				break;

			case Id_getTimerType:
				arity = 0;
				name = "getTimerType";
				break;

			case Id_setCorrectionHint:
				arity = 1;
				name = "setCorrectionHint";
				break;

			case Id_removeHUD:
				arity = 1;
				name = "removeHUD";
				break;

			case Id_releaseSnapshot:
				arity = 0;
				name = "releaseSnapshot";
				break;

			case Id_popScene:
				arity = 0;
				name = "popScene";
				break;

			case Id_getOnFpsInterval:
				arity = 0;
				name = "getOnFpsInterval";
				break;

			case Id_setCamera:
				arity = 1;
				name = "setCamera";
				break;

			case Id_getOrientation:
				arity = 0;
				name = "getOrientation";
				break;

			case Id_snapshot:
				arity = 0;
				name = "snapshot";
				break;

			case Id_setScreen:
				arity = 1;
				name = "setScreen";
				break;

			case Id_getCorrectionHint:
				arity = 0;
				name = "getCorrectionHint";
				break;

			case Id_setFps:
				arity = 1;
				name = "setFps";
				break;

			case Id_uptime:
				arity = 0;
				name = "uptime";
				break;

			case Id_getTextureFilter:
				arity = 0;
				name = "getTextureFilter";
				break;

			case Id_setUseFastTimer:
				arity = 1;
				name = "setUseFastTimer";
				break;

			case Id_setEnableOnFpsEvent:
				arity = 1;
				name = "setEnableOnFpsEvent";
				break;

			case Id_getCamera:
				arity = 0;
				name = "getCamera";
				break;

			case Id_color:
				arity = 3;
				name = "color";
				break;

			case Id_start:
				arity = 0;
				name = "start";
				break;

			case Id_getDebug:
				arity = 0;
				name = "getDebug";
				break;

			case Id_topScene:
				arity = 0;
				name = "topScene";
				break;

			case Id_setDebug:
				arity = 1;
				name = "setDebug";
				break;

			case Id_setTextureFilter:
				arity = 1;
				name = "setTextureFilter";
				break;

			case Id_getEnableOnDrawFrameEvent:
				arity = 0;
				name = "getEnableOnDrawFrameEvent";
				break;

			case Id_moveCamera:
				arity = 1;
				name = "moveCamera";
				break;

			case Id_getScreen:
				arity = 0;
				name = "getScreen";
				break;

			case Id_addHUD:
				arity = 1;
				name = "addHUD";
				break;

			// Ids outside this class's table go to the parent's initPrototypeId, which creates
			// them under its own tag.
			default:
				super.initPrototypeId(id);
				return;
		}
		// Creates the function object tagged with CLASS_TAG. execIdCall relies on this tag to
		// route the call back here.
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}

	/**
	 * Runs a method created by initPrototypeId. It resolves the receiver, dispatches on the method
	 * id to one wrapper, and returns that wrapper's result, or Undefined for void wrappers.
	 */
	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
		Scriptable thisObj, Object[] args)
	{
		Object result;

		// Functions tagged by a parent class are handed to the parent, so inherited view methods
		// still work when called on a GameView object.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, cx, scope, thisObj, args);
			return result;
		}

		// Walks up from the receiver to the first GameViewProxyPrototype, so a script object with
		// a GameView in its prototype chain still reaches it. If none is found, thisObj becomes
		// null. The wrapper's cast and getProxy call then fail with a NullPointerException, which
		// becomes a script exception.
		while (thisObj != null && !(thisObj instanceof GameViewProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		int id = f.methodId();
		switch (id) {
			case Id_constructor:
				// The constructor case ignores the resolved thisObj and passes only the call's
				// scope and arguments to jsConstructor.
				result = jsConstructor(scope, args);
				break;

			case Id_replaceScene:
				result = replaceScene(cx, thisObj, args);
				break;

			// Void wrappers return nothing, so the script-visible result is set to Undefined here.
			case Id_stop:
				stop(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_resetCamera:
				resetCamera(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getUseFastTimer:
				result = getUseFastTimer(cx, thisObj, args);
				break;

			case Id_loadTexture:
				loadTexture(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setTimerType:
				setTimerType(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setOnFpsInterval:
				setOnFpsInterval(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_add:
				add(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_pause:
				pause(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getFps:
				result = getFps(cx, thisObj, args);
				break;

			case Id_setOpaque:
				setOpaque(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setEnableOnDrawFrameEvent:
				setEnableOnDrawFrameEvent(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_unloadTexture:
				unloadTexture(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_alpha:
				alpha(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_pushScene:
				result = pushScene(cx, thisObj, args);
				break;

			case Id_getOpaque:
				result = getOpaque(cx, thisObj, args);
				break;

			case Id_getEnableOnFpsEvent:
				result = getEnableOnFpsEvent(cx, thisObj, args);
				break;

			case Id_startCurrentScene:
				startCurrentScene(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setOrientation:
				setOrientation(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getTimerType:
				result = getTimerType(cx, thisObj, args);
				break;

			case Id_setCorrectionHint:
				setCorrectionHint(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_removeHUD:
				removeHUD(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_releaseSnapshot:
				releaseSnapshot(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_popScene:
				result = popScene(cx, thisObj, args);
				break;

			case Id_getOnFpsInterval:
				result = getOnFpsInterval(cx, thisObj, args);
				break;

			case Id_setCamera:
				setCamera(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getOrientation:
				result = getOrientation(cx, thisObj, args);
				break;

			case Id_snapshot:
				snapshot(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setScreen:
				setScreen(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getCorrectionHint:
				result = getCorrectionHint(cx, thisObj, args);
				break;

			case Id_setFps:
				setFps(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_uptime:
				result = uptime(cx, thisObj, args);
				break;

			case Id_getTextureFilter:
				result = getTextureFilter(cx, thisObj, args);
				break;

			case Id_setUseFastTimer:
				setUseFastTimer(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setEnableOnFpsEvent:
				setEnableOnFpsEvent(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getCamera:
				result = getCamera(cx, thisObj, args);
				break;

			case Id_color:
				color(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_start:
				start(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getDebug:
				result = getDebug(cx, thisObj, args);
				break;

			case Id_topScene:
				result = topScene(cx, thisObj, args);
				break;

			case Id_setDebug:
				setDebug(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setTextureFilter:
				setTextureFilter(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getEnableOnDrawFrameEvent:
				result = getEnableOnDrawFrameEvent(cx, thisObj, args);
				break;

			case Id_moveCamera:
				moveCamera(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getScreen:
				result = getScreen(cx, thisObj, args);
				break;

			case Id_addHUD:
				addHUD(cx, thisObj, args);
				result = Undefined.instance;
				break;

			// Reached for a CLASS_TAG function whose id has no case here; the exception message is
			// the bare id number.
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}

	/**
	 * Property ids are numbered separately from the method ids, so Id_orientation and
	 * Id_constructor can both be 1. Which lookup produced an id decides how it is read.
	 */
	private static final int 
		Id_orientation = 1,
		Id_screen = 2,
		Id_useFastTimer = 3,
		Id_fps = 4,
		Id_camera = 5,
		Id_timerType = 6,
		Id_enableOnFpsEvent = 7,
		Id_correctionHint = 8,
		Id_debug = 9,
		Id_enableOnDrawFrameEvent = 10,
		Id_opaque = 11,
		Id_onFpsInterval = 12,
		Id_textureFilter = 13;
	/**
	 * Must equal the largest property id above, because getMaxInstanceId reports it.
	 */
	public static final int MAX_INSTANCE_ID = 13;

	@Override
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}

	/**
	 * Maps a property name to its packed id and attributes, or 0 when the name is not one of this
	 * class's properties. As in findPrototypeId, the switch picks one candidate and the comparison
	 * confirms it. For example, "camera", "opaque" and "screen" all have 6 letters and are split
	 * by their first letter.
	 */
	@Override
	protected int findInstanceIdInfo(String s)
	{
		int id = 0;
		String X = null;
		int c;
		switch (s.length()) {
		case 3: X="fps";id=Id_fps; break;
		case 5: X="debug";id=Id_debug; break;
		case 6:
			c = s.charAt(0);
			if (c == 'c') { X="camera";id=Id_camera; }
			else if (c == 'o') { X="opaque";id=Id_opaque; }
			else if (c == 's') { X="screen";id=Id_screen; }
			break;
		case 9: X="timerType";id=Id_timerType; break;
		case 11: X="orientation";id=Id_orientation; break;
		case 12: X="useFastTimer";id=Id_useFastTimer; break;
		case 13:
			c = s.charAt(0);
			if (c == 'o') { X="onFpsInterval";id=Id_onFpsInterval; }
			else if (c == 't') { X="textureFilter";id=Id_textureFilter; }
			break;
		case 14: X="correctionHint";id=Id_correctionHint; break;
		case 16: X="enableOnFpsEvent";id=Id_enableOnFpsEvent; break;
		case 22: X="enableOnDrawFrameEvent";id=Id_enableOnDrawFrameEvent; break;
		}
		// Rejects a name that merely shares a length and a first letter with a property. For
		// example, "scroll" picks "screen", fails equals, and stays 0.
		if (X!=null && X!=s && !X.equals(s)) id = 0;

		// instanceIdInfo packs the attributes together with the id, so the value returned is no
		// longer a bare id; 0 still means "not an instance property". PERMANENT means the
		// property cannot be deleted but stays writable and enumerable.
		if (id != 0) {
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	/**
	 * Inverse of findInstanceIdInfo for bare ids. Each name must be spelled exactly as it is
	 * there, so that a name and its id lead to each other.
	 */
	@Override
	protected String getInstanceIdName(int id)
	{
		String name;

		switch (id) {
			case Id_orientation:
				name = "orientation";
				break;

			case Id_screen:
				name = "screen";
				break;

			case Id_useFastTimer:
				name = "useFastTimer";
				break;

			case Id_fps:
				name = "fps";
				break;

			case Id_camera:
				name = "camera";
				break;

			case Id_timerType:
				name = "timerType";
				break;

			case Id_enableOnFpsEvent:
				name = "enableOnFpsEvent";
				break;

			case Id_correctionHint:
				name = "correctionHint";
				break;

			case Id_debug:
				name = "debug";
				break;

			case Id_enableOnDrawFrameEvent:
				name = "enableOnDrawFrameEvent";
				break;

			case Id_opaque:
				name = "opaque";
				break;

			case Id_onFpsInterval:
				name = "onFpsInterval";
				break;

			case Id_textureFilter:
				name = "textureFilter";
				break;

			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}

		return name;
	}

	/**
	 * Finds the first GameViewProxyPrototype on the chain that starts at start, and reads the
	 * property through that object's getter. Reading fps on a per-object instance therefore
	 * queries that instance's own GameViewProxy. When the chain holds none, this object is used.
	 */
	@Override
	protected Object getInstanceIdValue(int id, Scriptable start) {
		GameViewProxyPrototype prototype = this;
		while (start != null && !(start instanceof GameViewProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof GameViewProxyPrototype) {
			prototype = (GameViewProxyPrototype) start;
		}
		Object result;

		switch (id) {
		case Id_orientation:
			result = prototype.getter_orientation();
			break;

		case Id_screen:
			result = prototype.getter_screen();
			break;

		case Id_useFastTimer:
			result = prototype.getter_useFastTimer();
			break;

		case Id_fps:
			result = prototype.getter_fps();
			break;

		case Id_camera:
			result = prototype.getter_camera();
			break;

		case Id_timerType:
			result = prototype.getter_timerType();
			break;

		case Id_enableOnFpsEvent:
			result = prototype.getter_enableOnFpsEvent();
			break;

		case Id_correctionHint:
			result = prototype.getter_correctionHint();
			break;

		case Id_debug:
			result = prototype.getter_debug();
			break;

		case Id_enableOnDrawFrameEvent:
			result = prototype.getter_enableOnDrawFrameEvent();
			break;

		case Id_opaque:
			result = prototype.getter_opaque();
			break;

		case Id_onFpsInterval:
			result = prototype.getter_onFpsInterval();
			break;

		case Id_textureFilter:
			result = prototype.getter_textureFilter();
			break;

		// Reached only for an id outside 1 to 13; the message is the bare id.
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}

		return result;
	}

	/**
	 * Resolves the target object the same way as getInstanceIdValue, then passes the assigned
	 * value unchanged to the matching setter. Any conversion or validation happens inside that
	 * setter.
	 */
	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		GameViewProxyPrototype prototype = this;
		while (start != null && !(start instanceof GameViewProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof GameViewProxyPrototype) {
			prototype = (GameViewProxyPrototype) start;
		}

		switch (id) {
		case Id_orientation:
			prototype.setter_orientation(value);
			break;

		case Id_screen:
			prototype.setter_screen(value);
			break;

		case Id_useFastTimer:
			prototype.setter_useFastTimer(value);
			break;

		case Id_fps:
			prototype.setter_fps(value);
			break;

		case Id_camera:
			prototype.setter_camera(value);
			break;

		case Id_timerType:
			prototype.setter_timerType(value);
			break;

		case Id_enableOnFpsEvent:
			prototype.setter_enableOnFpsEvent(value);
			break;

		case Id_correctionHint:
			prototype.setter_correctionHint(value);
			break;

		case Id_debug:
			prototype.setter_debug(value);
			break;

		case Id_enableOnDrawFrameEvent:
			prototype.setter_enableOnDrawFrameEvent(value);
			break;

		case Id_opaque:
			prototype.setter_opaque(value);
			break;

		case Id_onFpsInterval:
			prototype.setter_onFpsInterval(value);
			break;

		case Id_textureFilter:
			prototype.setter_textureFilter(value);
			break;

		// Reached only for an id outside 1 to 13; the message is the bare id.
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}


	/**
	 * Returns CLASS_TAG, so the class name and the function tag are always the same string.
	 */
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
