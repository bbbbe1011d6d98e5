/*
 * Exposes the module's native methods to Rhino JavaScript by giving each script-visible name a
 * small integer id and routing each call to a wrapper that checks and converts the arguments
 * before calling the matching TiflurryModule method. Rhino resolves a name through findPrototypeId
 * and builds the function object, with its arity, through initPrototypeId. Calls on that function
 * arrive at execIdCall, which switches on the id. The first instance of this exact class is kept
 * in a static field and serves as the shared prototype for later instances until dispose clears
 * it. Every wrapper returns undefined to script and rethrows any Java failure as a script runtime
 * exception.
 */
package com.pelsatia.tiflurry;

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

public class TiflurryModulePrototype extends KrollModulePrototype {

	/**
	 * Per-call debug logging in every wrapper is gated on the runtime's debug flag, which is read
	 * once when the class loads.
	 */
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Method ids: the 23 constants are all distinct and together fill 1 through 23, and
	 * findPrototypeId, initPrototypeId and execIdCall all switch on them. A new method therefore
	 * needs a new id, a case in each of the three switches and a raised MAX_PROTOTYPE_ID.
	 */
	private static final int Id_constructor = 1;
	private static final int Id_setLogEnabled = 11;
	private static final int Id_setGender = 12;
	private static final int Id_logEvent = 13;
	private static final int Id_logPageView = 15;
	private static final int Id_setUserID = 16;
	private static final int Id_setLatitude = 17;
	private static final int Id_setAge = 18;
	private static final int Id_startSession = 23;
	private static final int Id_setSecureTransportEnabled = 5;
	private static final int Id_setReportLocation = 6;
	private static final int Id_setUseHttps = 2;
	private static final int Id_setSessionReportsOnPauseEnabled = 4;
	private static final int Id_setSessionReportsOnCloseEnabled = 7;
	private static final int Id_onError = 3;
	private static final int Id_endTimedEvent = 9;
	private static final int Id_onEndSession = 10;
	private static final int Id_logError = 8;
	private static final int Id_onStartSession = 19;
	private static final int Id_logUncaughtExceptions = 20;
	private static final int Id_onPageView = 21;
	private static final int Id_setContinueSessionMillis = 22;
	private static final int Id_setUserId = 14;
	/**
	 * Upper bound of the id range, reported to Rhino through getMaxPrototypeId; it must equal the
	 * largest Id_ constant above, which is 23.
	 */
	public static final int MAX_PROTOTYPE_ID = 23;

	/**
	 * Tag stamped on every function this class creates in initPrototypeMethod and checked again in
	 * execIdCall to decide whether a call belongs here; getClassName also returns it.
	 */
	private static final String CLASS_TAG = "TiflurryModule";

	private static final String TAG = "TiflurryModulePrototype";
	/**
	 * Shared prototype instance. It is set by the first constructor call of exactly this class and
	 * cleared by dispose.
	 */
	private static TiflurryModulePrototype tiflurryModulePrototype;
	
	public static final int MAX_INSTANCE_ID = -1;

	public static TiflurryModulePrototype getProxyPrototype() {
		return tiflurryModulePrototype;
	}

	/**
	 * After this runs, the next instance constructed becomes the shared prototype again and
	 * registers itself with the generated bindings once more.
	 */
	public static void dispose()
	{
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		tiflurryModulePrototype = null;
	}

	public TiflurryModulePrototype() {
		super();
		// Only the first instance of exactly this class claims the singleton slot and registers
		// with the bindings; subclass instances and later instances leave the slot untouched.
		if (tiflurryModulePrototype == null && getClass().equals(TiflurryModulePrototype.class)) {
			tiflurryModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(TiflurryModulePrototype.class);
		}
		isModule = true;
		// The constants FEMALE (0) and MALE (1) are put in the constructor body, so every instance
		// defines them, not only the singleton.
		putConst("FEMALE", this, 0);
		putConst("MALE", this, 1);
	}

