/*
 * Exposes a QuabeDorTransform to scripts as named properties. Each getter and setter reads or
 * writes one float slot of the transform by its QuabeDorTransform key. Duration, delay, repeat,
 * autoreverse and easing have their own accessors. Creation options go by name to those setters,
 * and the helpers at the end set several slots at once. The transform is tagged with this proxy
 * and handed to sprites and scenes through getTransform.
 */
package com.googlecode.quabedor.proxy;

import com.googlecode.quabedor.QuabeDorTransform;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;

/**
 * Script side of a transform. It fires "start" and "complete" when it runs.
 */
public class TransformProxy extends KrollProxy
{
	/**
	 * One transform for the proxy's whole life. Sprites and scenes receive this same object
	 * through getTransform.
	 */
	private final QuabeDorTransform transform = new QuabeDorTransform();

	public TransformProxy()
	{
		super();
		// Tags the transform with its proxy, so code holding only the transform can reach the
		// script object again.
		transform.setTag(this);
	}

	public QuabeDorTransform getTransform()
	{
		return transform;
	}

	/**
	 * The creation options are the transform's properties.
	 */
	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);
		for (String name : options.keySet()) {
			Object value = options.get(name);
			// autoreverse is the only boolean option and is tested first. Every other value must
			// be a number; strings, maps and unknown names are ignored.
			if (value instanceof Boolean && name.equals("autoreverse")) {
				setAutoreverse((Boolean) value);
			} else if (value instanceof Number) {
				// Numbers become floats first, and the integer settings are then truncated, so a
				// duration of 250.8 is applied as 250.
				setNumber(name, ((Number) value).floatValue());
			}
		}
	}

	/**
	 * Maps each option name to its setter. The names use the underscore forms of the accessors, as
	 * in scale_centerX.
	 */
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
		case "scale_centerX": setScale_centerX(value); break;
		case "scale_centerY": setScale_centerY(value); break;
		case "angle": setAngle(value); break;
		case "rotate_axis": setRotate_axis(value); break;
		case "rotate_centerX": setRotate_centerX(value); break;
		case "rotate_centerY": setRotate_centerY(value); break;
		case "red": setRed(value); break;
		case "green": setGreen(value); break;
		case "blue": setBlue(value); break;
		case "alpha": setAlpha(value); break;
		case "frameIndex": setFrameIndex((int) value); break;
		case "lookAt_eyeX": setLookAt_eyeX(value); break;
		case "lookAt_eyeY": setLookAt_eyeY(value); break;
		case "lookAt_eyeZ": setLookAt_eyeZ(value); break;
		case "lookAt_centerX": setLookAt_centerX(value); break;
		case "lookAt_centerY": setLookAt_centerY(value); break;
		case "duration": setDuration((int) value); break;
		case "delay": setDelay((int) value); break;
		case "repeat": setRepeat((int) value); break;
		case "easing": setEasing((int) value); break;
		}
	}

	public float getX()
	{
		// Every slot is stored as a float under a QuabeDorTransform key. The getters and setters
		// differ only in the key.
		return transform.getValue(QuabeDorTransform.X);
	}

	public void setX(float x)
	{
		transform.setValue(QuabeDorTransform.X, x);
	}

	public float getY()
	{
		return transform.getValue(QuabeDorTransform.Y);
	}

	public void setY(float y)
	{
		transform.setValue(QuabeDorTransform.Y, y);
	}

	public float getZ()
	{
		return transform.getValue(QuabeDorTransform.Z);
	}

	public void setZ(float z)
	{
		transform.setValue(QuabeDorTransform.Z, z);
	}

	public int getWidth()
	{
		// The slot is a float, so the cast drops any fraction: a stored 99.6 reads as 99.
		return (int) transform.getValue(QuabeDorTransform.WIDTH);
	}

	public void setWidth(int width)
	{
		transform.setValue(QuabeDorTransform.WIDTH, width);
	}

	public int getHeight()
	{
		return (int) transform.getValue(QuabeDorTransform.HEIGHT);
	}

	public void setHeight(int height)
	{
		transform.setValue(QuabeDorTransform.HEIGHT, height);
	}

	public float getScaleX()
	{
		return transform.getValue(QuabeDorTransform.SCALE_X);
	}

	public void setScaleX(float scaleX)
	{
		transform.setValue(QuabeDorTransform.SCALE_X, scaleX);
	}

	public float getScaleY()
	{
		return transform.getValue(QuabeDorTransform.SCALE_Y);
	}

	public void setScaleY(float scaleY)
	{
		transform.setValue(QuabeDorTransform.SCALE_Y, scaleY);
	}

	public float getScale_centerX()
	{
		return transform.getValue(QuabeDorTransform.SCALE_CENTER_X);
	}

	public void setScale_centerX(float x)
	{
		transform.setValue(QuabeDorTransform.SCALE_CENTER_X, x);
	}

	public float getScale_centerY()
	{
		return transform.getValue(QuabeDorTransform.SCALE_CENTER_Y);
	}

	public void setScale_centerY(float y)
	{
		transform.setValue(QuabeDorTransform.SCALE_CENTER_Y, y);
	}

	public float getAngle()
	{
		return transform.getValue(QuabeDorTransform.ANGLE);
	}

	public void setAngle(float angle)
	{
		transform.setValue(QuabeDorTransform.ANGLE, angle);
	}

	/**
	 * The module's X, Y or Z.
	 */
	public float getRotate_axis()
	{
		return transform.getValue(QuabeDorTransform.ROTATE_AXIS);
	}

	public void setRotate_axis(float axis)
	{
		transform.setValue(QuabeDorTransform.ROTATE_AXIS, axis);
	}

	public float getRotate_centerX()
	{
		return transform.getValue(QuabeDorTransform.ROTATE_CENTER_X);
	}

	public void setRotate_centerX(float x)
	{
		transform.setValue(QuabeDorTransform.ROTATE_CENTER_X, x);
	}

	public float getRotate_centerY()
	{
		return transform.getValue(QuabeDorTransform.ROTATE_CENTER_Y);
	}

	public void setRotate_centerY(float y)
	{
		transform.setValue(QuabeDorTransform.ROTATE_CENTER_Y, y);
	}

	public float getRed()
	{
		return transform.getValue(QuabeDorTransform.RED);
	}

	public void setRed(float red)
	{
		transform.setValue(QuabeDorTransform.RED, red);
	}

	public float getGreen()
	{
		return transform.getValue(QuabeDorTransform.GREEN);
	}

	public void setGreen(float green)
	{
		transform.setValue(QuabeDorTransform.GREEN, green);
	}

	public float getBlue()
	{
		return transform.getValue(QuabeDorTransform.BLUE);
	}

	public void setBlue(float blue)
	{
		transform.setValue(QuabeDorTransform.BLUE, blue);
	}

	public float getAlpha()
	{
		return transform.getValue(QuabeDorTransform.ALPHA);
	}

	public void setAlpha(float alpha)
	{
		transform.setValue(QuabeDorTransform.ALPHA, alpha);
	}

	public int getFrameIndex()
	{
		// Truncated like width. A whole frame index set through setFrameIndex reads back
		// unchanged.
		return (int) transform.getValue(QuabeDorTransform.FRAME_INDEX);
	}

	public void setFrameIndex(int frameIndex)
	{
		transform.setValue(QuabeDorTransform.FRAME_INDEX, frameIndex);
	}

	public float getLookAt_eyeX()
	{
		return transform.getValue(QuabeDorTransform.EYE_X);
	}

	public void setLookAt_eyeX(float x)
	{
		transform.setValue(QuabeDorTransform.EYE_X, x);
	}

	public float getLookAt_eyeY()
	{
		return transform.getValue(QuabeDorTransform.EYE_Y);
	}

	public void setLookAt_eyeY(float y)
	{
		transform.setValue(QuabeDorTransform.EYE_Y, y);
	}

	public float getLookAt_eyeZ()
	{
		return transform.getValue(QuabeDorTransform.EYE_Z);
	}

	public void setLookAt_eyeZ(float z)
	{
		transform.setValue(QuabeDorTransform.EYE_Z, z);
	}

	public float getLookAt_centerX()
	{
		return transform.getValue(QuabeDorTransform.CENTER_X);
	}

	public void setLookAt_centerX(float x)
	{
		transform.setValue(QuabeDorTransform.CENTER_X, x);
	}

	public float getLookAt_centerY()
	{
		return transform.getValue(QuabeDorTransform.CENTER_Y);
	}

	public void setLookAt_centerY(float y)
	{
		transform.setValue(QuabeDorTransform.CENTER_Y, y);
	}

	public int getDuration()
	{
		// Unlike the slot values, the timing settings have their own accessors on the transform
		// and stay integers.
		return transform.getDuration();
	}

	public void setDuration(int duration)
	{
		transform.setDuration(duration);
	}

	public int getDelay()
	{
		return transform.getDelay();
	}

	public void setDelay(int delay)
	{
		transform.setDelay(delay);
	}

	public int getRepeat()
	{
		return transform.getRepeat();
	}

	public void setRepeat(int repeat)
	{
		transform.setRepeat(repeat);
	}

	public boolean getAutoreverse()
	{
		return transform.getAutoreverse();
	}

	public void setAutoreverse(boolean autoreverse)
	{
		transform.setAutoreverse(autoreverse);
	}

	/**
	 * One of the module's ANIMATION_CURVE_* values.
	 */
	public int getEasing()
	{
		return transform.getEasing();
	}

	public void setEasing(int easing)
	{
		transform.setEasing(easing);
	}

	public void move(float x, float y)
	{
		// Writes only the x and y slots; z keeps its earlier value.
		setX(x);
		setY(y);
	}

	public void scale(float scaleX, float scaleY)
	{
		// Sets the two factors as given. The scale center slots keep their earlier values.
		setScaleX(scaleX);
		setScaleY(scaleY);
	}

	public void rotate(float angle)
	{
		// Sets only the angle, so the axis and rotation center stay as last set. rotateX, rotateY
		// and rotateZ also write the axis.
		setAngle(angle);
	}

	public void rotateX(float angle)
	{
		setAngle(angle);
		// The axis is written after the angle as one of the AXIS constants, stored in its float
		// slot like any other value.
		setRotate_axis(QuabeDorTransform.AXIS_X);
	}

	public void rotateY(float angle)
	{
		setAngle(angle);
		setRotate_axis(QuabeDorTransform.AXIS_Y);
	}

	public void rotateZ(float angle)
	{
		setAngle(angle);
		setRotate_axis(QuabeDorTransform.AXIS_Z);
	}

	public void rotateFrom(float angle, float centerX, float centerY)
	{
		// Writes the angle and both rotation center slots; the axis is left as it was.
		setAngle(angle);
		setRotate_centerX(centerX);
		setRotate_centerY(centerY);
	}

	public void color(float red, float green, float blue)
	{
		// Writes the three color slots. Alpha is separate; see show and hide.
		setRed(red);
		setGreen(green);
		setBlue(blue);
	}

	/**
	 * Fades in to full alpha.
	 */
	public void show()
	{
		// Only the alpha slot changes; color and position stay as set.
		setAlpha(1);
	}

	/**
	 * Fades out to no alpha.
	 */
	public void hide()
	{
		// Writes 0 to the alpha slot and nothing else.
		setAlpha(0);
	}
}
