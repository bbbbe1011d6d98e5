/*
 * Exposes a Java MapSpriteProxy to Rhino JavaScript as an object whose methods and properties
 * forward to that proxy. Each argument is converted from a script value to an int, float, list,
 * map or array, and each result is converted back. Script lookups arrive by name at
 * findPrototypeId or findInstanceIdInfo, which map them to small integer ids. initPrototypeId
 * registers each method's name and arity, and execIdCall or getInstanceIdValue/setInstanceIdValue
 * later switch on that id to reach the matching wrapper. One instance of this exact class is kept
 * in a static field as the shared prototype, chained ahead of SpriteProxyPrototype's shared
 * prototype, so names not handled here fall through to the sprite layer.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;
import java.util.List;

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

/**
 * Each script-visible object is backed by one proxy reached through getProxy(). Every wrapper
 * casts that proxy to MapSpriteProxy, so calling a wrapper on an object backed by another proxy
 * type throws ClassCastException. In the call wrappers the try blocks convert that exception into
 * a script error.
 */
public class MapSpriteProxyPrototype extends SpriteProxyPrototype
{
	/**
	 * Prefix used only for this class's debug log lines.
	 */
	private static final String TAG = "MapSpriteProxyPrototype";
	/**
	 * Script class name returned by getClassName and the tag passed to initPrototypeMethod.
	 * execIdCall relies on this tag to tell this class's methods apart from inherited ones.
	 */
	private static final String CLASS_TAG = "MapSpriteProxy";
	/**
	 * Read once when the class loads; when it is false, every Log.d trace below is skipped.
	 */
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * The shared prototype object. The first constructor call on this exact class sets it, and
	 * dispose clears it; it is null until the first call and after dispose.
	 */
	private static MapSpriteProxyPrototype mapSpriteProxyPrototype;

	/**
	 * Returns null before the first direct instance is built and after dispose.
	 */
	public static MapSpriteProxyPrototype getProxyPrototype() {
		return mapSpriteProxyPrototype;
	}

	/**
	 * Clears the shared prototype, so the next instance of this exact class built afterwards takes
	 * its place and registers again.
	 */
	public static void dispose() {
		if(DBG) {
			Log.d(TAG, "dispose()");
		}
		mapSpriteProxyPrototype = null;
	}