	public Scriptable getPrototype() {
		// Builds a two-step prototype chain. The singleton's prototype is the Kroll module
		// prototype, and every other instance points at the singleton, so a lookup on an instance
		// falls through to the ids defined here and then to the Kroll module members. After
		// dispose, a non-singleton instance gets null here.
		return (this == tiflurryModulePrototype ? KrollModulePrototype.getProxyPrototype() : tiflurryModulePrototype);
	}

	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		// Creates the native TiflurryModule behind a new script object. It passes on the script
		// arguments and creation URL together with this object's Rhino object.
		return KrollProxy.createProxy(TiflurryModule.class, getRhinoObject(), args, creationUrl);
	}

	/**
	 * Each wrapper follows the same steps: recover the native module from the Proxy it was called
	 * on, check the argument count, convert the arguments, then forward them. Any Throwable,
	 * including a ClassCastException when thisObj does not hold a TiflurryModule, is rethrown
	 * through Rhino so the script sees an error.
	 */
	public void setUseHttps(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setUseHttps()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setUseHttps: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// The Boolean check is strict. setUseHttps(true) passes, but setUseHttps(1) or
			// setUseHttps("true") is logged and rejected instead of being coerced.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			// At this point args[0] is already a Boolean, so the conversion only unwraps it.
			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setUseHttps(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void onError(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "onError()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			// All three arguments are required. Each is converted to a String rather than
			// type-checked, so numbers and other values are accepted.
			if (args.length < 3) {
				throw new IllegalArgumentException("onError: Invalid number of arguments. Expected 3 but got "
					+ args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			String arg1 = TypeConverter.jsObjectToJavaString(args[1], thisObj);

			String arg2 = TypeConverter.jsObjectToJavaString(args[2], thisObj);

			proxy.onError(arg0, arg1, arg2);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setSessionReportsOnPauseEnabled(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setSessionReportsOnPauseEnabled()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setSessionReportsOnPauseEnabled: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// Only a real script boolean is accepted, as in setUseHttps; anything else is logged
			// and thrown before the module is touched.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setSessionReportsOnPauseEnabled(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setSecureTransportEnabled(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setSecureTransportEnabled()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setSecureTransportEnabled: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// Only a real script boolean passes this check; a truthy number or string is rejected.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setSecureTransportEnabled(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setReportLocation(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setReportLocation()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setReportLocation: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// Only a real script boolean passes this check; a truthy number or string is rejected.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setReportLocation(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setSessionReportsOnCloseEnabled(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setSessionReportsOnCloseEnabled()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setSessionReportsOnCloseEnabled: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// Only a real script boolean passes this check; a truthy number or string is rejected.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setSessionReportsOnCloseEnabled(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void logError(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "logError()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			// Two arguments are required, and the third is optional.
			if (args.length < 2) {
				throw new IllegalArgumentException("logError: Invalid number of arguments. Expected 2 but got "
					+ args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			String arg1 = TypeConverter.jsObjectToJavaString(args[1], thisObj);

			// A missing third argument is forwarded as null. For example, logError("e1", "boom")
			// calls the module with ("e1", "boom", null).
			String arg2 = (args.length <= 2) ? null : TypeConverter.jsObjectToJavaString(args[2], thisObj);

			proxy.logError(arg0, arg1, arg2);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void endTimedEvent(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "endTimedEvent()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			// endTimedEvent needs at least one argument; extra arguments are ignored.
			if (args.length < 1) {
				throw new IllegalArgumentException("endTimedEvent: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.endTimedEvent(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void onEndSession(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "onEndSession()");
		}

		try {
			// No arguments are read, so anything passed from script is ignored. A null thisObj
			// from execIdCall still fails here and is rethrown.
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();

			proxy.onEndSession();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setLogEnabled(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setLogEnabled()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setLogEnabled: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// Only a real script boolean passes this check; a truthy number or string is rejected.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.setLogEnabled(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setGender(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setGender()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setGender: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			// The value is converted to a String, not type-checked, so non-string values are
			// accepted in converted form.
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.setGender(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void logEvent(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "logEvent()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("logEvent: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			// The second and third arguments are optional and are converted generically to Java
			// objects. logEvent("tap") forwards ("tap", null, null), and logEvent("tap", p)
			// forwards ("tap", converted p, null).
			Object arg1 = (args.length <= 1) ? null : TypeConverter.jsObjectToJavaObject(args[1], thisObj);

			Object arg2 = (args.length <= 2) ? null : TypeConverter.jsObjectToJavaObject(args[2], thisObj);

			proxy.logEvent(arg0, arg1, arg2);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setUserId(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setUserId()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setUserId: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			// setUserId and setUserID are two separately registered names, told apart in
			// findPrototypeId by their last character. Each forwards to its own module method.
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.setUserId(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void logPageView(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "logPageView()");
		}

		try {
			// Takes no arguments; extra ones from script are ignored.
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();

			proxy.logPageView();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setUserID(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setUserID()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setUserID: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			// This is the upper-case variant of setUserId, converted and forwarded the same way.
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.setUserID(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setLatitude(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setLatitude()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			// All four arguments are required.
			if (args.length < 4) {
				throw new IllegalArgumentException("setLatitude: Invalid number of arguments. Expected 4 but got "
					+ args.length);
			}

			// Each of the four values is converted to a float before forwarding; none is
			// range-checked here.
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);

			float arg1 = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);

			float arg2 = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);

			float arg3 = TypeConverter.jsObjectToJavaFloat(args[3], thisObj);

			proxy.setLatitude(arg0, arg1, arg2, arg3);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setAge(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setAge()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setAge: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			// The value is converted to an int through TypeConverter; no range check is done here.
			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.setAge(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void onStartSession(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "onStartSession()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("onStartSession: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			// A single String argument is required; it is forwarded as converted.
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.onStartSession(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void logUncaughtExceptions(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "logUncaughtExceptions()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("logUncaughtExceptions: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// Only a real script boolean passes this check; a truthy number or string is rejected.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.logUncaughtExceptions(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void onPageView(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "onPageView()");
		}

		try {
			// Takes no arguments; extra ones from script are ignored.
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();

			proxy.onPageView();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setContinueSessionMillis(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "setContinueSessionMillis()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("setContinueSessionMillis: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			// The argument is converted to a long, so a script number such as 10000 reaches the
			// module as 10000L.
			long arg0 = TypeConverter.jsObjectToJavaLong(args[0], thisObj);

			proxy.setContinueSessionMillis(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void startSession(Context cx, Scriptable thisObj, Object[] args) {
		if (DBG) {
			Log.d(TAG, "startSession()");
		}

		try {
			TiflurryModule proxy = (TiflurryModule) ((Proxy)thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("startSession: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}

			// A single String argument is required; it is forwarded as converted.
			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);

			proxy.startSession(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String s) {
		// Maps a property name to its id, or 0 when the name is not one of this class's methods.
		// It narrows first by length and then by one distinguishing character to a single
		// candidate X, and only then compares the full strings.
		int id = 0;
		String X = null;
		// Most lengths have exactly one candidate; shared lengths are split by one character
		// position where the names differ.
		switch (s.length()) {
		case 6:
			X = "setAge";
			id = Id_setAge;
			break;
		case 7:
			X = "onError";
			id = Id_onError;
			break;
		case 8:
			{
				// Index 4 separates logError ('r') from logEvent ('v').
				int c = s.charAt(4);
				if (c == 'r') { X = "logError"; id = Id_logError; }
				else if (c == 'v') { X = "logEvent"; id = Id_logEvent; }
			}
			break;
		case 9:
			{
				// The last character, at index 8, separates setUserID ('D'), setUserId ('d') and
				// setGender ('r').
				int c = s.charAt(8);
				if (c == 'D') { X = "setUserID"; id = Id_setUserID; }
				else if (c == 'd') { X = "setUserId"; id = Id_setUserId; }
				else if (c == 'r') { X = "setGender"; id = Id_setGender; }
			}
			break;
		case 10:
			X = "onPageView";
			id = Id_onPageView;
			break;
		case 11:
			// Index 3 separates setLatitude, logPageView, setUseHttps and constructor, whose
			// fourth letters are 'L', 'P', 'U' and 's'.
			switch (s.charAt(3)) {
			case 'L': X = "setLatitude"; id = Id_setLatitude; break;
			case 'P': X = "logPageView"; id = Id_logPageView; break;
			case 'U': X = "setUseHttps"; id = Id_setUseHttps; break;
			case 's': X = "constructor"; id = Id_constructor; break;
			}
			break;
		case 12:
			{
				// The first character separates onEndSession from startSession.
				int c = s.charAt(0);
				if (c == 'o') { X = "onEndSession"; id = Id_onEndSession; }
				else if (c == 's') { X = "startSession"; id = Id_startSession; }
			}
			break;
		case 13:
			{
				// The first character separates endTimedEvent from setLogEnabled.
				int c = s.charAt(0);
				if (c == 'e') { X = "endTimedEvent"; id = Id_endTimedEvent; }
				else if (c == 's') { X = "setLogEnabled"; id = Id_setLogEnabled; }
			}
			break;
		case 14:
			X = "onStartSession";
			id = Id_onStartSession;
			break;
		case 17:
			X = "setReportLocation";
			id = Id_setReportLocation;
			break;
		case 21:
			X = "logUncaughtExceptions";
			id = Id_logUncaughtExceptions;
			break;
		case 24:
			X = "setContinueSessionMillis";
			id = Id_setContinueSessionMillis;
			break;
		case 25:
			X = "setSecureTransportEnabled";
			id = Id_setSecureTransportEnabled;
			break;
		case 31:
			{
				// Index 19 is where the two session-report names first differ: 'C' for Close and
				// 'P' for Pause.
				int c = s.charAt(19);
				if (c == 'C') { X = "setSessionReportsOnCloseEnabled"; id = Id_setSessionReportsOnCloseEnabled; }
				else if (c == 'P') { X = "setSessionReportsOnPauseEnabled"; id = Id_setSessionReportsOnPauseEnabled; }
			}
			break;
		}
		// The candidate was chosen only by length and one character, so a full comparison is still
		// needed. For example, "setAgX" has length 6 and picks "setAge", fails equals, and returns
		// 0. The identity test skips equals when s is the very same string object, and a length
		// with no case leaves X null and id 0.
		if (X != null && X != s && !X.equals(s)) id = 0;
		return id;
	}

	@Override
	protected void initPrototypeId(int id) {
		// Called by Rhino when an id from findPrototypeId is first needed. It supplies the name
		// and arity, which becomes the function's length property.
		String s;
		int arity;
		switch (id) {
		case Id_constructor:
			arity = 0;
			s = "constructor";
			break;
		case Id_setLogEnabled:
			arity = 1;
			s = "setLogEnabled";
			break;
		case Id_setGender:
			arity = 1;
			s = "setGender";
			break;
		case Id_logEvent:
			arity = 3;
			s = "logEvent";
			break;
		case Id_logPageView:
			arity = 0;
			s = "logPageView";
			break;
		case Id_setUserID:
			arity = 1;
			s = "setUserID";
			break;
		case Id_setLatitude:
			arity = 4;
			s = "setLatitude";
			break;
		case Id_setAge:
			arity = 1;
			s = "setAge";
			break;
		case Id_startSession:
			arity = 1;
			s = "startSession";
			break;
		case Id_setSecureTransportEnabled:
			arity = 1;
			s = "setSecureTransportEnabled";
			break;
		case Id_setReportLocation:
			arity = 1;
			s = "setReportLocation";
			break;
		case Id_setUseHttps:
			arity = 1;
			s = "setUseHttps";
			break;
		case Id_setSessionReportsOnPauseEnabled:
			arity = 1;
			s = "setSessionReportsOnPauseEnabled";
			break;
		case Id_setSessionReportsOnCloseEnabled:
			arity = 1;
			s = "setSessionReportsOnCloseEnabled";
			break;
		case Id_onError:
			arity = 3;
			s = "onError";
			break;
		case Id_endTimedEvent:
			arity = 1;
			s = "endTimedEvent";
			break;
		case Id_onEndSession:
			arity = 0;
			s = "onEndSession";
			break;
		case Id_logError:
			arity = 3;
			s = "logError";
			break;
		case Id_onStartSession:
			arity = 1;
			s = "onStartSession";
			break;
		case Id_logUncaughtExceptions:
			arity = 1;
			s = "logUncaughtExceptions";
			break;
		case Id_onPageView:
			arity = 0;
			s = "onPageView";
			break;
		case Id_setContinueSessionMillis:
			arity = 1;
			s = "setContinueSessionMillis";
			break;
		case Id_setUserId:
			arity = 1;
			s = "setUserId";
			break;
		default:
			// Ids outside this class's table are left to the Kroll superclass, which keeps
			// inherited members working.
			super.initPrototypeId(id);
			return;
		}
		// Creates the function object tagged with CLASS_TAG, so that execIdCall later recognizes
		// calls to it.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Functions created by the superclass carry a different tag and are passed back to it
		// unchanged.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		Object result;
		// The receiver can be an object that inherits from this prototype, so the loop walks the
		// prototype chain to the nearest TiflurryModulePrototype. If none is found, thisObj ends
		// as null and the wrapper's cast then throws inside its try, which reaches script as an
		// error.
		while (thisObj != null && !(thisObj instanceof TiflurryModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}

		// Dispatches on the id set in initPrototypeMethod. Every method returns undefined to
		// script except the constructor, which returns whatever jsConstructor builds.
		switch (f.methodId()) {
		case Id_constructor:
			// Reached when the script uses the function registered under "constructor"; scope and
			// the raw arguments are passed on.
			result = jsConstructor(scope, args);
			break;
		case Id_setLogEnabled:
			setLogEnabled(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setGender:
			setGender(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_logEvent:
			logEvent(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_logPageView:
			logPageView(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setUserID:
			setUserID(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setLatitude:
			setLatitude(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setAge:
			setAge(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_startSession:
			startSession(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setSecureTransportEnabled:
			setSecureTransportEnabled(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setReportLocation:
			setReportLocation(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setUseHttps:
			setUseHttps(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setSessionReportsOnPauseEnabled:
			setSessionReportsOnPauseEnabled(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setSessionReportsOnCloseEnabled:
			setSessionReportsOnCloseEnabled(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_onError:
			onError(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_endTimedEvent:
			endTimedEvent(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_onEndSession:
			onEndSession(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_logError:
			logError(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_onStartSession:
			onStartSession(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_logUncaughtExceptions:
			logUncaughtExceptions(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_onPageView:
			onPageView(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setContinueSessionMillis:
			setContinueSessionMillis(cx, thisObj, args);
			result = Undefined.instance;
			break;
		case Id_setUserId:
			setUserId(cx, thisObj, args);
			result = Undefined.instance;
			break;
		default:
			// A tagged id with no case here is reported by its number.
			throw new IllegalArgumentException(String.valueOf(f.methodId()));
		}
		return result;
	}

	@Override
	public String getClassName() {
		// Script-side class name; it is the same string used as the function tag.
		return CLASS_TAG;
	}

}
