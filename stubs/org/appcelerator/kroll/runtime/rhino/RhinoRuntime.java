/*
 * Stand-in for Titanium's org.appcelerator.kroll.runtime.rhino.RhinoRuntime (Titanium SDK, not
 * served): the global scope with require() and the small part of Titanium's script API that the
 * app's script needs (Ti.API.info, Ti.UI.createWindow with add and open).
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class RhinoRuntime
{
	/**
	 * The tag of the lines that a script logs with Ti.API.info.
	 */
	public static final String API_TAG = "TiAPI";

	private static ScriptableObject globalScope;
	private static final HashMap<String, Scriptable> modules = new HashMap<String, Scriptable>();

	public static Scriptable getGlobalScope()
	{
		return globalScope;
	}

	/**
	 * Enters a context that interprets scripts, as Android can't load generated classes.
	 */
	public static Context enter()
	{
		Context cx = Context.enter();
		cx.setOptimizationLevel(-1);
		cx.setLanguageVersion(Context.VERSION_ES6);
		return cx;
	}

	public static void init()
	{
		Context cx = enter();
		try {
			globalScope = cx.initStandardObjects();
			modules.clear();
			putFunction(globalScope, "require", 1, (c, scope, thisObj, args) -> require(c, Context.toString(args[0])));

			Scriptable api = cx.newObject(globalScope);
			putFunction(api, "info", 1, (c, scope, thisObj, args) -> {
				Log.i(API_TAG, Context.toString(args[0]));
				return Undefined.instance;
			});
			Scriptable ui = cx.newObject(globalScope);
			putFunction(ui, "createWindow", 1, (c, scope, thisObj, args) -> createWindow(c));
			Scriptable titanium = cx.newObject(globalScope);
			titanium.put("API", titanium, api);
			titanium.put("UI", titanium, ui);
			globalScope.put("Ti", globalScope, titanium);
			globalScope.put("Titanium", globalScope, titanium);
		} finally {
			Context.exit();
		}
	}

	public static Object evaluate(String source, String url)
	{
		Context cx = enter();
		try {
			return cx.evaluateString(globalScope, source, url, 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Returns the module of the id, made once from the module binding that the module's generated
	 * bindings registered under the id's package.
	 */
	private static Scriptable require(Context cx, String id)
	{
		Scriptable module = modules.get(id);
		if (module == null) {
			for (Map.Entry<String, Class<? extends Proxy>> binding : KrollBindings.getExternalBindings().entrySet()) {
				if (binding.getKey().startsWith(id + ".") && isModuleClass(binding.getKey())) {
					module = ProxyFactory.createRhinoProxy(cx, globalScope, binding.getValue(), new Object[0]);
				}
			}
			if (module == null) {
				throw Context.reportRuntimeError("Requested module not found: " + id);
			}
			modules.put(id, module);
		}
		return module;
	}

	private static boolean isModuleClass(String className)
	{
		try {
			return KrollModule.class.isAssignableFrom(Class.forName(className));
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * A window that shows the native views of the view proxies added to it in the current
	 * activity.
	 */
	private static Scriptable createWindow(Context cx)
	{
		final ArrayList<TiViewProxy> views = new ArrayList<TiViewProxy>();
		final FrameLayout[] layout = new FrameLayout[1];
		Scriptable window = cx.newObject(globalScope);
		putFunction(window, "add", 1, (c, scope, thisObj, args) -> {
			TiViewProxy view = (TiViewProxy) TypeConverter.jsObjectToJavaObject(args[0], scope);
			views.add(view);
			if (layout[0] != null) {
				layout[0].addView(view.getOrCreateView().getNativeView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			return Undefined.instance;
		});
		putFunction(window, "open", 0, (c, scope, thisObj, args) -> {
			Activity activity = TiApplication.getInstance().getCurrentActivity();
			layout[0] = new FrameLayout(activity);
			for (TiViewProxy view : views) {
				layout[0].addView(view.getOrCreateView().getNativeView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			activity.setContentView(layout[0]);
			return Undefined.instance;
		});
		return window;
	}

	private static void putFunction(Scriptable object, String name, int arity, Callable body)
	{
		object.put(name, object, new LambdaFunction(globalScope, name, arity, body));
	}
}
