/*
 * Exposes one QuabeDorSprite to scripts. Each getter and setter forwards to the object in the
 * sprite field, which subclasses replace with their own kind in their constructors. Creation
 * options are sent by value type (numbers, point maps and booleans) to the matching setters.
 * Points cross to scripts as maps with x and y keys. Calls that take another proxy pass its
 * sprite, so parent, child and collision links are made between engine sprites.
 */
package com.googlecode.quabedor.proxy;

import java.util.HashMap;

import com.googlecode.quabedor.QuabeDorSprite;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;

/**
 * Script side of a sprite. Subclasses put their own kind of sprite in place of the plain one.
 */
public class SpriteProxy extends KrollProxy
{
	/**
	 * Set to a plain sprite here and overwritten by subclass constructors after this one returns.
	 * Methods read whichever sprite was put in last.
	 */
	protected QuabeDorSprite sprite;

	public SpriteProxy()
	{
		super();
		sprite = new QuabeDorSprite();
	}

	public QuabeDorSprite getSprite()
	{
		return sprite;
	}

	/**
	 * The creation options are the sprite's properties; the image comes first, so that a width
	 * or height given beside it wins over the image's size.
	 */
	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);
		// containsKeyAndNotNull keeps a null image from being applied. The loop below skips the
		// string value, since it only acts on numbers, maps and booleans.
		if (options.containsKeyAndNotNull("image")) {
			setImage(options.getString("image"));
		}
		// Each key is sent on by its value's type. Names no switch knows are ignored, and so are
		// values of other types.
		for (String name : options.keySet()) {
			Object value = options.get(name);
			if (value instanceof Number) {
				// Every number becomes a float first. Width and height are then truncated, so 12.9
				// gives 12. setWidth and setHeight are overridable, so a subclass's override runs
				// here.
				setNumber(name, ((Number) value).floatValue());
			} else if (value instanceof HashMap) {
				setPoint(name, (HashMap) value);
			} else if (value instanceof Boolean) {
				setFlag(name, (Boolean) value);
			}
		}
	}

	private void setNumber(String name, float value)
	{
		switch (name) {
		case "x": setX(value); break;
		case "y": setY(value); break;
		case "z": setZ(value); break;
		case "width": setWidth((int) value); break;
		case "height": setHeight((int) value); break;
		case "scaleX": setScaleX(value); break;
		case "scaleY": setScaleY(value); break;
		case "angle": setAngle(value); break;
		case "alpha": setAlpha(value); break;
		}
	}

	/**
	 * Each map must hold numbers under x and y; see coordinate.
	 */
	private void setPoint(String name, HashMap point)
	{
		switch (name) {
		case "center": setCenter(point); break;
		case "scaleCenter": setScaleCenter(point); break;
		case "rotationCenter": setRotationCenter(point); break;
		}
	}

	private void setFlag(String name, boolean value)
	{
		switch (name) {
		case "debug": setDebug(value); break;
		case "followParentTransformPosition": setFollowParentTransformPosition(value); break;
		case "followParentTransformRotation": setFollowParentTransformRotation(value); break;
		case "followParentTransformRotationCenter": setFollowParentTransformRotationCenter(value); break;
		case "followParentTransformScale": setFollowParentTransformScale(value); break;
		case "followParentTransformSize": setFollowParentTransformSize(value); break;
		case "followParentTransformColor": setFollowParentTransformColor(value); break;
		case "followParentTransformFrameIndex": setFollowParentTransformFrameIndex(value); break;
		}
	}

	/**
	 * Builds the {x, y} map that the center getters return, with the coordinates boxed as Float.
	 */
	private static HashMap<String, Object> point(float x, float y)
	{
		HashMap<String, Object> point = new HashMap<String, Object>();
		point.put("x", x);
		point.put("y", y);
		return point;
	}

	private static float coordinate(HashMap point, String name)
	{
		// A missing key gives null and the unboxing throws NullPointerException. A value that is
		// not a number throws ClassCastException.
		return ((Number) point.get(name)).floatValue();
	}

	public String getImage()
	{
		return sprite.getImage();
	}

	public void setImage(String image)
	{
		// Loading needs the proxy's activity, which is handed to the sprite along with the image
		// name.
		sprite.setImage(getActivity(), image);
	}

	public float getX()
	{
		return sprite.getX();
	}

	public void setX(float x)
	{
		sprite.setX(x);
	}

	public float getY()
	{
		return sprite.getY();
	}

	public void setY(float y)
	{
		sprite.setY(y);
	}

	public float getZ()
	{
		return sprite.getZ();
	}

	public void setZ(float z)
	{
		sprite.setZ(z);
	}

	public int getWidth()
	{
		return sprite.getWidth();
	}

	public void setWidth(int width)
	{
		sprite.setWidth(width);
	}

	public int getHeight()
	{
		return sprite.getHeight();
	}

	public void setHeight(int height)
	{
		sprite.setHeight(height);
	}

	public HashMap getCenter()
	{
		return point(sprite.getCenterX(), sprite.getCenterY());
	}

	public void setCenter(HashMap center)
	{
		sprite.setCenter(coordinate(center, "x"), coordinate(center, "y"));
	}

	public void move(float x, float y)
	{
		sprite.move(x, y);
	}

	public void show()
	{
		sprite.show();
	}

	public void hide()
	{
		sprite.hide();
	}

	public float getScaleX()
	{
		return sprite.getScaleX();
	}

	public void setScaleX(float scaleX)
	{
		sprite.setScaleX(scaleX);
	}

	public float getScaleY()
	{
		return sprite.getScaleY();
	}

	public void setScaleY(float scaleY)
	{
		sprite.setScaleY(scaleY);
	}

	public void scale(float scale)
	{
		// Uses one factor for both axes. Like scaleBy, it sets the factors rather than multiplying
		// the current ones, so calling scale(2) twice leaves 2.
		scaleBy(scale, scale);
	}

	/**
	 * Sets both scale factors.
	 */
	public void scaleBy(float scaleX, float scaleY)
	{
		sprite.setScaleX(scaleX);
		sprite.setScaleY(scaleY);
	}

	public void scaleFromCenter(float scaleX, float scaleY, float centerX, float centerY)
	{
		// Sets the factors first, then the point they scale about.
		scaleBy(scaleX, scaleY);
		sprite.setScaleCenter(centerX, centerY);
	}

	/**
	 * The point that scaling keeps in place, relative to the sprite's top-left corner.
	 */
	public HashMap getScaleCenter()
	{
		return point(sprite.getScaleCenterX(), sprite.getScaleCenterY());
	}

	public void setScaleCenter(HashMap center)
	{
		sprite.setScaleCenter(coordinate(center, "x"), coordinate(center, "y"));
	}

	public float getAngle()
	{
		return sprite.getAngle();
	}

	public void setAngle(float angle)
	{
		sprite.setAngle(angle);
	}

	public void rotate(float angle)
	{
		// Turns about the z axis, the same call rotateZ makes. rotateX and rotateY differ only in
		// the axis vector.
		sprite.rotate(angle, 0, 0, 1);
	}

	public void rotateX(float angle)
	{
		sprite.rotate(angle, 1, 0, 0);
	}

	public void rotateY(float angle)
	{
		sprite.rotate(angle, 0, 1, 0);
	}

	public void rotateZ(float angle)
	{
		sprite.rotate(angle, 0, 0, 1);
	}

	public void rotateFrom(float angle, float centerX, float centerY)
	{
		// The center is set before the rotation, so this angle is given with the new center
		// already in place.
		sprite.setRotationCenter(centerX, centerY);
		sprite.rotate(angle, 0, 0, 1);
	}

	public void rotateFromAxis(float angle, float axisX, float axisY, float axisZ)
	{
		sprite.rotate(angle, axisX, axisY, axisZ);
	}

	/**
	 * The point that rotation turns about, relative to the sprite's top-left corner.
	 */
	public HashMap getRotationCenter()
	{
		return point(sprite.getRotationCenterX(), sprite.getRotationCenterY());
	}

	public void setRotationCenter(HashMap center)
	{
		sprite.setRotationCenter(coordinate(center, "x"), coordinate(center, "y"));
	}

	public void color(float red, float green, float blue)
	{
		sprite.color(red, green, blue);
	}

	public float getAlpha()
	{
		return sprite.getAlpha();
	}

	public void setAlpha(float alpha)
	{
		sprite.setAlpha(alpha);
	}

	public void blendFunc(int source, int destination)
	{
		sprite.blendFunc(source, destination);
	}

	public void addChild(SpriteProxy child)
	{
		// Reads the child's field directly, so a subclass child passes its map, sheet or text
		// sprite.
		sprite.addChild(child.sprite);
	}

	public void removeChild(SpriteProxy child)
	{
		sprite.removeChild(child.sprite);
	}

	public void addTransformChild(SpriteProxy child)
	{
		// The boolean is the relative-position flag: this call passes false, and
		// addTransformChildWithRelativePosition passes true.
		sprite.addTransformChild(child.sprite, false);
	}

	public void addTransformChildWithRelativePosition(SpriteProxy child)
	{
		sprite.addTransformChild(child.sprite, true);
	}

	public void removeTransformChild(SpriteProxy child)
	{
		sprite.removeTransformChild(child.sprite);
	}

	public boolean getFollowParentTransformPosition()
	{
		return sprite.getFollowParentTransformPosition();
	}

	public void setFollowParentTransformPosition(boolean follow)
	{
		sprite.setFollowParentTransformPosition(follow);
	}

	public boolean getFollowParentTransformRotation()
	{
		return sprite.getFollowParentTransformRotation();
	}

	public void setFollowParentTransformRotation(boolean follow)
	{
		sprite.setFollowParentTransformRotation(follow);
	}

	public boolean getFollowParentTransformRotationCenter()
	{
		return sprite.getFollowParentTransformRotationCenter();
	}

	public void setFollowParentTransformRotationCenter(boolean follow)
	{
		sprite.setFollowParentTransformRotationCenter(follow);
	}

	public boolean getFollowParentTransformScale()
	{
		return sprite.getFollowParentTransformScale();
	}

	public void setFollowParentTransformScale(boolean follow)
	{
		sprite.setFollowParentTransformScale(follow);
	}

	public boolean getFollowParentTransformSize()
	{
		return sprite.getFollowParentTransformSize();
	}

	public void setFollowParentTransformSize(boolean follow)
	{
		sprite.setFollowParentTransformSize(follow);
	}

	public boolean getFollowParentTransformColor()
	{
		return sprite.getFollowParentTransformColor();
	}

	public void setFollowParentTransformColor(boolean follow)
	{
		sprite.setFollowParentTransformColor(follow);
	}

	public boolean getFollowParentTransformFrameIndex()
	{
		return sprite.getFollowParentTransformFrameIndex();
	}

	public void setFollowParentTransformFrameIndex(boolean follow)
	{
		sprite.setFollowParentTransformFrameIndex(follow);
	}

	public boolean collidesWith(SpriteProxy other)
	{
		// Both sides are compared as engine sprites, so any two kinds of proxy can be tested
		// against each other.
		return sprite.collidesWith(other.sprite);
	}

	public boolean contains(int x, int y)
	{
		return sprite.contains(x, y);
	}

	public void transform(TransformProxy transform)
	{
		// Hands over the transform object itself, so one TransformProxy applied to several sprites
		// gives them all the same QuabeDorTransform.
		sprite.transform(transform.getTransform());
	}

	public void clearTransform(TransformProxy transform)
	{
		sprite.clearTransform(transform.getTransform());
	}

	public void clearTransforms()
	{
		sprite.clearTransforms();
	}

	public void dispose()
	{
		sprite.dispose();
	}

	public boolean getDebug()
	{
		return sprite.getDebug();
	}

	public void setDebug(boolean debug)
	{
		sprite.setDebug(debug);
	}
}
