/*
 * Rhino prototype binding that exposes ParticlesProxy to scripts. One instance of this exact class
 * becomes a shared singleton, and that singleton's prototype is the sprite prototype singleton, so
 * scripts inherit the sprite methods and properties. Its only own member is the constructor.
 * findPrototypeId maps that name to id 1, initPrototypeId installs it, and execIdCall runs it,
 * passing any call tagged for another class to the parent.
 */
package com.googlecode.quabedor.proxy;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class ParticlesProxyPrototype extends SpriteProxyPrototype
{
	private static final String TAG = "ParticlesProxyPrototype";
	private static final String CLASS_TAG = "ParticlesProxy";
	private static final boolean DBG = TiConfig.LOGD;
	private static ParticlesProxyPrototype particlesProxyPrototype;
	
	public static ParticlesProxyPrototype getProxyPrototype()
	{
		return particlesProxyPrototype;
	}

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		particlesProxyPrototype = null;
	}

	public ParticlesProxyPrototype() {
		super();
		// The class check keeps subclass instances from taking the singleton slot; after dispose()
		// clears it, the next construction registers again.
		if ((particlesProxyPrototype == null) && (getClass().equals(ParticlesProxyPrototype.class))) {
			particlesProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}
	
	public Scriptable getPrototype()
	{
		// The singleton chains to the sprite singleton, while every other instance chains to this
		// singleton.
		return (this == particlesProxyPrototype) ? SpriteProxyPrototype.getProxyPrototype() : particlesProxyPrototype;
	}
	
	@Override
	protected Class<? extends Proxy> getParent()
	{
		return SpriteProxyPrototype.class;
	}


	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(ParticlesProxy.class, getRhinoObject(), args, creationUrl);
	}
	
	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}
	
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String X = null;
		// Only the 11-character name "constructor" yields an id; any other name returns 0, meaning
		// not found here.
		switch (s.length()) {
			case 11: // "constructor"
				X="constructor";id=Id_constructor;
			break;
		}
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		return id;
	}
	
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id) {
			case Id_constructor: arity = 0; name = "constructor"; break;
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
		// Walks up the prototype chain to the nearest ParticlesProxyPrototype; thisObj ends as
		// null if there is none.
		while (thisObj != null && !(thisObj instanceof ParticlesProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		Object result;
		int id = f.methodId();
		switch (id) {
			case Id_constructor:
				result = jsConstructor(scope, args);
			break;
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}
	
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
	
	public static final int
		MAX_PROTOTYPE_ID = 1,
		MAX_INSTANCE_ID = -1;

	private static final int
		Id_constructor = MAX_PROTOTYPE_ID - 0;
}
