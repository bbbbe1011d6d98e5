/*
 * Tweens a Target's values by index: setValue stores a target and marks it set; on the first
 * update at or after the start time, each set index below MOVED_COUNT records the target's current
 * value as its start, and the set indexes above it (scale and rotation centers, axis) are written
 * once. Each later update maps the elapsed time to a position in the run, eases it, and
 * interpolates every set moved value. restartIn and updateAll manage a target's list of
 * transforms, and the tag ties a transform to the object the listener's events go to.
 */
package com.googlecode.quabedor;

import java.util.List;

/**
 * Moves the values it sets, and only those, on a sprite, a scene or the camera: from their value
 * when it starts to its target over duration milliseconds after delay, along its easing curve. It
 * repeats as many times again as repeat says (a negative repeat runs forever), and with
 * autoreverse each run goes to the target and back. The scale and rotation centers and the
 * rotation axis are not moved but set when it starts.
 */
public class QuabeDorTransform
{
	/**
	 * The values a transform moves, by index.
	 */
	public static final int X = 0, Y = 1, Z = 2, WIDTH = 3, HEIGHT = 4, SCALE_X = 5, SCALE_Y = 6,
			ANGLE = 7, RED = 8, GREEN = 9, BLUE = 10, ALPHA = 11, FRAME_INDEX = 12, EYE_X = 13,
			EYE_Y = 14, EYE_Z = 15, CENTER_X = 16, CENTER_Y = 17, SCALE_CENTER_X = 18,
			SCALE_CENTER_Y = 19, ROTATE_CENTER_X = 20, ROTATE_CENTER_Y = 21, ROTATE_AXIS = 22,
			MOVED_COUNT = SCALE_CENTER_X, VALUE_COUNT = 23;

	/**
	 * The module's ANIMATION_CURVE_* values. The EASE_* curves are the cubic ones.
	 */
	public static final int CUBIC_INOUT = 0, CUBIC_IN = 1, CUBIC_OUT = 2, LINEAR = 3,
			BACK_INOUT = 4, BACK_IN = 5, BACK_OUT = 6, ELASTIC_INOUT = 7, ELASTIC_IN = 8,
			ELASTIC_OUT = 9, BOUNCE_INOUT = 10, BOUNCE_IN = 11, BOUNCE_OUT = 12, EXPO_INOUT = 13,
			EXPO_IN = 14, EXPO_OUT = 15, QUAD_INOUT = 16, QUAD_IN = 17, QUAD_OUT = 18,
			SINE_INOUT = 19, SINE_IN = 20, SINE_OUT = 21, CIRC_INOUT = 22, CIRC_IN = 23,
			CIRC_OUT = 24, QUINT_INOUT = 25, QUINT_IN = 26, QUINT_OUT = 27, QUART_INOUT = 28,
			QUART_IN = 29, QUART_OUT = 30;

	/**
	 * The module's X, Y and Z, naming the rotation axis.
	 */
	public static final int AXIS_X = 0, AXIS_Y = 1, AXIS_Z = 2;

	/**
	 * What a transform runs on.
	 */
	public interface Target
	{
		public float getTransformValue(int index);
		public void setTransformValue(int index, float value);
	}

	/**
	 * to holds the targets, from the values read at the start; only indexes marked in isSet are
	 * ever read or written.
	 */
	private final float[] to = new float[VALUE_COUNT];
	private final float[] from = new float[VALUE_COUNT];
	private final boolean[] isSet = new boolean[VALUE_COUNT];

	private int duration, delay, repeat, easing = LINEAR;
	private boolean autoreverse;

	private Object tag;

	/**
	 * -1 until the first update, which fixes the start at that frame's time plus delay.
	 */
	private long startTime = -1;
	private boolean started;

	public void setValue(int index, float value)
	{
		to[index] = value;
		isSet[index] = true;
	}

	/**
	 * The target value, or 0 while the value is not set.
	 */
	public float getValue(int index)
	{
		return to[index];
	}

