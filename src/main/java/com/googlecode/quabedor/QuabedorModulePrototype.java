/*
 * Exposes the module to Rhino JavaScript as a prototype object holding constants, eight create
 * methods and eight properties, each tied to a proxy class named by a string. Rhino turns a
 * property name into a small id through findPrototypeId or findInstanceIdInfo. initPrototypeId,
 * execIdCall, getInstanceIdName, getInstanceIdValue and setInstanceIdValue then switch on that id,
 * so the id constants, the name strings and the proxy class names must agree across all of them.
 * The first instance of exactly this class becomes a static singleton that getPrototype links
 * other instances to, and dispose clears it. The property values are proxy bindings built on first
 * read and cached per object.
 */
package com.googlecode.quabedor;

import com.googlecode.quabedor.proxy.GameViewProxyPrototype;
import com.googlecode.quabedor.proxy.MapSpriteProxyPrototype;
import com.googlecode.quabedor.proxy.ParticlesProxyPrototype;
import com.googlecode.quabedor.proxy.SceneProxyPrototype;
import com.googlecode.quabedor.proxy.SpriteProxyPrototype;
import com.googlecode.quabedor.proxy.SpriteSheetProxyPrototype;
import com.googlecode.quabedor.proxy.TextSpriteProxyPrototype;
import com.googlecode.quabedor.proxy.TransformProxyPrototype;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class QuabedorModulePrototype extends KrollModulePrototype
{
	/**
	 * Tags every method that initPrototypeId installs, so execIdCall can tell them from the
	 * parent's methods; getClassName returns it as well.
	 */
	private static final String CLASS_TAG = "Quicktigame2dModule";
	/**
	 * Set once from TiConfig.LOGD in the static block; it only gates the debug log in dispose.
	 */
	private static final boolean DBG;
	/**
	 * Instance ids must stay in step with findInstanceIdInfo, getInstanceIdName,
	 * getInstanceIdValue and setInstanceIdValue, which all switch on these ids.
	 */
	private static final int Id_Particles = 1, Id_Transform = 2, Id_Scene = 3, Id_TextSprite = 4,
			Id_SpriteSheet = 5, Id_GameView = 6, Id_MapSprite = 7, Id_Sprite = 8;
	/**
	 * Prototype method ids are numbered apart from the instance ids above, so Id_constructor and
	 * Id_Particles can both be 1; these must stay in step with findPrototypeId, initPrototypeId
	 * and execIdCall.
	 */
	private static final int Id_constructor = 1, Id_createGameView = 2, Id_createMapSprite = 3,
			Id_createParticles = 4, Id_createScene = 5, Id_createSprite = 6,
			Id_createSpriteSheet = 7, Id_createTextSprite = 8, Id_createTransform = 9,
			ISTART = 0;
	/**
	 * Must equal the highest id in each group; getMaxPrototypeId and getMaxInstanceId return them.
	 */
	public static final int MAX_PROTOTYPE_ID = 9, MAX_INSTANCE_ID = 8;
	private static final String TAG = "Quicktigame2dModulePrototype";
	/**
	 * Singleton set by the first constructor run of exactly this class; getProxyPrototype and
	 * getPrototype read it, and dispose clears it.
	 */
	private static QuabedorModulePrototype quabedorModulePrototype;

	static
	{
		DBG = TiConfig.LOGD;
	}

	/**
	 * Per-object caches for the eight instance properties; each stays null until
	 * getInstanceIdValue builds it or setInstanceIdValue stores a Proxy in it.
	 */
	private Object API_GameView, API_MapSprite, API_Particles, API_Scene, API_Sprite,
			API_SpriteSheet, API_TextSprite, API_Transform;

	public QuabedorModulePrototype()
	{
		// The exact-class test keeps subclass instances from becoming the singleton, and only the
		// first qualifying instance registers its class with KrollGeneratedBindings.
		if ((QuabedorModulePrototype.quabedorModulePrototype == null)
				&& (this.getClass().equals(QuabedorModulePrototype.class)))
		{
			QuabedorModulePrototype.quabedorModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
		// Every instance, not just the singleton, is marked as a module and receives the full set
		// of constants.
		this.isModule = true;
		// putConst defines each name as a constant property on this object, and scripts see the
		// numbers exactly as given here.
		this.putConst("ANIMATION_CURVE_QUART_INOUT", this, 28);
		this.putConst("OPENGL_NEAREST", this, 9728);
		this.putConst("ANIMATION_CURVE_CUBIC_OUT", this, 2);
		this.putConst("MAP_HEXAGONAL", this, 2);
		this.putConst("ANIMATION_CURVE_BACK_IN", this, 5);
		this.putConst("MAP_ISOMETRIC", this, 1);
		this.putConst("ANIMATION_CURVE_CIRC_INOUT", this, 22);
		this.putConst("ANIMATION_CURVE_ELASTIC_IN", this, 8);
		this.putConst("ANIMATION_CURVE_EASE_IN_OUT", this, 0);
		this.putConst("ANIMATION_CURVE_EXPO_IN", this, 14);
		this.putConst("ENGINE_TIMER_NSTIMER", this, 0);
		this.putConst("ANIMATION_CURVE_EASE_OUT", this, 2);
		this.putConst("ANIMATION_CURVE_CUBIC_IN", this, 1);
		this.putConst("Y", this, 1);
		this.putConst("ANIMATION_CURVE_QUAD_IN", this, 17);
		this.putConst("X", this, 0);
		this.putConst("ANIMATION_CURVE_SINE_IN", this, 20);
		this.putConst("ANIMATION_CURVE_BOUNCE_IN", this, 11);
		this.putConst("ANIMATION_CURVE_CIRC_OUT", this, 24);
		this.putConst("Z", this, 2);
		this.putConst("ANIMATION_CURVE_ELASTIC_OUT", this, 9);
		this.putConst("ANIMATION_CURVE_EASE_IN", this, 1);
		this.putConst("ANIMATION_CURVE_CUBIC_INOUT", this, 0);
		this.putConst("ANIMATION_CURVE_ELASTIC_INOUT", this, 7);
		this.putConst("ANIMATION_CURVE_LINEAR", this, 3);
		this.putConst("ENGINE_TIMER_DEFAULT", this, 0);
		this.putConst("ANIMATION_CURVE_BOUNCE_OUT", this, 12);
		this.putConst("OPENGL_NICEST", this, 4354);
		this.putConst("ANIMATION_CURVE_BACK_INOUT", this, 4);
		this.putConst("ANIMATION_CURVE_CIRC_IN", this, 23);
		this.putConst("ANIMATION_CURVE_EXPO_INOUT", this, 13);
		this.putConst("ANIMATION_CURVE_QUART_IN", this, 29);
		this.putConst("ANIMATION_CURVE_BOUNCE_INOUT", this, 10);
		this.putConst("OPENGL_LINEAR", this, 9729);
		this.putConst("OPENGL_FASTEST", this, 4353);
		this.putConst("ANIMATION_CURVE_QUINT_INOUT", this, 25);
		this.putConst("ANIMATION_CURVE_QUAD_OUT", this, 18);
		this.putConst("ANIMATION_CURVE_QUINT_OUT", this, 27);
		this.putConst("ANIMATION_CURVE_EXPO_OUT", this, 15);
		this.putConst("ANIMATION_CURVE_SINE_INOUT", this, 19);
		this.putConst("ANIMATION_CURVE_QUAD_INOUT", this, 16);
		this.putConst("ANIMATION_CURVE_QUINT_IN", this, 26);
		this.putConst("ANIMATION_CURVE_SINE_OUT", this, 21);
		this.putConst("ANIMATION_CURVE_QUART_OUT", this, 30);
		this.putConst("MAP_ORTHOGONAL", this, 0);
		this.putConst("ENGINE_TIMER_DISPLAYLINK", this, 1);
		this.putConst("ANIMATION_CURVE_BACK_OUT", this, 6);
	}

	/**
	 * Returns null before the first qualifying construction and after dispose.
	 */
	public static QuabedorModulePrototype getProxyPrototype()
	{
		return QuabedorModulePrototype.quabedorModulePrototype;
	}

	/**
	 * Afterwards getProxyPrototype returns null, and the next instance of this exact class becomes
	 * the new singleton.
	 */
	public static void dispose()
	{
		if (QuabedorModulePrototype.DBG)
		{
			Log.d(QuabedorModulePrototype.TAG, "dispose()");
		}
		QuabedorModulePrototype.quabedorModulePrototype = null;
	}

	public Scriptable getPrototype()
	{
		// The singleton inherits from the parent module prototype, while every other instance
		// inherits from the singleton, so a lookup that misses on an instance goes to the
		// singleton and then to KrollModulePrototype; while the singleton is null, other instances
		// get a null prototype.
		return (this == QuabedorModulePrototype.quabedorModulePrototype) ? KrollModulePrototype.getProxyPrototype()
				: QuabedorModulePrototype.quabedorModulePrototype;
	}

	/**
	 * Names the parent prototype class, the same parent that getPrototype links the singleton to.
	 */
	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}

	protected KrollProxySupport createProxy(final String creationUrl, final Object[] args)
	{
		// Builds the native QuabedorModule when a script constructs one, handing KrollProxy this
		// prototype's Rhino object, the arguments and the creation URL.
		return KrollProxy.createProxy(QuabedorModule.class, this.getRhinoObject(), args, creationUrl);
	}

	protected int getMaxPrototypeId()
	{
		return QuabedorModulePrototype.MAX_PROTOTYPE_ID;
	}

	/**
	 * Narrows by length, then by one distinguishing character, then confirms with a full compare.
	 * For example "createSprite" (12) gives Id_createSprite, but any other 12-letter string gives
	 * 0, meaning this class defines no such method.
	 */
	protected int findPrototypeId(final String s)
	{
		// An id of 0 with a null name means the length or the distinguishing character matched
		// nothing; for example, a 13-letter name hits no case and returns 0.
		int id = 0;
		String name = null;
		switch (s.length())
		{
		case 11:
			switch (s.charAt(1))
			{
			// 'o' separates "constructor" from "createScene", both 11 long.
			case 'o':
				name = "constructor";
				id = Id_constructor;
				break;
			case 'r':
				name = "createScene";
				id = Id_createScene;
				break;
			}
			break;
		case 12:
			name = "createSprite";
			id = Id_createSprite;
			break;
		case 14:
			name = "createGameView";
			id = Id_createGameView;
			break;
		case 15:
			switch (s.charAt(6))
			{
			case 'M':
				name = "createMapSprite";
				id = Id_createMapSprite;
				break;
			case 'P':
				name = "createParticles";
				id = Id_createParticles;
				break;
			case 'T':
				name = "createTransform";
				id = Id_createTransform;
				break;
			}
			break;
		case 16:
			name = "createTextSprite";
			id = Id_createTextSprite;
			break;
		case 17:
			name = "createSpriteSheet";
			id = Id_createSpriteSheet;
			break;
		}
		// The reference test name != s skips equals when the very same string object is passed in;
		// a different string of a matching length, such as "createSprits", fails equals and resets
		// id to 0.
		if ((name != null) && (name != s) && !name.equals(s))
		{
			id = 0;
		}
		return id;
	}

	protected void initPrototypeId(final int id)
	{
		String name = null;
		// The arity becomes the function's length as scripts see it: 0 for constructor and 1 for
		// each create method.
		int arity = 0;
		switch (id)
		{
		case Id_constructor:
			name = "constructor";
			arity = 0;
			break;
		case Id_createGameView:
			name = "createGameView";
			arity = 1;
			break;
		case Id_createMapSprite:
			name = "createMapSprite";
			arity = 1;
			break;
		case Id_createParticles:
			name = "createParticles";
			arity = 1;
			break;
		case Id_createScene:
			name = "createScene";
			arity = 1;
			break;
		case Id_createSprite:
			name = "createSprite";
			arity = 1;
			break;
		case Id_createSpriteSheet:
			name = "createSpriteSheet";
			arity = 1;
			break;
		case Id_createTextSprite:
			name = "createTextSprite";
			arity = 1;
			break;
		case Id_createTransform:
			name = "createTransform";
			arity = 1;
			break;
		default:
			// Ids above MAX_PROTOTYPE_ID belong to the parent prototype.
			super.initPrototypeId(id);
			return;
		}
		// Installing the method under CLASS_TAG is what later lets execIdCall route calls to it
		// back to this class.
		this.initPrototypeMethod(QuabedorModulePrototype.CLASS_TAG, id, name, arity);
	}

	public Object execIdCall(final IdFunctionObject function, final Context context,
			final Scriptable scope, Scriptable thisObj, final Object[] args)
	{
		Object result;
		// Any function without CLASS_TAG is handed to the parent's dispatcher unchanged.
		if (!function.hasTag(QuabedorModulePrototype.CLASS_TAG))
		{
			result = super.execIdCall(function, context, scope, thisObj, args);
		}
		else
		{
			while ((thisObj != null) && !(thisObj instanceof QuabedorModulePrototype))
			{
				thisObj = thisObj.getPrototype();
			}
			int id = function.methodId();
			switch (id)
			{
			case Id_constructor:
				result = this.jsConstructor(scope, args);
				break;
			// Each create method builds a new Rhino proxy for the named class in the caller's
			// context and scope and passes the script's arguments through; the class strings must
			// match the bindings registered for those proxies.
			case Id_createGameView:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.GameViewProxy", args);
				break;
			case Id_createMapSprite:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.MapSpriteProxy", args);
				break;
			case Id_createParticles:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.ParticlesProxy", args);
				break;
			case Id_createScene:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.SceneProxy", args);
				break;
			case Id_createSprite:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.SpriteProxy", args);
				break;
			case Id_createSpriteSheet:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.SpriteSheetProxy", args);
				break;
			case Id_createTextSprite:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.TextSpriteProxy", args);
				break;
			case Id_createTransform:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.TransformProxy", args);
				break;
			default:
				// Any other id carrying CLASS_TAG is rejected, with the id as the exception
				// message.
				throw new IllegalArgumentException(String.valueOf(id));
			}
		}
		return result;
	}

	protected int getMaxInstanceId()
	{
		return QuabedorModulePrototype.MAX_INSTANCE_ID;
	}

	/**
	 * Same lookup as findPrototypeId. instanceIdInfo packs Rhino's PERMANENT attribute with the
	 * id, so the property cannot be deleted but can still be assigned.
	 */
	protected int findInstanceIdInfo(final String s)
	{
		int id = 0;
		String name = null;
		switch (s.length())
		{
		case 5:
			name = "Scene";
			id = Id_Scene;
			break;
		case 6:
			name = "Sprite";
			id = Id_Sprite;
			break;
		case 8:
			name = "GameView";
			id = Id_GameView;
			break;
		case 9:
			// 'M', 'P' and 'T' split the three 9-letter names.
			switch (s.charAt(0))
			{
			case 'M':
				name = "MapSprite";
				id = Id_MapSprite;
				break;
			case 'P':
				name = "Particles";
				id = Id_Particles;
				break;
			case 'T':
				name = "Transform";
				id = Id_Transform;
				break;
			}
			break;
		case 10:
			name = "TextSprite";
			id = Id_TextSprite;
			break;
		case 11:
			name = "SpriteSheet";
			id = Id_SpriteSheet;
			break;
		}
		if ((name != null) && (name != s) && !name.equals(s))
		{
			id = 0;
		}
		if (id != 0)
		{
			id = this.instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	/**
	 * Maps a raw id back to its property name, the reverse of findInstanceIdInfo; an unknown id
	 * throws instead of returning null.
	 */
	protected String getInstanceIdName(final int id)
	{
		String name = null;
		switch (id)
		{
		case Id_Particles:
			name = "Particles";
			break;
		case Id_Transform:
			name = "Transform";
			break;
		case Id_Scene:
			name = "Scene";
			break;
		case Id_TextSprite:
			name = "TextSprite";
			break;
		case Id_SpriteSheet:
			name = "SpriteSheet";
			break;
		case Id_GameView:
			name = "GameView";
			break;
		case Id_MapSprite:
			name = "MapSprite";
			break;
		case Id_Sprite:
			name = "Sprite";
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return name;
	}

	protected Object getInstanceIdValue(final int id, Scriptable start)
	{
		QuabedorModulePrototype proxy;
		// Walks start's prototype chain to the nearest QuabedorModulePrototype and falls back to
		// this, so the cache that gets read belongs to that object and not always to the receiver.
		for (proxy = this; (start != null) && !(start instanceof QuabedorModulePrototype);
				start = start.getPrototype())
		{
		}
		if (start instanceof QuabedorModulePrototype)
		{
			proxy = (QuabedorModulePrototype) start;
		}
		Object value = null;
		switch (id)
		{
		case Id_Particles:
			// Built on first read against the global scope, not the caller's scope, then cached in
			// the field, so later reads return the same object; every case below follows this
			// pattern.
			if (proxy.API_Particles == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_Particles = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.ParticlesProxy",
						ParticlesProxyPrototype.class);
			}
			value = proxy.API_Particles;
			break;
		case Id_Transform:
			if (proxy.API_Transform == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_Transform = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.TransformProxy",
						TransformProxyPrototype.class);
			}
			value = proxy.API_Transform;
			break;
		case Id_Scene:
			if (proxy.API_Scene == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_Scene = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.SceneProxy", SceneProxyPrototype.class);
			}
			value = proxy.API_Scene;
			break;
		case Id_TextSprite:
			if (proxy.API_TextSprite == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_TextSprite = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.TextSpriteProxy",
						TextSpriteProxyPrototype.class);
			}
			value = proxy.API_TextSprite;
			break;
		case Id_SpriteSheet:
			if (proxy.API_SpriteSheet == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_SpriteSheet = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.SpriteSheetProxy",
						SpriteSheetProxyPrototype.class);
			}
			value = proxy.API_SpriteSheet;
			break;
		case Id_GameView:
			if (proxy.API_GameView == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_GameView = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.GameViewProxy",
						GameViewProxyPrototype.class);
			}
			value = proxy.API_GameView;
			break;
		case Id_MapSprite:
			if (proxy.API_MapSprite == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_MapSprite = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.MapSpriteProxy",
						MapSpriteProxyPrototype.class);
			}
			value = proxy.API_MapSprite;
			break;
		case Id_Sprite:
			if (proxy.API_Sprite == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_Sprite = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.SpriteProxy", SpriteProxyPrototype.class);
			}
			value = proxy.API_Sprite;
			break;
		default:
			// Unknown ids throw, as in getInstanceIdName.
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return value;
	}

	protected void setInstanceIdValue(final int id, Scriptable start, final Object value)
	{
		// The chain walk below moves start, but a value that is not a Proxy must be defined on the
		// object the assignment began at, so that object is kept here.
		Scriptable original = start;
		QuabedorModulePrototype proxy = this;
		while ((start != null) && !(start instanceof QuabedorModulePrototype))
		{
			start = start.getPrototype();
		}
		if (start instanceof QuabedorModulePrototype)
		{
			proxy = (QuabedorModulePrototype) start;
		}
		switch (id)
		{
		case Id_Particles:
			// A Proxy replaces the cached binding, so later reads of Particles return it. Any
			// other value, such as the number 5, becomes a plain property named Particles on the
			// original object, with EMPTY attributes (writable, enumerable, deletable), and the
			// cache is left as it was. Every case below follows the same rule.
			if (value instanceof Proxy)
			{
				proxy.API_Particles = value;
				break;
			}
			this.defineProperty(original, "Particles", value, EMPTY);
			break;
		case Id_Transform:
			if (value instanceof Proxy)
			{
				proxy.API_Transform = value;
				break;
			}
			this.defineProperty(original, "Transform", value, EMPTY);
			break;
		case Id_Scene:
			if (value instanceof Proxy)
			{
				proxy.API_Scene = value;
				break;
			}
			this.defineProperty(original, "Scene", value, EMPTY);
			break;
		case Id_TextSprite:
			if (value instanceof Proxy)
			{
				proxy.API_TextSprite = value;
				break;
			}
			this.defineProperty(original, "TextSprite", value, EMPTY);
			break;
		case Id_SpriteSheet:
			if (value instanceof Proxy)
			{
				proxy.API_SpriteSheet = value;
				break;
			}
			this.defineProperty(original, "SpriteSheet", value, EMPTY);
			break;
		case Id_GameView:
			if (value instanceof Proxy)
			{
				proxy.API_GameView = value;
				break;
			}
			this.defineProperty(original, "GameView", value, EMPTY);
			break;
		case Id_MapSprite:
			if (value instanceof Proxy)
			{
				proxy.API_MapSprite = value;
				break;
			}
			this.defineProperty(original, "MapSprite", value, EMPTY);
			break;
		case Id_Sprite:
			if (value instanceof Proxy)
			{
				proxy.API_Sprite = value;
				break;
			}
			this.defineProperty(original, "Sprite", value, EMPTY);
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName()
	{
		// Returns CLASS_TAG, the same string that tags this class's methods.
		return QuabedorModulePrototype.CLASS_TAG;
	}
}
