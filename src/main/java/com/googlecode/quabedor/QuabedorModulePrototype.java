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

/**
 * Script-side prototype for the module: prototype ids 1–9 are the constructor and create*
 * functions, and instance ids 1–8 are lazily bound proxy constructors exposed as module
 * properties.
 */
public class QuabedorModulePrototype extends KrollModulePrototype
{
	private static final String CLASS_TAG = "Quicktigame2dModule";
	private static final boolean DBG;
	/**
	 * Instance ids must stay in step with findInstanceIdInfo, getInstanceIdName,
	 * getInstanceIdValue and setInstanceIdValue, which all switch on these literals.
	 */
	private static final int Id_Particles = 1, Id_Transform = 2, Id_Scene = 3, Id_TextSprite = 4,
			Id_SpriteSheet = 5, Id_GameView = 6, Id_MapSprite = 7, Id_Sprite = 8;
	private static final int Id_constructor = 1, Id_createGameView = 2, Id_createMapSprite = 3,
			Id_createParticles = 4, Id_createScene = 5, Id_createSprite = 6,
			Id_createSpriteSheet = 7, Id_createTextSprite = 8, Id_createTransform = 9,
			ISTART = 0;
	/**
	 * Must equal the highest id in each group; getMaxPrototypeId and getMaxInstanceId return the
	 * same literals separately.
	 */
	public static final int MAX_PROTOTYPE_ID = 9, MAX_INSTANCE_ID = 8;
	private static final String TAG = "Quicktigame2dModulePrototype";
	/**
	 * The first instance of exactly this class, shared as the prototype by every later instance.
	 */
	private static QuabedorModulePrototype quabedorModulePrototype;

	static
	{
		DBG = TiConfig.LOGD;
	}

	private Object API_GameView, API_MapSprite, API_Particles, API_Scene, API_Sprite,
			API_SpriteSheet, API_TextSprite, API_Transform;