	/**
	 * Only the first direct instance becomes the shared prototype. The exact class check excludes
	 * subclasses, and later instances leave the field alone, so registration with
	 * KrollGeneratedBindings happens once per shared prototype.
	 */
	public MapSpriteProxyPrototype() {
		if(mapSpriteProxyPrototype == null && getClass().equals(MapSpriteProxyPrototype.class)) {
			mapSpriteProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	/**
	 * Builds a two-step chain. The shared prototype points to SpriteProxyPrototype's shared
	 * object, and every other instance points to the shared prototype, so per-object lookups pass
	 * through this class's tables before the sprite ones. After dispose, other instances get null
	 * here.
	 */
	@Override
	public Scriptable getPrototype() {
		return this == mapSpriteProxyPrototype ? SpriteProxyPrototype.getProxyPrototype() : mapSpriteProxyPrototype;
	}

	/**
	 * Names the parent prototype class to the Kroll runtime; it must agree with the superclass and
	 * with what getPrototype returns for the shared object.
	 */
	@Override
	protected Class<? extends Proxy> getParent() {
		return SpriteProxyPrototype.class;
	}

	/**
	 * Runs when script constructs an object. It builds a MapSpriteProxy bound to this object's
	 * Rhino wrapper, passing along the creation arguments and URL.
	 */
	@Override
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		return KrollProxy.createProxy(MapSpriteProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}

	/**
	 * Needs at least one argument. The first is converted to an int and the rest are ignored, so
	 * stop(7, 'x') calls proxy.stop(7).
	 */
	public void stop(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "stop()");
		}
		try {
			// The receiver must be the Proxy wrapper. execIdCall has already climbed the prototype
			// chain to one of this class's objects before calling here.
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			// Too few arguments raise IllegalArgumentException, which the catch below rethrows as
			// a script error instead of letting a Java exception escape.
			if($args.length < 1) {
				throw new IllegalArgumentException("stop: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int gid = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			proxy.stop(gid);
		} catch (Throwable _t) {
			// throwAsScriptRuntimeEx always throws, so nothing after this catch runs on failure.
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Takes the first argument as an int and passes it to the proxy; extra arguments are ignored.
	 */
	public void setFirstgid(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setFirstgid()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setFirstgid: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int firstgid = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			proxy.setFirstgid(firstgid);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * The first argument must convert to a java.util.List; any other value fails the cast and
	 * reaches script as an error. The proxy's Boolean result is handed back unchanged.
	 */
	public Object updateTiles(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "updateTiles()");
		}
		// Starts as undefined. The return after the catch exists only to satisfy the compiler,
		// because the catch never completes normally.
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("updateTiles: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			// Raw List with no element type; the elements are whatever the converter produced from
			// the script array.
			List tiles = (List) TypeConverter.jsObjectToJavaObject($args[0], $thisObj);


			java.lang.Boolean $javaResult = proxy.updateTiles(tiles);

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Takes five positional arguments: an int id, a tile value, then interval, duration and repeat
	 * as ints. A call with four arguments fails before any conversion, and arguments after the
	 * fifth are ignored.
	 */
	public void animate(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "animate()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 5) {
				throw new IllegalArgumentException("animate: Invalid number of arguments. Expected 5 but got " + $args.length);
			}
			int gid = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);

			// The tile value is converted to a plain Java object and passed on with no type check,
			// unlike updateTiles and updateTile, which cast theirs.
			Object tiles = TypeConverter.jsObjectToJavaObject($args[1], $thisObj);


			int interval = TypeConverter.jsObjectToJavaInt($args[2], $thisObj);

			int duration = TypeConverter.jsObjectToJavaInt($args[3], $thisObj);

			int repeat = TypeConverter.jsObjectToJavaInt($args[4], $thisObj);


			proxy.animate(gid, tiles, interval, duration, repeat);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Converts the first argument to an int margin; the matching property write goes through
	 * setter_margin.
	 */
	public void setMargin(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setMargin()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setMargin: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int margin = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			proxy.setMargin(margin);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Takes no arguments and ignores any that are given. The Integer from the proxy is returned
	 * directly, and Rhino treats it as a number.
	 */
	public Object getTileCount(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTileCount()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer $javaResult = proxy.getTileCount();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Same pattern as getTileCount, for the vertical count.
	 */
	public Object getTileCountY(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTileCountY()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer $javaResult = proxy.getTileCountY();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * The first argument is converted to an int id, and the proxy's Boolean result reaches script
	 * as is.
	 */
	public Object flipTile(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "flipTile()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("flipTile: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int gid = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			java.lang.Boolean $javaResult = proxy.flipTile(gid);

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * The argument must convert to a HashMap, which in practice means a script object; an array or
	 * a number fails the cast and becomes a script error.
	 */
	public Object updateTile(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "updateTile()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("updateTile: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			HashMap tile = (HashMap) TypeConverter.jsObjectToJavaObject($args[0], $thisObj);


			java.lang.Boolean $javaResult = proxy.updateTile(tile);

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Same pattern as getTileCount, for the horizontal count.
	 */
	public Object getTileCountX(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTileCountX()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer $javaResult = proxy.getTileCountX();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Takes every argument, not just one, and converts each to a Java object. With ISTART at 0,
	 * setTilesets() passes an empty array and setTilesets(a, b) passes two elements. No
	 * argument-count check is made.
	 */
	public void setTilesets(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setTilesets()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();


// The array length is the argument count shifted by ISTART, clamped at zero; with ISTART at 0 it
// equals the argument count.
java.lang.Object[] tilesets = new java.lang.Object[$args.length + ISTART < 0 ? 0 : $args.length + ISTART];
for(int i = 0; i < tilesets.length; i++) {
	// Uses this prototype object as the conversion scope rather than the receiver.
	tilesets[i] = TypeConverter.jsObjectToJavaObject($args[i + ISTART], this);
}
			proxy.setTilesets(tilesets);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Returns the proxy's Integer border as a script number.
	 */
	public Object getBorder(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getBorder()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer $javaResult = proxy.getBorder();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Tile sizes are Floats here, while width, height, margin and border are Integers.
	 */
	public Object getTileHeight(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTileHeight()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Float $javaResult = proxy.getTileHeight();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Read counterpart of setFirstgid; getter_firstgid serves the property form.
	 */
	public Object getFirstgid(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getFirstgid()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer $javaResult = proxy.getFirstgid();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Converts the first argument to an int id. The HashMap result, unlike the number getters'
	 * results, goes through javaObjectToJsObject before it is returned.
	 */
	public Object getTile(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTile()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("getTile: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int gid = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			java.util.HashMap<String, Object> $javaResult = proxy.getTile(gid);

			$rhinoResult = TypeConverter.javaObjectToJsObject($javaResult, this);

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Returns the proxy's Integer margin as is.
	 */
	public Object getMargin(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getMargin()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer $javaResult = proxy.getMargin();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Converts the argument with the float converter, so fractional values reach the proxy.
	 */
	public void setTileTiltFactorY(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setTileTiltFactorY()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setTileTiltFactorY: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			float tileTiltFactorY = TypeConverter.jsObjectToJavaFloat($args[0], $thisObj);


			proxy.setTileTiltFactorY(tileTiltFactorY);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Collects every argument into an Object[] the same way setTilesets does, so setTiles() passes
	 * an empty array and no count check is made.
	 */
	public void setTiles(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setTiles()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();


java.lang.Object[] tiles = new java.lang.Object[$args.length + ISTART < 0 ? 0 : $args.length + ISTART];
for(int i = 0; i < tiles.length; i++) {
	tiles[i] = TypeConverter.jsObjectToJavaObject($args[i + ISTART], this);
}
			proxy.setTiles(tiles);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Converts the first argument to an int; getOrientation and the orientation property read the
	 * value back from the proxy.
	 */
	public void setOrientation(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setOrientation()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setOrientation: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int orientation = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			proxy.setOrientation(orientation);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Float counterpart of setTileTiltFactorY for the horizontal factor.
	 */
	public void setTileTiltFactorX(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setTileTiltFactorX()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setTileTiltFactorX: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			float tileTiltFactorX = TypeConverter.jsObjectToJavaFloat($args[0], $thisObj);


			proxy.setTileTiltFactorX(tileTiltFactorX);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Returns the proxy's Float as a script number.
	 */
	public Object getTileTiltFactorY(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTileTiltFactorY()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Float $javaResult = proxy.getTileTiltFactorY();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Horizontal counterpart of getTileTiltFactorY.
	 */
	public Object getTileTiltFactorX(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTileTiltFactorX()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Float $javaResult = proxy.getTileTiltFactorX();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Converts the first argument to an int id and returns the proxy's Boolean result unchanged.
	 */
	public Object removeTile(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "removeTile()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("removeTile: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int gid = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			java.lang.Boolean $javaResult = proxy.removeTile(gid);

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Overrides the sprite version so width goes to MapSpriteProxy.setWidth as an int.
	 */
	@Override
	public void setWidth(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setWidth()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setWidth: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int width = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			proxy.setWidth(width);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Returns the proxy's Integer orientation directly.
	 */
	public Object getOrientation(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getOrientation()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer $javaResult = proxy.getOrientation();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * The Integer[] result is converted to a script value instead of being returned as a Java
	 * array.
	 */
	public Object getTiles(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTiles()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Integer[] $javaResult = proxy.getTiles();

			$rhinoResult = TypeConverter.javaObjectToJsObject($javaResult, this);

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Converts the value with the float converter; the matching reads are getTileHeight and the
	 * tileHeight property.
	 */
	public void setTileHeight(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setTileHeight()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setTileHeight: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			float tileHeight = TypeConverter.jsObjectToJavaFloat($args[0], $thisObj);


			proxy.setTileHeight(tileHeight);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * The proxy's nested map, with tileset keys mapping to string-to-string maps, is converted as
	 * a whole before it is returned.
	 */
	public Object getTilesets(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTilesets()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.util.Map<String, java.util.Map<String, String>> $javaResult = proxy.getTilesets();

			$rhinoResult = TypeConverter.javaObjectToJsObject($javaResult, this);

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Float tile width, returned as is.
	 */
	public Object getTileWidth(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "getTileWidth()");
		}
		java.lang.Object $rhinoResult = Undefined.instance;

		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			java.lang.Float $javaResult = proxy.getTileWidth();

			$rhinoResult = $javaResult;

			return $rhinoResult;
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
		return $rhinoResult;
	}

	/**
	 * Overrides the sprite version so height goes to MapSpriteProxy.setHeight as an int.
	 */
	@Override
	public void setHeight(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setHeight()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setHeight: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int height = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			proxy.setHeight(height);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Takes the first argument as a float.
	 */
	public void setTileWidth(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setTileWidth()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setTileWidth: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			float tileWidth = TypeConverter.jsObjectToJavaFloat($args[0], $thisObj);


			proxy.setTileWidth(tileWidth);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}

	/**
	 * Takes the first argument as an int border.
	 */
	public void setBorder(Context $cx, Scriptable $thisObj, Object[] $args) {
		if(DBG) {
			Log.d(TAG, "setBorder()");
		}
		try {
			MapSpriteProxy proxy = (MapSpriteProxy) ((Proxy) $thisObj).getProxy();
			if($args.length < 1) {
				throw new IllegalArgumentException("setBorder: Invalid number of arguments. Expected 1 but got " + $args.length);
			}
			int border = TypeConverter.jsObjectToJavaInt($args[0], $thisObj);


			proxy.setBorder(border);
		} catch (Throwable _t) {
			Context.throwAsScriptRuntimeEx(_t);
		}
	}


	/**
	 * Property read path, reached from getInstanceIdValue. Unlike the call wrappers, these
	 * accessors have no try block, so exceptions go straight to their caller.
	 */
	public java.lang.Number getter_orientation() {
		if(DBG) {
			Log.d(TAG, "get orientation");
		}
		// getProxy() here is the proxy of the object this accessor runs on; getInstanceIdValue
		// chooses that object before calling.
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer $javaResult = $proxy.getOrientation();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Handles assignment to obj.orientation and converts the value to int before it reaches the
	 * proxy.
	 */
	public void setter_orientation(Object $value) {
		if(DBG) {
			Log.d(TAG, "set orientation");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		int orientation = TypeConverter.jsObjectToJavaInt($value, this);




		$proxy.setOrientation(orientation);
	}

	/**
	 * Reads firstgid from the proxy on every access; no value is held in this object.
	 */
	public java.lang.Number getter_firstgid() {
		if(DBG) {
			Log.d(TAG, "get firstgid");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer $javaResult = $proxy.getFirstgid();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Converts the assigned value to int for the proxy.
	 */
	public void setter_firstgid(Object $value) {
		if(DBG) {
			Log.d(TAG, "set firstgid");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		int firstgid = TypeConverter.jsObjectToJavaInt($value, this);




		$proxy.setFirstgid(firstgid);
	}

	/**
	 * Reads go through the proxy, but there is no setter_tileCountY; setInstanceIdValue stores
	 * assignments to this name as a plain property instead.
	 */
	public java.lang.Number getter_tileCountY() {
		if(DBG) {
			Log.d(TAG, "get tileCountY");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer $javaResult = $proxy.getTileCountY();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Returns the proxy's Float widened to Number.
	 */
	public java.lang.Number getter_tileTiltFactorX() {
		if(DBG) {
			Log.d(TAG, "get tileTiltFactorX");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Float $javaResult = $proxy.getTileTiltFactorX();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Converts the assigned value with the float converter.
	 */
	public void setter_tileTiltFactorX(Object $value) {
		if(DBG) {
			Log.d(TAG, "set tileTiltFactorX");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		float tileTiltFactorX = TypeConverter.jsObjectToJavaFloat($value, this);




		$proxy.setTileTiltFactorX(tileTiltFactorX);
	}

	/**
	 * Used by setInstanceIdValue for width. Reads of width do not come back through the proxy but
	 * through getProperty.
	 */
	@Override
	public void setter_width(Object $value) {
		if(DBG) {
			Log.d(TAG, "set width");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		int width = TypeConverter.jsObjectToJavaInt($value, this);




		$proxy.setWidth(width);
	}

	/**
	 * Vertical counterpart of getter_tileTiltFactorX.
	 */
	public java.lang.Number getter_tileTiltFactorY() {
		if(DBG) {
			Log.d(TAG, "get tileTiltFactorY");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Float $javaResult = $proxy.getTileTiltFactorY();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Converts the assigned value with the float converter before handing it to the proxy.
	 */
	public void setter_tileTiltFactorY(Object $value) {
		if(DBG) {
			Log.d(TAG, "set tileTiltFactorY");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		float tileTiltFactorY = TypeConverter.jsObjectToJavaFloat($value, this);




		$proxy.setTileTiltFactorY(tileTiltFactorY);
	}

	/**
	 * Like getter_tileCountY, this value has a proxy getter but no matching setter.
	 */
	public java.lang.Number getter_tileCountX() {
		if(DBG) {
			Log.d(TAG, "get tileCountX");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer $javaResult = $proxy.getTileCountX();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Returns the proxy's Float tile height.
	 */
	public java.lang.Number getter_tileHeight() {
		if(DBG) {
			Log.d(TAG, "get tileHeight");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Float $javaResult = $proxy.getTileHeight();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Float conversion, the same as the setTileHeight call wrapper.
	 */
	public void setter_tileHeight(Object $value) {
		if(DBG) {
			Log.d(TAG, "set tileHeight");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		float tileHeight = TypeConverter.jsObjectToJavaFloat($value, this);




		$proxy.setTileHeight(tileHeight);
	}

	/**
	 * Returns the proxy's Float tile width.
	 */
	public java.lang.Number getter_tileWidth() {
		if(DBG) {
			Log.d(TAG, "get tileWidth");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Float $javaResult = $proxy.getTileWidth();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Float conversion, the same as the setTileWidth call wrapper.
	 */
	public void setter_tileWidth(Object $value) {
		if(DBG) {
			Log.d(TAG, "set tileWidth");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		float tileWidth = TypeConverter.jsObjectToJavaFloat($value, this);




		$proxy.setTileWidth(tileWidth);
	}

	/**
	 * Converts the proxy's nested map to a script value, the same as the getTilesets call.
	 */
	public java.lang.Object getter_tilesets() {
		if(DBG) {
			Log.d(TAG, "get tilesets");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.util.Map<String, java.util.Map<String, String>> $javaResult = $proxy.getTilesets();
		java.lang.Object $rhinoResult = TypeConverter.javaObjectToJsObject($javaResult, this);
		return $rhinoResult;
	}

	/**
	 * Expects a script array whose elements become the Object[] handed to the proxy, so
	 * obj.tilesets = [a, b] matches calling setTilesets(a, b).
	 */
	public void setter_tilesets(Object $value) {
		if(DBG) {
			Log.d(TAG, "set tilesets");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		// A non-array, non-null value is only logged; execution continues to the cast and
		// conversion below either way.
		if(!($value instanceof Scriptable) && $value != null) {
			String message = "Invalid value, expected type Scriptable, got: " + $value;
			Log.e(TAG, message);
		}
		java.lang.Object[] tilesets = TypeConverter.jsArrayToJavaObjectArray((Scriptable) $value, this);


		$proxy.setTilesets(tilesets);
	}

	/**
	 * Proxy-backed read; assignments to tileCount do not reach the proxy.
	 */
	public java.lang.Number getter_tileCount() {
		if(DBG) {
			Log.d(TAG, "get tileCount");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer $javaResult = $proxy.getTileCount();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Converts the Integer[] to a script value on every read.
	 */
	public java.lang.Object getter_tiles() {
		if(DBG) {
			Log.d(TAG, "get tiles");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer[] $javaResult = $proxy.getTiles();
		java.lang.Object $rhinoResult = TypeConverter.javaObjectToJsObject($javaResult, this);
		return $rhinoResult;
	}

	/**
	 * Array assignment counterpart of setTiles; the same logging-only check applies to non-array
	 * values.
	 */
	public void setter_tiles(Object $value) {
		if(DBG) {
			Log.d(TAG, "set tiles");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		if(!($value instanceof Scriptable) && $value != null) {
			String message = "Invalid value, expected type Scriptable, got: " + $value;
			Log.e(TAG, message);
		}
		java.lang.Object[] tiles = TypeConverter.jsArrayToJavaObjectArray((Scriptable) $value, this);


		$proxy.setTiles(tiles);
	}

	/**
	 * Used by setInstanceIdValue for height. Reads of height come from getProperty rather than the
	 * proxy.
	 */
	@Override
	public void setter_height(Object $value) {
		if(DBG) {
			Log.d(TAG, "set height");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		int height = TypeConverter.jsObjectToJavaInt($value, this);


		$proxy.setHeight(height);
	}

	/**
	 * Returns the proxy's Integer margin widened to Number.
	 */
	public java.lang.Number getter_margin() {
		if(DBG) {
			Log.d(TAG, "get margin");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer $javaResult = $proxy.getMargin();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Converts the assigned value to int.
	 */
	public void setter_margin(Object $value) {
		if(DBG) {
			Log.d(TAG, "set margin");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		int margin = TypeConverter.jsObjectToJavaInt($value, this);

		$proxy.setMargin(margin);
	}

	/**
	 * Returns the proxy's Integer border widened to Number.
	 */
	public java.lang.Number getter_border() {
		if(DBG) {
			Log.d(TAG, "get border");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		java.lang.Integer $javaResult = $proxy.getBorder();
		java.lang.Number $rhinoResult = $javaResult;
		return $rhinoResult;
	}

	/**
	 * Converts the assigned value to int.
	 */
	public void setter_border(Object $value) {
		if(DBG) {
			Log.d(TAG, "set border");
		}
		MapSpriteProxy $proxy = (MapSpriteProxy) getProxy();
		int border = TypeConverter.jsObjectToJavaInt($value, this);






		$proxy.setBorder(border);
	}


	/**
	 * Index of the first argument collected by the variadic wrappers setTilesets and setTiles; 0
	 * means all arguments are taken.
	 */
	private static final int
		ISTART = 0;

	/**
	 * Method ids must be unique and contiguous from 1, because findPrototypeId, initPrototypeId
	 * and execIdCall all switch on them and MAX_PROTOTYPE_ID reports how many exist. A new method
	 * needs an entry in all three switches and, if it becomes the last id, a new maximum.
	 */
	private static final int
		Id_constructor = 1, Id_stop = 2,
		Id_setFirstgid = 3, Id_updateTiles = 4, Id_animate = 5,
		Id_setMargin = 6, Id_getTileCount = 7, Id_getTileCountY = 8,
		Id_flipTile = 9, Id_updateTile = 10, Id_getTileCountX = 11,
		Id_setTilesets = 12, Id_getBorder = 13, Id_getTileHeight = 14,
		Id_getFirstgid = 15, Id_getTile = 16, Id_getMargin = 17,
		Id_setTileTiltFactorY = 18, Id_setTiles = 19, Id_setOrientation = 20,
		Id_setTileTiltFactorX = 21, Id_getTileTiltFactorY = 22, Id_getTileTiltFactorX = 23,
		Id_removeTile = 24, Id_setWidth = 25, Id_getOrientation = 26,
		Id_getTiles = 27, Id_setTileHeight = 28, Id_getTilesets = 29,
		Id_getTileWidth = 30, Id_setHeight = 31, Id_setTileWidth = 32,
		Id_setBorder = 33;

	/**
	 * Property ids have their own numbering from 1. They overlap the method ids numerically but
	 * form a separate table, read by findInstanceIdInfo, getInstanceIdName and the two value
	 * accessors.
	 */
	private static final int
		Id_orientation = 1, Id_firstgid = 2, Id_tileCountY = 3,
		Id_tileTiltFactorX = 4, Id_width = 5, Id_tileTiltFactorY = 6,
		Id_tileCountX = 7, Id_tileHeight = 8, Id_tileWidth = 9,
		Id_tilesets = 10, Id_tileCount = 11, Id_tiles = 12,
		Id_height = 13, Id_margin = 14, Id_border = 15;

	/**
	 * Each maximum must equal the highest id of its table: Id_border is 15 and Id_setBorder is 33.
	 */
	public static final int
		MAX_INSTANCE_ID = Id_border,
		MAX_PROTOTYPE_ID = Id_setBorder;

	/**
	 * Tells the runtime how many method ids to expect from initPrototypeId.
	 */
	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Returns 0 for names this class does not define, which leaves the lookup to the parent. For
	 * example, 'setWidth' has length 8, starts with 's' and has 'h' at index 7, so it is picked
	 * and then confirmed by equals.
	 */
	@Override
	protected int findPrototypeId(String s) {
		int id = 0;
		String id_string = null;
		// Narrow the candidate by length and distinguishing characters, then confirm the full name
		switch(s.length()) {
			// Only one method name has four letters, so no further character test is needed; the
			// final comparison still rejects a name such as 'play'.
			case 4: {
				id_string = "stop";
				id = Id_stop;
				break;
			}
			case 7: {
				switch(s.charAt(0)) {
					case 'a':
						id_string = "animate";
						id = Id_animate;
						break;
					case 'g':
						id_string = "getTile";
						id = Id_getTile;
						break;
				}
				break;
			}
			case 8: {
				switch(s.charAt(0)) {
					case 'f':
						id_string = "flipTile";
						id = Id_flipTile;
						break;
					case 'g':
						id_string = "getTiles";
						id = Id_getTiles;
						break;
					case 's':
						// Index 7 is the last letter: 'h' for setWidth and 's' for setTiles.
						switch(s.charAt(7)) {
							case 'h':
								id_string = "setWidth";
								id = Id_setWidth;
								break;
							case 's':
								id_string = "setTiles";
								id = Id_setTiles;
								break;
						}
						break;
				}
				break;
			}
			case 9: {
				// Index 3 separates B, H and M. For 'H' only setHeight exists, so 'getHeight' is
				// tentatively matched here and then rejected to 0 by the final check.
				switch(s.charAt(3)) {
					case 'B':
						switch(s.charAt(0)) {
							case 'g':
								id_string = "getBorder";
								id = Id_getBorder;
								break;
							case 's':
								id_string = "setBorder";
								id = Id_setBorder;
								break;
						}
						break;
					case 'H':
						id_string = "setHeight";
						id = Id_setHeight;
						break;
					case 'M':
						switch(s.charAt(0)) {
							case 'g':
								id_string = "getMargin";
								id = Id_getMargin;
								break;
							case 's':
								id_string = "setMargin";
								id = Id_setMargin;
								break;
						}
						break;
				}
				break;
			}
			case 10: {
				switch(s.charAt(0)) {
					case 'r':
						id_string = "removeTile";
						id = Id_removeTile;
						break;
					case 'u':
						id_string = "updateTile";
						id = Id_updateTile;
						break;
				}
				break;
			}
			case 11: {
				switch(s.charAt(0)) {
					case 'c':
						id_string = "constructor";
						id = Id_constructor;
						break;
					case 'g':
						// The last letter, 'd' or 's', separates Firstgid from Tilesets for both
						// the get and set forms.
						switch(s.charAt(10)) {
							case 'd':
								id_string = "getFirstgid";
								id = Id_getFirstgid;
								break;
							case 's':
								id_string = "getTilesets";
								id = Id_getTilesets;
								break;
						}
						break;
					case 's':
						switch(s.charAt(10)) {
							case 'd':
								id_string = "setFirstgid";
								id = Id_setFirstgid;
								break;
							case 's':
								id_string = "setTilesets";
								id = Id_setTilesets;
								break;
						}
						break;
					case 'u':
						id_string = "updateTiles";
						id = Id_updateTiles;
						break;
				}
				break;
			}
			case 12: {
				switch(s.charAt(0)) {
					case 'g':
						// getTileWidth ends in 'h' and getTileCount ends in 't'; setTileWidth is
						// the only twelve-letter setter.
						switch(s.charAt(11)) {
							case 'h':
								id_string = "getTileWidth";
								id = Id_getTileWidth;
								break;
							case 't':
								id_string = "getTileCount";
								id = Id_getTileCount;
								break;
						}
						break;
					case 's':
						id_string = "setTileWidth";
						id = Id_setTileWidth;
						break;
				}
				break;
			}
			case 13: {
				// The last letter decides first. 'X' and 'Y' pick the two count getters, while 't'
				// from Height then needs the first letter to choose get or set.
				switch(s.charAt(12)) {
					case 'X':
						id_string = "getTileCountX";
						id = Id_getTileCountX;
						break;
					case 'Y':
						id_string = "getTileCountY";
						id = Id_getTileCountY;
						break;
					case 't':
						switch(s.charAt(0)) {
							case 'g':
								id_string = "getTileHeight";
								id = Id_getTileHeight;
								break;
							case 's':
								id_string = "setTileHeight";
								id = Id_setTileHeight;
								break;
						}
						break;
				}
				break;
			}
			case 14: {
				switch(s.charAt(0)) {
					case 'g':
						id_string = "getOrientation";
						id = Id_getOrientation;
						break;
					case 's':
						id_string = "setOrientation";
						id = Id_setOrientation;
						break;
				}
				break;
			}
			case 18: {
				switch(s.charAt(0)) {
					case 'g':
						// Same pattern at index 17 for the four tilt factor accessors.
						switch(s.charAt(17)) {
							case 'X':
								id_string = "getTileTiltFactorX";
								id = Id_getTileTiltFactorX;
								break;
							case 'Y':
								id_string = "getTileTiltFactorY";
								id = Id_getTileTiltFactorY;
								break;
						}
						break;
					case 's':
						switch(s.charAt(17)) {
							case 'X':
								id_string = "setTileTiltFactorX";
								id = Id_setTileTiltFactorX;
								break;
							case 'Y':
								id_string = "setTileTiltFactorY";
								id = Id_setTileTiltFactorY;
								break;
						}
						break;
				}
				break;
			}
		}
		// The identity test skips equals when the runtime passes the very same string object; any
		// other mismatch yields 0. When no case matched, id_string is null and id is already 0.
		if(id_string != null && id_string != s && !id_string.equals(s)) {
			return 0;
		}
		return id;
	}

	/**
	 * The runtime calls this for each id up to getMaxPrototypeId. Arity is the parameter count
	 * script sees on the function: animate declares 5, matching its own check, while setTilesets
	 * and setTiles declare 1 although they accept any number.
	 */
	@Override
	protected void initPrototypeId(int id) {
		String s;
		int arity;
		switch(id) {
			case Id_constructor:
				arity = 0;
				s = "constructor";
				break;
			case Id_stop:
				arity = 1;
				s = "stop";
				break;
			case Id_setFirstgid:
				arity = 1;
				s = "setFirstgid";
				break;
			case Id_updateTiles:
				arity = 1;
				s = "updateTiles";
				break;
			case Id_animate:
				arity = 5;
				s = "animate";
				break;
			case Id_setMargin:
				arity = 1;
				s = "setMargin";
				break;
			case Id_getTileCount:
				arity = 0;
				s = "getTileCount";
				break;
			case Id_getTileCountY:
				arity = 0;
				s = "getTileCountY";
				break;
			case Id_flipTile:
				arity = 1;
				s = "flipTile";
				break;
			case Id_updateTile:
				arity = 1;
				s = "updateTile";
				break;
			case Id_getTileCountX:
				arity = 0;
				s = "getTileCountX";
				break;
			case Id_setTilesets:
				arity = 1;
				s = "setTilesets";
				break;
			case Id_getBorder:
				arity = 0;
				s = "getBorder";
				break;
			case Id_getTileHeight:
				arity = 0;
				s = "getTileHeight";
				break;
			case Id_getFirstgid:
				arity = 0;
				s = "getFirstgid";
				break;
			case Id_getTile:
				arity = 1;
				s = "getTile";
				break;
			case Id_getMargin:
				arity = 0;
				s = "getMargin";
				break;
			case Id_setTileTiltFactorY:
				arity = 1;
				s = "setTileTiltFactorY";
				break;
			case Id_setTiles:
				arity = 1;
				s = "setTiles";
				break;
			case Id_setOrientation:
				arity = 1;
				s = "setOrientation";
				break;
			case Id_setTileTiltFactorX:
				arity = 1;
				s = "setTileTiltFactorX";
				break;
			case Id_getTileTiltFactorY:
				arity = 0;
				s = "getTileTiltFactorY";
				break;
			case Id_getTileTiltFactorX:
				arity = 0;
				s = "getTileTiltFactorX";
				break;
			case Id_removeTile:
				arity = 1;
				s = "removeTile";
				break;
			case Id_setWidth:
				arity = 1;
				s = "setWidth";
				break;
			case Id_getOrientation:
				arity = 0;
				s = "getOrientation";
				break;
			case Id_getTiles:
				arity = 0;
				s = "getTiles";
				break;
			case Id_setTileHeight:
				arity = 1;
				s = "setTileHeight";
				break;
			case Id_getTilesets:
				arity = 0;
				s = "getTilesets";
				break;
			case Id_getTileWidth:
				arity = 0;
				s = "getTileWidth";
				break;
			case Id_setHeight:
				arity = 1;
				s = "setHeight";
				break;
			case Id_setTileWidth:
				arity = 1;
				s = "setTileWidth";
				break;
			case Id_setBorder:
				arity = 1;
				s = "setBorder";
				break;
			// Ids not listed here belong to the parent prototype's table.
			default:
				super.initPrototypeId(id);
				return;
		}
		// Tagging the function with CLASS_TAG is what lets execIdCall route calls back to this
		// class.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	/**
	 * Runs when script calls one of the methods registered above. Functions carrying another
	 * class's tag go to the superclass unchanged.
	 */
	@Override
	public Object execIdCall(IdFunctionObject f, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if(!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, ctx, scope, thisObj, args);
		}
		// The receiver may sit further down the chain, so the loop climbs prototypes to the
		// nearest object of this class. If none is found, thisObj ends null, the wrapper's cast
		// then fails inside its try block, and the failure reaches script as an error.
		while(thisObj != null && !(thisObj instanceof MapSpriteProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		int methodId = f.methodId();
		switch(methodId) {
			// Construction goes to jsConstructor with the call's scope and arguments.
			case Id_constructor: {
				return jsConstructor(scope, args);
			}
			// Void wrappers get undefined returned for them here; value wrappers return their own
			// result.
			case Id_stop: {
				stop(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_setFirstgid: {
				setFirstgid(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_updateTiles: {
				return updateTiles(ctx, thisObj, args);
			}
			case Id_animate: {
				animate(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_setMargin: {
				setMargin(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_getTileCount: {
				return getTileCount(ctx, thisObj, args);
			}
			case Id_getTileCountY: {
				return getTileCountY(ctx, thisObj, args);
			}
			case Id_flipTile: {
				return flipTile(ctx, thisObj, args);
			}
			case Id_updateTile: {
				return updateTile(ctx, thisObj, args);
			}
			case Id_getTileCountX: {
				return getTileCountX(ctx, thisObj, args);
			}
			case Id_setTilesets: {
				setTilesets(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_getBorder: {
				return getBorder(ctx, thisObj, args);
			}
			case Id_getTileHeight: {
				return getTileHeight(ctx, thisObj, args);
			}
			case Id_getFirstgid: {
				return getFirstgid(ctx, thisObj, args);
			}
			case Id_getTile: {
				return getTile(ctx, thisObj, args);
			}
			case Id_getMargin: {
				return getMargin(ctx, thisObj, args);
			}
			case Id_setTileTiltFactorY: {
				setTileTiltFactorY(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_setTiles: {
				setTiles(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_setOrientation: {
				setOrientation(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_setTileTiltFactorX: {
				setTileTiltFactorX(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_getTileTiltFactorY: {
				return getTileTiltFactorY(ctx, thisObj, args);
			}
			case Id_getTileTiltFactorX: {
				return getTileTiltFactorX(ctx, thisObj, args);
			}
			case Id_removeTile: {
				return removeTile(ctx, thisObj, args);
			}
			case Id_setWidth: {
				setWidth(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_getOrientation: {
				return getOrientation(ctx, thisObj, args);
			}
			case Id_getTiles: {
				return getTiles(ctx, thisObj, args);
			}
			case Id_setTileHeight: {
				setTileHeight(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_getTilesets: {
				return getTilesets(ctx, thisObj, args);
			}
			case Id_getTileWidth: {
				return getTileWidth(ctx, thisObj, args);
			}
			case Id_setHeight: {
				setHeight(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_setTileWidth: {
				setTileWidth(ctx, thisObj, args);

				return Undefined.instance;
			}
			case Id_setBorder: {
				setBorder(ctx, thisObj, args);

				return Undefined.instance;
			}
		}
		// Reached only for a function carrying this class's tag whose id is missing from the
		// switch above.
		throw new IllegalArgumentException(String.valueOf(methodId));
	}


	/**
	 * Tells the runtime how many property ids this class defines.
	 */
	@Override
	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	/**
	 * Maps a property name to its id the same way findPrototypeId maps method names. For example,
	 * 'tileHeight' has length 10 and 't' at index 9, so Id_tileHeight (8) is chosen and confirmed;
	 * 'tileCount' and 'tileWidth' both have nine letters and differ at index 4 ('C' vs 'W').
	 */
	@Override
	protected int findInstanceIdInfo(String s) {
		int id = 0;
		String id_string = null;
		switch(s.length()) {
			case 5: {
				switch(s.charAt(0)) {
					case 'w':
						id_string = "width";
						id = Id_width;
						break;
					case 't':
						id_string = "tiles";
						id = Id_tiles;
						break;
				}
				break;
			}
			case 6: {
				switch(s.charAt(0)) {
					case 'h':
						id_string = "height";
						id = Id_height;
						break;
					case 'm':
						id_string = "margin";
						id = Id_margin;
						break;
					case 'b':
						id_string = "border";
						id = Id_border;
						break;
				}
				break;
			}
			case 8: {
				switch(s.charAt(0)) {
					case 'f':
						id_string = "firstgid";
						id = Id_firstgid;
						break;
					case 't':
						id_string = "tilesets";
						id = Id_tilesets;
						break;
				}
				break;
			}
			case 9: {
				switch(s.charAt(4)) {
					case 'C':
						id_string = "tileCount";
						id = Id_tileCount;
						break;
					case 'W':
						id_string = "tileWidth";
						id = Id_tileWidth;
						break;
				}
				break;
			}
			case 10: {
				switch(s.charAt(9)) {
					case 'X':
						id_string = "tileCountX";
						id = Id_tileCountX;
						break;
					case 'Y':
						id_string = "tileCountY";
						id = Id_tileCountY;
						break;
					case 't':
						id_string = "tileHeight";
						id = Id_tileHeight;
						break;
				}
				break;
			}
			// orientation is the only eleven-letter property, so only the final comparison guards
			// this case.
			case 11: {
				id_string = "orientation";
				id = Id_orientation;
				break;
			}
			case 15: {
				switch(s.charAt(14)) {
					case 'X':
						id_string = "tileTiltFactorX";
						id = Id_tileTiltFactorX;
						break;
					case 'Y':
						id_string = "tileTiltFactorY";
						id = Id_tileTiltFactorY;
						break;
				}
				break;
			}
		}
		if(id_string != null && id_string != s && !id_string.equals(s)) {
			return 0;
		}
		// A found id is packed with the PERMANENT attribute, so script cannot delete these
		// properties; 0 stays 0, so unknown names fall through to the parent.
		if(id != 0) {
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	/**
	 * Inverse of findInstanceIdInfo. Any id outside 1 to 15 throws rather than being passed to the
	 * parent.
	 */
	@Override
	protected String getInstanceIdName(int id) {
		String s;
		switch(id) {
			case Id_orientation: {
				s = "orientation";
				break;
			}
			case Id_firstgid: {
				s = "firstgid";
				break;
			}
			case Id_tileCountY: {
				s = "tileCountY";
				break;
			}
			case Id_tileTiltFactorX: {
				s = "tileTiltFactorX";
				break;
			}
			case Id_width: {
				s = "width";
				break;
			}
			case Id_tileTiltFactorY: {
				s = "tileTiltFactorY";
				break;
			}
			case Id_tileCountX: {
				s = "tileCountX";
				break;
			}
			case Id_tileHeight: {
				s = "tileHeight";
				break;
			}
			case Id_tileWidth: {
				s = "tileWidth";
				break;
			}
			case Id_tilesets: {
				s = "tilesets";
				break;
			}
			case Id_tileCount: {
				s = "tileCount";
				break;
			}
			case Id_tiles: {
				s = "tiles";
				break;
			}
			case Id_height: {
				s = "height";
				break;
			}
			case Id_margin: {
				s = "margin";
				break;
			}
			case Id_border: {
				s = "border";
				break;
			}
			default: {
				throw new IllegalArgumentException(String.valueOf(id));
			}
		}
		return s;
	}

	/**
	 * Reads a property on behalf of start, the object the script accessed.
	 */
	@Override
	protected Object getInstanceIdValue(int id, Scriptable start) {
		MapSpriteProxyPrototype self = this;
		// Climbs from start to the nearest MapSpriteProxyPrototype so that the getter uses that
		// object's proxy; if none is found, this object is used instead.
		while(start != null && !(start instanceof MapSpriteProxyPrototype)) {
			start = start.getPrototype();
		}
		if(start instanceof MapSpriteProxyPrototype) {
			self = (MapSpriteProxyPrototype) start;
		}
		Object result = Undefined.instance;
		switch(id) {
			case Id_orientation: {
				result = self.getter_orientation();
				break;
			}
			case Id_firstgid: {
				result = self.getter_firstgid();
				break;
			}
			case Id_tileCountY: {
				result = self.getter_tileCountY();
				break;
			}
			case Id_tileTiltFactorX: {
				result = self.getter_tileTiltFactorX();
				break;
			}
			// width and height are read from stored property values through getProperty, not from
			// the proxy. Writes to them go through the proxy setters in setInstanceIdValue.
			case Id_width: {
				result = self.getProperty("width");
				break;
			}
			case Id_tileTiltFactorY: {
				result = self.getter_tileTiltFactorY();
				break;
			}
			case Id_tileCountX: {
				result = self.getter_tileCountX();
				break;
			}
			case Id_tileHeight: {
				result = self.getter_tileHeight();
				break;
			}
			case Id_tileWidth: {
				result = self.getter_tileWidth();
				break;
			}
			case Id_tilesets: {
				result = self.getter_tilesets();
				break;
			}
			case Id_tileCount: {
				result = self.getter_tileCount();
				break;
			}
			case Id_tiles: {
				result = self.getter_tiles();
				break;
			}
			case Id_height: {
				result = self.getProperty("height");
				break;
			}
			case Id_margin: {
				result = self.getter_margin();
				break;
			}
			case Id_border: {
				result = self.getter_border();
				break;
			}
			// Any id outside this table throws.
			default: {
				throw new IllegalArgumentException(String.valueOf(id));
			}
		}
		return result;
	}

	/**
	 * Uses the same receiver search as getInstanceIdValue, then routes the assignment to a setter
	 * or to plain property storage.
	 */
	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		MapSpriteProxyPrototype self = this;
		while(start != null && !(start instanceof MapSpriteProxyPrototype)) {
			start = start.getPrototype();
		}
		if(start instanceof MapSpriteProxyPrototype) {
			self = (MapSpriteProxyPrototype) start;
		}
		switch(id) {
			case Id_orientation: {
				self.setter_orientation(value);
				return;
			}
			case Id_firstgid: {
				self.setter_firstgid(value);
				return;
			}
			// tileCountY, tileCountX and tileCount have no proxy setter. An assignment stores the
			// unconverted value and fires onPropertyChanged, while reads of these names still go
			// to the proxy's getters.
			case Id_tileCountY: {
				self.setProperty("tileCountY", value);
				self.onPropertyChanged("tileCountY", value);
				return;
			}
			case Id_tileTiltFactorX: {
				self.setter_tileTiltFactorX(value);
				return;
			}
			case Id_width: {
				self.setter_width(value);
				return;
			}
			case Id_tileTiltFactorY: {
				self.setter_tileTiltFactorY(value);
				return;
			}
			case Id_tileCountX: {
				self.setProperty("tileCountX", value);
				self.onPropertyChanged("tileCountX", value);
				return;
			}
			case Id_tileHeight: {
				self.setter_tileHeight(value);
				return;
			}
			case Id_tileWidth: {
				self.setter_tileWidth(value);
				return;
			}
			case Id_tilesets: {
				self.setter_tilesets(value);
				return;
			}
			case Id_tileCount: {
				self.setProperty("tileCount", value);
				self.onPropertyChanged("tileCount", value);
				return;
			}
			case Id_tiles: {
				self.setter_tiles(value);
				return;
			}
			case Id_height: {
				self.setter_height(value);
				return;
			}
			case Id_margin: {
				self.setter_margin(value);
				return;
			}
			case Id_border: {
				self.setter_border(value);
				return;
			}
			default: {
				throw new IllegalArgumentException(String.valueOf(id));
			}
		}
	}

	/**
	 * Script-visible class name, the same string that tags this class's method functions.
	 */
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
