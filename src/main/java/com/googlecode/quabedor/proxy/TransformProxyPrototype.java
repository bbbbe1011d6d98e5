/*
 * Bridges a TransformProxy to Rhino JavaScript: script reads and writes of 28 properties, and
 * calls to 66 named functions plus a constructor, are resolved through numeric id tables and
 * forwarded to the Java proxy. Property access runs through findInstanceIdInfo, then
 * getInstanceIdValue or setInstanceIdValue, then a getter_ or setter_ method. Calls run through
 * findPrototypeId, initPrototypeId, execIdCall and a wrapper method. A static field holds the
 * first instance of exactly this class, and other instances use it as their prototype until
 * dispose clears it. Wrapper methods check argument counts, convert argument values with
 * TypeConverter and rethrow any failure as a script exception.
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

/**
 * Overrides the id-table hooks of KrollProxyPrototype for two separate tables: prototype ids for
 * functions and instance ids for properties. For each table, the Id_ constants, the maximum id,
 * the name lookup, the id-to-name mapping and the dispatch switch must list the same entries.
 * Otherwise a name resolves to an id that has no handler, or a handler is never reached.
 */
public class TransformProxyPrototype extends KrollProxyPrototype
{

	/**
	 * Used as the log tag for every debug and error message in this class. It is kept apart from
	 * CLASS_TAG, which carries meaning for Rhino.
	 */
	private static final String TAG = "TransformProxyPrototype";
	/**
	 * Serves two roles. initPrototypeMethod stamps it on every function registered here, and
	 * execIdCall checks that stamp with hasTag to tell its own functions from inherited ones.
	 * getClassName also returns it as the script-visible class name, so renaming it changes both.
	 */
	private static final String CLASS_TAG = "TransformProxy";
	/**
	 * Copied once when the class is initialised, so every debug branch below tests the same fixed
	 * value for the life of the process.
	 */
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * The shared prototype instance. It is written only by the constructor and by dispose, and is
	 * read by getProxyPrototype and getPrototype. While it is null, instances other than the
	 * former holder return null from getPrototype.
	 */
	private static TransformProxyPrototype transformProxyPrototype;
	public static TransformProxyPrototype getProxyPrototype()
	{
		// Returns null before the first instance of exactly this class has been built, and again
		// after dispose.
		return transformProxyPrototype;
	}
	public static void dispose()
	{
		// The log call is guarded so that string work is skipped when debug logging was off at
		// class initialisation; the same guard opens every method below.
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// Only the static reference is cleared; objects already built keep their own state. The
		// next constructed instance of this class claims the slot again and registers the class
		// with KrollGeneratedBindings once more.
		transformProxyPrototype = null;
	}