	public QuabedorModulePrototype()
	{
		this.API_Particles = null;
		this.API_Transform = null;
		this.API_Scene = null;
		this.API_TextSprite = null;
		this.API_SpriteSheet = null;
		this.API_GameView = null;
		this.API_MapSprite = null;
		this.API_Sprite = null;
		// Only the first exact-class instance is kept; subclasses and later instances never
		// replace it until dispose clears it.
		if ((QuabedorModulePrototype.quabedorModulePrototype == null)
				&& (this.getClass().equals(QuabedorModulePrototype.class)))
		{
			QuabedorModulePrototype.quabedorModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
		this.isModule = true;
		// Several names share a value (EASE_OUT and CUBIC_OUT are both 2), so a value cannot be
		// mapped back to one name.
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
	 * Null before the first construction and after dispose.
	 */
	public static QuabedorModulePrototype getProxyPrototype()
	{
		return QuabedorModulePrototype.quabedorModulePrototype;
	}

	public static void dispose()
	{
		if (QuabedorModulePrototype.DBG)
		{
			Log.d("Quicktigame2dModulePrototype", "dispose()");
		}
		// The next exact-class construction registers itself again.
		QuabedorModulePrototype.quabedorModulePrototype = null;
	}

	/**
	 * The shared instance chains to the base module prototype, and every other instance chains to
	 * the shared one, so create* lookups fall through to it. After dispose, other instances get a
	 * null prototype.
	 */
	public Scriptable getPrototype()
	{
		return (this == QuabedorModulePrototype.quabedorModulePrototype) ? KrollModulePrototype.getProxyPrototype()
				: QuabedorModulePrototype.quabedorModulePrototype;
	}

	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}

	/**
	 * Backs this script object with a native module instance, passing constructor args through.
	 */
	protected KrollProxySupport createProxy(final String creationUrl, final Object[] args)
	{
		return KrollProxy.createProxy(QuabedorModule.class, this.getRhinoObject(), args, creationUrl);
	}

	protected int getMaxPrototypeId()
	{
		return 9;
	}

	/**
	 * Narrows by length, then by one distinguishing character, then confirms with a full compare.
	 * For example "createSprite" (12) gives 6, but any other 12-letter string gives 0, meaning
	 * this class defines no such method.
	 */
	protected int findPrototypeId(final String s)
	{
		int id = 0;
		String name = null;
		switch (s.length())
		{
		case 11:
			switch (s.charAt(1))
			{
			// 111 is 'o', which separates "constructor" from "createScene", both 11 long.
			case 111:
				name = "constructor";
				id = 1;
				break;
			case 114:
				name = "createScene";
				id = 5;
				break;
			}
			break;
		case 12:
			name = "createSprite";
			id = 6;
			break;
		case 14:
			name = "createGameView";
			id = 2;
			break;
		case 15:
			// Index 6 is the letter right after "create": 'M', 'P' or 'T'.
			switch (s.charAt(6))
			{
			case 77:
				name = "createMapSprite";
				id = 3;
				break;
			case 80:
				name = "createParticles";
				id = 4;
				break;
			case 84:
				name = "createTransform";
				id = 9;
				break;
			}
			break;
		case 16:
			name = "createTextSprite";
			id = 8;
			break;
		case 17:
			name = "createSpriteSheet";
			id = 7;
			break;
		}
		// The identity test is a shortcut for the same literal, and equals handles every other
		// string.
		if ((name != null) && (name != s) && !name.equals(s))
		{
			id = 0;
		}
		return id;
	}

	protected void initPrototypeId(final int id)
	{
		String name = null;
		int arity = 0;
		switch (id)
		{
		case 1:
			name = "constructor";
			arity = 0;
			break;
		case 2:
			name = "createGameView";
			// Arity only sets the function's script length; the whole args array is passed on
			// regardless.
			arity = 1;
			break;
		case 3:
			name = "createMapSprite";
			arity = 1;
			break;
		case 4:
			name = "createParticles";
			arity = 1;
			break;
		case 5:
			name = "createScene";
			arity = 1;
			break;
		case 6:
			name = "createSprite";
			arity = 1;
			break;
		case 7:
			name = "createSpriteSheet";
			arity = 1;
			break;
		case 8:
			name = "createTextSprite";
			arity = 1;
			break;
		case 9:
			name = "createTransform";
			arity = 1;
			break;
		default:
			// Ids above 9 belong to the parent prototype.
			super.initPrototypeId(id);
			return;
		}
		this.initPrototypeMethod("Quicktigame2dModule", id, name, arity);
	}

	public Object execIdCall(final IdFunctionObject function, final Context context,
			final Scriptable scope, Scriptable thisObj, final Object[] args)
	{
		Object result;
		// The tag separates this class's functions from inherited ones with overlapping ids.
		if (!function.hasTag("Quicktigame2dModule"))
		{
			result = super.execIdCall(function, context, scope, thisObj, args);
		}
		else
		{
			while ((thisObj != null) && !(thisObj instanceof QuabedorModulePrototype))
			{
				thisObj = thisObj.getPrototype();
			}
			QuabedorModulePrototype prototype = (QuabedorModulePrototype) thisObj;
			int id = function.methodId();
			switch (id)
			{
			case 1:
				result = this.jsConstructor(scope, args);
				break;
			case 2:
				// Class names must match the keys registered in
				// quicktigame2dmoduleandroidGeneratedBindings.init.
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.GameViewProxy", args);
				break;
			case 3:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.MapSpriteProxy", args);
				break;
			case 4:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.ParticlesProxy", args);
				break;
			case 5:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.SceneProxy", args);
				break;
			case 6:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.SpriteProxy", args);
				break;
			case 7:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.SpriteSheetProxy", args);
				break;
			case 8:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.TextSpriteProxy", args);
				break;
			case 9:
				result = ProxyFactory.createRhinoProxy(context, scope,
						"com.googlecode.quabedor.proxy.TransformProxy", args);
				break;
			default:
				// Reached only for a tagged id that initPrototypeId never assigned.
				throw new IllegalArgumentException(String.valueOf(id));
			}
		}
		return result;
	}

	protected int getMaxInstanceId()
	{
		return 8;
	}

	/**
	 * Same lookup as findPrototypeId. instanceIdInfo packs Rhino attribute 4 (PERMANENT) with the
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
			id = 3;
			break;
		case 6:
			name = "Sprite";
			id = 8;
			break;
		case 8:
			name = "GameView";
			id = 6;
			break;
		case 9:
			// 77, 80 and 84 are 'M', 'P' and 'T', which split the three 9-letter names.
			switch (s.charAt(0))
			{
			case 77:
				name = "MapSprite";
				id = 7;
				break;
			case 80:
				name = "Particles";
				id = 1;
				break;
			case 84:
				name = "Transform";
				id = 2;
				break;
			}
			break;
		case 10:
			name = "TextSprite";
			id = 4;
			break;
		case 11:
			name = "SpriteSheet";
			id = 5;
			break;
		}
		if ((name != null) && (name != s) && !name.equals(s))
		{
			id = 0;
		}
		if (id != 0)
		{
			id = this.instanceIdInfo(4, id);
		}
		return id;
	}

	protected String getInstanceIdName(final int id)
	{
		String name = null;
		switch (id)
		{
		case 1:
			name = "Particles";
			break;
		case 2:
			name = "Transform";
			break;
		case 3:
			name = "Scene";
			break;
		case 4:
			name = "TextSprite";
			break;
		case 5:
			name = "SpriteSheet";
			break;
		case 6:
			name = "GameView";
			break;
		case 7:
			name = "MapSprite";
			break;
		case 8:
			name = "Sprite";
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return name;
	}

	/**
	 * Finds the nearest module prototype on start's chain and falls back to this. Each binding is
	 * cached on that object and fetched once, using the Rhino context of the calling thread.
	 */
	protected Object getInstanceIdValue(final int id, Scriptable start)
	{
		QuabedorModulePrototype proxy;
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
		case 1:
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
		case 2:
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
		case 3:
			if (proxy.API_Scene == null)
			{
				Context context = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_Scene = KrollBindings.getProxyBinding(context, globalScope,
						"com.googlecode.quabedor.proxy.SceneProxy", SceneProxyPrototype.class);
			}
			value = proxy.API_Scene;
			break;
		case 4:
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
		case 5:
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
		case 6:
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
		case 7:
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
		case 8:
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
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return value;
	}

	/**
	 * A Proxy value replaces the cached binding, so later reads return it. Any other value becomes
	 * an own property with no attributes on the object that was written to.
	 */
	protected void setInstanceIdValue(final int id, Scriptable start, final Object value)
	{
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
		case 1:
			if (value instanceof Proxy)
			{
				proxy.API_Particles = value;
				break;
			}
			// Uses original rather than the found prototype, so a plain value shadows the binding
			// only on that object.
			this.defineProperty(original, "Particles", value, 0);
			break;
		case 2:
			if (value instanceof Proxy)
			{
				proxy.API_Transform = value;
				break;
			}
			this.defineProperty(original, "Transform", value, 0);
			break;
		case 3:
			if (value instanceof Proxy)
			{
				proxy.API_Scene = value;
				break;
			}
			this.defineProperty(original, "Scene", value, 0);
			break;
		case 4:
			if (value instanceof Proxy)
			{
				proxy.API_TextSprite = value;
				break;
			}
			this.defineProperty(original, "TextSprite", value, 0);
			break;
		case 5:
			if (value instanceof Proxy)
			{
				proxy.API_SpriteSheet = value;
				break;
			}
			this.defineProperty(original, "SpriteSheet", value, 0);
			break;
		case 6:
			if (value instanceof Proxy)
			{
				proxy.API_GameView = value;
				break;
			}
			this.defineProperty(original, "GameView", value, 0);
			break;
		case 7:
			if (value instanceof Proxy)
			{
				proxy.API_MapSprite = value;
				break;
			}
			this.defineProperty(original, "MapSprite", value, 0);
			break;
		case 8:
			if (value instanceof Proxy)
			{
				proxy.API_Sprite = value;
				break;
			}
			this.defineProperty(original, "Sprite", value, 0);
			break;
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	/**
	 * Must match the tag given to initPrototypeMethod and checked by hasTag.
	 */
	public String getClassName()
	{
		return "Quicktigame2dModule";
	}
}
