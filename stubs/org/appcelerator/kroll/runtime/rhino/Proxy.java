/*
 * Stand-in for Titanium's org.appcelerator.kroll.runtime.rhino.Proxy (Titanium SDK, not served):
 * the base of every Rhino binding.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

/**
 * A script object backed by a Java proxy. The first instance of each binding class is its shared
 * prototype, whose prototype map holds the methods; every other instance chains to it and holds one
 * Java proxy, made by createProxy when a script constructs it.
 */
public abstract class Proxy extends IdScriptableObject
{
	protected boolean isModule;
	private KrollProxySupport proxy;
	private HashMap<String, ArrayList<Function>> listeners = new HashMap<String, ArrayList<Function>>();
	private final HashMap<String, Object> ownValues = new HashMap<String, Object>();

	protected abstract int getMaxPrototypeId();

	/**
	 * The binding class that the shared prototype chains to, or null for the root.
	 */
	protected Class<? extends Proxy> getParent()
	{
		return null;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(KrollProxy.class, getRhinoObject(), args, creationUrl);
	}

	void attachProxy(String creationUrl, Object[] args)
	{
		proxy = createProxy(creationUrl, args);
	}

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	public Scriptable getRhinoObject()
	{
		return this;
	}

	/**
	 * A script's call of the binding's constructor builds a new object of the same binding.
	 */
	protected Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		return ProxyFactory.createRhinoProxy(Context.getCurrentContext(), scope, getClass(), args);
	}

	public Object getProperty(String name)
	{
		return TypeConverter.javaObjectToJsObject(proxy.getProperty(name), this);
	}

	public void setProperty(String name, Object value)
	{
		proxy.setProperty(name, TypeConverter.jsObjectToJavaObject(value, this));
	}

	public void onPropertyChanged(String name, Object value)
	{
		proxy.onPropertyChanged(name, TypeConverter.jsObjectToJavaObject(value, this));
	}

	/**
	 * A property found on a prototype is read for the object the lookup started from.
	 */
	@Override
	public Object get(String name, Scriptable start)
	{
		if (ownValues.containsKey(name)) {
			return ownValues.get(name);
		}
		int info = findInstanceIdInfo(name);
		if (info != 0 && start != this) {
			return instanceValue(info & 0xFFFF, start);
		}
		return super.get(name, start);
	}

	@Override
	public void put(String name, Scriptable start, Object value)
	{
		int info = findInstanceIdInfo(name);
		if (info != 0 && start != this) {
			setInstanceValue(info & 0xFFFF, start, value);
			return;
		}
		super.put(name, start, value);
	}

	/**
	 * A binding that defines one of its properties on an object makes the value that object's
	 * own, in place of the binding's.
	 */
	@Override
	public void defineProperty(String name, Object value, int attributes)
	{
		if (findInstanceIdInfo(name) == 0) {
			super.defineProperty(name, value, attributes);
		} else {
			ownValues.put(name, value);
		}
	}

	@Override
	protected Object getInstanceIdValue(int id)
	{
		return instanceValue(id, this);
	}

	@Override
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceValue(id, this, value);
	}

	/**
	 * A Java exception of a property's accessor reaches the script as an error it can catch, as
	 * on a device.
	 */
	private Object instanceValue(int id, Scriptable start)
	{
		try {
			return getInstanceIdValue(id, start);
		} catch (RuntimeException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	private void setInstanceValue(int id, Scriptable start, Object value)
	{
		try {
			setInstanceIdValue(id, start, value);
		} catch (RuntimeException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		return super.getInstanceIdValue(id);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		super.setInstanceIdValue(id, value);
	}

	public void addEventListener(String type, Function listener)
	{
		ArrayList<Function> list = listeners.get(type);
		if (list == null) {
			list = new ArrayList<Function>();
			listeners.put(type, list);
		}
		list.add(listener);
	}

	public void removeEventListener(String type, Function listener)
	{
		ArrayList<Function> list = listeners.get(type);
		if (list != null) {
			list.remove(listener);
		}
	}

	private boolean hasListeners(String type)
	{
		ArrayList<Function> list = listeners.get(type);
		return list != null && !list.isEmpty();
	}

	/**
	 * Calls each listener of the type with an event object made of data, type and source.
	 */
	public boolean fireEvent(String type, Object data)
	{
		if (!hasListeners(type)) {
			return false;
		}
		Context cx = RhinoRuntime.enter();
		try {
			Scriptable scope = getParentScope();
			Scriptable event = data instanceof Map
				? (Scriptable) TypeConverter.javaObjectToJsObject(data, scope) : cx.newObject(scope);
			event.put("type", event, type);
			event.put("source", event, this);
			for (Function listener : new ArrayList<Function>(listeners.get(type))) {
				listener.call(cx, scope, this, new Object[] { event });
			}
		} finally {
			Context.exit();
		}
		return true;
	}
}