	public TransformProxyPrototype()
	{
		super();

		// Only the first construction while the slot is empty can claim it. Later instances leave
		// the static field untouched and become ordinary objects whose prototype is the shared
		// one.
		if (transformProxyPrototype == null) {
			// Compares the exact runtime class, so a subclass built first does not claim the slot
			// and leaves it free for a later plain TransformProxyPrototype.
			if (getClass().equals(com.googlecode.quabedor.proxy.TransformProxyPrototype.class)) {
				transformProxyPrototype = this;
                KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
			}
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		// Builds a two-level chain. The shared instance points at the base Kroll prototype, and
		// any other instance points at the shared instance. With shared S and another instance P,
		// P.getPrototype() is S and S.getPrototype() is KrollProxyPrototype.getProxyPrototype().
		// execIdCall and the instance-value methods climb this chain to find a
		// TransformProxyPrototype.
		if (this == transformProxyPrototype) {
			return KrollProxyPrototype.getProxyPrototype();
		}
		return transformProxyPrototype;
	}

	/*
	 * Implementation of getters for JavaScript properties
	 */
	public Number getter_scaleX()
	{
		if (DBG) {
			Log.d(TAG, "get scaleX");
		}

		// getProxy returns the Java proxy bound to this prototype object. The cast throws
		// ClassCastException if that object is not a TransformProxy. The getter_ methods have no
		// try/catch, so such failures leave through getInstanceIdValue unchanged.
		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getScaleX();
		// The float is autoboxed to Float before Number.class.cast sees it, so the cast cannot
		// fail; a scale of 1.5f reaches script as Float 1.5.
		return Number.class.cast(javaResult);
	}
	public Number getter_scaleY()
	{
		if (DBG) {
			Log.d(TAG, "get scaleY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getScaleY();
		return Number.class.cast(javaResult);
	}
	public Number getter_easing()
	{
		if (DBG) {
			Log.d(TAG, "get easing");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// An int result boxes to Integer instead of Float. Easing, repeat, height, frameIndex,
		// width, duration and delay therefore reach script as whole numbers, while the other
		// numeric properties come back as floats.
		int javaResult = proxy.getEasing();
		return Number.class.cast(javaResult);
	}
	public Number getter_scale_centerX()
	{
		if (DBG) {
			Log.d(TAG, "get scale_centerX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Reads the same proxy accessor as the getScale_centerX function further down. Script sees
		// the same number from the property scale_centerX and from a call to getScale_centerX().
		float javaResult = proxy.getScale_centerX();
		return Number.class.cast(javaResult);
	}
	public Number getter_scale_centerY()
	{
		if (DBG) {
			Log.d(TAG, "get scale_centerY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getScale_centerY();
		return Number.class.cast(javaResult);
	}
	public Number getter_repeat()
	{
		if (DBG) {
			Log.d(TAG, "get repeat");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Typed int like the setter_repeat conversion, so a value written as 2.7 and read back
		// here yields whatever integer TypeConverter produced on the way in, not 2.7.
		int javaResult = proxy.getRepeat();
		return Number.class.cast(javaResult);
	}
	public Number getter_height()
	{
		if (DBG) {
			Log.d(TAG, "get height");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Height and width are the only size properties, and both travel as int in both
		// directions.
		int javaResult = proxy.getHeight();
		return Number.class.cast(javaResult);
	}
	public Number getter_alpha()
	{
		if (DBG) {
			Log.d(TAG, "get alpha");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getAlpha();
		return Number.class.cast(javaResult);
	}
	public Number getter_rotate_centerY()
	{
		if (DBG) {
			Log.d(TAG, "get rotate_centerY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getRotate_centerY();
		return Number.class.cast(javaResult);
	}
	public Number getter_frameIndex()
	{
		if (DBG) {
			Log.d(TAG, "get frameIndex");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// The frameIndex property and the setFrameIndex/getFrameIndex functions both go through
		// proxy.setFrameIndex and proxy.getFrameIndex. Writing through one is visible through the
		// other.
		int javaResult = proxy.getFrameIndex();
		return Number.class.cast(javaResult);
	}
	public Number getter_rotate_centerX()
	{
		if (DBG) {
			Log.d(TAG, "get rotate_centerX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getRotate_centerX();
		return Number.class.cast(javaResult);
	}
	public Boolean getter_autoreverse()
	{
		if (DBG) {
			Log.d(TAG, "get autoreverse");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// getter_autoreverse is the only boolean property. The primitive is autoboxed to Boolean,
		// so Boolean.class.cast cannot fail.
		boolean javaResult = proxy.getAutoreverse();
		return Boolean.class.cast(javaResult);
	}
	public Number getter_green()
	{
		if (DBG) {
			Log.d(TAG, "get green");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getGreen();
		return Number.class.cast(javaResult);
	}
	public Number getter_width()
	{
		if (DBG) {
			Log.d(TAG, "get width");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Paired with setter_width, which converts with jsObjectToJavaInt, so a width read here is
		// always an int.
		int javaResult = proxy.getWidth();
		return Number.class.cast(javaResult);
	}
	public Number getter_lookAt_centerY()
	{
		if (DBG) {
			Log.d(TAG, "get lookAt_centerY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getLookAt_centerY();
		return Number.class.cast(javaResult);
	}
	public Number getter_lookAt_centerX()
	{
		if (DBG) {
			Log.d(TAG, "get lookAt_centerX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getLookAt_centerX();
		return Number.class.cast(javaResult);
	}
	public Number getter_rotate_axis()
	{
		if (DBG) {
			Log.d(TAG, "get rotate_axis");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// rotate_axis is carried as a float in both directions, like the other rotation fields,
		// and not as an int code.
		float javaResult = proxy.getRotate_axis();
		return Number.class.cast(javaResult);
	}
	public Number getter_angle()
	{
		if (DBG) {
			Log.d(TAG, "get angle");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getAngle();
		return Number.class.cast(javaResult);
	}
	public Number getter_duration()
	{
		if (DBG) {
			Log.d(TAG, "get duration");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Duration and delay are the two int-typed timing values. duration is read here; delay is
		// read by getter_delay below.
		int javaResult = proxy.getDuration();
		return Number.class.cast(javaResult);
	}
	public Number getter_red()
	{
		if (DBG) {
			Log.d(TAG, "get red");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getRed();
		return Number.class.cast(javaResult);
	}
	public Number getter_lookAt_eyeZ()
	{
		if (DBG) {
			Log.d(TAG, "get lookAt_eyeZ");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getLookAt_eyeZ();
		return Number.class.cast(javaResult);
	}
	public Number getter_blue()
	{
		if (DBG) {
			Log.d(TAG, "get blue");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getBlue();
		return Number.class.cast(javaResult);
	}
	public Number getter_lookAt_eyeX()
	{
		if (DBG) {
			Log.d(TAG, "get lookAt_eyeX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getLookAt_eyeX();
		return Number.class.cast(javaResult);
	}
	public Number getter_lookAt_eyeY()
	{
		if (DBG) {
			Log.d(TAG, "get lookAt_eyeY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getLookAt_eyeY();
		return Number.class.cast(javaResult);
	}
	public Number getter_delay()
	{
		if (DBG) {
			Log.d(TAG, "get delay");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Same accessor as the getDelay function, so the property delay and a call to getDelay()
		// agree.
		int javaResult = proxy.getDelay();
		return Number.class.cast(javaResult);
	}
	public Number getter_z()
	{
		if (DBG) {
			Log.d(TAG, "get z");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getZ();
		return Number.class.cast(javaResult);
	}
	public Number getter_y()
	{
		if (DBG) {
			Log.d(TAG, "get y");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float javaResult = proxy.getY();
		return Number.class.cast(javaResult);
	}
	public Number getter_x()
	{
		if (DBG) {
			Log.d(TAG, "get x");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Last getter. x is matched by the single-character branch of findInstanceIdInfo and has
		// the highest instance id, 28.
		float javaResult = proxy.getX();
		return Number.class.cast(javaResult);
	}

	/*
	 * Implementation of setters for JavaScript properties
	 */
	public void setter_scaleX(Object value)
	{
		// Setters below are reached only from setInstanceIdValue when script assigns one of the 28
		// properties.
		if (DBG) {
			Log.d(TAG, "set scaleX");
		}

		// this is the object that setInstanceIdValue picked: the nearest TransformProxyPrototype
		// on the target's chain. That need not be the shared instance, so the write goes to that
		// object's own proxy.
		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Converts the script value with this prototype as the second argument. There is no
		// try/catch here, so a conversion failure or an exception from the proxy propagates out
		// through setInstanceIdValue unchanged.
		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setScaleX(arg0);
	}
	public void setter_scaleY(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set scaleY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setScaleY(arg0);
	}
	public void setter_easing(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set easing");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// jsObjectToJavaInt is used for the seven int-typed properties (easing, repeat, height,
		// frameIndex, width, duration, delay), matching their int getters. All other numeric
		// properties use jsObjectToJavaFloat.
		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setEasing(arg0);
	}
	public void setter_scale_centerX(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set scale_centerX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setScale_centerX(arg0);
	}
	public void setter_scale_centerY(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set scale_centerY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setScale_centerY(arg0);
	}
	public void setter_repeat(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set repeat");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setRepeat(arg0);
	}
	public void setter_height(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set height");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// The value is handed straight to the proxy, and no range check is made here. A negative
		// or zero height reaches setHeight as given.
		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setHeight(arg0);
	}
	public void setter_alpha(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set alpha");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Alpha is converted to float and passed on unchecked. Any limits on its range are left to
		// TransformProxy.setAlpha.
		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setAlpha(arg0);
	}
	public void setter_rotate_centerY(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set rotate_centerY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setRotate_centerY(arg0);
	}
	public void setter_frameIndex(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set frameIndex");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setFrameIndex(arg0);
	}
	public void setter_rotate_centerX(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set rotate_centerX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setRotate_centerX(arg0);
	}
	public void setter_autoreverse(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set autoreverse");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// A non-Boolean value is only logged as an error. Execution continues, the value is
		// converted and stored anyway. The setAutoreverse function further down instead throws for
		// the same input.
		if (!(value instanceof Boolean)) {
			String errorStr = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, errorStr);
		}

		// Runs for every input, including values that failed the Boolean check above. The stored
		// flag is whatever TypeConverter derives from them.
		boolean arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);
		proxy.setAutoreverse(arg0);
	}
	public void setter_green(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set green");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Each color channel has its own property setter. The color function further down sets all
		// three in one call.
		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setGreen(arg0);
	}
	public void setter_width(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set width");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setWidth(arg0);
	}
	public void setter_lookAt_centerY(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set lookAt_centerY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setLookAt_centerY(arg0);
	}
	public void setter_lookAt_centerX(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set lookAt_centerX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setLookAt_centerX(arg0);
	}
	public void setter_rotate_axis(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set rotate_axis");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setRotate_axis(arg0);
	}
	public void setter_angle(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set angle");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setAngle(arg0);
	}
	public void setter_duration(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set duration");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setDuration(arg0);
	}
	public void setter_red(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set red");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// Same float path as green and blue. Setting red alone leaves the other two channels as
		// they were on the proxy.
		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setRed(arg0);
	}
	public void setter_lookAt_eyeZ(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set lookAt_eyeZ");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setLookAt_eyeZ(arg0);
	}
	public void setter_blue(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set blue");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setBlue(arg0);
	}
	public void setter_lookAt_eyeX(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set lookAt_eyeX");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setLookAt_eyeX(arg0);
	}
	public void setter_lookAt_eyeY(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set lookAt_eyeY");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setLookAt_eyeY(arg0);
	}
	public void setter_delay(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set delay");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
		proxy.setDelay(arg0);
	}
	public void setter_z(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set z");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		// z, y and x are the three one-letter properties. Their setters, like all setters here,
		// pass one converted float straight to the proxy.
		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setZ(arg0);
	}
	public void setter_y(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set y");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setY(arg0);
	}
	public void setter_x(Object value)
	{
		if (DBG) {
			Log.d(TAG, "set x");
		}

		TransformProxy proxy = (TransformProxy)this.getProxy();

		float arg0 = TypeConverter.jsObjectToJavaFloat(value, this);
		// Last property setter. Its instance id, 28, is the value of MAX_INSTANCE_ID.
		proxy.setX(arg0);
	}

	/*
	 * Implementation of methods
	 */
	public void setFrameIndex(Context cx, Scriptable thisObj, Object[] args)
	{
		// Function wrappers start here. execIdCall passes each one the receiver it found on the
		// prototype chain, and the wrapper does all its work inside a try so that any failure is
		// rethrown for script.
		if (DBG) {
			Log.d(TAG, "setFrameIndex()");
		}
		try {
			// thisObj is the object execIdCall found on the prototype chain. Casting it and
			// calling getProxy happen inside the try, so a null receiver or one of the wrong type
			// becomes a script error, not an uncaught Java exception.
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Only a lower bound is enforced. setFrameIndex(3, 4) uses 3 and ignores the extra
			// argument, while setFrameIndex() throws with the message ending "Expected 1 but got
			// 0".
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setFrameIndex: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setFrameIndex(arg0);
		} catch (Throwable t) {
			// Context.throwAsScriptRuntimeEx rethrows the Throwable as a Rhino runtime exception,
			// which script code sees as a thrown error. The IllegalArgumentException built just
			// above takes this same path.
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void rotate(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotate()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"rotate: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// rotate takes a single float angle argument. rotateX, rotateY and rotateZ below use
			// the same one-argument shape for their own proxy methods.
			proxy.rotate(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setBlue(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setBlue()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setBlue: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// setBlue mirrors the blue property setter, except that argument-count and conversion
			// errors are wrapped here and are not in setter_blue.
			proxy.setBlue(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setScaleY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScaleY()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setScaleY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets the Y scale alone. scale(x, y) further down sets both factors in one proxy
			// call.
			proxy.setScaleY(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setScaleX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScaleX()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setScaleX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets the X scale alone, through the same proxy method that the scaleX property
			// setter uses.
			proxy.setScaleX(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void rotateX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateX()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"rotateX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Rotation about one axis. The converted float is the only argument passed to
			// proxy.rotateX.
			proxy.rotateX(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void rotateZ(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateZ()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"rotateZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Same shape as rotateX and rotateY, forwarding to proxy.rotateZ.
			proxy.rotateZ(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void show(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "show()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Takes no arguments and checks none, so any values passed from script are ignored.
			proxy.show();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void rotateY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateY()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"rotateY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Forwards one float to proxy.rotateY. A missing argument is rejected before
			// conversion.
			proxy.rotateY(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setAngle(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setAngle()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setAngle: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Writes the angle through the same accessor as the angle property, so both show the
			// new value at once.
			proxy.setAngle(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getDelay(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getDelay()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// The int is autoboxed to Integer when stored in result, and that boxed value is what
			// execIdCall returns to the engine.
			int javaResult = proxy.getDelay();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getAlpha(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getAlpha()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getAlpha();
			// Alpha comes back as a boxed Float, unlike the int-valued getters such as getDelay
			// and getWidth.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void hide(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "hide()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Like show, hide has arity 0 and ignores any arguments.
			proxy.hide();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getWidth(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getWidth()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			int javaResult = proxy.getWidth();
			// Width is returned as a boxed Integer, matching the int conversion in setWidth.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void move(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "move()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Both coordinates are required. move(5) fails with "move: Invalid number of
			// arguments. Expected 2 but got 1", which is then wrapped by the catch like any other
			// failure.
			if (args.length < 2) {
				throw new IllegalArgumentException(
					"move: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Arguments convert left to right, and the proxy is called only after both succeed. If
			// the second value cannot be converted, move never runs.
			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			proxy.move(arg0, arg1);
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
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setAlpha: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Forwards one float. The arity of 1 registered for setAlpha in initPrototypeId
			// matches this check.
			proxy.setAlpha(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setDelay(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setDelay()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setDelay: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// Delay is converted to int, so fractional input is reduced by TypeConverter's int
			// conversion before it reaches the proxy.
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			proxy.setDelay(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getDuration(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getDuration()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			int javaResult = proxy.getDuration();
			// Returns a boxed Integer. A throw from proxy.getDuration is rethrown to script by
			// throwAsScriptRuntimeEx.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setEasing(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setEasing()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setEasing: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			// Easing is passed as an int, the same type the easing property uses.
			proxy.setEasing(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getScale_centerX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScale_centerX()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getScale_centerX();
			// Returns the same value that the scale_centerX property reads through
			// getter_scale_centerX.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setHeight(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setHeight()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setHeight: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			// Height is an int here, as in the height property setter.
			proxy.setHeight(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getScale_centerY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScale_centerY()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getScale_centerY();
			// Y counterpart of getScale_centerX, read through proxy.getScale_centerY.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getLookAt_centerY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getLookAt_centerY()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getLookAt_centerY();
			// The lookAt_center pair has matching getters, setters and properties. This getter
			// reads the Y component.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getLookAt_centerX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getLookAt_centerX()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getLookAt_centerX();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getRepeat(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getRepeat()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			int javaResult = proxy.getRepeat();
			// Repeat is returned as a boxed Integer.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void scale(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "scale()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Both scale factors are required. Extra arguments beyond two are ignored, as in move.
			if (args.length < 2) {
				throw new IllegalArgumentException(
					"scale: Invalid number of arguments. Expected 2 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			// Both factors reach the proxy in a single call, whereas setScaleX and setScaleY pass
			// one factor each.
			proxy.scale(arg0, arg1);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getLookAt_eyeZ(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getLookAt_eyeZ()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getLookAt_eyeZ();
			// One of three eye coordinates (X, Y, Z), each with its own getter, setter and
			// property.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getAngle(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getAngle()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getAngle();
			// Reads the angle as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getRotate_centerY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getRotate_centerY()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getRotate_centerY();
			// Reads the rotation center's Y coordinate through the same accessor as the
			// rotate_centerY property.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getRotate_centerX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getRotate_centerX()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getRotate_centerX();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getScaleY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScaleY()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getScaleY();
			// Returns a boxed Float from proxy.getScaleY.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getScaleX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getScaleX()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getScaleX();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setDuration(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setDuration()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setDuration: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			// Duration is converted to int before it is passed on.
			proxy.setDuration(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getHeight(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getHeight()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			int javaResult = proxy.getHeight();
			// Returns height as a boxed Integer.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getFrameIndex(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFrameIndex()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			int javaResult = proxy.getFrameIndex();
			// Returns a boxed Integer, the same value as the frameIndex property.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getAutoreverse(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getAutoreverse()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// The boolean is autoboxed to Boolean. This is the only function here whose result is
			// not a number.
			boolean javaResult = proxy.getAutoreverse();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getGreen(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getGreen()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getGreen();
			// Green channel, returned as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getRed(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getRed()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getRed();
			// Red channel, returned as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setWidth(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setWidth()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setWidth: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			// Width is converted to int, matching the width property setter.
			proxy.setWidth(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setRotate_axis(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setRotate_axis()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setRotate_axis: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// rotate_axis is set as a float, consistent with getter_rotate_axis.
			proxy.setRotate_axis(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getLookAt_eyeY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getLookAt_eyeY()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getLookAt_eyeY();
			// Middle eye coordinate, returned as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setAutoreverse(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setAutoreverse()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setAutoreverse: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// Unlike setter_autoreverse, a non-Boolean here is both logged and thrown.
			// setAutoreverse(1) therefore leaves the proxy unchanged and raises a script error
			// carrying the same message.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}
			// Reached only with a Boolean argument, so the flag stored matches the value passed
			// from script.
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
			proxy.setAutoreverse(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getLookAt_eyeX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getLookAt_eyeX()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getLookAt_eyeX();
			// Returns the eye X coordinate as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setLookAt_centerY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setLookAt_centerY()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setLookAt_centerY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Writes through the same proxy setter as the lookAt_centerY property.
			proxy.setLookAt_centerY(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setLookAt_centerX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setLookAt_centerX()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setLookAt_centerX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setLookAt_centerX(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getEasing(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getEasing()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			int javaResult = proxy.getEasing();
			// Returns easing as a boxed Integer.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void rotateFrom(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "rotateFrom()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Requires all three values. rotateFrom(1, 2) fails with "Expected 3 but got 2". The
			// arity registered for rotateFrom in initPrototypeId is also 3.
			if (args.length < 3) {
				throw new IllegalArgumentException(
					"rotateFrom: Invalid number of arguments. Expected 3 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			float arg2 = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
			// The floats are passed in script argument order. All three conversions finish before
			// the proxy is called, so a bad third value leaves the proxy untouched.
			proxy.rotateFrom(arg0, arg1, arg2);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setGreen(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setGreen()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setGreen: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets only the green channel. Red and blue keep their current values.
			proxy.setGreen(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setScale_centerX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScale_centerX()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setScale_centerX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets the scale center's X coordinate through proxy.setScale_centerX.
			proxy.setScale_centerX(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setRepeat(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setRepeat()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setRepeat: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
			// Repeat is converted to int, matching the repeat property.
			proxy.setRepeat(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setScale_centerY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setScale_centerY()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setScale_centerY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setScale_centerY(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getBlue(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getBlue()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getBlue();
			// Blue channel, returned as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void color(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "color()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// All three channels must be supplied. Like the other wrappers, it checks only the
			// argument count and leaves value ranges to the proxy.
			if (args.length < 3) {
				throw new IllegalArgumentException(
					"color: Invalid number of arguments. Expected 3 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
			float arg2 = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
			// Sets the three channels in one call, in argument order. The red, green and blue
			// properties set them one at a time.
			proxy.color(arg0, arg1, arg2);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setZ(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setZ()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Writes z through the same proxy setter as the z property.
			proxy.setZ(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setX()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setX(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getY()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Returns y as a boxed Float, the same value the y property reads.
			float javaResult = proxy.getY();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public Object getRotate_axis(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getRotate_axis()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getRotate_axis();
			// Returns rotate_axis as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setY()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Writes y through the same proxy setter as the y property.
			proxy.setY(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getX()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			float javaResult = proxy.getX();
			// Returns x as a boxed Float.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}
	public void setRotate_centerY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setRotate_centerY()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setRotate_centerY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets the rotation center's Y coordinate, the same field as the rotate_centerY
			// property.
			proxy.setRotate_centerY(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setRotate_centerX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setRotate_centerX()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setRotate_centerX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setRotate_centerX(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setRed(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setRed()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setRed: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets only the red channel, as the red property setter does, but wraps any failure
			// for script.
			proxy.setRed(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setLookAt_eyeZ(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setLookAt_eyeZ()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setLookAt_eyeZ: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets the eye Z coordinate through the same proxy setter as the lookAt_eyeZ property.
			proxy.setLookAt_eyeZ(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setLookAt_eyeY(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setLookAt_eyeY()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setLookAt_eyeY: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setLookAt_eyeY(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public void setLookAt_eyeX(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setLookAt_eyeX()");
		}
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException(
					"setLookAt_eyeX: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			// Sets the eye X coordinate through the same proxy setter as the lookAt_eyeX property.
			proxy.setLookAt_eyeX(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	public Object getZ(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getZ()");
		}
		Object result = null;
		try {
			TransformProxy proxy = (TransformProxy)((Proxy)thisObj).getProxy();
			// Last function wrapper. getZ has the highest prototype id, 67.
			float javaResult = proxy.getZ();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Context.getUndefinedValue();
		}
		return result;
	}


	/*
	 * Other support methods
	 */
	protected Class<? extends Proxy> getParent()
	{
		// Names the base prototype class as the parent type. The object-level link to the base
		// prototype is made separately, in getPrototype.
		return KrollProxyPrototype.class;
	}
	protected KrollProxySupport createProxy(String creationUrl, Object[] params)
	{
		// Creates the Java side of a new script object by asking KrollProxy.createProxy for a
		// TransformProxy. It passes this prototype's Rhino object, the constructor arguments and
		// the creation URL, in that order.
		return KrollProxy.createProxy(TransformProxy.class, this.getRhinoObject(), params, creationUrl);
	}

	/*
	 * ID to name mapping code
	 */
	private static final int
		Id_constructor = 1,
		Id_setFrameIndex = 2,
		Id_rotate = 3,
		Id_setBlue = 4,
		Id_setScaleY = 5,
		Id_setScaleX = 6,
		Id_rotateX = 7,
		Id_rotateZ = 8,
		Id_show = 9,
		Id_rotateY = 10,
		Id_setAngle = 11,
		Id_getDelay = 12,
		Id_getAlpha = 13,
		Id_hide = 14,
		Id_getWidth = 15,
		Id_move = 16,
		Id_setAlpha = 17,
		Id_setDelay = 18,
		Id_getDuration = 19,
		Id_setEasing = 20,
		Id_getScale_centerX = 21,
		Id_setHeight = 22,
		Id_getScale_centerY = 23,
		Id_getLookAt_centerY = 24,
		Id_getLookAt_centerX = 25,
		Id_getRepeat = 26,
		Id_scale = 27,
		Id_getLookAt_eyeZ = 28,
		Id_getAngle = 29,
		Id_getRotate_centerY = 30,
		Id_getRotate_centerX = 31,
		Id_getScaleY = 32,
		Id_getScaleX = 33,
		Id_setDuration = 34,
		Id_getHeight = 35,
		Id_getFrameIndex = 36,
		Id_getAutoreverse = 37,
		Id_getGreen = 38,
		Id_getRed = 39,
		Id_setWidth = 40,
		Id_setRotate_axis = 41,
		Id_getLookAt_eyeY = 42,
		Id_setAutoreverse = 43,
		Id_getLookAt_eyeX = 44,
		Id_setLookAt_centerY = 45,
		Id_setLookAt_centerX = 46,
		Id_getEasing = 47,
		Id_rotateFrom = 48,
		Id_setGreen = 49,
		Id_setScale_centerX = 50,
		Id_setRepeat = 51,
		Id_setScale_centerY = 52,
		Id_getBlue = 53,
		Id_color = 54,
		Id_setZ = 55,
		Id_setX = 56,
		Id_getY = 57,
		Id_getRotate_axis = 58,
		Id_setY = 59,
		Id_getX = 60,
		Id_setRotate_centerY = 61,
		Id_setRotate_centerX = 62,
		Id_setRed = 63,
		Id_setLookAt_eyeZ = 64,
		Id_setLookAt_eyeY = 65,
		Id_setLookAt_eyeX = 66,
		Id_getZ = 67;

	/**
	 * Must equal the largest prototype Id_ constant (Id_getZ = 67), because getMaxPrototypeId
	 * reports it as the top of the id range. Adding a function means adding an Id, raising this
	 * number, and adding matching cases to findPrototypeId, initPrototypeId and execIdCall.
	 */
	public static final int MAX_PROTOTYPE_ID = 67;
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	protected int findPrototypeId(String name)
	{
		// X holds the one candidate name a branch settles on after inspecting a few characters.
		// The whole string is compared against it only after the switch.
		int id = 0;
		String X = null;
		// Names are sorted first by length, then by one character that differs among names of that
		// length, then by the first character. 'g' and 's' separate the
		// getters from the setters. Any path that matches nothing leaves id at 0, which means the
		// name is not one of these methods.
		switch (name.length()) {
		// Four-letter names split on the last character. The getX/setX style names and hide/move
		// are confirmed letter by letter inside their branch, leaving X null, so the final
		// comparison does not apply to them.
		case 4: 
			switch (name.charAt(3)) {
			case 'X': 
				{
					int c = name.charAt(0);
					if (c == 'g') {
						// The first letter and indexes 2 and 1 must all match, so "getX" passes
						// and "gatX" fails at index 1 and keeps id 0.
						if (name.charAt(2) == 't' && name.charAt(1) == 'e') {
							id = Id_getX;
						}
					} else if (c == 's') {
						if (name.charAt(2) == 't' && name.charAt(1) == 'e') {
							id = Id_setX;
						}
					}
					break;
				}
			case 'Y': 
				{
					int c = name.charAt(0);
					if (c == 'g') {
						if (name.charAt(2) == 't' && name.charAt(1) == 'e') {
							id = Id_getY;
						}
					} else if (c == 's') {
						if (name.charAt(2) == 't' && name.charAt(1) == 'e') {
							id = Id_setY;
						}
					}
					break;
				}
			case 'Z': 
				{
					int c = name.charAt(0);
					if (c == 'g') {
						if (name.charAt(2) == 't' && name.charAt(1) == 'e') {
							id = Id_getZ;
						}
					} else if (c == 's') {
						if (name.charAt(2) == 't' && name.charAt(1) == 'e') {
							id = Id_setZ;
						}
					}
					break;
				}
			case 'e': 
				{
					int c = name.charAt(0);
					if (c == 'h') {
						// hide and move share the final 'e' and are told apart by the first
						// letter. "mole" reaches the 'm' branch but fails at index 2, because 'l'
						// is not 'v'.
						if (name.charAt(2) == 'd' && name.charAt(1) == 'i') {
							id = Id_hide;
						}
					} else if (c == 'm') {
						if (name.charAt(2) == 'v' && name.charAt(1) == 'o') {
							id = Id_move;
						}
					}
					break;
				}
			// show is the only four-letter name ending in 'w', so it relies on the final X
			// comparison; "blow" sets X to "show" and is then rejected.
			case 'w': X="show";id=Id_show; break;
			}
			break;
		case 5: 
			{
				int c = name.charAt(0);
				// color and scale are told apart by the first letter alone. "crane" picks X =
				// "color" and is then rejected by the final comparison.
				if (c == 'c') { X="color";id=Id_color; }
				else if (c == 's') { X="scale";id=Id_scale; }
				break;
			}
		case 6: 
			{
				int c = name.charAt(0);
				// getRed, rotate and setRed are the six-letter names, and each has a different
				// first letter.
				if (c == 'g') { X="getRed";id=Id_getRed; }
				else if (c == 'r') { X="rotate";id=Id_rotate; }
				else if (c == 's') { X="setRed";id=Id_setRed; }
				break;
			}
		case 7: 
			// Index 6 is the last character. rotateX/Y/Z end in their axis letter, and getBlue and
			// setBlue share the final 'e' and split on the first letter.
			switch (name.charAt(6)) {
			case 'X': X="rotateX";id=Id_rotateX; break;
			case 'Y': X="rotateY";id=Id_rotateY; break;
			case 'Z': X="rotateZ";id=Id_rotateZ; break;
			case 'e': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getBlue";id=Id_getBlue; }
					else if (c == 's') { X="setBlue";id=Id_setBlue; }
					break;
				}
			}
			break;
		case 8: 
			// Index 4 is the letter after the capital. It is 'e' in getDelay, 'i' in getWidth, 'l'
			// in getAlpha, 'n' in getAngle and 'r' in getGreen, with the first letter then
			// choosing get or set.
			switch (name.charAt(4)) {
			case 'e': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getDelay";id=Id_getDelay; }
					else if (c == 's') { X="setDelay";id=Id_setDelay; }
					break;
				}
			case 'i': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getWidth";id=Id_getWidth; }
					else if (c == 's') { X="setWidth";id=Id_setWidth; }
					break;
				}
			case 'l': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getAlpha";id=Id_getAlpha; }
					else if (c == 's') { X="setAlpha";id=Id_setAlpha; }
					break;
				}
			case 'n': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getAngle";id=Id_getAngle; }
					else if (c == 's') { X="setAngle";id=Id_setAngle; }
					break;
				}
			case 'r': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getGreen";id=Id_getGreen; }
					else if (c == 's') { X="setGreen";id=Id_setGreen; }
					break;
				}
			}
			break;
		case 9: 
			// Index 3 is the capital right after get or set: E for Easing, H for Height, R for
			// Repeat and S for ScaleX/ScaleY.
			switch (name.charAt(3)) {
			case 'E': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getEasing";id=Id_getEasing; }
					else if (c == 's') { X="setEasing";id=Id_setEasing; }
					break;
				}
			case 'H': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getHeight";id=Id_getHeight; }
					else if (c == 's') { X="setHeight";id=Id_setHeight; }
					break;
				}
			case 'R': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getRepeat";id=Id_getRepeat; }
					else if (c == 's') { X="setRepeat";id=Id_setRepeat; }
					break;
				}
			case 'S': 
				{
					int c = name.charAt(0);
					if (c == 'g') {
						// Index 8 is the last character of getScaleX and getScaleY.
						c = name.charAt(8);
						if (c == 'X') { X="getScaleX";id=Id_getScaleX; }
						else if (c == 'Y') { X="getScaleY";id=Id_getScaleY; }
					}
					else if (c == 's') {
						c = name.charAt(8);
						if (c == 'X') { X="setScaleX";id=Id_setScaleX; }
						else if (c == 'Y') { X="setScaleY";id=Id_setScaleY; }
					}
					break;
				}
			}
			break;
		// rotateFrom is the only ten-letter name. Every ten-letter string lands here and is kept
		// only if the final comparison matches in full.
		case 10: X="rotateFrom";id=Id_rotateFrom; break;
		case 11: 
			{
				int c = name.charAt(0);
				// "constructor" shares its length with getDuration and setDuration, and its first
				// character 'c' sets it apart.
				if (c == 'c') { X="constructor";id=Id_constructor; }
				else if (c == 'g') { X="getDuration";id=Id_getDuration; }
				else if (c == 's') { X="setDuration";id=Id_setDuration; }
				break;
			}
		case 13: 
			{
				int c = name.charAt(0);
				// getFrameIndex and setFrameIndex are the only thirteen-letter names, so the first
				// letter decides between them.
				if (c == 'g') { X="getFrameIndex";id=Id_getFrameIndex; }
				else if (c == 's') { X="setFrameIndex";id=Id_setFrameIndex; }
				break;
			}
		case 14: 
			// Index 13 is the last character: X, Y or Z for the lookAt_eye names, 'e' for
			// Autoreverse and 's' for Rotate_axis.
			switch (name.charAt(13)) {
			case 'X': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getLookAt_eyeX";id=Id_getLookAt_eyeX; }
					else if (c == 's') { X="setLookAt_eyeX";id=Id_setLookAt_eyeX; }
					break;
				}
			case 'Y': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getLookAt_eyeY";id=Id_getLookAt_eyeY; }
					else if (c == 's') { X="setLookAt_eyeY";id=Id_setLookAt_eyeY; }
					break;
				}
			case 'Z': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getLookAt_eyeZ";id=Id_getLookAt_eyeZ; }
					else if (c == 's') { X="setLookAt_eyeZ";id=Id_setLookAt_eyeZ; }
					break;
				}
			case 'e': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getAutoreverse";id=Id_getAutoreverse; }
					else if (c == 's') { X="setAutoreverse";id=Id_setAutoreverse; }
					break;
				}
			case 's': 
				{
					int c = name.charAt(0);
					if (c == 'g') { X="getRotate_axis";id=Id_getRotate_axis; }
					else if (c == 's') { X="setRotate_axis";id=Id_setRotate_axis; }
					break;
				}
			}
			break;
		case 16: 
			{
				int c = name.charAt(0);
				if (c == 'g') {
					// Index 15 is the final axis letter of getScale_centerX and its siblings, all
					// sixteen letters long.
					c = name.charAt(15);
					if (c == 'X') { X="getScale_centerX";id=Id_getScale_centerX; }
					else if (c == 'Y') { X="getScale_centerY";id=Id_getScale_centerY; }
				}
				else if (c == 's') {
					c = name.charAt(15);
					if (c == 'X') { X="setScale_centerX";id=Id_setScale_centerX; }
					else if (c == 'Y') { X="setScale_centerY";id=Id_setScale_centerY; }
				}
				break;
			}
		case 17: 
			{
				int c = name.charAt(0);
				if (c == 'g') {
					// Seventeen-letter names split on the last character, X or Y. Index 3 then
					// separates the "LookAt" names ('L') from the "Rotate" names ('R').
					c = name.charAt(16);
					if (c == 'X') {
						c = name.charAt(3);
						if (c == 'L') { X="getLookAt_centerX";id=Id_getLookAt_centerX; }
						else if (c == 'R') { X="getRotate_centerX";id=Id_getRotate_centerX; }
					}
					else if (c == 'Y') {
						c = name.charAt(3);
						if (c == 'L') { X="getLookAt_centerY";id=Id_getLookAt_centerY; }
						else if (c == 'R') { X="getRotate_centerY";id=Id_getRotate_centerY; }
					}
				}
				else if (c == 's') {
					c = name.charAt(16);
					if (c == 'X') {
						c = name.charAt(3);
						if (c == 'L') { X="setLookAt_centerX";id=Id_setLookAt_centerX; }
						else if (c == 'R') { X="setRotate_centerX";id=Id_setRotate_centerX; }
					}
					else if (c == 'Y') {
						c = name.charAt(3);
						if (c == 'L') { X="setLookAt_centerY";id=Id_setLookAt_centerY; }
						else if (c == 'R') { X="setRotate_centerY";id=Id_setRotate_centerY; }
					}
				}
				break;
			}
		}
		// Accepts a branch's guess only if the whole string matches; X != name is a quick test for
		// the identical string object. Example: "setScaleY" has length 9, 'S' at index 3, 's'
		// first and 'Y' at index 8, giving X = "setScaleY" and id 5, which is kept. "sexScaleY"
		// follows the same path, fails equals, and returns 0.
		if (X!=null && X!=name && !X.equals(name)) id = 0;
		return id;
	}

	/**
	 * Rhino calls this with one prototype id at a time. Each case supplies the script-visible name
	 * and the declared length, then initPrototypeMethod registers a function tagged with
	 * CLASS_TAG. The arity sets only the function's reported length; the wrappers check argument
	 * counts themselves.
	 */
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id) {
		// The constructor entry is the only function that does not forward to a TransformProxy
		// method. execIdCall hands it to jsConstructor.
		case Id_constructor: arity=0; name="constructor"; break;
		case Id_setFrameIndex: arity=1; name="setFrameIndex"; break;
		case Id_rotate: arity=1; name="rotate"; break;
		case Id_setBlue: arity=1; name="setBlue"; break;
		case Id_setScaleY: arity=1; name="setScaleY"; break;
		case Id_setScaleX: arity=1; name="setScaleX"; break;
		case Id_rotateX: arity=1; name="rotateX"; break;
		case Id_rotateZ: arity=1; name="rotateZ"; break;
		case Id_show: arity=0; name="show"; break;
		case Id_rotateY: arity=1; name="rotateY"; break;
		case Id_setAngle: arity=1; name="setAngle"; break;
		case Id_getDelay: arity=0; name="getDelay"; break;
		case Id_getAlpha: arity=0; name="getAlpha"; break;
		case Id_hide: arity=0; name="hide"; break;
		case Id_getWidth: arity=0; name="getWidth"; break;
		case Id_move: arity=2; name="move"; break;
		case Id_setAlpha: arity=1; name="setAlpha"; break;
		case Id_setDelay: arity=1; name="setDelay"; break;
		case Id_getDuration: arity=0; name="getDuration"; break;
		case Id_setEasing: arity=1; name="setEasing"; break;
		case Id_getScale_centerX: arity=0; name="getScale_centerX"; break;
		case Id_setHeight: arity=1; name="setHeight"; break;
		case Id_getScale_centerY: arity=0; name="getScale_centerY"; break;
		case Id_getLookAt_centerY: arity=0; name="getLookAt_centerY"; break;
		case Id_getLookAt_centerX: arity=0; name="getLookAt_centerX"; break;
		case Id_getRepeat: arity=0; name="getRepeat"; break;
		case Id_scale: arity=2; name="scale"; break;
		case Id_getLookAt_eyeZ: arity=0; name="getLookAt_eyeZ"; break;
		case Id_getAngle: arity=0; name="getAngle"; break;
		case Id_getRotate_centerY: arity=0; name="getRotate_centerY"; break;
		case Id_getRotate_centerX: arity=0; name="getRotate_centerX"; break;
		case Id_getScaleY: arity=0; name="getScaleY"; break;
		case Id_getScaleX: arity=0; name="getScaleX"; break;
		case Id_setDuration: arity=1; name="setDuration"; break;
		case Id_getHeight: arity=0; name="getHeight"; break;
		case Id_getFrameIndex: arity=0; name="getFrameIndex"; break;
		case Id_getAutoreverse: arity=0; name="getAutoreverse"; break;
		case Id_getGreen: arity=0; name="getGreen"; break;
		case Id_getRed: arity=0; name="getRed"; break;
		case Id_setWidth: arity=1; name="setWidth"; break;
		case Id_setRotate_axis: arity=1; name="setRotate_axis"; break;
		case Id_getLookAt_eyeY: arity=0; name="getLookAt_eyeY"; break;
		case Id_setAutoreverse: arity=1; name="setAutoreverse"; break;
		case Id_getLookAt_eyeX: arity=0; name="getLookAt_eyeX"; break;
		case Id_setLookAt_centerY: arity=1; name="setLookAt_centerY"; break;
		case Id_setLookAt_centerX: arity=1; name="setLookAt_centerX"; break;
		case Id_getEasing: arity=0; name="getEasing"; break;
		case Id_rotateFrom: arity=3; name="rotateFrom"; break;
		case Id_setGreen: arity=1; name="setGreen"; break;
		case Id_setScale_centerX: arity=1; name="setScale_centerX"; break;
		case Id_setRepeat: arity=1; name="setRepeat"; break;
		case Id_setScale_centerY: arity=1; name="setScale_centerY"; break;
		case Id_getBlue: arity=0; name="getBlue"; break;
		case Id_color: arity=3; name="color"; break;
		case Id_setZ: arity=1; name="setZ"; break;
		case Id_setX: arity=1; name="setX"; break;
		case Id_getY: arity=0; name="getY"; break;
		case Id_getRotate_axis: arity=0; name="getRotate_axis"; break;
		case Id_setY: arity=1; name="setY"; break;
		case Id_getX: arity=0; name="getX"; break;
		case Id_setRotate_centerY: arity=1; name="setRotate_centerY"; break;
		case Id_setRotate_centerX: arity=1; name="setRotate_centerX"; break;
		case Id_setRed: arity=1; name="setRed"; break;
		case Id_setLookAt_eyeZ: arity=1; name="setLookAt_eyeZ"; break;
		case Id_setLookAt_eyeY: arity=1; name="setLookAt_eyeY"; break;
		case Id_setLookAt_eyeX: arity=1; name="setLookAt_eyeX"; break;
		case Id_getZ: arity=0; name="getZ"; break;
		// Ids outside this class's list belong to the parent prototype and are initialised there.
		// The early return skips the registration with CLASS_TAG below.
		default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}

	/**
	 * Single entry point for every function registered by initPrototypeId. It selects a wrapper by
	 * f.methodId() and turns void wrappers into undefined.
	 */
	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
		Scriptable thisObj, Object[] args)
	{
		// Functions registered by a parent class carry a different tag, so they are passed up
		// unchanged.
		if (!f.hasTag(CLASS_TAG)) return super.execIdCall(f, cx, scope, thisObj, args);
		// The receiver may be any object whose prototype chain contains a TransformProxyPrototype,
		// and the walk stops at the first one. If the chain has none, thisObj becomes null, and
		// the wrapper's cast and getProxy call fails inside its try, surfacing as a script error.
		while (thisObj != null && !(thisObj instanceof TransformProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}

		Object result = null;
		int methodId = f.methodId();
		switch (methodId)
		{
			// Returns directly from jsConstructor, bypassing result; the other cases fall through
			// to the shared return.
			case Id_constructor: return jsConstructor(scope, args);
			// Void wrappers give script undefined, so setFrameIndex(2) evaluates to undefined and
			// cannot be chained.
			case Id_setFrameIndex: setFrameIndex(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_rotate: rotate(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setBlue: setBlue(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setScaleY: setScaleY(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setScaleX: setScaleX(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_rotateX: rotateX(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_rotateZ: rotateZ(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_show: show(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_rotateY: rotateY(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setAngle: setAngle(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			// Value wrappers return their boxed Integer, Float or Boolean unchanged.
			case Id_getDelay: result = getDelay(cx, thisObj, args); break;
			case Id_getAlpha: result = getAlpha(cx, thisObj, args); break;
			case Id_hide: hide(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getWidth: result = getWidth(cx, thisObj, args); break;
			case Id_move: move(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setAlpha: setAlpha(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setDelay: setDelay(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getDuration: result = getDuration(cx, thisObj, args); break;
			case Id_setEasing: setEasing(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getScale_centerX: result = getScale_centerX(cx, thisObj, args); break;
			case Id_setHeight: setHeight(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getScale_centerY: result = getScale_centerY(cx, thisObj, args); break;
			case Id_getLookAt_centerY: result = getLookAt_centerY(cx, thisObj, args); break;
			case Id_getLookAt_centerX: result = getLookAt_centerX(cx, thisObj, args); break;
			case Id_getRepeat: result = getRepeat(cx, thisObj, args); break;
			case Id_scale: scale(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getLookAt_eyeZ: result = getLookAt_eyeZ(cx, thisObj, args); break;
			case Id_getAngle: result = getAngle(cx, thisObj, args); break;
			case Id_getRotate_centerY: result = getRotate_centerY(cx, thisObj, args); break;
			case Id_getRotate_centerX: result = getRotate_centerX(cx, thisObj, args); break;
			case Id_getScaleY: result = getScaleY(cx, thisObj, args); break;
			case Id_getScaleX: result = getScaleX(cx, thisObj, args); break;
			case Id_setDuration: setDuration(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getHeight: result = getHeight(cx, thisObj, args); break;
			case Id_getFrameIndex: result = getFrameIndex(cx, thisObj, args); break;
			case Id_getAutoreverse: result = getAutoreverse(cx, thisObj, args); break;
			case Id_getGreen: result = getGreen(cx, thisObj, args); break;
			case Id_getRed: result = getRed(cx, thisObj, args); break;
			case Id_setWidth: setWidth(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setRotate_axis: setRotate_axis(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getLookAt_eyeY: result = getLookAt_eyeY(cx, thisObj, args); break;
			case Id_setAutoreverse: setAutoreverse(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getLookAt_eyeX: result = getLookAt_eyeX(cx, thisObj, args); break;
			case Id_setLookAt_centerY: setLookAt_centerY(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setLookAt_centerX: setLookAt_centerX(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getEasing: result = getEasing(cx, thisObj, args); break;
			case Id_rotateFrom: rotateFrom(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setGreen: setGreen(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setScale_centerX: setScale_centerX(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setRepeat: setRepeat(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setScale_centerY: setScale_centerY(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getBlue: result = getBlue(cx, thisObj, args); break;
			case Id_color: color(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setZ: setZ(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setX: setX(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getY: result = getY(cx, thisObj, args); break;
			case Id_getRotate_axis: result = getRotate_axis(cx, thisObj, args); break;
			case Id_setY: setY(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getX: result = getX(cx, thisObj, args); break;
			case Id_setRotate_centerY: setRotate_centerY(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setRotate_centerX: setRotate_centerX(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setRed: setRed(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setLookAt_eyeZ: setLookAt_eyeZ(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setLookAt_eyeY: setLookAt_eyeY(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_setLookAt_eyeX: setLookAt_eyeX(cx, thisObj, args); result = Context.getUndefinedValue(); break;
			case Id_getZ: result = getZ(cx, thisObj, args); break;
			// Reached only by an id tagged with CLASS_TAG that has no case here, for example one
			// added to initPrototypeId but not to this switch. The message is just the numeric id.
			default: throw new IllegalArgumentException(String.valueOf(methodId));
		}
		return result;
	}

	/*
	 * Instance identifier mapping code
	 */
	private static final int ISTART = 0;
	/**
	 * Equals the largest instance Id_ constant (Id_x = 28). Instance ids are numbered apart from
	 * prototype ids and are resolved only through the instance-id methods below.
	 */
	public static final int MAX_INSTANCE_ID = 28;
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}
	protected int findInstanceIdInfo(String name)
	{
		// Uses the same narrowing scheme as findPrototypeId, but for property names. A match is
		// returned packed with attributes, not as a bare id.
		int id = 0;
		String X = null;
		switch (name.length()) {
		case 1: 
			{
				// x, y and z are the only one-letter properties. Anything else of length 1 leaves
				// id at 0.
				int c = name.charAt(0);
				// A one-letter name is compared in full through its only character, so no X check
				// is needed.
				if (c == 'x') { id=Id_x; break; }
				else if (c == 'y') { id=Id_y; break; }
				else if (c == 'z') { id=Id_z; break; }
				break;
			}
		// red is the only three-letter property. "rex" sets X = "red" and then fails the final
		// comparison, returning 0.
		case 3: X="red";id=Id_red; break;
		// blue is the only four-letter property, so any four-letter string is checked against it
		// in full.
		case 4: X="blue";id=Id_blue; break;
		case 5: 
			// Index 1 separates the five-letter names: 'e' delay, 'i' width, 'l' alpha, 'n' angle,
			// 'r' green.
			switch (name.charAt(1)) {
			case 'e': X="delay";id=Id_delay; break;
			case 'i': X="width";id=Id_width; break;
			case 'l': X="alpha";id=Id_alpha; break;
			case 'n': X="angle";id=Id_angle; break;
			case 'r': X="green";id=Id_green; break;
			}
			break;
		case 6: 
			// Six-letter names split on the first letter. Only 's' needs a second test, at index
			// 5, the final letter of scaleX and scaleY.
			switch (name.charAt(0)) {
			case 'e': X="easing";id=Id_easing; break;
			case 'h': X="height";id=Id_height; break;
			case 'r': X="repeat";id=Id_repeat; break;
			case 's': 
				{
					int c = name.charAt(5);
					if (c == 'X') { X="scaleX";id=Id_scaleX; }
					else if (c == 'Y') { X="scaleY";id=Id_scaleY; }
					break;
				}
			}
			break;
		// duration and frameIndex are alone at lengths 8 and 10, so they depend entirely on the
		// final comparison.
		case 8: X="duration";id=Id_duration; break;
		case 10: X="frameIndex";id=Id_frameIndex; break;
		case 11: 
			// Index 10 is the last character. It holds the axis letter of lookAt_eyeX/Y/Z, 'e' for
			// autoreverse and 's' for rotate_axis.
			switch (name.charAt(10)) {
			case 'X': X="lookAt_eyeX";id=Id_lookAt_eyeX; break;
			case 'Y': X="lookAt_eyeY";id=Id_lookAt_eyeY; break;
			case 'Z': X="lookAt_eyeZ";id=Id_lookAt_eyeZ; break;
			case 'e': X="autoreverse";id=Id_autoreverse; break;
			case 's': X="rotate_axis";id=Id_rotate_axis; break;
			}
			break;
		case 13: 
			{
				// Index 12 is the final axis letter of scale_centerX and scale_centerY.
				int c = name.charAt(12);
				if (c == 'X') { X="scale_centerX";id=Id_scale_centerX; }
				else if (c == 'Y') { X="scale_centerY";id=Id_scale_centerY; }
				break;
			}
		case 14: 
			{
				int c = name.charAt(0);
				// 'l' selects the lookAt_ names and 'r' selects the rotate_ names.
				// Index 13, the last character, then picks X or Y.
				if (c == 'l') {
					c = name.charAt(13);
					if (c == 'X') { X="lookAt_centerX";id=Id_lookAt_centerX; }
					else if (c == 'Y') { X="lookAt_centerY";id=Id_lookAt_centerY; }
				}
				else if (c == 'r') {
					c = name.charAt(13);
					if (c == 'X') { X="rotate_centerX";id=Id_rotate_centerX; }
					else if (c == 'Y') { X="rotate_centerY";id=Id_rotate_centerY; }
				}
				break;
			}
		}
		// The one-letter branch leaves X null and skips this test; every other match must equal
		// the full name.
		if (X!=null && X!=name && !X.equals(name)) id = 0;
		if (id != 0) {
			// In Rhino's id tables the attributes sit in the upper 16 bits: (PERMANENT << 16) | id.
			// PERMANENT (4) comes from ScriptableObject, so these properties cannot be deleted but
			// remain writable and enumerable. For x this gives (4 << 16) | 28 = 262172.
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	private static final int
		Id_scaleX = 1,
		Id_scaleY = 2,
		Id_easing = 3,
		Id_scale_centerX = 4,
		Id_scale_centerY = 5,
		Id_repeat = 6,
		Id_height = 7,
		Id_alpha = 8,
		Id_rotate_centerY = 9,
		Id_frameIndex = 10,
		Id_rotate_centerX = 11,
		Id_autoreverse = 12,
		Id_green = 13,
		Id_width = 14,
		Id_lookAt_centerY = 15,
		Id_lookAt_centerX = 16,
		Id_rotate_axis = 17,
		Id_angle = 18,
		Id_duration = 19,
		Id_red = 20,
		Id_lookAt_eyeZ = 21,
		Id_blue = 22,
		Id_lookAt_eyeX = 23,
		Id_lookAt_eyeY = 24,
		Id_delay = 25,
		Id_z = 26,
		Id_y = 27,
		Id_x = 28;

	/**
	 * Maps each bare instance id back to the property name findInstanceIdInfo matched. Any id
	 * outside 1..28 throws IllegalArgumentException with the number as its message.
	 */
	protected String getInstanceIdName(int id)
	{
		String name;
		switch (id) {
		case Id_delay: name="delay"; break;
		case Id_z: name="z"; break;
		case Id_y: name="y"; break;
		case Id_x: name="x"; break;
		case Id_easing: name="easing"; break;
		case Id_scale_centerX: name="scale_centerX"; break;
		case Id_scale_centerY: name="scale_centerY"; break;
		case Id_repeat: name="repeat"; break;
		case Id_height: name="height"; break;
		case Id_alpha: name="alpha"; break;
		case Id_rotate_centerY: name="rotate_centerY"; break;
		case Id_frameIndex: name="frameIndex"; break;
		case Id_rotate_centerX: name="rotate_centerX"; break;
		case Id_autoreverse: name="autoreverse"; break;
		case Id_green: name="green"; break;
		case Id_width: name="width"; break;
		case Id_lookAt_centerY: name="lookAt_centerY"; break;
		case Id_lookAt_centerX: name="lookAt_centerX"; break;
		case Id_rotate_axis: name="rotate_axis"; break;
		case Id_angle: name="angle"; break;
		case Id_duration: name="duration"; break;
		case Id_red: name="red"; break;
		case Id_lookAt_eyeZ: name="lookAt_eyeZ"; break;
		case Id_blue: name="blue"; break;
		case Id_lookAt_eyeX: name="lookAt_eyeX"; break;
		case Id_lookAt_eyeY: name="lookAt_eyeY"; break;
		case Id_scaleX: name="scaleX"; break;
		case Id_scaleY: name="scaleY"; break;
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
		return name;
	}

	protected Object getInstanceIdValue(int id, Scriptable scope)
	{
		// Falls back to this when the walk below finds no TransformProxyPrototype on the chain.
		TransformProxyPrototype proto = this;
		// scope is the object the property is read from. The loop climbs its prototype chain to
		// the nearest TransformProxyPrototype, so a read on a derived object uses that object's
		// proxy.
		while (scope != null && !(scope instanceof TransformProxyPrototype)) {
			scope = scope.getPrototype();
		}
		if (scope instanceof TransformProxyPrototype) {
			proto = (TransformProxyPrototype)scope;
		}
		Object result = null;
		// Each case calls the matching getter_ method on proto. Adding a property means a case
		// here, in setInstanceIdValue, in getInstanceIdName and in findInstanceIdInfo.
		switch (id) {
		case Id_delay: result = proto.getter_delay(); break;
		case Id_z: result = proto.getter_z(); break;
		case Id_y: result = proto.getter_y(); break;
		case Id_x: result = proto.getter_x(); break;
		case Id_easing: result = proto.getter_easing(); break;
		case Id_scale_centerX: result = proto.getter_scale_centerX(); break;
		case Id_scale_centerY: result = proto.getter_scale_centerY(); break;
		case Id_repeat: result = proto.getter_repeat(); break;
		case Id_height: result = proto.getter_height(); break;
		case Id_alpha: result = proto.getter_alpha(); break;
		case Id_rotate_centerY: result = proto.getter_rotate_centerY(); break;
		case Id_frameIndex: result = proto.getter_frameIndex(); break;
		case Id_rotate_centerX: result = proto.getter_rotate_centerX(); break;
		case Id_autoreverse: result = proto.getter_autoreverse(); break;
		case Id_green: result = proto.getter_green(); break;
		case Id_width: result = proto.getter_width(); break;
		case Id_lookAt_centerY: result = proto.getter_lookAt_centerY(); break;
		case Id_lookAt_centerX: result = proto.getter_lookAt_centerX(); break;
		case Id_rotate_axis: result = proto.getter_rotate_axis(); break;
		case Id_angle: result = proto.getter_angle(); break;
		case Id_duration: result = proto.getter_duration(); break;
		case Id_red: result = proto.getter_red(); break;
		case Id_lookAt_eyeZ: result = proto.getter_lookAt_eyeZ(); break;
		case Id_blue: result = proto.getter_blue(); break;
		case Id_lookAt_eyeX: result = proto.getter_lookAt_eyeX(); break;
		case Id_lookAt_eyeY: result = proto.getter_lookAt_eyeY(); break;
		case Id_scaleX: result = proto.getter_scaleX(); break;
		case Id_scaleY: result = proto.getter_scaleY(); break;
		// Reached only for an id this class never returns from findInstanceIdInfo. The message is
		// the numeric id.
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}

	protected void setInstanceIdValue(int id, Scriptable scope, Object value)
	{
		TransformProxyPrototype proto = this;
		// Uses the same chain walk as getInstanceIdValue, so a write lands on the same proxy that
		// a read of the same object would use.
		while (scope != null && !(scope instanceof TransformProxyPrototype)) {
			scope = scope.getPrototype();
		}
		if (scope instanceof TransformProxyPrototype) {
			proto = (TransformProxyPrototype)scope;
		}
		// Each case hands the raw script value to the matching setter_ method, which converts it.
		// Nothing is returned, and failures propagate.
		switch (id) {
		case Id_delay: proto.setter_delay(value); break;
		case Id_z: proto.setter_z(value); break;
		case Id_y: proto.setter_y(value); break;
		case Id_x: proto.setter_x(value); break;
		case Id_easing: proto.setter_easing(value); break;
		case Id_scale_centerX: proto.setter_scale_centerX(value); break;
		case Id_scale_centerY: proto.setter_scale_centerY(value); break;
		case Id_repeat: proto.setter_repeat(value); break;
		case Id_height: proto.setter_height(value); break;
		case Id_alpha: proto.setter_alpha(value); break;
		case Id_rotate_centerY: proto.setter_rotate_centerY(value); break;
		case Id_frameIndex: proto.setter_frameIndex(value); break;
		case Id_rotate_centerX: proto.setter_rotate_centerX(value); break;
		case Id_autoreverse: proto.setter_autoreverse(value); break;
		case Id_green: proto.setter_green(value); break;
		case Id_width: proto.setter_width(value); break;
		case Id_lookAt_centerY: proto.setter_lookAt_centerY(value); break;
		case Id_lookAt_centerX: proto.setter_lookAt_centerX(value); break;
		case Id_rotate_axis: proto.setter_rotate_axis(value); break;
		case Id_angle: proto.setter_angle(value); break;
		case Id_duration: proto.setter_duration(value); break;
		case Id_red: proto.setter_red(value); break;
		case Id_lookAt_eyeZ: proto.setter_lookAt_eyeZ(value); break;
		case Id_blue: proto.setter_blue(value); break;
		case Id_lookAt_eyeX: proto.setter_lookAt_eyeX(value); break;
		case Id_lookAt_eyeY: proto.setter_lookAt_eyeY(value); break;
		case Id_scaleX: proto.setter_scaleX(value); break;
		case Id_scaleY: proto.setter_scaleY(value); break;
		// Mirrors the default in getInstanceIdValue. An unknown id throws with the number as its
		// message.
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	@Override
	public String getClassName()
	{
		// Rhino uses this name for the object's class, for example in "[object TransformProxy]"
		// from the default toString. It is the same string as the function tag.
		return CLASS_TAG;
	}
}
