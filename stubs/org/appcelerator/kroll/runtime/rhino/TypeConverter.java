/*
 * Stand-in for Titanium's org.appcelerator.kroll.runtime.rhino.TypeConverter (Titanium SDK, not
 * served).
 */
package org.appcelerator.kroll.runtime.rhino;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * Converts values between script and Java: a script object to a HashMap, an array to a List (or an
 * Object[] when asked for one), a whole number to an Integer, a script proxy to its Java proxy,
 * and back.
 */
public class TypeConverter
{
	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value == null || value instanceof Undefined) {
			return null;
		} else if (value instanceof Proxy) {
			return ((Proxy) value).getProxy();
		} else if (value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		} else if (value instanceof CharSequence) {
			return value.toString();
		} else if (value instanceof NativeArray) {
			return new ArrayList<Object>(Arrays.asList(jsArrayToJavaObjectArray((Scriptable) value, scope)));
		} else if (value instanceof Scriptable && !(value instanceof Function)) {
			Scriptable object = (Scriptable) value;
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Object id : object.getIds()) {
				Object property = id instanceof Integer
					? ScriptableObject.getProperty(object, (Integer) id)
					: ScriptableObject.getProperty(object, id.toString());
				map.put(id.toString(), jsObjectToJavaObject(property, scope));
			}
			return map;
		} else if (value instanceof Double && (Double) value == ((Double) value).intValue()) {
			return ((Double) value).intValue();
		}
		return value;
	}

	public static Object[] jsArrayToJavaObjectArray(Scriptable array, Scriptable scope)
	{
		int length = (int) Context.toNumber(ScriptableObject.getProperty(array, "length"));
		Object[] result = new Object[length];
		for (int i = 0; i < length; i++) {
			result[i] = jsObjectToJavaObject(ScriptableObject.getProperty(array, i), scope);
		}
		return result;
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope)
	{
		if (value == null || value instanceof Undefined) {
			return null;
		}
		return Context.toString(value);
	}

	public static boolean jsObjectToJavaBoolean(Object value, Scriptable scope)
	{
		return Context.toBoolean(value);
	}

	public static int jsObjectToJavaInt(Object value, Scriptable scope)
	{
		return (int) Context.toNumber(value);
	}

	public static long jsObjectToJavaLong(Object value, Scriptable scope)
	{
		return (long) Context.toNumber(value);
	}

	public static float jsObjectToJavaFloat(Object value, Scriptable scope)
	{
		return (float) Context.toNumber(value);
	}

	public static Object javaObjectToJsObject(Object value, Scriptable scope)
	{
		if (value instanceof KrollProxy) {
			return ((KrollProxy) value).getKrollObject();
		} else if (value instanceof Map) {
			Scriptable object = Context.getCurrentContext().newObject(scope);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				object.put(entry.getKey().toString(), object, javaObjectToJsObject(entry.getValue(), scope));
			}
			return object;
		} else if (value instanceof List) {
			return javaObjectToJsObject(((List<?>) value).toArray(), scope);
		} else if (value != null && value.getClass().isArray()) {
			Object[] elements = new Object[Array.getLength(value)];
			for (int i = 0; i < elements.length; i++) {
				elements[i] = javaObjectToJsObject(Array.get(value, i), scope);
			}
			return Context.getCurrentContext().newArray(scope, elements);
		}
		return value;
	}
}
