/*
 * Exposes a native sprite-sheet object to Rhino JavaScript as a prototype whose script-visible
 * methods and properties each get a small integer id. Names are mapped to ids by switching on
 * length and a distinguishing character, and calls are then dispatched by id to wrapper methods.
 * Each wrapper converts the JavaScript arguments with TypeConverter and forwards the call to the
 * SpriteSheetProxy behind the script object. The first instance of exactly this class is kept as a
 * static singleton and chained to the sprite prototype, and dispose clears it. Exceptions in the
 * method wrappers are rethrown as script runtime errors.
 */
package com.googlecode.quabedor.proxy;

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

public class SpriteSheetProxyPrototype extends SpriteProxyPrototype {
	/**
	 * Shared prototype instance; set by the first exact-class constructor call and cleared by
	 * dispose, so getPrototype and the property accessors all depend on it.
	 */
	private static SpriteSheetProxyPrototype spriteSheetProxyPrototype;

	private static final String TAG = "SpriteSheetProxyPrototype";
	private static final String CLASS_TAG = "SpriteSheetProxy";

	/**
	 * Read once at class load, so changing the logging flag later does not toggle these debug
	 * messages.
	 */
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Only an instance of exactly this class, and only while no singleton exists, becomes the
	 * singleton and is registered; subclass instances and later instances are left unregistered.
	 */
	public SpriteSheetProxyPrototype() {
		if (spriteSheetProxyPrototype == null
				&& getClass().equals(SpriteSheetProxyPrototype.class)) {
			spriteSheetProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	public static SpriteSheetProxyPrototype getProxyPrototype() {
		return spriteSheetProxyPrototype;
	}

	/**
	 * After this, the next exact-class instance constructed becomes the new singleton.
	 */
	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		spriteSheetProxyPrototype = null;
	}

	@Override
	public Scriptable getPrototype() {
		// The singleton chains to the sprite singleton, while any other instance chains to the
		// singleton, giving instance, then sheet prototype, then sprite prototype.
		if (this == spriteSheetProxyPrototype) {
			return SpriteProxyPrototype.getProxyPrototype();
		}
		return spriteSheetProxyPrototype;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		// New script objects built from this prototype are backed by a SpriteSheetProxy, with the
		// creation URL and raw constructor arguments passed through.
		return KrollProxy.createProxy(SpriteSheetProxy.class, getRhinoObject(),
				args, creationUrl);
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		return SpriteProxyPrototype.class;
	}

	/**
	 * Every method wrapper below follows the same pattern: cast the script object to Proxy, fetch
	 * its native SpriteSheetProxy, check the argument count, convert and forward.
	 */
	public void stop(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "stop()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			proxy.stop();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public java.lang.Object pauseAt(Context context, Scriptable thisObj,
			Object[] args) {
		Object result;
		if (DBG) {
			Log.d(TAG, "pauseAt()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			// Too few arguments is an error, but extra arguments are silently ignored because only
			// the leading ones are read.
			if (args.length < 1) {
				throw new IllegalArgumentException(
						"pauseAt: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}

			// Converted in the scope of the calling object so script values such as numeric
			// strings become Java ints.
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			boolean javaResult = proxy.pauseAt(arg0);
			result = javaResult;
		} catch (Throwable t) {
			// throwAsScriptRuntimeEx throws, so the following assignment only satisfies definite
			// assignment and is never returned.
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public void animate(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "animate()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			// All four arguments are required; a call with three fails before any conversion takes
			// place.
			if (args.length < 4) {
				throw new IllegalArgumentException(
						"animate: Invalid number of arguments. Expected 4 but got "
								+ args.length);
			}

			// The first argument is passed as a generic Java object while the remaining three
			// become ints, so its meaning is left to SpriteSheetProxy.animate.
			Object arg0 = TypeConverter.jsObjectToJavaObject(args[0],
					thisObj);
			int arg1 = TypeConverter.jsObjectToJavaInt(args[1], thisObj);
			int arg2 = TypeConverter.jsObjectToJavaInt(args[2], thisObj);
			int arg3 = TypeConverter.jsObjectToJavaInt(args[3], thisObj);

			proxy.animate(arg0, arg1, arg2, arg3);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setMargin(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setMargin()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException(
						"setMargin: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}

			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setMargin(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public java.lang.Object getBorder(Context context, Scriptable thisObj,
			Object[] args) {
		Object result;
		if (DBG) {
			Log.d(TAG, "getBorder()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			int javaResult = proxy.getBorder();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public void setFrame(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setFrame()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException(
						"setFrame: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}

			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setFrame(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void selectFrame(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "selectFrame()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException(
						"selectFrame: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}

			// Unlike setFrame, which takes a numeric index, this forwards the frame selector as a
			// string.
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.selectFrame(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void pause(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "pause()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			proxy.pause();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public java.lang.Object getFrame(Context context, Scriptable thisObj,
			Object[] args) {
		Object result;
		if (DBG) {
			Log.d(TAG, "getFrame()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			int javaResult = proxy.getFrame();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public java.lang.Object getMargin(Context context, Scriptable thisObj,
			Object[] args) {
		Object result;
		if (DBG) {
			Log.d(TAG, "getMargin()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			int javaResult = proxy.getMargin();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public java.lang.Object isAnimationFinished(Context context,
			Scriptable thisObj, Object[] args) {
		Object result;
		if (DBG) {
			Log.d(TAG, "isAnimationFinished()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			boolean javaResult = proxy.isAnimationFinished();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public java.lang.Object getFrameCount(Context context, Scriptable thisObj,
			Object[] args) {
		Object result;
		if (DBG) {
			Log.d(TAG, "getFrameCount()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			int javaResult = proxy.getFrameCount();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public void setBorder(Context context, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setBorder()");
		}
		try {
			SpriteSheetProxy proxy = (SpriteSheetProxy) ((Proxy) thisObj)
					.getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException(
						"setBorder: Invalid number of arguments. Expected 1 but got "
								+ args.length);
			}

			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setBorder(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * Called on the prototype found by getInstanceIdValue, so getProxy here reads the native
	 * object attached to that prototype rather than to thisObj.
	 */
	public java.lang.Number getter_frame() {
		if (DBG) {
			Log.d(TAG, "get frame");
		}
		SpriteSheetProxy proxy = (SpriteSheetProxy) getProxy();

		int javaResult = proxy.getFrame();
		return javaResult;
	}

	public void setter_frame(java.lang.Object value) {
		if (DBG) {
			Log.d(TAG, "set frame");
		}
		SpriteSheetProxy proxy = (SpriteSheetProxy) getProxy();

		// The setter converts using this prototype as the scope, since no calling object is
		// available to property writes.
		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setFrame(arg0);
	}

	public java.lang.Number getter_frameCount() {
		if (DBG) {
			Log.d(TAG, "get frameCount");
		}
		SpriteSheetProxy proxy = (SpriteSheetProxy) getProxy();

		int javaResult = proxy.getFrameCount();
		return javaResult;
	}

	public java.lang.Number getter_margin() {
		if (DBG) {
			Log.d(TAG, "get margin");
		}
		SpriteSheetProxy proxy = (SpriteSheetProxy) getProxy();

		int javaResult = proxy.getMargin();
		return javaResult;
	}

	public void setter_margin(java.lang.Object value) {
		if (DBG) {
			Log.d(TAG, "set margin");
		}
		SpriteSheetProxy proxy = (SpriteSheetProxy) getProxy();

		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setMargin(arg0);
	}

	public java.lang.Number getter_border() {
		if (DBG) {
			Log.d(TAG, "get border");
		}
		SpriteSheetProxy proxy = (SpriteSheetProxy) getProxy();

		int javaResult = proxy.getBorder();
		return javaResult;
	}

	public void setter_border(java.lang.Object value) {
		if (DBG) {
			Log.d(TAG, "set border");
		}
		SpriteSheetProxy proxy = (SpriteSheetProxy) getProxy();

		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);

		proxy.setBorder(arg0);
	}

	/**
	 * Method ids run contiguously from 1 to 14 and must agree with MAX_PROTOTYPE_ID,
	 * findPrototypeId, initPrototypeId and execIdCall.
	 */
	private static final int Id_constructor = 1, Id_stop = 2, Id_pauseAt = 3,
			Id_animate = 4, Id_setMargin = 5, Id_getBorder = 6,
			Id_setFrame = 7, Id_selectFrame = 8, Id_pause = 9,
			Id_getFrame = 10, Id_getMargin = 11, Id_isAnimationFinished = 12,
			Id_getFrameCount = 13, Id_setBorder = 14;
	/**
	 * The highest method id defined here.
	 */
	public static final int MAX_PROTOTYPE_ID = 14;

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;

	}

	/**
	 * Chooses a single candidate name from the length and one or two characters, then confirms it
	 * with a full comparison; for example "getMargin" has length 9, starts with 'g' and ends with
	 * 'n', giving id 11, while "getMargio" also reaches the check but fails equality and yields 0.
	 */
	@Override
	protected int findPrototypeId(String s) {
		int id = 0;

		String X = null;
		int c;
		switch (s.length()) {
		case 4:
			X = "stop";
			id = Id_stop;
			break;
		case 5:
			X = "pause";
			id = Id_pause;
			break;
		case 7:
			c = s.charAt(0);
			if (c == 'a') {
				X = "animate";
				id = Id_animate;
				break;
			} else if (c == 'p') {
				X = "pauseAt";
				id = Id_pauseAt;
				break;
			}
			break;

		case 8:
			c = s.charAt(0);
			if (c == 'g') {
				X = "getFrame";
				id = Id_getFrame;
				break;
			} else if (c == 's') {
				X = "setFrame";
				id = Id_setFrame;
				break;
			}
			break;

		case 9:
			c = s.charAt(0);
			if (c == 'g') {
				// At length 9 the last character tells the pairs apart: 'n' for margin and 'r' for
				// border.
				c = s.charAt(8);
				if (c == 'n') {
					X = "getMargin";
					id = Id_getMargin;
					break;
				} else if (c == 'r') {
					X = "getBorder";
					id = Id_getBorder;
					break;
				}
				break;
			} else if (c == 's') {
				c = s.charAt(8);
				if (c == 'n') {
					X = "setMargin";
					id = Id_setMargin;
					break;
				} else if (c == 'r') {
					X = "setBorder";
					id = Id_setBorder;
					break;
				}
			}
			break;

		case 11:
			c = s.charAt(0);
			if (c == 'c') {
				X = "constructor";
				id = Id_constructor;
				break;
			} else if (c == 's') {
				X = "selectFrame";
				id = Id_selectFrame;
				break;
			}
			break;

		case 13:
			X = "getFrameCount";
			id = Id_getFrameCount;
			break;
		case 19:
			X = "isAnimationFinished";
			id = Id_isAnimationFinished;
			break;
		}

		// The reference comparison short-circuits when the caller passes the same literal;
		// otherwise equals decides, and a mismatch resets the id to 0, meaning not defined here.
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		return id;
	}

	@Override
	protected void initPrototypeId(int id) {
		String s;
		int arity;
		switch (id) {
		case Id_stop:
			arity = 0;
			s = "stop";
			break;

		case Id_pauseAt:
			arity = 1;
			s = "pauseAt";
			break;

		case Id_animate:
			arity = 4;
			s = "animate";
			break;

		case Id_setMargin:
			arity = 1;
			s = "setMargin";
			break;

		case Id_getBorder:
			arity = 0;
			s = "getBorder";
			break;

		case Id_setFrame:
			arity = 1;
			s = "setFrame";
			break;

		case Id_selectFrame:
			arity = 1;
			s = "selectFrame";
			break;

		case Id_pause:
			arity = 0;
			s = "pause";
			break;

		case Id_getFrame:
			arity = 0;
			s = "getFrame";
			break;

		case Id_getMargin:
			arity = 0;
			s = "getMargin";
			break;

		case Id_isAnimationFinished:
			arity = 0;
			s = "isAnimationFinished";
			break;

		case Id_getFrameCount:
			arity = 0;
			s = "getFrameCount";
			break;

		case Id_setBorder:
			arity = 1;
			s = "setBorder";
			break;

		case Id_constructor:
			arity = 0;
			s = "constructor";
			break;

		default:
			// Ids outside this table are initialised by the parent sprite prototype.
			super.initPrototypeId(id);
			return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, arity);

	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		Object result;
		// Only functions created with this class's tag are dispatched here, so same-numbered ids
		// belonging to the parent prototype are not confused with these.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, cx, scope, thisObj, args);
		} else {
			// Walk up the prototype chain to the first SpriteSheetProxyPrototype
			while (thisObj != null
					&& !(thisObj instanceof SpriteSheetProxyPrototype)) {
				thisObj = thisObj.getPrototype();
			}

			// Void wrappers yield Undefined, whereas getters return their boxed Integer or Boolean
			// results directly.
			switch (f.methodId()) {
			case Id_stop:
				stop(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_pauseAt:
				result = pauseAt(cx, thisObj, args);
				break;

			case Id_animate:
				animate(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setMargin:
				setMargin(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getBorder:
				result = getBorder(cx, thisObj, args);
				break;

			case Id_setFrame:
				setFrame(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_selectFrame:
				selectFrame(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_pause:
				pause(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_getFrame:
				result = getFrame(cx, thisObj, args);
				break;

			case Id_getMargin:
				result = getMargin(cx, thisObj, args);
				break;

			case Id_isAnimationFinished:
				result = isAnimationFinished(cx, thisObj, args);
				break;

			case Id_getFrameCount:
				result = getFrameCount(cx, thisObj, args);
				break;

			case Id_setBorder:
				setBorder(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_constructor:
				// The constructor id builds a new object from the scope and arguments instead of
				// calling a wrapper.
				result = jsConstructor(scope, args);
				break;

			default:
				// Reached only if a tagged function carries an id not listed above.
				throw new IllegalArgumentException(String.valueOf(f
						.methodId()));
			}
		}
		return result;
	}

	/**
	 * Instance property ids are offset by ISTART, which is 0 here, so the four properties use ids
	 * 1 to 4.
	 */
	private static final int ISTART = 0, Id_frame = 1, Id_frameCount = 2,
			Id_margin = 3, Id_border = 4;
	public static final int MAX_INSTANCE_ID = 4;

	@Override
	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID + ISTART;
	}

	@Override
	protected int findInstanceIdInfo(String s) {
		int id = 0;
		String X = null;

		int c;
		switch (s.length()) {
		case 5:
			X = "frame";
			id = Id_frame;
			break;
		case 6:
			c = s.charAt(0);
			if (c == 'b') {
				X = "border";
				id = Id_border;
				break;
			} else if (c == 'm') {
				X = "margin";
				id = Id_margin;
				break;
			}
			break;

		case 10:
			X = "frameCount";
			id = Id_frameCount;
			break;
		}

		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		if (id != 0) {
			// Found ids are packed together with the PERMANENT attribute, so these properties
			// cannot be deleted from the object; 0 means the name is not handled here.
			return instanceIdInfo(PERMANENT, id);
		} else {
			return id;
		}
	}

	@Override
	protected String getInstanceIdName(int id) {
		// The switch subtracts ISTART, undoing the offset added by getMaxInstanceId.
		switch (id - ISTART) {
		case Id_frame:
			return "frame";
		case Id_frameCount:
			return "frameCount";
		case Id_margin:
			return "margin";
		case Id_border:
			return "border";
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	protected Object getInstanceIdValue(int id, Scriptable start) {
		SpriteSheetProxyPrototype proxy = this;
		while (start != null) {
			if (start instanceof SpriteSheetProxyPrototype) {
				proxy = (SpriteSheetProxyPrototype) start;
				break;
			}
			start = start.getPrototype();
		}
		Number number;
		switch (id - ISTART) {
		case Id_frame:
			number = proxy.getter_frame();
			break;
		case Id_frameCount:
			number = proxy.getter_frameCount();
			break;
		case Id_margin:
			number = proxy.getter_margin();
			break;
		case Id_border:
			number = proxy.getter_border();
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return number;
	}

	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		SpriteSheetProxyPrototype proxy = this;
		while (start != null) {
			if (start instanceof SpriteSheetProxyPrototype) {
				proxy = (SpriteSheetProxyPrototype) start;
				break;
			}
			start = start.getPrototype();
		}
		switch (id - ISTART) {
		case Id_frame:
			proxy.setter_frame(value);
			return;
		case Id_frameCount:
			// frameCount has a getter but no setter wrapper, so a write is stored as a plain
			// property and announced through onPropertyChanged instead of reaching
			// SpriteSheetProxy.
			proxy.setProperty("frameCount", value);
			proxy.onPropertyChanged("frameCount", value);
			return;
		case Id_margin:
			proxy.setter_margin(value);
			return;
		case Id_border:
			proxy.setter_border(value);
			return;
		}
		// Reached only for an id outside the four properties; the message reports the id after the
		// ISTART offset is removed.
		throw new IllegalArgumentException(String.valueOf(id - ISTART));
	}

	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