	public boolean isSet(int index)
	{
		return isSet[index];
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public int getDelay()
	{
		return delay;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	public int getRepeat()
	{
		return repeat;
	}

	public void setRepeat(int repeat)
	{
		this.repeat = repeat;
	}

	public int getEasing()
	{
		return easing;
	}

	public void setEasing(int easing)
	{
		this.easing = easing;
	}

	public boolean getAutoreverse()
	{
		return autoreverse;
	}

	public void setAutoreverse(boolean autoreverse)
	{
		this.autoreverse = autoreverse;
	}

	/**
	 * An object of the caller's, such as the script proxy that made this transform.
	 */
	public Object getTag()
	{
		return tag;
	}

	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	/**
	 * Puts the transform last in a target's list, to start again delay after the next frame that
	 * updates it.
	 */
	static void restartIn(List<QuabeDorTransform> transforms, QuabeDorTransform transform)
	{
		transform.startTime = -1;
		transform.started = false;
		// Removing then adding moves it to the end; one not yet in the list is simply appended.
		transforms.remove(transform);
		transforms.add(transform);
	}

	/**
	 * Moves each transform of a target's list on to now, taking out those that end.
	 */
	static void updateAll(List<QuabeDorTransform> transforms, Target target, long now, SpriteEventListener listener)
	{
		for (QuabeDorTransform transform : transforms) {
			if (transform.update(target, now, listener)) {
				transforms.remove(transform);
			}
		}
	}

	/**
	 * Moves the target's values for the frame at now, in milliseconds. Returns true once the
	 * transform has ended; the listener hears its start and its end.
	 */
	public boolean update(Target target, long now, SpriteEventListener listener)
	{
		if (startTime < 0) {
			startTime = now + delay;
		}
		if (now < startTime) {
			return false;
		}
		if (!started) {
			started = true;
			for (int i = 0; i < VALUE_COUNT; i++) {
				if (isSet[i] && i < MOVED_COUNT) {
					from[i] = target.getTransformValue(i);
				} else if (isSet[i]) {
					target.setTransformValue(i, to[i]);
				}
			}
			if (listener != null) {
				listener.onStartTransform(this);
			}
		}
		// One run goes to the target, or with autoreverse to it and back, which takes twice the
		// duration.
		long runLength = duration * (autoreverse ? 2L : 1L);
		long elapsed = now - startTime;
		// There are repeat + 1 runs: repeat 2, duration 500, no autoreverse ends at 1500 ms; a
		// negative repeat never ends.
		boolean ended = repeat >= 0 && elapsed >= runLength * (repeat + 1L);
		// The position in the current run, in durations, goes from 0 to 2 with autoreverse:
		// duration 500 and 1700 ms elapsed in a 1000 ms run give 700 / 500 = 1.4. A zero duration
		// goes straight to the end.
		float position = ended || runLength == 0 ? 1 : (float) (elapsed % runLength) / duration;
		if (autoreverse) {
			// Past 1 the way back mirrors it, 1.4 becoming 0.6; an ended autoreversed transform
			// rests at its start values.
			position = ended ? 0 : (position > 1 ? 2 - position : position);
		}
		float eased = ease(easing, position);
		// The eased value isn't clamped, so the BACK and ELASTIC curves carry values past the
		// target or the start.
		for (int i = 0; i < MOVED_COUNT; i++) {
			if (isSet[i]) {
				target.setTransformValue(i, from[i] + (to[i] - from[i]) * eased);
			}
		}
		if (ended && listener != null) {
			listener.onCompleteTransform(this);
		}
		return ended;
	}

	/**
	 * The eased position, from 0 to 1, at time t of 0 to 1 along the curve. The curves are the
	 * common easing equations.
	 */
	static float ease(int curve, float t)
	{
		// Each OUT curve is its IN curve turned about the middle, 1 - in(1 - t); LINEAR and any
		// unknown curve number fall to the default and return t.
		switch (curve) {
		case CUBIC_IN: return t * t * t;
		case CUBIC_OUT: return 1 - ease(CUBIC_IN, 1 - t);
		case CUBIC_INOUT: return inOut(CUBIC_IN, t);
		case QUAD_IN: return t * t;
		case QUAD_OUT: return 1 - ease(QUAD_IN, 1 - t);
		case QUAD_INOUT: return inOut(QUAD_IN, t);
		case QUART_IN: return t * t * t * t;
		case QUART_OUT: return 1 - ease(QUART_IN, 1 - t);
		case QUART_INOUT: return inOut(QUART_IN, t);
		case QUINT_IN: return t * t * t * t * t;
		case QUINT_OUT: return 1 - ease(QUINT_IN, 1 - t);
		case QUINT_INOUT: return inOut(QUINT_IN, t);
		case SINE_IN: return 1 - (float) Math.cos(t * Math.PI / 2);
		case SINE_OUT: return 1 - ease(SINE_IN, 1 - t);
		case SINE_INOUT: return inOut(SINE_IN, t);
		// t of 0 is special-cased, since 2^(10(t-1)) would give about 0.001 there instead of 0.
		case EXPO_IN: return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
		case EXPO_OUT: return 1 - ease(EXPO_IN, 1 - t);
		case EXPO_INOUT: return inOut(EXPO_IN, t);
		case CIRC_IN: return 1 - (float) Math.sqrt(1 - t * t);
		case CIRC_OUT: return 1 - ease(CIRC_IN, 1 - t);
		case CIRC_INOUT: return inOut(CIRC_IN, t);
		// BACK_IN dips below 0 before rising: at t 0.5 it gives 0.25 * (1.35079 - 1.70158), about
		// -0.088.
		case BACK_IN: return t * t * (2.70158f * t - 1.70158f);
		case BACK_OUT: return 1 - ease(BACK_IN, 1 - t);
		case BACK_INOUT: return inOut(BACK_IN, t);
		case ELASTIC_IN:
			return t == 0 || t == 1 ? t
					: (float) (-Math.pow(2, 10 * (t - 1)) * Math.sin((t - 1.075) * 2 * Math.PI / 0.3));
		case ELASTIC_OUT: return 1 - ease(ELASTIC_IN, 1 - t);
		case ELASTIC_INOUT: return inOut(ELASTIC_IN, t);
		case BOUNCE_OUT:
			// Four parabolic arcs, each resting on a higher floor; at t 1 the last gives 7.5625 *
			// (0.125 / 2.75)^2 + 0.984375 = 1.
			if (t < 1 / 2.75f) {
				return 7.5625f * t * t;
			} else if (t < 2 / 2.75f) {
				t -= 1.5f / 2.75f;
				return 7.5625f * t * t + 0.75f;
			} else if (t < 2.5f / 2.75f) {
				t -= 2.25f / 2.75f;
				return 7.5625f * t * t + 0.9375f;
			}
			t -= 2.625f / 2.75f;
			return 7.5625f * t * t + 0.984375f;
		case BOUNCE_IN: return 1 - ease(BOUNCE_OUT, 1 - t);
		case BOUNCE_INOUT: return inOut(BOUNCE_IN, t);
		default: return t;
		}
	}

	/**
	 * The in-out curve made of an in curve: its first half, then its mirror.
	 */
	private static float inOut(int inCurve, float t)
	{
		// QUAD_INOUT at 0.25 gives quad(0.5) / 2 = 0.125, and at 0.75 gives 1 - 0.125 = 0.875.
		return t < 0.5f ? ease(inCurve, t * 2) / 2 : 1 - ease(inCurve, (1 - t) * 2) / 2;
	}
}
