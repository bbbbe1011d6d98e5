/*
 * Holds a perspective camera in game coordinates that the game view loads into GL, and exposes its
 * five lookAt values to QuabeDorTransform by index through get/setTransformValue. reset computes
 * the default placement from a screen size and drops running transforms, set and toMap copy the
 * values in and out as maps, and onFrame steps the transforms with the camera as their target
 * before apply builds the matrices from the values they leave.
 */
package com.googlecode.quabedor;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLU;

/**
 * Where the game view looks from: the eye, and the center it looks at on the sprites' plane, in
 * game coordinates. The default camera shows the game's screen exactly, looking at its center.
 */
public class QuabeDorCamera implements QuabeDorTransform.Target
{
	/**
	 * The vertical field of view, in degrees.
	 */
	public static final float FOVY = 60;

	private float eyeX, eyeY, eyeZ, centerX, centerY;
	/**
	 * A CopyOnWriteArrayList, so one thread can add a transform while another walks the list.
	 */
	private final List<QuabeDorTransform> transforms = new CopyOnWriteArrayList<QuabeDorTransform>();

	/**
	 * The default camera for a screen of the size: its eye at the distance where the screen's
	 * height fills the field of view.
	 */
	public void reset(int width, int height)
	{
		centerX = eyeX = width / 2f;
		centerY = eyeY = height / 2f;
		// Example: height 480 gives eyeZ = 240 / tan(30°) ≈ 415.7, so at z 0 the half-height of
		// 240 spans exactly half of the 60° field of view.
		eyeZ = (float) (height / 2f / Math.tan(Math.toRadians(FOVY / 2)));
		// Running transforms go with the old placement, so they don't carry the camera away from
		// the new default.
		transforms.clear();
	}

	public HashMap<String, Object> toMap()
	{
		HashMap<String, Object> camera = new HashMap<String, Object>();
		camera.put("eyeX", eyeX);
		camera.put("eyeY", eyeY);
		camera.put("eyeZ", eyeZ);
		camera.put("centerX", centerX);
		camera.put("centerY", centerY);
		return camera;
	}

	/**
	 * Takes the values that the map has, among eyeX, eyeY, eyeZ, centerX and centerY.
	 */
	public void set(HashMap<String, Object> camera)
	{
		eyeX = value(camera, "eyeX", eyeX);
		eyeY = value(camera, "eyeY", eyeY);
		eyeZ = value(camera, "eyeZ", eyeZ);
		centerX = value(camera, "centerX", centerX);
		centerY = value(camera, "centerY", centerY);
	}

	private static float value(HashMap<String, Object> map, String key, float current)
	{
		Object value = map.get(key);
		// A missing key, null or non-number such as a string keeps the current value, so a partial
		// map changes only what it names.
		return value instanceof Number ? ((Number) value).floatValue() : current;
	}

	public void transform(QuabeDorTransform transform)
	{
		QuabeDorTransform.restartIn(transforms, transform);
	}

	void onFrame(long now, SpriteEventListener listener)
	{
		QuabeDorTransform.updateAll(transforms, this, now, listener);
	}

	/**
	 * Sets the projection and the view for a screen of the size, with y growing downward.
	 */
	void apply(GL10 gl, int width, int height)
	{
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glScalef(1, -1, 1);
		// The far plane is at least 1000 and twice the eye distance, so the sprites' plane at z 0
		// stays in range; with eyeZ 415.7 it is 1000.
		GLU.gluPerspective(gl, FOVY, width / (float) height, 1, Math.max(eyeZ * 2, 1000));
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Looks at z 0 with up along +y; after the projection's y flip, larger game y lands lower
		// on the screen.
		GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, centerX, centerY, 0, 0, 1, 0);
	}

	@Override
	public float getTransformValue(int index)
	{
		switch (index) {
		case QuabeDorTransform.EYE_X: return eyeX;
		case QuabeDorTransform.EYE_Y: return eyeY;
		case QuabeDorTransform.EYE_Z: return eyeZ;
		case QuabeDorTransform.CENTER_X: return centerX;
		case QuabeDorTransform.CENTER_Y: return centerY;
		// An index the camera doesn't hold reads as 0, and setTransformValue ignores it.
		default: return 0;
		}
	}

	/**
	 * A transform moves the camera's lookAt values.
	 */
	@Override
	public void setTransformValue(int index, float value)
	{
		switch (index) {
		case QuabeDorTransform.EYE_X: eyeX = value; break;
		case QuabeDorTransform.EYE_Y: eyeY = value; break;
		case QuabeDorTransform.EYE_Z: eyeZ = value; break;
		case QuabeDorTransform.CENTER_X: centerX = value; break;
		case QuabeDorTransform.CENTER_Y: centerY = value; break;
		}
	}
}
