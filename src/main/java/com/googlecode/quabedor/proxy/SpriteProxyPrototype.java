/*
 * Exposes a native SpriteProxy to Rhino scripts through a prototype whose numbered functions and
 * properties forward to SpriteProxy's Java methods. A script call reaches execIdCall, which checks
 * the function's tag, walks the receiver's prototype chain to a SpriteProxyPrototype, and switches
 * on the id to a wrapper that checks and converts the arguments with TypeConverter. Property
 * access runs through findInstanceIdInfo, then getInstanceIdValue or setInstanceIdValue, into the
 * getter_ and setter_ methods. The Id_ constants and the numeric instance ids tie names, arities
 * and handlers together across those lookups. A static singleton, set by the first direct
 * construction and cleared by the static dispose, is the prototype that other instances chain to.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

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
import org.mozilla.javascript.Undefined;

/**
 * Plays two roles. The one instance stored in the static field is the shared prototype that holds
 * the SpriteProxy functions. Every other instance gets that singleton as its prototype through
 * getPrototype, so names it does not resolve itself fall through to the shared one. Instances of
 * subclasses are never stored as the singleton, because the constructor compares the exact class.
 */
public class SpriteProxyPrototype
    extends KrollProxyPrototype
{
    /**
     * Holds the first instance whose exact class is SpriteProxyPrototype. It is read by
     * getProxyPrototype and getPrototype and is reset to null only by the static dispose. While it
     * is null, the next matching construction claims the slot again.
     */
    private static SpriteProxyPrototype spriteProxyPrototype;

    /**
     * Returns null until the first direct construction, and again after the static dispose, so
     * callers must allow for a missing prototype.
     */
    public static SpriteProxyPrototype getProxyPrototype() {
        return spriteProxyPrototype;
    }
    /**
     * Clears only the static singleton so that the next direct construction takes its place and
     * registers the class again. It does not touch any SpriteProxy. The script-visible dispose
     * further down takes a Context and forwards to the native proxy instead.
     */
    public static void dispose() {
        if(DBG) Log.d(TAG, "dispose()");
        spriteProxyPrototype = null;
    }
    /**
     * A constructor that claims the singleton. The first new SpriteProxyPrototype() while the
     * field is null becomes the shared prototype; later ones and any subclass instance leave the
     * field alone. For example, after two constructions the field still points at the first
     * instance.
     */
    public SpriteProxyPrototype() {
        super();
        if(spriteProxyPrototype == null && getClass().equals(SpriteProxyPrototype.class)) {
            spriteProxyPrototype = this;
            // Registration happens only on the path that sets the singleton, so it runs once per
            // singleton lifetime: once at startup and once more after each static dispose followed
            // by a new construction.
            KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
        }
    }
    /**
     * Builds the chain instance → singleton → base Kroll prototype. The singleton answers with
     * KrollProxyPrototype's shared prototype, and every other instance answers with the singleton.
     * After the static dispose, a non-singleton instance gets null here, which ends its chain.
     */
    public Scriptable getPrototype() {
        return  (this == spriteProxyPrototype) ? KrollProxyPrototype.getProxyPrototype() : spriteProxyPrototype;
    }
    
    /**
     * Names KrollProxyPrototype as the parent prototype class. This matches getPrototype, which
     * links the singleton to that class's shared prototype, and the default branches of
     * initPrototypeId and execIdCall, which hand unknown ids and tags to the superclass.
     */
    @Override
    protected Class<? extends Proxy> getParent() {
        return KrollProxyPrototype.class;
    }

    /**
     * Builds the native side when a script constructs a SpriteProxy. It passes the SpriteProxy
     * class, this prototype's Rhino object, the constructor arguments and the url to
     * KrollProxy.createProxy. Note that the url arrives first here but is handed over last.
     */
    @Override 
    protected KrollProxySupport createProxy(String url, Object [] args) {
        return KrollProxy.createProxy(SpriteProxy.class, getRhinoObject(), args, url);
    }

    // method: setRotationCenter
    public void setRotationCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Every wrapper below follows one pattern. It unwraps thisObj, which execIdCall has
        // already walked to a SpriteProxyPrototype, through Proxy.getProxy into a SpriteProxy. It
        // checks that there are at least as many arguments as the arity registered in
        // initPrototypeId, converts each one, and calls the proxy. Any Throwable, including the
        // wrapper's own IllegalArgumentException, a ClassCastException or a NullPointerException
        // from a null receiver, is rethrown to the script.
        if(DBG) Log.d(TAG, "setRotationCenter()");
        try {
            // If the prototype walk in execIdCall ran off the end of the chain, thisObj is null
            // here and the resulting NullPointerException is caught and rethrown as a script error
            // below.
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            // Only a shortfall is rejected; extra arguments are ignored. setRotationCenter(pos, 5)
            // uses pos and drops the 5, while setRotationCenter() fails with the message "Expected
            // 1 but got 0".
            if (args.length < 1) {
                throw new IllegalArgumentException("setRotationCenter: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            // The script object is converted by TypeConverter and then cast to a raw HashMap. If
            // the conversion yields anything that is not a HashMap, the cast throws
            // ClassCastException, which the catch turns into a script error.
            HashMap _position = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.setRotationCenter(_position);
        } catch (Throwable t) {
            // Rhino's throwAsScriptRuntimeEx wraps the throwable in a script runtime exception and
            // throws it, so the calling script sees an exception instead of a silent failure.
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getFollowParentTransformRotation
    public Object getFollowParentTransformRotation(Context cx, Scriptable thisObj, Object [] args) {
        // Takes no arguments and ignores any it is given. The flag is boxed with Boolean.valueOf
        // so Rhino receives a java.lang.Boolean.
        if(DBG) Log.d(TAG, "getFollowParentTransformRotation()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean followRotation = proxy.getFollowParentTransformRotation();
            result = Boolean.valueOf(followRotation);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: rotate
    public void rotate(Context cx, Scriptable thisObj, Object [] args) {
        // Passes one angle through as a float to proxy.rotate. The angle's unit and whether it is
        // relative to the current angle are left to SpriteProxy; this wrapper only converts it.
        if(DBG) Log.d(TAG, "rotate()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("rotate: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float angle = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.rotate(angle);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setScaleY
    public void setScaleY(Context cx, Scriptable thisObj, Object [] args) {
        // Sets only the vertical scale factor. setScaleX and scaleBy cover the horizontal and
        // combined cases, and scale applies one factor.
        if(DBG) Log.d(TAG, "setScaleY()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setScaleY: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float scale_y = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.setScaleY(scale_y);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setScaleX
    public void setScaleX(Context cx, Scriptable thisObj, Object [] args) {
        // Mirrors setScaleY for the horizontal factor; the first argument is converted to float
        // before being handed over.
        if(DBG) Log.d(TAG, "setScaleX()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setScaleX: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float scale_x = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.setScaleX(scale_x);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: rotateX
    public void rotateX(Context cx, Scriptable thisObj, Object [] args) {
        // Converts one angle for rotation about the X axis. rotateY and rotateZ repeat the same
        // steps for their axes.
        if(DBG) Log.d(TAG, "rotateX()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("rotateX: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float _angle = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.rotateX(_angle);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setFollowParentTransformRotationCenter
    public void setFollowParentTransformRotationCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Unlike the numeric setters, this wrapper insists on a real Boolean. Rhino hands script
        // true and false over as java.lang.Boolean, so a number such as 1 or a string such as
        // "true" is rejected with a logged error and an IllegalArgumentException.
        if(DBG) Log.d(TAG, "setFollowParentTransformRotationCenter()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setFollowParentTransformRotationCenter: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            // The type test runs before conversion, so jsObjectToJavaBoolean only ever sees a
            // Boolean here and the flag passed to the proxy is exactly the script's value.
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean _followParentTransformRotationCenter = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setFollowParentTransformRotationCenter(_followParentTransformRotationCenter);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: rotateZ
    public void rotateZ(Context cx, Scriptable thisObj, Object [] args) {
        // Converts one angle for rotation about the Z axis, the same steps as rotateX.
        if(DBG) Log.d(TAG, "rotateZ()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("rotateZ: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float _angle = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.rotateZ(_angle);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: show
    public void show(Context cx, Scriptable thisObj, Object [] args) {
        // Takes no arguments, so there is no count check. hide is its counterpart.
        if(DBG) Log.d(TAG, "show()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            proxy.show();
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: contains
    public Object contains(Context cx, Scriptable thisObj, Object [] args) {
        // Needs two arguments, both converted to int, and reports whether the sprite contains that
        // point. For example, contains(10, 20) calls proxy.contains(10, 20) and returns
        // Boolean.TRUE or Boolean.FALSE.
        if(DBG) Log.d(TAG, "contains()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 2) {
                throw new IllegalArgumentException("contains: Invalid number of arguments. Expected 2 but got " + args.length);
            }
            int x = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
            int y = TypeConverter.jsObjectToJavaInt(args[1], thisObj);
            boolean isContained = proxy.contains(x, y);
            result = Boolean.valueOf(isContained);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: setAngle
    public void setAngle(Context cx, Scriptable thisObj, Object [] args) {
        // Converts one float and hands it to proxy.setAngle. The angle property setter further
        // down goes through the same proxy method.
        if(DBG) Log.d(TAG, "setAngle()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setAngle: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float _angle = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.setAngle(_angle);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: rotateY
    public void rotateY(Context cx, Scriptable thisObj, Object [] args) {
        // Converts one angle for rotation about the Y axis, the same steps as rotateX.
        if(DBG) Log.d(TAG, "rotateY()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("rotateY: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float _angle = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.rotateY(_angle);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: collidesWith
    public Object collidesWith(Context cx, Scriptable thisObj, Object [] args) {
        // Returns a Boolean collision result for this sprite against another sprite given as the
        // single argument.
        if(DBG) Log.d(TAG, "collidesWith()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("collidesWith: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            // Only script objects backed by a Proxy pass, plus null, which the second condition
            // lets through. A number or plain object is logged and rejected before conversion.
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            // A Proxy that wraps something other than a SpriteProxy passes the check above but
            // fails at this cast. The ClassCastException is then rethrown by the catch as a script
            // error.
            SpriteProxy otherSprite = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            boolean isCollision = proxy.collidesWith(otherSprite);
            result = Boolean.valueOf(isCollision);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: getAlpha
    public Object getAlpha(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the float alpha as a Float for the script.
        if(DBG) Log.d(TAG, "getAlpha()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            float _return = proxy.getAlpha();
            result = Float.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: hide
    public void hide(Context cx, Scriptable thisObj, Object [] args) {
        // Takes no arguments and forwards to proxy.hide; it is show's counterpart.
        if(DBG) Log.d(TAG, "hide()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            proxy.hide();
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setFollowParentTransformPosition
    public void setFollowParentTransformPosition(Context cx, Scriptable thisObj, Object [] args) {
        // Uses the same strict Boolean check as the other followParentTransform setters, then
        // passes the flag to the proxy.
        if(DBG) Log.d(TAG, "setFollowParentTransformPosition()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setFollowParentTransformPosition: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean _followParentTransformPosition = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setFollowParentTransformPosition(_followParentTransformPosition);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getWidth
    public Object getWidth(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the int width as an Integer, unlike the float-valued getters such as getX, which
        // return Float.
        if(DBG) Log.d(TAG, "getWidth()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            int _return = proxy.getWidth();
            result = Integer.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: scaleBy
    public void scaleBy(Context cx, Scriptable thisObj, Object [] args) {
        // Needs two factors, converted to float and passed in x, y order. For example, scaleBy(2,
        // 0.5) calls proxy.scaleBy(2.0f, 0.5f).
        if(DBG) Log.d(TAG, "scaleBy()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 2) {
                throw new IllegalArgumentException("scaleBy: Invalid number of arguments. Expected 2 but got " + args.length);
            }
            float scale_x = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            float scale_y = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
            proxy.scaleBy(scale_x, scale_y);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: move
    public void move(Context cx, Scriptable thisObj, Object [] args) {
        // Takes x then y as floats. Whether they are offsets or absolute coordinates is decided by
        // SpriteProxy.move; this wrapper only converts them.
        if(DBG) Log.d(TAG, "move()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 2) {
                throw new IllegalArgumentException("move: Invalid number of arguments. Expected 2 but got " + args.length);
            }
            float x = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            float y = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
            proxy.move(x, y);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setAlpha
    public void setAlpha(Context cx, Scriptable thisObj, Object [] args) {
        // No range check happens here. A value such as 1.5 reaches proxy.setAlpha unchanged, so
        // any clamping is up to SpriteProxy.
        if(DBG) Log.d(TAG, "setAlpha()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setAlpha: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float alpha = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.setAlpha(alpha);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setCenter
    public void setCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Accepts the center as a script object converted to a HashMap, the same way
        // setRotationCenter and setScaleCenter do.
        if(DBG) Log.d(TAG, "setCenter()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setCenter: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            HashMap center = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.setCenter(center);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getFollowParentTransformPosition
    public Object getFollowParentTransformPosition(Context cx, Scriptable thisObj, Object [] args) {
        // Reads the position-follow flag and boxes it as a Boolean.
        if(DBG) Log.d(TAG, "getFollowParentTransformPosition()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean followPosition = proxy.getFollowParentTransformPosition();
            result = Boolean.valueOf(followPosition);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: setImage
    public void setImage(Context cx, Scriptable thisObj, Object [] args) {
        // Converts the first argument to a String with TypeConverter and gives it to
        // proxy.setImage; getImage returns that string side.
        if(DBG) Log.d(TAG, "setImage()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setImage: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String image = TypeConverter.jsObjectToJavaString(args[0], thisObj);
            proxy.setImage(image);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setFollowParentTransformFrameIndex
    public void setFollowParentTransformFrameIndex(Context cx, Scriptable thisObj, Object [] args) {
        // Uses the strict Boolean check, so only a true or false from script sets the frame-index
        // follow flag.
        if(DBG) Log.d(TAG, "setFollowParentTransformFrameIndex()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setFollowParentTransformFrameIndex: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean _followParentTransformFrameIndex = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setFollowParentTransformFrameIndex(_followParentTransformFrameIndex);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setFollowParentTransformRotation
    public void setFollowParentTransformRotation(Context cx, Scriptable thisObj, Object [] args) {
        // Uses the strict Boolean check for the rotation-follow flag. The
        // followParentTransformRotation property setter reaches the same proxy method.
        if(DBG) Log.d(TAG, "setFollowParentTransformRotation()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setFollowParentTransformRotation: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean _followParentTransformRotation = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setFollowParentTransformRotation(_followParentTransformRotation);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: removeChild
    public void removeChild(Context cx, Scriptable thisObj, Object [] args) {
        // Validates and converts the argument the same way as addChild, then asks the proxy to
        // remove that sprite.
        if(DBG) Log.d(TAG, "removeChild()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("removeChild: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            SpriteProxy sprite = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.removeChild(sprite);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setFollowParentTransformColor
    public void setFollowParentTransformColor(Context cx, Scriptable thisObj, Object [] args) {
        // Uses the strict Boolean check for the color-follow flag.
        if(DBG) Log.d(TAG, "setFollowParentTransformColor()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setFollowParentTransformColor: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean _followParentTransformColor = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setFollowParentTransformColor(_followParentTransformColor);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setFollowParentTransformSize
    public void setFollowParentTransformSize(Context cx, Scriptable thisObj, Object [] args) {
        // Uses the strict Boolean check for the size-follow flag.
        if(DBG) Log.d(TAG, "setFollowParentTransformSize()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setFollowParentTransformSize: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean _followParentTransformSize = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setFollowParentTransformSize(_followParentTransformSize);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getDebug
    public Object getDebug(Context cx, Scriptable thisObj, Object [] args) {
        // Returns the debug flag boxed as a Boolean.
        if(DBG) Log.d(TAG, "getDebug()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean _return = proxy.getDebug();
            result = Boolean.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: setHeight
    public void setHeight(Context cx, Scriptable thisObj, Object [] args) {
        // Converts the height with jsObjectToJavaInt, so the proxy gets an int, matching
        // getHeight, which returns an Integer.
        if(DBG) Log.d(TAG, "setHeight()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setHeight: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            int height = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
            proxy.setHeight(height);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getFollowParentTransformSize
    public Object getFollowParentTransformSize(Context cx, Scriptable thisObj, Object [] args) {
        // Reads the size-follow flag and boxes it as a Boolean.
        if(DBG) Log.d(TAG, "getFollowParentTransformSize()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean followSize = proxy.getFollowParentTransformSize();
            result = Boolean.valueOf(followSize);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: addChild
    public void addChild(Context cx, Scriptable thisObj, Object [] args) {
        // Accepts null or a Proxy. The converted value must be a SpriteProxy, or the cast throws
        // and the catch rethrows it to the script.
        if(DBG) Log.d(TAG, "addChild()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("addChild: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            SpriteProxy child = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.addChild(child);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: scaleFromCenter
    public void scaleFromCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Needs four floats in the order scale x, scale y, center x, center y. For example,
        // scaleFromCenter(2, 2, 50, 50) passes (2.0f, 2.0f, 50.0f, 50.0f) to the proxy; with three
        // arguments it fails with "Expected 4 but got 3".
        if(DBG) Log.d(TAG, "scaleFromCenter()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 4) {
                throw new IllegalArgumentException("scaleFromCenter: Invalid number of arguments. Expected 4 but got " + args.length);
            }
            float _scale_x = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            float _scale_y = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
            float _center_x = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
            float _center_y = TypeConverter.jsObjectToJavaFloat(args[3], thisObj);
            proxy.scaleFromCenter(_scale_x, _scale_y, _center_x, _center_y);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: scale
    public void scale(Context cx, Scriptable thisObj, Object [] args) {
        // Takes a single factor, unlike scaleBy, which takes separate x and y factors.
        if(DBG) Log.d(TAG, "scale()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("scale: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float _scale = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.scale(_scale);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getFollowParentTransformScale
    public Object getFollowParentTransformScale(Context cx, Scriptable thisObj, Object [] args) {
        // Reads the scale-follow flag and boxes it as a Boolean.
        if(DBG) Log.d(TAG, "getFollowParentTransformScale()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean followScale = proxy.getFollowParentTransformScale();
            result = Boolean.valueOf(followScale);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: setScaleCenter
    public void setScaleCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Converts the center to a HashMap like setCenter, but sets the point used for scaling.
        if(DBG) Log.d(TAG, "setScaleCenter()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setScaleCenter: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            HashMap center = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.setScaleCenter(center);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getAngle
    public Object getAngle(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the float angle as a Float.
        if(DBG) Log.d(TAG, "getAngle()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            float _return = proxy.getAngle();
            result = Float.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: getScaleY
    public Object getScaleY(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the vertical scale as a Float. It returns the same value the scaleY property
        // getter reads.
        if(DBG) Log.d(TAG, "getScaleY()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            float scale_y = proxy.getScaleY();
            result = Float.valueOf(scale_y);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: getScaleX
    public Object getScaleX(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the horizontal scale as a Float.
        if(DBG) Log.d(TAG, "getScaleX()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            float scale_x = proxy.getScaleX();
            result = Float.valueOf(scale_x);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: getRotationCenter
    public Object getRotationCenter(Context cx, Scriptable thisObj, Object [] args) {
        // The native HashMap is turned back into a script object with this prototype as the scope
        // for the conversion.
        if(DBG) Log.d(TAG, "getRotationCenter()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            HashMap _return = proxy.getRotationCenter();
            result = TypeConverter.javaObjectToJsObject(_return, SpriteProxyPrototype.this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: transform
    public void transform(Context cx, Scriptable thisObj, Object [] args) {
        // Expects a Proxy that wraps a TransformProxy. Another kind of Proxy passes the type test
        // but fails at the cast below and is rethrown as a script error.
        if(DBG) Log.d(TAG, "transform()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("transform: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            TransformProxy transformer = (TransformProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.transform(transformer);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getHeight
    public Object getHeight(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the int height as an Integer.
        if(DBG) Log.d(TAG, "getHeight()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            int _return = proxy.getHeight();
            result = Integer.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: getFollowParentTransformRotationCenter
    public Object getFollowParentTransformRotationCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Reads the rotation-center follow flag and boxes it as a Boolean.
        if(DBG) Log.d(TAG, "getFollowParentTransformRotationCenter()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean followRotationCenter = proxy.getFollowParentTransformRotationCenter();
            result = Boolean.valueOf(followRotationCenter);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: clearTransforms
    public void clearTransforms(Context cx, Scriptable thisObj, Object [] args) {
        // Takes no arguments, unlike clearTransform, which names one TransformProxy to clear.
        if(DBG) Log.d(TAG, "clearTransforms()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            proxy.clearTransforms();
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: removeTransformChild
    public void removeTransformChild(Context cx, Scriptable thisObj, Object [] args) {
        // Validates the argument like addTransformChild before asking the proxy to remove that
        // sprite.
        if(DBG) Log.d(TAG, "removeTransformChild()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("removeTransformChild: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            SpriteProxy sprite = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.removeTransformChild(sprite);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setWidth
    public void setWidth(Context cx, Scriptable thisObj, Object [] args) {
        // Converts the width with jsObjectToJavaInt, the int counterpart of setHeight.
        if(DBG) Log.d(TAG, "setWidth()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setWidth: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            int width = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
            proxy.setWidth(width);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: clearTransform
    public void clearTransform(Context cx, Scriptable thisObj, Object [] args) {
        // Needs exactly one TransformProxy argument, checked and cast the same way as in
        // transform.
        if(DBG) Log.d(TAG, "clearTransform()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("clearTransform: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            TransformProxy transformer = (TransformProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.clearTransform(transformer);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getCenter
    public Object getCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Converts the center HashMap back to a script object, the same way getRotationCenter
        // does.
        if(DBG) Log.d(TAG, "getCenter()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            HashMap _return = proxy.getCenter();
            result = TypeConverter.javaObjectToJsObject(_return, SpriteProxyPrototype.this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: rotateFromAxis
    public void rotateFromAxis(Context cx, Scriptable thisObj, Object [] args) {
        // Needs four floats: the angle first, then the axis's x, y and z. For example,
        // rotateFromAxis(90, 0, 0, 1) passes (90.0f, 0.0f, 0.0f, 1.0f).
        if(DBG) Log.d(TAG, "rotateFromAxis()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 4) {
                throw new IllegalArgumentException("rotateFromAxis: Invalid number of arguments. Expected 4 but got " + args.length);
            }
            float _angle = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            float _x = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
            float _y = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
            float _z = TypeConverter.jsObjectToJavaFloat(args[3], thisObj);
            proxy.rotateFromAxis(_angle, _x, _y, _z);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getScaleCenter
    public Object getScaleCenter(Context cx, Scriptable thisObj, Object [] args) {
        // Converts the scale-center HashMap back to a script object, the same way getCenter does.
        if(DBG) Log.d(TAG, "getScaleCenter()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            HashMap _return = proxy.getScaleCenter();
            result = TypeConverter.javaObjectToJsObject(_return, SpriteProxyPrototype.this);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: dispose
    public void dispose(Context cx, Scriptable thisObj, Object [] args) {
        // This script-visible dispose releases the native proxy only. The static dispose() further
        // up, which clears the shared prototype, is a separate method and is not called here.
        if(DBG) Log.d(TAG, "dispose()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            proxy.dispose();
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getFollowParentTransformFrameIndex
    public Object getFollowParentTransformFrameIndex(Context cx, Scriptable thisObj, Object [] args) {
        // Reads the frame-index follow flag and boxes it as a Boolean.
        if(DBG) Log.d(TAG, "getFollowParentTransformFrameIndex()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean followFrameIndex = proxy.getFollowParentTransformFrameIndex();
            result = Boolean.valueOf(followFrameIndex);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: blendFunc
    public void blendFunc(Context cx, Scriptable thisObj, Object [] args) {
        // Passes the two ints through unchanged, source first and destination second; no check is
        // made on which values are allowed.
        if(DBG) Log.d(TAG, "blendFunc()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 2) {
                throw new IllegalArgumentException("blendFunc: Invalid number of arguments. Expected 2 but got " + args.length);
            }
            int source = TypeConverter.jsObjectToJavaInt(args[0], thisObj);
            int destination = TypeConverter.jsObjectToJavaInt(args[1], thisObj);
            proxy.blendFunc(source, destination);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: rotateFrom
    public void rotateFrom(Context cx, Scriptable thisObj, Object [] args) {
        // Needs three floats: the angle, then the x and y of the point to rotate about. A call
        // with two arguments fails with "Expected 3 but got 2".
        if(DBG) Log.d(TAG, "rotateFrom()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 3) {
                throw new IllegalArgumentException("rotateFrom: Invalid number of arguments. Expected 3 but got " + args.length);
            }
            float _angle = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            float _x = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
            float _y = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
            proxy.rotateFrom(_angle, _x, _y);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: color
    public void color(Context cx, Scriptable thisObj, Object [] args) {
        // Takes red, green and blue as floats in that order, three in all; alpha is set separately
        // through setAlpha.
        if(DBG) Log.d(TAG, "color()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 3) {
                throw new IllegalArgumentException("color: Invalid number of arguments. Expected 3 but got " + args.length);
            }
            float red = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            float green = TypeConverter.jsObjectToJavaFloat(args[1], thisObj);
            float blue = TypeConverter.jsObjectToJavaFloat(args[2], thisObj);
            proxy.color(red, green, blue);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getFollowParentTransformColor
    public Object getFollowParentTransformColor(Context cx, Scriptable thisObj, Object [] args) {
        // Reads the color-follow flag and boxes it as a Boolean.
        if(DBG) Log.d(TAG, "getFollowParentTransformColor()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            boolean followColor = proxy.getFollowParentTransformColor();
            result = Boolean.valueOf(followColor);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: setZ
    public void setZ(Context cx, Scriptable thisObj, Object [] args) {
        // Converts one float for the z value, which getZ reads back as a Float.
        if(DBG) Log.d(TAG, "setZ()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setZ: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float z = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.setZ(z);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: addTransformChild
    public void addTransformChild(Context cx, Scriptable thisObj, Object [] args) {
        // Checks and casts the child like addChild, but passes it to proxy.addTransformChild.
        if(DBG) Log.d(TAG, "addTransformChild()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("addTransformChild: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            SpriteProxy sprite = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.addTransformChild(sprite);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setX
    public void setX(Context cx, Scriptable thisObj, Object [] args) {
        // Converts one float and hands it to proxy.setX; the x property setter takes the same
        // path.
        if(DBG) Log.d(TAG, "setX()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setX: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float x = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.setX(x);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getY
    public Object getY(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the float y as a Float.
        if(DBG) Log.d(TAG, "getY()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            float _return = proxy.getY();
            result = Float.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: addTransformChildWithRelativePosition
    public void addTransformChildWithRelativePosition(Context cx, Scriptable thisObj, Object [] args) {
        // Validates the argument like addTransformChild and hands the sprite to the proxy's
        // relative-position variant.
        if(DBG) Log.d(TAG, "addTransformChildWithRelativePosition()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("addTransformChildWithRelativePosition: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( ((args[0] instanceof Proxy) == false) && (args[0] != null) ) {
                error = "Invalid value, expected type Proxy, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            SpriteProxy sprite = (SpriteProxy) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
            proxy.addTransformChildWithRelativePosition(sprite);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getX
    public Object getX(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the float x as a Float.
        if(DBG) Log.d(TAG, "getX()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            float _return = proxy.getX();
            result = Float.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: setY
    public void setY(Context cx, Scriptable thisObj, Object [] args) {
        // Converts one float and hands it to proxy.setY.
        if(DBG) Log.d(TAG, "setY()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setY: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            float y = TypeConverter.jsObjectToJavaFloat(args[0], thisObj);
            proxy.setY(y);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: setDebug
    public void setDebug(Context cx, Scriptable thisObj, Object [] args) {
        // Uses the strict Boolean check before setting the debug flag on the proxy.
        if(DBG) Log.d(TAG, "setDebug()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setDebug: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean drawDebug = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setDebug(drawDebug);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getImage
    public Object getImage(Context cx, Scriptable thisObj, Object [] args) {
        // Returns the proxy's String as it is, without going through TypeConverter.
        if(DBG) Log.d(TAG, "getImage()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            String _return = proxy.getImage();
            result = _return;
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // method: setFollowParentTransformScale
    public void setFollowParentTransformScale(Context cx, Scriptable thisObj, Object [] args) {
        // Uses the strict Boolean check before setting the scale-follow flag.
        if(DBG) Log.d(TAG, "setFollowParentTransformScale()");
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setFollowParentTransformScale: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String error;
            if( (args[0] instanceof Boolean) == false ) {
                error = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, error);
                throw new IllegalArgumentException(error);
            }
            boolean followParentTransformScale = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setFollowParentTransformScale(followParentTransformScale);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    // method: getZ
    public Object getZ(Context cx, Scriptable thisObj, Object [] args) {
        // Boxes the float z as a Float.
        if(DBG) Log.d(TAG, "getZ()");
        Object result = null;
        try {
            SpriteProxy proxy = (SpriteProxy) ((Proxy) thisObj).getProxy();
            float _return = proxy.getZ();
            result = Float.valueOf(_return);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
            result = Undefined.instance;
        }
        return result;
    }

    // getter: scaleX
    public Number getter_scaleX() {
        // The property accessors below are reached through getInstanceIdValue and
        // setInstanceIdValue, which call them on the SpriteProxyPrototype found in the target's
        // chain. Each one calls getProxy on that prototype itself instead of on a thisObj. They
        // have no try/catch, so conversion or cast errors propagate to Rhino as thrown.
        if(DBG) Log.d(TAG, "get scaleX");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        float _return = proxy.getScaleX();
        Number result = Float.valueOf(_return);
        return result;
    }

    // setter: scaleX
    public void setter_scaleX(Object value) {
        if(DBG) Log.d(TAG, "set scaleX");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts with this prototype as the scope and applies the result through the same proxy
        // method the setScaleX function uses.
        float _scale_x = TypeConverter.jsObjectToJavaFloat(value, this);
        proxy.setScaleX(_scale_x);
    }

    // getter: followParentTransformRotation
    public Boolean getter_followParentTransformRotation() {
        if(DBG) Log.d(TAG, "get followParentTransformRotation");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        boolean _return = proxy.getFollowParentTransformRotation();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: followParentTransformRotation
    public void setter_followParentTransformRotation(Object value) {
        if(DBG) Log.d(TAG, "set followParentTransformRotation");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Here a non-Boolean is only logged; the value still goes on to jsObjectToJavaBoolean and
        // then to the proxy, unlike the setFollowParentTransformRotation function, which throws.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _followParentTransformRotation = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setFollowParentTransformRotation(_followParentTransformRotation);
    }

    // getter: scaleY
    public Number getter_scaleY() {
        // Reads the vertical scale and boxes it as a Float.
        if(DBG) Log.d(TAG, "get scaleY");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        float _return = proxy.getScaleY();
        Number result = Float.valueOf(_return);
        return result;
    }

    // setter: scaleY
    public void setter_scaleY(Object value) {
        // Converts the value to float and applies it through proxy.setScaleY.
        if(DBG) Log.d(TAG, "set scaleY");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        float _scale_y = TypeConverter.jsObjectToJavaFloat(value, this);
        proxy.setScaleY(_scale_y);
    }

    // getter: scaleCenter
    public Object getter_scaleCenter() {
        // Converts the scale-center HashMap into a script object with this prototype as the scope,
        // as getScaleCenter does.
        if(DBG) Log.d(TAG, "get scaleCenter");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        HashMap _return = proxy.getScaleCenter();
        Object result = TypeConverter.javaObjectToJsObject(_return, SpriteProxyPrototype.this);
        return result;
    }

    // setter: scaleCenter
    public void setter_scaleCenter(Object value) {
        if(DBG) Log.d(TAG, "set scaleCenter");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // The HashMap cast is not guarded here. A value that does not convert to a map throws
        // ClassCastException straight out of the property write.
        HashMap _scale_center = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);
        proxy.setScaleCenter(_scale_center);
    }

    // getter: width
    public Number getter_width() {
        if(DBG) Log.d(TAG, "get width");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Boxes the int width as an Integer for the width property.
        int _return = proxy.getWidth();
        Number result = Integer.valueOf(_return);
        return result;
    }

    // setter: width
    public void setter_width(Object value) {
        if(DBG) Log.d(TAG, "set width");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts to int before calling proxy.setWidth, the same conversion the setWidth function
        // uses.
        int _width = TypeConverter.jsObjectToJavaInt(value, this);
        proxy.setWidth(_width);
    }

    // getter: followParentTransformScale
    public Boolean getter_followParentTransformScale() {
        // Reads the scale-follow flag and boxes it as a Boolean.
        if(DBG) Log.d(TAG, "get followParentTransformScale");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        boolean _return = proxy.getFollowParentTransformScale();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: followParentTransformScale
    public void setter_followParentTransformScale(Object value) {
        if(DBG) Log.d(TAG, "set followParentTransformScale");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Logs a non-Boolean value but still converts and applies it, as the other
        // followParentTransform property setters do.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _followParentTransformScale = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setFollowParentTransformScale(_followParentTransformScale);
    }

    // getter: image
    public String getter_image() {
        if(DBG) Log.d(TAG, "get image");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Returns the image string unchanged for the image property.
        String _return = proxy.getImage();
        String result = _return;
        return result;
    }

    // setter: image
    public void setter_image(Object value) {
        if(DBG) Log.d(TAG, "set image");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts the value to a String before calling proxy.setImage.
        String _image = TypeConverter.jsObjectToJavaString(value, this);
        proxy.setImage(_image);
    }

    // getter: rotationCenter
    public Object getter_rotationCenter() {
        if(DBG) Log.d(TAG, "get rotationCenter");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts the rotation-center map for the script, with this prototype as the scope.
        HashMap _return = proxy.getRotationCenter();
        Object result = TypeConverter.javaObjectToJsObject(_return, SpriteProxyPrototype.this);
        return result;
    }

    // setter: rotationCenter
    public void setter_rotationCenter(Object value) {
        if(DBG) Log.d(TAG, "set rotationCenter");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Casts the converted value to HashMap without a guard, the same as the scaleCenter and
        // center setters.
        HashMap _rotation_center = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);
        proxy.setRotationCenter(_rotation_center);
    }

    // getter: debug
    public Boolean getter_debug() {
        if(DBG) Log.d(TAG, "get debug");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Reads the debug flag and boxes it as a Boolean.
        boolean _return = proxy.getDebug();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: debug
    public void setter_debug(Object value) {
        if(DBG) Log.d(TAG, "set debug");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Logs a non-Boolean debug value; the assignment still proceeds through
        // jsObjectToJavaBoolean.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _debug = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setDebug(_debug);
    }

    // getter: followParentTransformPosition
    public Boolean getter_followParentTransformPosition() {
        if(DBG) Log.d(TAG, "get followParentTransformPosition");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Reads the position-follow flag and boxes it as a Boolean.
        boolean _return = proxy.getFollowParentTransformPosition();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: followParentTransformPosition
    public void setter_followParentTransformPosition(Object value) {
        if(DBG) Log.d(TAG, "set followParentTransformPosition");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Logs a non-Boolean value and still applies the converted flag to the proxy.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _followParentTransformPosition = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setFollowParentTransformPosition(_followParentTransformPosition);
    }

    // getter: angle
    public Number getter_angle() {
        if(DBG) Log.d(TAG, "get angle");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Boxes the float angle as a Float for the angle property.
        float _return = proxy.getAngle();
        Number result = Float.valueOf(_return);
        return result;
    }

    // setter: angle
    public void setter_angle(Object value) {
        if(DBG) Log.d(TAG, "set angle");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts the value to float and applies it through proxy.setAngle.
        float _angle = TypeConverter.jsObjectToJavaFloat(value, this);
        proxy.setAngle(_angle);
    }

    // getter: followParentTransformRotationCenter
    public Boolean getter_followParentTransformRotationCenter() {
        if(DBG) Log.d(TAG, "get followParentTransformRotationCenter");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Reads the rotation-center follow flag and boxes it as a Boolean.
        boolean _return = proxy.getFollowParentTransformRotationCenter();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: followParentTransformRotationCenter
    public void setter_followParentTransformRotationCenter(Object value) {
        if(DBG) Log.d(TAG, "set followParentTransformRotationCenter");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Logs a non-Boolean value and still applies the converted flag.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _followParentTransformRotationCenter = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setFollowParentTransformRotationCenter(_followParentTransformRotationCenter);
    }

    // getter: followParentTransformFrameIndex
    public Boolean getter_followParentTransformFrameIndex() {
        if(DBG) Log.d(TAG, "get followParentTransformFrameIndex");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Reads the frame-index follow flag and boxes it as a Boolean.
        boolean _return = proxy.getFollowParentTransformFrameIndex();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: followParentTransformFrameIndex
    public void setter_followParentTransformFrameIndex(Object value) {
        if(DBG) Log.d(TAG, "set followParentTransformFrameIndex");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Logs a non-Boolean value and still applies the converted flag.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _followParentTransformFrameIndex = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setFollowParentTransformFrameIndex(_followParentTransformFrameIndex);
    }

    // getter: center
    public Object getter_center() {
        if(DBG) Log.d(TAG, "get center");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts the center map for the script with this prototype as the scope.
        HashMap _return = proxy.getCenter();
        Object result = TypeConverter.javaObjectToJsObject(_return, SpriteProxyPrototype.this);
        return result;
    }

    // setter: center
    public void setter_center(Object value) {
        if(DBG) Log.d(TAG, "set center");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Casts the converted value to HashMap before calling proxy.setCenter.
        HashMap _center = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);
        proxy.setCenter(_center);
    }

    // getter: height
    public Number getter_height() {
        if(DBG) Log.d(TAG, "get height");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Boxes the int height as an Integer.
        int _return = proxy.getHeight();
        Number result = Integer.valueOf(_return);
        return result;
    }

    // setter: height
    public void setter_height(Object value) {
        if(DBG) Log.d(TAG, "set height");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts to int before calling proxy.setHeight.
        int _height = TypeConverter.jsObjectToJavaInt(value, this);
        proxy.setHeight(_height);
    }

    // getter: alpha
    public Number getter_alpha() {
        if(DBG) Log.d(TAG, "get alpha");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Boxes the float alpha as a Float.
        float _return = proxy.getAlpha();
        Number result = Float.valueOf(_return);
        return result;
    }

    // setter: alpha
    public void setter_alpha(Object value) {
        if(DBG) Log.d(TAG, "set alpha");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts to float with no range check before calling proxy.setAlpha.
        float _alpha = TypeConverter.jsObjectToJavaFloat(value, this);
        proxy.setAlpha(_alpha);
    }

    // getter: followParentTransformSize
    public Boolean getter_followParentTransformSize() {
        if(DBG) Log.d(TAG, "get followParentTransformSize");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Reads the size-follow flag and boxes it as a Boolean.
        boolean _return = proxy.getFollowParentTransformSize();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: followParentTransformSize
    public void setter_followParentTransformSize(Object value) {
        if(DBG) Log.d(TAG, "set followParentTransformSize");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Logs a non-Boolean value and still applies the converted flag.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _followParentTransformSize = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setFollowParentTransformSize(_followParentTransformSize);
    }

    // getter: z
    public Number getter_z() {
        if(DBG) Log.d(TAG, "get z");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Boxes the float z as a Float.
        float _return = proxy.getZ();
        Number result = Float.valueOf(_return);
        return result;
    }

    // setter: z
    public void setter_z(Object value) {
        if(DBG) Log.d(TAG, "set z");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts to float before calling proxy.setZ.
        float _z = TypeConverter.jsObjectToJavaFloat(value, this);
        proxy.setZ(_z);
    }

    // getter: followParentTransformColor
    public Boolean getter_followParentTransformColor() {
        if(DBG) Log.d(TAG, "get followParentTransformColor");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Reads the color-follow flag and boxes it as a Boolean.
        boolean _return = proxy.getFollowParentTransformColor();
        Boolean result = Boolean.valueOf(_return);
        return result;
    }

    // setter: followParentTransformColor
    public void setter_followParentTransformColor(Object value) {
        if(DBG) Log.d(TAG, "set followParentTransformColor");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Logs a non-Boolean value and still applies the converted flag.
        if( (value instanceof Boolean) == false ) {
            String error = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, error);
        }
        boolean _followParentTransformColor = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setFollowParentTransformColor(_followParentTransformColor);
    }

    // getter: y
    public Number getter_y() {
        if(DBG) Log.d(TAG, "get y");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Boxes the float y as a Float.
        float _return = proxy.getY();
        Number result = Float.valueOf(_return);
        return result;
    }

    // setter: y
    public void setter_y(Object value) {
        if(DBG) Log.d(TAG, "set y");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts to float before calling proxy.setY.
        float _y = TypeConverter.jsObjectToJavaFloat(value, this);
        proxy.setY(_y);
    }

    // getter: x
    public Number getter_x() {
        if(DBG) Log.d(TAG, "get x");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Boxes the float x as a Float.
        float _return = proxy.getX();
        Number result = Float.valueOf(_return);
        return result;
    }

    // setter: x
    public void setter_x(Object value) {
        if(DBG) Log.d(TAG, "set x");
        SpriteProxy proxy = (SpriteProxy) getProxy();
        // Converts to float before calling proxy.setX.
        float _x = TypeConverter.jsObjectToJavaFloat(value, this);
        proxy.setX(_x);
    }

    /**
     * Tells the base class how many prototype ids to set up. The ids run from 1 to this value, so
     * it must equal the highest Id_ constant, which is 68 (Id_getZ).
     */
    @Override
    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }

    // grab all the method name ids
    @Override
    protected int findPrototypeId(String name) {
        // Returns 0 for a name that is not a SpriteProxy function. It narrows the candidates by
        // length and by one or two telling characters, records the single candidate name in s, and
        // lets the final equals confirm it. For example, "getScaleX" has length 9 and charAt(8) is
        // 'X', charAt(0) is 'g', so s becomes "getScaleX" and the id is 40.
        int id = 0;
        String s = null;
        search: {
            // The length goes first because most lengths hold only a few names; a length with no
            // case, such as 3, leaves id at 0.
            switch(name.length()) {
                case 4:
                    switch(name.charAt(3)) {
                        case 'X':
                            switch(name.charAt(0)) {
                                // Four-letter names are matched character by character here and
                                // leave through break search with s still null, so the final
                                // equals is skipped. For example, "getX" has last char 'X', then
                                // 'g', 't', 'e', giving id 63.
                                case 'g': if(name.charAt(2)=='t'&&name.charAt(1)=='e') {id=Id_getX;break search;} break;
                                case 's': if(name.charAt(2)=='t'&&name.charAt(1)=='e') {id=Id_setX;break search;} break;
                            }
                            break;
                        case 'Y':
                            switch(name.charAt(0)) {
                                case 'g': if(name.charAt(2)=='t'&&name.charAt(1)=='e') {id=Id_getY;break search;} break;
                                case 's': if(name.charAt(2)=='t'&&name.charAt(1)=='e') {id=Id_setY;break search;} break;
                            }
                            break;
                        case 'Z':
                            switch(name.charAt(0)) {
                                case 'g': if(name.charAt(2)=='t'&&name.charAt(1)=='e') {id=Id_getZ;break search;} break;
                                case 's': if(name.charAt(2)=='t'&&name.charAt(1)=='e') {id=Id_setZ;break search;} break;
                            }
                            break;
                        case 'e':
                            switch(name.charAt(0)) {
                                case 'h': if(name.charAt(2)=='d'&&name.charAt(1)=='i') {id=Id_hide;break search;} break;
                                case 'm': if(name.charAt(2)=='v'&&name.charAt(1)=='o') {id=Id_move;break search;} break;
                            }
                            break;
                        case 'w':
                            // "show" is the only four-letter name ending in 'w', so it is named as
                            // a candidate and left to the final equals; "blow" fails there and
                            // returns 0.
                            s="show";id=Id_show;
                            break;
                    }break;
                case 5:
                    switch(name.charAt(0)) {
                        case 'c':s="color";id=Id_color;break;
                        case 's':s="scale";id=Id_scale;break;
                    }break;
                // "rotate" is the only six-letter function, so any six-letter name picks it and
                // relies on the final equals. "rotatE" is then rejected.
                case 6:s="rotate";id=Id_rotate;break;
                case 7:
                    // For seven letters the last character separates the candidates: 'X', 'Y' and
                    // 'Z' for the axis rotations, 'e' for dispose and 'y' for scaleBy.
                    switch(name.charAt(6)) {
                        case 'X':s="rotateX";id=Id_rotateX;break;
                        case 'Y':s="rotateY";id=Id_rotateY;break;
                        case 'Z':s="rotateZ";id=Id_rotateZ;break;
                        case 'e':s="dispose";id=Id_dispose;break;
                        case 'y':s="scaleBy";id=Id_scaleBy;break;
                    }break;
                case 8:
                    // For eight letters index 4 splits the pairs, for example 'a' in "contains"
                    // and 'i' in "getWidth". The first character then picks get or set.
                    switch(name.charAt(4)) {
                        case 'a':s="contains";id=Id_contains;break;
                        case 'e':
                            switch(name.charAt(0)) {
                                case 'g':s="getDebug";id=Id_getDebug;break;
                                case 's':s="setDebug";id=Id_setDebug;break;
                            }
                            break;
                        case 'h':s="addChild";id=Id_addChild;break;
                        case 'i':
                            switch(name.charAt(0)) {
                                case 'g':s="getWidth";id=Id_getWidth;break;
                                case 's':s="setWidth";id=Id_setWidth;break;
                            }
                            break;
                        case 'l':
                            switch(name.charAt(0)) {
                                case 'g':s="getAlpha";id=Id_getAlpha;break;
                                case 's':s="setAlpha";id=Id_setAlpha;break;
                            }
                            break;
                        case 'm':
                            switch(name.charAt(0)) {
                                case 'g':s="getImage";id=Id_getImage;break;
                                case 's':s="setImage";id=Id_setImage;break;
                            }
                            break;
                        case 'n':
                            switch(name.charAt(0)) {
                                case 'g':s="getAngle";id=Id_getAngle;break;
                                case 's':s="setAngle";id=Id_setAngle;break;
                            }
                            break;
                    }break;
                case 9:
                    // For nine letters the last character decides, for example 'c' for blendFunc,
                    // 'm' for transform and 'r' for the getCenter or setCenter pair.
                    switch(name.charAt(8)) {
                        case 'X':
                            switch(name.charAt(0)) {
                                case 'g':s="getScaleX";id=Id_getScaleX;break;
                                case 's':s="setScaleX";id=Id_setScaleX;break;
                            }
                            break;
                        case 'Y':
                            switch(name.charAt(0)) {
                                case 'g':s="getScaleY";id=Id_getScaleY;break;
                                case 's':s="setScaleY";id=Id_setScaleY;break;
                            }
                            break;
                        case 'c':s="blendFunc";id=Id_blendFunc;break;
                        case 'm':s="transform";id=Id_transform;break;
                        case 'r':
                            switch(name.charAt(0)) {
                                case 'g':s="getCenter";id=Id_getCenter;break;
                                case 's':s="setCenter";id=Id_setCenter;break;
                            }
                            break;
                        case 't':
                            switch(name.charAt(0)) {
                                case 'g':s="getHeight";id=Id_getHeight;break;
                                case 's':s="setHeight";id=Id_setHeight;break;
                            }
                            break;
                    } break;
                case 10:s="rotateFrom";id=Id_rotateFrom;break;
                case 11:
                    switch(name.charAt(0)) {
                        // "constructor" shares length 11 with "removeChild" and is told apart by
                        // its first letter; it maps to Id_constructor, which execIdCall sends to
                        // jsConstructor.
                        case 'c':s="constructor";id=Id_constructor;break;
                        case 'r':s="removeChild";id=Id_removeChild;break;
                    }break;
                case 12:s="collidesWith";id=Id_collidesWith;break;
                case 14:
                    switch(name.charAt(0)) {
                        case 's':s="setScaleCenter";id=Id_setScaleCenter;break;
                        case 'g':s="getScaleCenter";id=Id_getScaleCenter;break;
                        case 'c':s="clearTransform";id=Id_clearTransform;break;
                        case 'r':s="rotateFromAxis";id=Id_rotateFromAxis;break;
                    }break;
                case 15:
                    switch(name.charAt(0)) {
                        case 's':s="scaleFromCenter";id=Id_scaleFromCenter;break;
                        case 'c':s="clearTransforms";id=Id_clearTransforms;break;
                    }break;
                case 17:
                    switch(name.charAt(0)) {
                        case 's':s="setRotationCenter";id=Id_setRotationCenter;break;
                        case 'g':s="getRotationCenter";id=Id_getRotationCenter;break;
                        case 'a':s="addTransformChild";id=Id_addTransformChild;break;
                    }break;
                case 20:s="removeTransformChild";id=Id_removeTransformChild;break;
                case 28:
                    switch(name.charAt(0)) {
                        case 's':s="setFollowParentTransformSize";id=Id_setFollowParentTransformSize;break;
                        case 'g':s="getFollowParentTransformSize";id=Id_getFollowParentTransformSize;break;
                    }break;
                case 29:
                    switch(name.charAt(0)) {
                        case 's':
                            // Both 29-letter followParentTransform names end differently: 'r' for
                            // Color and 'e' for Scale.
                            switch(name.charAt(28)) {
                                case 'r':s="setFollowParentTransformColor";id=Id_setFollowParentTransformColor;break;
                                case 'e':s="setFollowParentTransformScale";id=Id_setFollowParentTransformScale;break;
                            }
                            break;
                        case 'g':
                            switch(name.charAt(28)) {
                                case 'r':s="getFollowParentTransformColor";id=Id_getFollowParentTransformColor;break;
                                case 'e':s="getFollowParentTransformScale";id=Id_getFollowParentTransformScale;break;
                            }
                            break;
                    }break;
                case 32:
                    switch(name.charAt(0)) {
                        case 's':
                            // Index 24 is the first character after the 24-letter
                            // "setFollowParentTransform" or "getFollowParentTransform", so 'R'
                            // means Rotation and 'P' means Position.
                            switch(name.charAt(24)) {
                                case 'R':s="setFollowParentTransformRotation";id=Id_setFollowParentTransformRotation;break;
                                case 'P':s="setFollowParentTransformPosition";id=Id_setFollowParentTransformPosition;break;
                            }
                            break;
                        case 'g':
                            switch(name.charAt(24)) {
                                case 'R':s="getFollowParentTransformRotation";id=Id_getFollowParentTransformRotation;break;
                                case 'P':s="getFollowParentTransformPosition";id=Id_getFollowParentTransformPosition;break;
                            }
                            break;
                    }break;
                case 34:
                    switch(name.charAt(0)) {
                        case 's':s="setFollowParentTransformFrameIndex";id=Id_setFollowParentTransformFrameIndex;break;
                        case 'g':s="getFollowParentTransformFrameIndex";id=Id_getFollowParentTransformFrameIndex;break;
                    }break;
                case 37:s="addTransformChildWithRelativePosition";id=Id_addTransformChildWithRelativePosition;break;
                case 38:
                    switch(name.charAt(0)) {
                        case 's':s="setFollowParentTransformRotationCenter";id=Id_setFollowParentTransformRotationCenter;break;
                        case 'g':s="getFollowParentTransformRotationCenter";id=Id_getFollowParentTransformRotationCenter;break;
                    }break;
            }
            // Confirms the guessed name. The reference test is a shortcut when the same String
            // object is passed, and equals handles the rest. For example, "scalf" picks the
            // candidate "scale", fails equals, and returns 0.
            if(s!=null&&s!=name&&!s.equals(name)) id = 0;
        }
        return id;
    }

    @Override
    protected void initPrototypeId(int prototypeId) {
        // Placeholder values; every named case below overwrites both, and the default branch
        // returns before they are used.
        int arity = -1;
        String methodName = null;
        switch (prototypeId) {
            // Each arity equals the minimum argument count its wrapper enforces, for example 4 for
            // scaleFromCenter and rotateFromAxis and 3 for color and rotateFrom; changing one
            // without the other makes the declared length disagree with the check.
            case Id_constructor:arity=0;methodName="constructor";break;
            case Id_setRotationCenter:arity=1;methodName="setRotationCenter";break;
            case Id_getFollowParentTransformRotation:arity=0;methodName="getFollowParentTransformRotation";break;
            case Id_rotate:arity=1;methodName="rotate";break;
            case Id_setScaleY:arity=1;methodName="setScaleY";break;
            case Id_setScaleX:arity=1;methodName="setScaleX";break;
            case Id_rotateX:arity=1;methodName="rotateX";break;
            case Id_setFollowParentTransformRotationCenter:arity=1;methodName="setFollowParentTransformRotationCenter";break;
            case Id_rotateZ:arity=1;methodName="rotateZ";break;
            case Id_show:arity=0;methodName="show";break;
            case Id_contains:arity=2;methodName="contains";break;
            case Id_setAngle:arity=1;methodName="setAngle";break;
            case Id_rotateY:arity=1;methodName="rotateY";break;
            case Id_collidesWith:arity=1;methodName="collidesWith";break;
            case Id_getAlpha:arity=0;methodName="getAlpha";break;
            case Id_hide:arity=0;methodName="hide";break;
            case Id_setFollowParentTransformPosition:arity=1;methodName="setFollowParentTransformPosition";break;
            case Id_getWidth:arity=0;methodName="getWidth";break;
            case Id_scaleBy:arity=2;methodName="scaleBy";break;
            case Id_move:arity=2;methodName="move";break;
            case Id_setAlpha:arity=1;methodName="setAlpha";break;
            case Id_setCenter:arity=1;methodName="setCenter";break;
            case Id_getFollowParentTransformPosition:arity=0;methodName="getFollowParentTransformPosition";break;
            case Id_setImage:arity=1;methodName="setImage";break;
            case Id_setFollowParentTransformFrameIndex:arity=1;methodName="setFollowParentTransformFrameIndex";break;
            case Id_setFollowParentTransformRotation:arity=1;methodName="setFollowParentTransformRotation";break;
            case Id_removeChild:arity=1;methodName="removeChild";break;
            case Id_setFollowParentTransformColor:arity=1;methodName="setFollowParentTransformColor";break;
            case Id_setFollowParentTransformSize:arity=1;methodName="setFollowParentTransformSize";break;
            case Id_getDebug:arity=0;methodName="getDebug";break;
            case Id_setHeight:arity=1;methodName="setHeight";break;
            case Id_getFollowParentTransformSize:arity=0;methodName="getFollowParentTransformSize";break;
            case Id_addChild:arity=1;methodName="addChild";break;
            case Id_scaleFromCenter:arity=4;methodName="scaleFromCenter";break;
            case Id_scale:arity=1;methodName="scale";break;
            case Id_getFollowParentTransformScale:arity=0;methodName="getFollowParentTransformScale";break;
            case Id_setScaleCenter:arity=1;methodName="setScaleCenter";break;
            case Id_getAngle:arity=0;methodName="getAngle";break;
            case Id_getScaleY:arity=0;methodName="getScaleY";break;
            case Id_getScaleX:arity=0;methodName="getScaleX";break;
            case Id_getRotationCenter:arity=0;methodName="getRotationCenter";break;
            case Id_transform:arity=1;methodName="transform";break;
            case Id_getHeight:arity=0;methodName="getHeight";break;
            case Id_getFollowParentTransformRotationCenter:arity=0;methodName="getFollowParentTransformRotationCenter";break;
            case Id_clearTransforms:arity=0;methodName="clearTransforms";break;
            case Id_removeTransformChild:arity=1;methodName="removeTransformChild";break;
            case Id_setWidth:arity=1;methodName="setWidth";break;
            case Id_clearTransform:arity=1;methodName="clearTransform";break;
            case Id_getCenter:arity=0;methodName="getCenter";break;
            case Id_rotateFromAxis:arity=4;methodName="rotateFromAxis";break;
            case Id_getScaleCenter:arity=0;methodName="getScaleCenter";break;
            case Id_dispose:arity=0;methodName="dispose";break;
            case Id_getFollowParentTransformFrameIndex:arity=0;methodName="getFollowParentTransformFrameIndex";break;
            case Id_blendFunc:arity=2;methodName="blendFunc";break;
            case Id_rotateFrom:arity=3;methodName="rotateFrom";break;
            case Id_color:arity=3;methodName="color";break;
            case Id_getFollowParentTransformColor:arity=0;methodName="getFollowParentTransformColor";break;
            case Id_setZ:arity=1;methodName="setZ";break;
            case Id_addTransformChild:arity=1;methodName="addTransformChild";break;
            case Id_setX:arity=1;methodName="setX";break;
            case Id_getY:arity=0;methodName="getY";break;
            case Id_addTransformChildWithRelativePosition:arity=1;methodName="addTransformChildWithRelativePosition";break;
            case Id_getX:arity=0;methodName="getX";break;
            case Id_setY:arity=1;methodName="setY";break;
            case Id_setDebug:arity=1;methodName="setDebug";break;
            case Id_getImage:arity=0;methodName="getImage";break;
            case Id_setFollowParentTransformScale:arity=1;methodName="setFollowParentTransformScale";break;
            case Id_getZ:arity=0;methodName="getZ";break;
            default:
                // Ids this class does not define belong to the parent prototype and are set up
                // there.
                super.initPrototypeId(prototypeId);
                return;
        }
        // Registers the function under CLASS_TAG, which is what lets execIdCall recognise it
        // through f.hasTag later.
        initPrototypeMethod(CLASS_TAG, prototypeId, methodName, arity);
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object [] args) {
        // Functions tagged by the base class go to super unchanged. For our own functions, the
        // receiver is then walked up its prototype chain until a SpriteProxyPrototype is found, so
        // a call made on an object that only inherits from the prototype still reaches an instance
        // the wrappers can unwrap.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        while(thisObj != null && !(thisObj instanceof SpriteProxyPrototype)) thisObj = thisObj.getPrototype();
        // The id was fixed when the function was registered in initPrototypeId, so it is one of
        // the Id_ constants below.
        int id = f.methodId();
        switch (id) {
            // The constructor gets the scope and raw arguments instead of the walked receiver.
            // Wrappers that return nothing answer the script with Undefined.instance, and the
            // value-returning ones pass their boxed result straight back.
            case Id_constructor: return jsConstructor(scope, args);
            case Id_setRotationCenter: setRotationCenter(cx, thisObj, args); return Undefined.instance;
            case Id_getFollowParentTransformRotation: return getFollowParentTransformRotation(cx, thisObj, args);
            case Id_rotate: rotate(cx, thisObj, args); return Undefined.instance;
            case Id_setScaleY: setScaleY(cx, thisObj, args); return Undefined.instance;
            case Id_setScaleX: setScaleX(cx, thisObj, args); return Undefined.instance;
            case Id_rotateX: rotateX(cx, thisObj, args); return Undefined.instance;
            case Id_setFollowParentTransformRotationCenter: setFollowParentTransformRotationCenter(cx, thisObj, args); return Undefined.instance;
            case Id_rotateZ: rotateZ(cx, thisObj, args); return Undefined.instance;
            case Id_show: show(cx, thisObj, args); return Undefined.instance;
            case Id_contains: return contains(cx, thisObj, args);
            case Id_setAngle: setAngle(cx, thisObj, args); return Undefined.instance;
            case Id_rotateY: rotateY(cx, thisObj, args); return Undefined.instance;
            case Id_collidesWith: return collidesWith(cx, thisObj, args);
            case Id_getAlpha: return getAlpha(cx, thisObj, args);
            case Id_hide: hide(cx, thisObj, args); return Undefined.instance;
            case Id_setFollowParentTransformPosition: setFollowParentTransformPosition(cx, thisObj, args); return Undefined.instance;
            case Id_getWidth: return getWidth(cx, thisObj, args);
            case Id_scaleBy: scaleBy(cx, thisObj, args); return Undefined.instance;
            case Id_move: move(cx, thisObj, args); return Undefined.instance;
            case Id_setAlpha: setAlpha(cx, thisObj, args); return Undefined.instance;
            case Id_setCenter: setCenter(cx, thisObj, args); return Undefined.instance;
            case Id_getFollowParentTransformPosition: return getFollowParentTransformPosition(cx, thisObj, args);
            case Id_setImage: setImage(cx, thisObj, args); return Undefined.instance;
            case Id_setFollowParentTransformFrameIndex: setFollowParentTransformFrameIndex(cx, thisObj, args); return Undefined.instance;
            case Id_setFollowParentTransformRotation: setFollowParentTransformRotation(cx, thisObj, args); return Undefined.instance;
            case Id_removeChild: removeChild(cx, thisObj, args); return Undefined.instance;
            case Id_setFollowParentTransformColor: setFollowParentTransformColor(cx, thisObj, args); return Undefined.instance;
            case Id_setFollowParentTransformSize: setFollowParentTransformSize(cx, thisObj, args); return Undefined.instance;
            case Id_getDebug: return getDebug(cx, thisObj, args);
            case Id_setHeight: setHeight(cx, thisObj, args); return Undefined.instance;
            case Id_getFollowParentTransformSize: return getFollowParentTransformSize(cx, thisObj, args);
            case Id_addChild: addChild(cx, thisObj, args); return Undefined.instance;
            case Id_scaleFromCenter: scaleFromCenter(cx, thisObj, args); return Undefined.instance;
            case Id_scale: scale(cx, thisObj, args); return Undefined.instance;
            case Id_getFollowParentTransformScale: return getFollowParentTransformScale(cx, thisObj, args);
            case Id_setScaleCenter: setScaleCenter(cx, thisObj, args); return Undefined.instance;
            case Id_getAngle: return getAngle(cx, thisObj, args);
            case Id_getScaleY: return getScaleY(cx, thisObj, args);
            case Id_getScaleX: return getScaleX(cx, thisObj, args);
            case Id_getRotationCenter: return getRotationCenter(cx, thisObj, args);
            case Id_transform: transform(cx, thisObj, args); return Undefined.instance;
            case Id_getHeight: return getHeight(cx, thisObj, args);
            case Id_getFollowParentTransformRotationCenter: return getFollowParentTransformRotationCenter(cx, thisObj, args);
            case Id_clearTransforms: clearTransforms(cx, thisObj, args); return Undefined.instance;
            case Id_removeTransformChild: removeTransformChild(cx, thisObj, args); return Undefined.instance;
            case Id_setWidth: setWidth(cx, thisObj, args); return Undefined.instance;
            case Id_clearTransform: clearTransform(cx, thisObj, args); return Undefined.instance;
            case Id_getCenter: return getCenter(cx, thisObj, args);
            case Id_rotateFromAxis: rotateFromAxis(cx, thisObj, args); return Undefined.instance;
            case Id_getScaleCenter: return getScaleCenter(cx, thisObj, args);
            case Id_dispose: dispose(cx, thisObj, args); return Undefined.instance;
            case Id_getFollowParentTransformFrameIndex: return getFollowParentTransformFrameIndex(cx, thisObj, args);
            case Id_blendFunc: blendFunc(cx, thisObj, args); return Undefined.instance;
            case Id_rotateFrom: rotateFrom(cx, thisObj, args); return Undefined.instance;
            case Id_color: color(cx, thisObj, args); return Undefined.instance;
            case Id_getFollowParentTransformColor: return getFollowParentTransformColor(cx, thisObj, args);
            case Id_setZ: setZ(cx, thisObj, args); return Undefined.instance;
            case Id_addTransformChild: addTransformChild(cx, thisObj, args); return Undefined.instance;
            case Id_setX: setX(cx, thisObj, args); return Undefined.instance;
            case Id_getY: return getY(cx, thisObj, args);
            case Id_addTransformChildWithRelativePosition: addTransformChildWithRelativePosition(cx, thisObj, args); return Undefined.instance;
            case Id_getX: return getX(cx, thisObj, args);
            case Id_setY: setY(cx, thisObj, args); return Undefined.instance;
            case Id_setDebug: setDebug(cx, thisObj, args); return Undefined.instance;
            case Id_getImage: return getImage(cx, thisObj, args);
            case Id_setFollowParentTransformScale: setFollowParentTransformScale(cx, thisObj, args); return Undefined.instance;
            case Id_getZ: return getZ(cx, thisObj, args);
        }
        // Reached only by an id carrying this class's tag that has no case above. The message is
        // just the number, for example "69".
        throw new IllegalArgumentException(String.valueOf(id));
    }

    @Override
    public String getClassName() {
        // The same "SpriteProxy" string tags the functions in initPrototypeId and names the script
        // class here.
        return CLASS_TAG;
    }
    
    /**
     * Dense ids from 1 to 68 in the order initPrototypeId lists them; 0 is kept free because
     * findPrototypeId uses it to mean no match. A new function needs a new number here plus
     * entries in findPrototypeId, initPrototypeId and execIdCall, and an update to
     * MAX_PROTOTYPE_ID.
     */
    private static final int Id_constructor = 1
        ,Id_setRotationCenter = 2
        ,Id_getFollowParentTransformRotation = 3
        ,Id_rotate = 4
        ,Id_setScaleY = 5
        ,Id_setScaleX = 6
        ,Id_rotateX = 7
        ,Id_setFollowParentTransformRotationCenter = 8
        ,Id_rotateZ = 9
        ,Id_show = 10
        ,Id_contains = 11
        ,Id_setAngle = 12
        ,Id_rotateY = 13
        ,Id_collidesWith = 14
        ,Id_getAlpha = 15
        ,Id_hide = 16
        ,Id_setFollowParentTransformPosition = 17
        ,Id_getWidth = 18
        ,Id_scaleBy = 19
        ,Id_move = 20
        ,Id_setAlpha = 21
        ,Id_setCenter = 22
        ,Id_getFollowParentTransformPosition = 23
        ,Id_setImage = 24
        ,Id_setFollowParentTransformFrameIndex = 25
        ,Id_setFollowParentTransformRotation = 26
        ,Id_removeChild = 27
        ,Id_setFollowParentTransformColor = 28
        ,Id_setFollowParentTransformSize = 29
        ,Id_getDebug = 30
        ,Id_setHeight = 31
        ,Id_getFollowParentTransformSize = 32
        ,Id_addChild = 33
        ,Id_scaleFromCenter = 34
        ,Id_scale = 35
        ,Id_getFollowParentTransformScale = 36
        ,Id_setScaleCenter = 37
        ,Id_getAngle = 38
        ,Id_getScaleY = 39
        ,Id_getScaleX = 40
        ,Id_getRotationCenter = 41
        ,Id_transform = 42
        ,Id_getHeight = 43
        ,Id_getFollowParentTransformRotationCenter = 44
        ,Id_clearTransforms = 45
        ,Id_removeTransformChild = 46
        ,Id_setWidth = 47
        ,Id_clearTransform = 48
        ,Id_getCenter = 49
        ,Id_rotateFromAxis = 50
        ,Id_getScaleCenter = 51
        ,Id_dispose = 52
        ,Id_getFollowParentTransformFrameIndex = 53
        ,Id_blendFunc = 54
        ,Id_rotateFrom = 55
        ,Id_color = 56
        ,Id_getFollowParentTransformColor = 57
        ,Id_setZ = 58
        ,Id_addTransformChild = 59
        ,Id_setX = 60
        ,Id_getY = 61
        ,Id_addTransformChildWithRelativePosition = 62
        ,Id_getX = 63
        ,Id_setY = 64
        ,Id_setDebug = 65
        ,Id_getImage = 66
        ,Id_setFollowParentTransformScale = 67
        ,Id_getZ = 68;
    /**
     * Equal to the last id above, Id_getZ.
     */
    public static final int MAX_PROTOTYPE_ID = 68;
    /**
     * Tells the base class that the instance ids run from 1 to 21, one for each property handled
     * by the instance-id methods below.
     */
    protected int getMaxInstanceId() {
        return MAX_INSTANCE_ID;
    }
    /**
     * TAG labels log lines, while CLASS_TAG is both the function tag and the class name seen by
     * scripts.
     */
    private static final String TAG = "SpriteProxyPrototype"
            ,CLASS_TAG = "SpriteProxy";
    /**
     * Being static final, the debug-log switch is read from TiConfig.LOGD once, when the class
     * loads.
     */
    private static final boolean DBG = TiConfig.LOGD;
    /**
     * Must equal the highest number used in findInstanceIdInfo and the three switches that follow
     * it.
     */
    public static final int MAX_INSTANCE_ID = 21;
    
    // map property names to instance ids
    protected int findInstanceIdInfo(String name) {
        // Uses the same narrowing as findPrototypeId but for property names. For example, "alpha"
        // has length 5 and charAt(1) is 'l', so s becomes "alpha" and the id is 16 before the
        // attribute packing below.
        int id = 0;
        String s = null;
        search: {
            switch(name.length()) {
                // A single letter is already the whole name, so x, y and z leave through break
                // search without the equals check.
                case 1:switch(name.charAt(0)) {
                    case 'x':id=21;break search;
                    case 'y':id=20;break search;
                    case 'z':id=18;break search;
                }break;
                case 5:switch(name.charAt(1)) {
                    case 'm':s="image";id=7;break;
                    case 'l':s="alpha";id=16;break;
                    case 'i':s="width";id=5;break;
                    case 'e':s="debug";id=9;break;
                    case 'n':s="angle";id=11;break;
                }break;
                // For six letters the last character decides: 'Y' and 'X' for the scales, 'r' for
                // center and 't' for height.
                case 6:switch(name.charAt(5)) {
                    case 'Y':s="scaleY";id=3;break;
                    case 'X':s="scaleX";id=1;break;
                    case 'r':s="center";id=14;break;
                    case 't':s="height";id=15;break;
                }break;
                case 11:s="scaleCenter";id=4;break;
                case 14:s="rotationCenter";id=8;break;
                case 25:s="followParentTransformSize";id=17;break;
                // Index 21 is the first character after the 21-letter "followParentTransform", so
                // 'C' means Color and 'S' means Scale.
                case 26:switch(name.charAt(21)) {
                    case 'C':s="followParentTransformColor";id=19;break;
                    case 'S':s="followParentTransformScale";id=6;break;
                }break;
                case 29:switch(name.charAt(21)) {
                    case 'P':s="followParentTransformPosition";id=10;break;
                    case 'R':s="followParentTransformRotation";id=2;break;
                }break;
                case 31:s="followParentTransformFrameIndex";id=13;break;
                case 35:s="followParentTransformRotationCenter";id=12;break;
            }
            // A wrong guess resets id to 0, which also skips the attribute packing below, so the
            // base class treats the name as not ours.
            if (s != null && s != name && !s.equals(name)) id = 0;
        }
        // The attribute flags are packed above the id as (attributes << 16) | id. PERMANENT (4)
        // means these properties cannot be deleted but stay writable and enumerable.
        // For x: (4 << 16) | 21 = 262165.
        if (id != 0) id = instanceIdInfo(PERMANENT, id); 
        return id;
    }
    
    /**
     * Inverse of findInstanceIdInfo. Each number from 1 to 21 must give back the name that
     * findInstanceIdInfo maps to it, and any other number throws.
     */
    protected String getInstanceIdName(int id) {
        String idName = null;
        switch(id) {
            case 1: idName="scaleX";break;
            case 2: idName="followParentTransformRotation";break;
            case 3: idName="scaleY";break;
            case 4: idName="scaleCenter";break;
            case 5: idName="width";break;
            case 6: idName="followParentTransformScale";break;
            case 7: idName="image";break;
            case 8: idName="rotationCenter";break;
            case 9: idName="debug";break;
            case 10: idName="followParentTransformPosition";break;
            case 11: idName="angle";break;
            case 12: idName="followParentTransformRotationCenter";break;
            case 13: idName="followParentTransformFrameIndex";break;
            case 14: idName="center";break;
            case 15: idName="height";break;
            case 16: idName="alpha";break;
            case 17: idName="followParentTransformSize";break;
            case 18: idName="z";break;
            case 19: idName="followParentTransformColor";break;
            case 20: idName="y";break;
            case 21: idName="x";break;
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
        return idName;
    }
    protected Object getInstanceIdValue(int id, Scriptable target) {
        // Starts from this prototype as the fallback. If the target chain holds a
        // SpriteProxyPrototype, that one is used instead, so the getter reads the proxy of the
        // object actually being accessed.
        SpriteProxyPrototype proto = this;
        while(target != null && !(target instanceof SpriteProxyPrototype)) target = target.getPrototype();
        if(target instanceof SpriteProxyPrototype) {
            proto = (SpriteProxyPrototype) target;
        }
        // The numbers here must match findInstanceIdInfo. For example, 21 reaches getter_x and 16
        // reaches getter_alpha; a number outside 1 to 21 throws.
        switch(id) {
            case 1: return proto.getter_scaleX();
            case 2: return proto.getter_followParentTransformRotation();
            case 3: return proto.getter_scaleY();
            case 4: return proto.getter_scaleCenter();
            case 5: return proto.getter_width();
            case 6: return proto.getter_followParentTransformScale();
            case 7: return proto.getter_image();
            case 8: return proto.getter_rotationCenter();
            case 9: return proto.getter_debug();
            case 10: return proto.getter_followParentTransformPosition();
            case 11: return proto.getter_angle();
            case 12: return proto.getter_followParentTransformRotationCenter();
            case 13: return proto.getter_followParentTransformFrameIndex();
            case 14: return proto.getter_center();
            case 15: return proto.getter_height();
            case 16: return proto.getter_alpha();
            case 17: return proto.getter_followParentTransformSize();
            case 18: return proto.getter_z();
            case 19: return proto.getter_followParentTransformColor();
            case 20: return proto.getter_y();
            case 21: return proto.getter_x();
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
    }
    protected void setInstanceIdValue(int id, Scriptable target, Object value) {
        // Resolves the prototype the same way as getInstanceIdValue: the first
        // SpriteProxyPrototype in the target's chain, or this one if the chain holds none.
        SpriteProxyPrototype proto = this;
        while(target != null && !(target instanceof SpriteProxyPrototype)) target = target.getPrototype();
        if(target instanceof SpriteProxyPrototype) {
            proto = (SpriteProxyPrototype) target;
        }
        // Sends the value to the matching setter_ method by the same numbering. For example, 18
        // reaches setter_z; unknown numbers throw IllegalArgumentException.
        switch(id) {
            case 1: proto.setter_scaleX(value); return;
            case 2: proto.setter_followParentTransformRotation(value); return;
            case 3: proto.setter_scaleY(value); return;
            case 4: proto.setter_scaleCenter(value); return;
            case 5: proto.setter_width(value); return;
            case 6: proto.setter_followParentTransformScale(value); return;
            case 7: proto.setter_image(value); return;
            case 8: proto.setter_rotationCenter(value); return;
            case 9: proto.setter_debug(value); return;
            case 10: proto.setter_followParentTransformPosition(value); return;
            case 11: proto.setter_angle(value); return;
            case 12: proto.setter_followParentTransformRotationCenter(value); return;
            case 13: proto.setter_followParentTransformFrameIndex(value); return;
            case 14: proto.setter_center(value); return;
            case 15: proto.setter_height(value); return;
            case 16: proto.setter_alpha(value); return;
            case 17: proto.setter_followParentTransformSize(value); return;
            case 18: proto.setter_z(value); return;
            case 19: proto.setter_followParentTransformColor(value); return;
            case 20: proto.setter_y(value); return;
            case 21: proto.setter_x(value); return;
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
    }
    
}
