/*
 * Exposes a TextSpriteProxy's text and font settings to Rhino JavaScript, both as six instance
 * properties and as fourteen prototype functions, counting the constructor. A property or function
 * name is first mapped to a small integer id by a switch on its length and one probe character,
 * then dispatched on that id. Properties go through getInstanceIdValue and setInstanceIdValue to
 * the getter_/setter_ pairs, and function calls go through execIdCall to the wrapper methods. Each
 * path converts the JavaScript value with TypeConverter and forwards to the TextSpriteProxy
 * returned by getProxy(). The first instance of exactly this class becomes a static shared
 * prototype until dispose() clears it.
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

public class TextSpriteProxyPrototype extends SpriteProxyPrototype
{
	private static final String TAG = "TextSpriteProxyPrototype";
	/**
	 * Read once when the class initializes; every Log.d call below is gated on it, so toggling
	 * logging needs a restart.
	 */
	private static final boolean DBG =  TiConfig.LOGD;
	/**
	 * Serves both as the class name reported to Rhino and as the tag given to initPrototypeMethod,
	 * and execIdCall checks hasTag(CLASS_TAG) to tell its own functions from inherited ones, so
	 * both uses must stay in step.
	 */
	private static final String CLASS_TAG = "TextSpriteProxy";

	@Override
	public String getClassName() {
		return CLASS_TAG;
	}

	/**
	 * Null until the first exact TextSpriteProxyPrototype is built, and again after dispose().
	 */
	private static TextSpriteProxyPrototype textSpriteProxyPrototype;

	public static TextSpriteProxyPrototype getProxyPrototype() {
		return textSpriteProxyPrototype;
	}

	/**
	 * Only drops the static reference, so the next constructor call registers a fresh instance and
	 * reports the class again.
	 */
	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		textSpriteProxyPrototype = null;
	}

	public TextSpriteProxyPrototype() {
		super();
		// The getClass check keeps a subclass instance from taking the shared slot, and the null
		// check means later instances leave the first one in place.
		if (textSpriteProxyPrototype == null && this.getClass().equals(TextSpriteProxyPrototype.class)) {
			textSpriteProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}

	@Override
	public Scriptable getPrototype() {
		// The shared instance links up to the sprite prototype, while every other instance links
		// to the shared one, giving the chain object, text prototype, sprite prototype; a
		// non-shared instance returns null while the slot is empty.
		if (this == textSpriteProxyPrototype) {
			return SpriteProxyPrototype.getProxyPrototype();
		} else {
			return textSpriteProxyPrototype;
		}
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		return SpriteProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
		// The new TextSpriteProxy is built with this object's Rhino object and the caller's
		// arguments and creation URL.
		return KrollProxy.createProxy(TextSpriteProxy.class, getRhinoObject(), args, creationUrl);
	}

	/**
	 * Each wrapper takes the backing proxy from thisObj rather than from this object, so it serves
	 * whichever instance execIdCall found on the chain. The cast runs before the argument check,
	 * so a wrong receiver is reported ahead of a missing argument. Arguments beyond the first are
	 * ignored.
	 */
	public void setFontWeight(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontWeight()");
		}

		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("setFontWeight: "
						+ "Invalid number of arguments. Expected 1"
						+ " but got " + args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setFontWeight(arg0);
		} catch (Throwable t) {
			// throwAsScriptRuntimeEx rethrows the IllegalArgumentException, a failed cast or a
			// conversion error as a Rhino script error, so JavaScript callers see an exception
			// rather than a Java crash.
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setFontSize(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontSize()");
		}

		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("setFontSize: "
						+ "Invalid number of arguments. Expected 1"
						+ " but got " + args.length);
			}

			// Unlike the other setters, the argument goes through the float converter rather than
			// the string converter.
			float arg0 = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
			proxy.setFontSize(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The getter wrappers ignore args entirely, so extra arguments from JavaScript are harmless.
	 */
	public Object getFontStyle(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontStyle()");
		}

		Object result;
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String javaResult = proxy.getFontStyle();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			// Never reached at run time, because throwAsScriptRuntimeEx throws instead of
			// returning; the assignment exists only to satisfy Java's definite-assignment rule for
			// result.
			result = Undefined.instance;
		}
		return result;
	}

	public void setTextAlign(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setTextAlign()");
		}

		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("setTextAlign: "
						+ "Invalid number of arguments. Expected 1"
						+ " but got " + args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setTextAlign(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setText(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setText()");
		}

		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("setText: "
						+ "Invalid number of arguments. Expected 1"
						+ " but got " + args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setText(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getTextAlign(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getTextAlign()");
		}

		Object result;
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String javaResult = proxy.getTextAlign();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public Object getFontFamily(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontFamily()");
		}

		Object result;
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String javaResult = proxy.getFontFamily();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public Object getText(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getText()");
		}

		Object result;
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String javaResult = proxy.getText();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public void setFontFamily(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontFamily()");
		}

		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("setFontFamily: "
						+ "Invalid number of arguments. Expected 1"
						+ " but got " + args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setFontFamily(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void setFontStyle(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "setFontStyle()");
		}

		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();

			if (args.length < 1) {
				throw new IllegalArgumentException("setFontStyle: "
						+ "Invalid number of arguments. Expected 1"
						+ " but got " + args.length);
			}

			String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
			proxy.setFontStyle(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getFontSize(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontSize()");
		}

		Object result;
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			float javaResult = proxy.getFontSize();
			// The float is autoboxed to a Float, and that boxed value is what Rhino receives.
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	public Object getFontWeight(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "getFontWeight()");
		}

		Object result;
		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			String javaResult = proxy.getFontWeight();
			result = javaResult;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}

	/**
	 * Takes no arguments and checks none; any failure in proxy.reload() surfaces as a script
	 * error.
	 */
	public void reload(Context context, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "reload()");
		}

		try {
			TextSpriteProxy proxy = (TextSpriteProxy) ((Proxy) thisObj).getProxy();
			proxy.reload();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	/**
	 * The property accessors use this object's own proxy, not a receiver's. They also lack the
	 * try/catch of the method wrappers, so conversion or proxy exceptions propagate unchanged to
	 * the Rhino caller.
	 */
	public String getter_fontWeight() {
		if (DBG) {
			Log.d(TAG, "get fontWeight");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaResult = proxy.getFontWeight();
		return javaResult;
	}

	public void setter_fontWeight(Object value) {
		if (DBG) {
			Log.d(TAG, "set fontWeight");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		// This object is passed as the conversion scope, whereas the wrapper methods pass thisObj.
		String javaValue = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setFontWeight(javaValue);
	}

	public String getter_text() {
		if (DBG) {
			Log.d(TAG, "get text");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaResult = proxy.getText();
		return javaResult;
	}

	public void setter_text(Object value) {
		if (DBG) {
			Log.d(TAG, "set text");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaValue = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setText(javaValue);
	}

	public String getter_textAlign() {
		if (DBG) {
			Log.d(TAG, "get textAlign");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaResult = proxy.getTextAlign();
		return javaResult;
	}

	public void setter_textAlign(Object value) {
		if (DBG) {
			Log.d(TAG, "set textAlign");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaValue = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setTextAlign(javaValue);
	}

	public String getter_fontStyle() {
		if (DBG) {
			Log.d(TAG, "get fontStyle");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaResult = proxy.getFontStyle();
		return javaResult;
	}

	public void setter_fontStyle(Object value) {
		if (DBG) {
			Log.d(TAG, "set fontStyle");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaValue = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setFontStyle(javaValue);
	}

	public String getter_fontFamily() {
		if (DBG) {
			Log.d(TAG, "get fontFamily");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaResult = proxy.getFontFamily();
		return javaResult;
	}

	public void setter_fontFamily(Object value) {
		if (DBG) {
			Log.d(TAG, "set fontFamily");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		String javaValue = TypeConverter.jsObjectToJavaString(value, this);
		proxy.setFontFamily(javaValue);
	}

	public Number getter_fontSize() {
		if (DBG) {
			Log.d(TAG, "get fontSize");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		float javaResult = proxy.getFontSize();
		// Boxed to Float, which satisfies the Number return type.
		return javaResult;
	}

	public void setter_fontSize(Object value) {
		if (DBG) {
			Log.d(TAG, "set fontSize");
		}

		TextSpriteProxy proxy = (TextSpriteProxy) getProxy();
		float javaValue = TypeConverter.jsObjectToJavaFloat(value, this);
		proxy.setFontSize(javaValue);
	}

	/**
	 * Must equal the highest instance id, because the ids 1 to 6 form the dense range that
	 * getMaxInstanceId announces.
	 */
	public static final int MAX_INSTANCE_ID = 6;
	private static final int Id_fontWeight = 1,
						Id_text = 2,
						Id_textAlign = 3,
						Id_fontStyle = 4,
						Id_fontFamily = 5,
						Id_fontSize = 6;

	@Override
	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	@Override
	protected int findInstanceIdInfo(String s) {
		String name = null;
		int id = 0;
		// The length narrows the candidates to one or two. For example, "fontStyle" has length 9
		// and its first char is 'f', giving Id_fontStyle (4), while at length 10 char 4 is 'W' in
		// fontWeight and 'F' in fontFamily.
		switch (s.length()) {
			case 4:
				name = "text";
				id = Id_text;
				break;
			case 8:
				name = "fontSize";
				id = Id_fontSize;
				break;
			case 9:
				switch (s.charAt(0)) {
					case 't':
						name = "textAlign";
						id = Id_textAlign;
						break;
					case 'f':
						name = "fontStyle";
						id = Id_fontStyle;
						break;
				}
				break;
			case 10:
				switch (s.charAt(4)) {
					case 'W':
						name = "fontWeight";
						id = Id_fontWeight;
						break;
					case 'F':
						name = "fontFamily";
						id = Id_fontFamily;
						break;
				}
				break;
		}

		if (name != null) {
			// The probe only picks a candidate, so the full comparison is still needed. For
			// example, "textAlpha" has length 9 and starts with 't', so it selects textAlign,
			// fails equals and returns 0. The identity test skips equals when the caller passes
			// the same string instance.
			if (name != s && !name.equals(s)) {
				return 0;
			}
		}
		// Also covers an unknown length, or a probed character that matches no branch, where name
		// stays null.
		if (id == 0) {
			return 0;
		}
		// Every instance property is reported with the same attribute, PERMANENT.
		return instanceIdInfo(PERMANENT, id);
	}

	@Override
	protected String getInstanceIdName(int id)
	{
		// Inverse of findInstanceIdInfo; an id outside 1 to 6 is rejected by the throw below.
		switch (id) {
		case Id_fontWeight:
			return "fontWeight";
		case Id_text:
			return "text";
		case Id_textAlign:
			return "textAlign";
		case Id_fontStyle:
			return "fontStyle";
		case Id_fontFamily:
			return "fontFamily";
		case Id_fontSize:
			return "fontSize";
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		TextSpriteProxyPrototype self = this;
		// Walks up from start to the nearest TextSpriteProxyPrototype, so a read on an object
		// whose chain holds an instance uses that instance's proxy. If the walk reaches null, self
		// stays as this object.
		while (start != null && !(start instanceof TextSpriteProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof TextSpriteProxyPrototype) {
			self = (TextSpriteProxyPrototype) start;
		}
		switch (id) {
			case Id_fontWeight:
				return self.getter_fontWeight();
			case Id_text:
				return self.getter_text();
			case Id_textAlign:
				return self.getter_textAlign();
			case Id_fontStyle:
				return self.getter_fontStyle();
			case Id_fontFamily:
				return self.getter_fontFamily();
			case Id_fontSize:
				return self.getter_fontSize();
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		TextSpriteProxyPrototype self = this;
		// Same chain walk as in getInstanceIdValue, so a write lands on the same instance that a
		// read of that object would use.
		while (start != null && !(start instanceof TextSpriteProxyPrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof TextSpriteProxyPrototype) {
			self = (TextSpriteProxyPrototype) start;
		}
		switch (id) {
			case Id_fontWeight:
				self.setter_fontWeight(value);
				return;
			case Id_text:
				self.setter_text(value);
				return;
			case Id_textAlign:
				self.setter_textAlign(value);
				return;
			case Id_fontStyle:
				self.setter_fontStyle(value);
				return;
			case Id_fontFamily:
				self.setter_fontFamily(value);
				return;
			case Id_fontSize:
				self.setter_fontSize(value);
				return;
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	/**
	 * Must equal the highest prototype id, Id_reload (14); ids 1 to 14 are contiguous from ISTART
	 * + 1.
	 */
	public static final int MAX_PROTOTYPE_ID = 14;
	private static final int ISTART = 0;
	private static final int Id_constructor = ISTART + 1,
						Id_setFontWeight = ISTART + 2,
						Id_setFontSize = ISTART + 3,
						Id_getFontStyle = ISTART + 4,
						Id_setTextAlign = ISTART + 5,
						Id_setText = ISTART + 6,
						Id_getTextAlign = ISTART + 7,
						Id_getFontFamily = ISTART + 8,
						Id_getText = ISTART + 9,
						Id_setFontFamily = ISTART + 10,
						Id_setFontStyle = ISTART + 11,
						Id_getFontSize = ISTART + 12,
						Id_getFontWeight = ISTART + 13,
						Id_reload = ISTART + 14;

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String s) {
		String name = null;
		int id = 0;
		// Example: "getTextAlign" has length 12, first char 'g' and char 11 'n', giving
		// Id_getTextAlign (7); "getFontStyle" ends in 'e' instead. At length 13 the last char is
		// 't' for the FontWeight pair and 'y' for FontFamily, and at length 11 the first char
		// picks among constructor, get and set.
		switch (s.length()) {
			case 6:
				name = "reload";
				id = Id_reload;
				break;
			case 7:
				switch (s.charAt(0)) {
					case 'g':
						name = "getText";
						id = Id_getText;
						break;
					case 's':
						name = "setText";
						id = Id_setText;
						break;
				}
				break;
			case 11:
				switch (s.charAt(0)) {
					case 'c':
						name = "constructor";
						id = Id_constructor;
						break;
					case 'g':
						name = "getFontSize";
						id = Id_getFontSize;
						break;
					case 's':
						name = "setFontSize";
						id = Id_setFontSize;
						break;
				}
				break;
			case 12:
				switch (s.charAt(0)) {
					case 'g':
						switch (s.charAt(11)) {
							case 'e':
								name = "getFontStyle";
								id = Id_getFontStyle;
								break;
							case 'n':
								name = "getTextAlign";
								id = Id_getTextAlign;
								break;
						}
						break;
					case 's':
						switch (s.charAt(11)) {
							case 'e':
								name = "setFontStyle";
								id = Id_setFontStyle;
								break;
							case 'n':
								name = "setTextAlign";
								id = Id_setTextAlign;
								break;
						}
						break;
				}
				break;
			case 13:
				switch (s.charAt(0)) {
					case 'g':
						switch (s.charAt(12)) {
							case 't':
								name = "getFontWeight";
								id = Id_getFontWeight;
								break;
							case 'y':
								name = "getFontFamily";
								id = Id_getFontFamily;
								break;
						}
						break;
					case 's':
						switch (s.charAt(12)) {
							case 't':
								name = "setFontWeight";
								id = Id_setFontWeight;
								break;
							case 'y':
								name = "setFontFamily";
								id = Id_setFontFamily;
								break;
						}
						break;
				}
				break;
		}

		// As with instance ids, the candidate must match in full, so near-misses of the right
		// length and probe chars return 0.
		if (name != null) {
			if (name != s && !name.equals(s)) {
				return 0;
			}
		}
		// The bare id is returned without an attribute wrapper; 0 means the name is not one of
		// these functions.
		return id;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		String s;
		int arity;
		// Arity is 1 for each set function and 0 for the rest, matching the one argument each
		// setter wrapper reads.
		switch (id) {
			case Id_constructor:
				arity = 0;
				s = "constructor";
				break;
			case Id_setFontWeight:
				arity = 1;
				s = "setFontWeight";
				break;
			case Id_setFontSize:
				arity = 1;
				s = "setFontSize";
				break;
			case Id_getFontStyle:
				arity = 0;
				s = "getFontStyle";
				break;
			case Id_setTextAlign:
				arity = 1;
				s = "setTextAlign";
				break;
			case Id_setText:
				arity = 1;
				s = "setText";
				break;
			case Id_getTextAlign:
				arity = 0;
				s = "getTextAlign";
				break;
			case Id_getFontFamily:
				arity = 0;
				s = "getFontFamily";
				break;
			case Id_getText:
				arity = 0;
				s = "getText";
				break;
			case Id_setFontFamily:
				arity = 1;
				s = "setFontFamily";
				break;
			case Id_setFontStyle:
				arity = 1;
				s = "setFontStyle";
				break;
			case Id_getFontSize:
				arity = 0;
				s = "getFontSize";
				break;
			case Id_getFontWeight:
				arity = 0;
				s = "getFontWeight";
				break;
			case Id_reload:
				arity = 0;
				s = "reload";
				break;
			default:
				// Ids this class does not own go to the sprite prototype's own setup.
				super.initPrototypeId(id);
				return;
		}
		// Creates the function tagged CLASS_TAG, which is how execIdCall later routes the call
		// back to this class.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject idFunctionObject, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Functions defined by parent prototypes carry their own tag and are handled there.
		if (!idFunctionObject.hasTag(CLASS_TAG)) {
			return super.execIdCall(idFunctionObject, context, scope, thisObj, args);
		}
		Object rhinoResult;
		// Walks thisObj up its chain to the nearest TextSpriteProxyPrototype. If none is found,
		// thisObj ends as null, and the wrapper's getProxy() call then fails inside its try and is
		// raised as a script error.
		for (;;) {
			if (thisObj == null) {
				break;
			}
			if (thisObj instanceof TextSpriteProxyPrototype) {
				break;
			}
			thisObj = thisObj.getPrototype();
		}
		int methodId = idFunctionObject.methodId();
		// The setters and reload return nothing to Java, so Undefined.instance is supplied as
		// their JavaScript result.
		switch (methodId) {
			case Id_constructor:
				rhinoResult = jsConstructor(scope, args);
				break;
			case Id_setFontWeight:
				setFontWeight(context, thisObj, args);
				rhinoResult = Undefined.instance;
				break;
			case Id_setFontSize:
				setFontSize(context, thisObj, args);
				rhinoResult = Undefined.instance;
				break;
			case Id_getFontStyle:
				rhinoResult = getFontStyle(context, thisObj, args);
				break;
			case Id_setTextAlign:
				setTextAlign(context, thisObj, args);
				rhinoResult = Undefined.instance;
				break;
			case Id_setText:
				setText(context, thisObj, args);
				rhinoResult = Undefined.instance;
				break;
			case Id_getTextAlign:
				rhinoResult = getTextAlign(context, thisObj, args);
				break;
			case Id_getFontFamily:
				rhinoResult = getFontFamily(context, thisObj, args);
				break;
			case Id_getText:
				rhinoResult = getText(context, thisObj, args);
				break;
			case Id_setFontFamily:
				setFontFamily(context, thisObj, args);
				rhinoResult = Undefined.instance;
				break;
			case Id_setFontStyle:
				setFontStyle(context, thisObj, args);
				rhinoResult = Undefined.instance;
				break;
			case Id_getFontSize:
				rhinoResult = getFontSize(context, thisObj, args);
				break;
			case Id_getFontWeight:
				rhinoResult = getFontWeight(context, thisObj, args);
				break;
			case Id_reload:
				reload(context, thisObj, args);
				rhinoResult = Undefined.instance;
				break;
			default:
				// An id with the right tag but no case here throws directly, outside any wrapper's
				// catch.
				throw new IllegalArgumentException(String.valueOf(methodId));
		}
		return rhinoResult;
	}


}
