/*
 * Turns an XML emitter description into settings, then on each frame emits particles at a steady
 * rate, ages and moves them, drops the dead ones, and draws each one as a square of the texture.
 * setImage parses the whole file before it changes any field, hands the texture path to the
 * sprite, and resets the particle list and counters. onFrame shares those counters and the list
 * with emit and move. draw stores the combined sprite and scene color in tint before the sprite's
 * drawing calls drawContent, which reads it for every particle.
 */
package com.googlecode.quabedor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import android.content.Context;

/**
 * A particle emitter whose settings come from an emitter file in the common XML format of 2D
 * engines: a particleEmitterConfig element whose elements carry a value, x and y, or red, green,
 * blue and alpha; a setting that the file lacks is 0, a blend factor the sprite's. The sprite
 * shows the particle texture that the file names from its own folder, takes its size and emits
 * from its center. Particles live in the sprite's coordinates, so they go with its position, scale
 * and rotation; the file's y grows upward.
 */
public class QuabeDorParticles extends QuabeDorSprite
{
	private static final String LCAT = "QuabeDorParticles";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * The emitterType that turns particles about the source; the other one, gravity, moves them
	 * by speed and accelerations.
	 */
	private static final int RADIAL = 1;

	/**
	 * The state of one particle. Its place is relative to the emitter's center, with y growing
	 * upward. Each delta is a rate per second, set at emission so that the value reaches its
	 * finish when timeToLive runs out. For example, a size going from 10 to 30 over 2 s has a
	 * sizeDelta of 10.
	 */
	private static class Particle
	{
		/**
		 * dirX and dirY are the velocity of a gravity particle, in units per second. The two
		 * accelerations are drawn once per particle from the settings.
		 */
		float x, y, dirX, dirY, radialAcceleration, tangentialAcceleration;
		/**
		 * Used only by radial particles: angle in radians, rotation in radians per second, and
		 * radiusDelta in units per second.
		 */
		float angle, rotation, radius, radiusDelta;
		float size, sizeDelta, timeToLive;
		/**
		 * Red, green, blue and alpha in that order, each starting within 0 to 1.
		 */
		final float[] color = new float[4], colorDelta = new float[4];
	}

	private final Random random = new Random();
	/**
	 * The emitter file's name as setImage got it, kept apart from image, which the sprite holds as
	 * the texture's name.
	 */
	private String emitterFile;

	private int emitterType, maxParticles;
	private float duration, lifespan, lifespanVariance;
	private float sourceVarianceX, sourceVarianceY;
	/**
	 * Angles are in degrees and become radians at emission.
	 */
	private float emitAngle, emitAngleVariance, speed, speedVariance;
	private float gravityX, gravityY;
	private float radialAcceleration, radialAccelerationVariance, tangentialAcceleration, tangentialAccelerationVariance;
	private float maxRadius, maxRadiusVariance, minRadius, rotatePerSecond, rotatePerSecondVariance;
	private float startSize, startSizeVariance, finishSize, finishSizeVariance;
	private float[] startColor, startColorVariance, finishColor, finishColorVariance;

	/**
	 * The live particles, replaced by a new list whenever an emitter file is read.
	 */
	private List<Particle> particles = new ArrayList<Particle>();
	/**
	 * emitCounter gathers the seconds toward the next emission; elapsed counts the seconds of
	 * emitting, to compare with duration.
	 */
	private float emitCounter, elapsed;
	/**
	 * -1 until the first frame, so the first delta is 0. setImage leaves it as it is.
	 */
	private long lastFrame = -1;
	private final float[] tint = new float[4];

	/**
	 * The emitter file's name.
	 */
	@Override
	public String getImage()
	{
		return emitterFile;
	}

	/**
	 * Reads the emitter file, named from the assets' Resources folder, and emits afresh from the
	 * next frame.
	 */
	@Override
	public void setImage(Context context, String image)
	{
		// A file that can't be read or parsed throws here, before any setting or the texture
		// changes.
		Element root = readEmitter(context, image);
		// The texture sits in the emitter file's folder: "fx/fire.pex" naming "fire.png" gives
		// "fx/fire.png". With no slash, lastIndexOf gives -1 and the prefix is empty. The sprite's
		// setImage also takes the texture's size and marks the sprite unloaded.
		super.setImage(context, image.substring(0, image.lastIndexOf('/') + 1) + attribute(root, "textureFileName", "value"));
		emitterFile = image;
		// The cast drops any fraction.
		emitterType = (int) value(root, "emitterType");
		maxParticles = (int) value(root, "maxParticles");
		duration = value(root, "duration");
		lifespan = value(root, "particleLifeSpan");
		lifespanVariance = value(root, "particleLifespanVariance");
		sourceVarianceX = number(root, "sourcePositionVariance", "x", 0);
		sourceVarianceY = number(root, "sourcePositionVariance", "y", 0);
		emitAngle = value(root, "angle");
		emitAngleVariance = value(root, "angleVariance");
		speed = value(root, "speed");
		speedVariance = value(root, "speedVariance");
		gravityX = number(root, "gravity", "x", 0);
		gravityY = number(root, "gravity", "y", 0);
		radialAcceleration = value(root, "radialAcceleration");
		radialAccelerationVariance = value(root, "radialAccelVariance");
		tangentialAcceleration = value(root, "tangentialAcceleration");
		tangentialAccelerationVariance = value(root, "tangentialAccelVariance");
		maxRadius = value(root, "maxRadius");
		maxRadiusVariance = value(root, "maxRadiusVariance");
		minRadius = value(root, "minRadius");
		rotatePerSecond = value(root, "rotatePerSecond");
		rotatePerSecondVariance = value(root, "rotatePerSecondVariance");
		startSize = value(root, "startParticleSize");
		startSizeVariance = value(root, "startParticleSizeVariance");
		finishSize = value(root, "finishParticleSize");
		finishSizeVariance = value(root, "finishParticleSizeVariance");
		startColor = color(root, "startColor");
		startColorVariance = color(root, "startColorVariance");
		finishColor = color(root, "finishColor");
		finishColorVariance = color(root, "finishColorVariance");
		// The fallback is the current blendSource, so a file without the setting keeps the
		// sprite's.
		int source = (int) number(root, "blendFuncSource", "value", blendSource);
		// Textures and colors are premultiplied, so the source's alpha factor is in them already.
		blendFunc(source == GL10.GL_SRC_ALPHA ? GL10.GL_ONE : source,
				(int) number(root, "blendFuncDestination", "value", blendDestination));
		// A new list rather than a cleared one; the old particles are dropped at once.
		particles = new ArrayList<Particle>();
		emitCounter = 0;
		elapsed = 0;
		if (DBG) {
			Log.d(LCAT, image + ": up to " + maxParticles + " particles living " + lifespan + " s, texture " + this.image);
		}
	}

	/**
	 * Opens the asset, parses it into a DOM and checks the root element's tag. Every failure,
	 * including a wrong root, becomes an IllegalArgumentException, and try-with-resources closes
	 * the stream on every path.
	 */
	private static Element readEmitter(Context context, String image)
	{
		try (InputStream in = QuabeDorTexture.open(context, image)) {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// Errors are thrown, not printed.
			builder.setErrorHandler(new DefaultHandler());
			Element root = builder.parse(in).getDocumentElement();
			if (root.getTagName().equals("particleEmitterConfig")) {
				return root;
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Unable to read emitter file " + image, e);
		} catch (ParserConfigurationException | SAXException e) {
			throw new IllegalArgumentException("Not a particle emitter file: " + image, e);
		}
		throw new IllegalArgumentException("Not a particle emitter file: " + image);
	}

	/**
	 * Takes the first element with the tag anywhere below the root. It gives "" when there is no
	 * such element, and DOM's getAttribute gives "" for an absent attribute, so number treats both
	 * as a missing setting.
	 */
	private static String attribute(Element root, String name, String attribute)
	{
		NodeList elements = root.getElementsByTagName(name);
		return elements.getLength() == 0 ? "" : ((Element) elements.item(0)).getAttribute(attribute);
	}

	/**
	 * The setting's number, or the fallback when the file lacks it.
	 */
	private static float number(Element root, String name, String attribute, float fallback)
	{
		String text = attribute(root, name, attribute);
		// Text that isn't a number makes Float.parseFloat throw NumberFormatException.
		return text.isEmpty() ? fallback : Float.parseFloat(text);
	}

	private static float value(Element root, String name)
	{
		return number(root, name, "value", 0);
	}

	/**
	 * Gives red, green, blue and alpha in that order, the order that emit and move index from 0 to
	 * 3.
	 */
	private static float[] color(Element root, String name)
	{
		return new float[] { number(root, name, "red", 0), number(root, name, "green", 0),
				number(root, name, "blue", 0), number(root, name, "alpha", 0) };
	}

	/**
	 * The frame's work: the transforms move on, the emitter emits maxParticles per lifespan while
	 * it has fewer and its duration lasts (a duration of 0 or less lasts for ever), and the
	 * particles age, move and end.
	 */
	@Override
	protected void onFrame(long now, SpriteEventListener listener)
	{
		super.onFrame(now, listener);
		// Milliseconds become seconds.
		float delta = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
		lastFrame = now;
		List<Particle> live = particles;
		if (duration <= 0 || elapsed < duration) {
			// The seconds between emissions: a 2 s lifespan with 100 particles gives 0.02 s.
			float interval = lifespan / maxParticles;
			// Time gathers only while there is room, so a full emitter builds no backlog to burst
			// out when particles die.
			if (live.size() < maxParticles) {
				emitCounter += delta;
			}
			// A long frame emits several particles. With delta 0.05 and interval 0.02, the counter
			// goes 0.05, 0.03, 0.01, emitting two and keeping 0.01 for the next frame.
			while (live.size() < maxParticles && emitCounter > interval) {
				live.add(emit());
				emitCounter -= interval;
			}
			// elapsed grows only inside this branch, so once it reaches duration, emitting stops
			// until setImage resets it; the live particles go on to the end of their lives.
			elapsed += delta;
			if (DBG && duration > 0 && elapsed >= duration) {
				Log.d(LCAT, emitterFile + ": emitting ends");
			}
		}
		// Particles emitted in this frame age by delta too. Dead ones are removed through the
		// iterator while the loop walks the list.
		for (Iterator<Particle> i = live.iterator(); i.hasNext();) {
			Particle particle = i.next();
			particle.timeToLive -= delta;
			if (particle.timeToLive > 0) {
				move(particle, delta);
			} else {
				i.remove();
			}
		}
	}

	/**
	 * The value less or more its variance, at random.
	 */
	private float vary(float value, float variance)
	{
		// Uniform between value - variance and value + variance: vary(10, 2) falls between 8 and
		// 12.
		return value + variance * (random.nextFloat() * 2 - 1);
	}

	private static float clamp(float value)
	{
		return Math.min(1, Math.max(0, value));
	}

	private Particle emit()
	{
		Particle particle = new Particle();
		// Never negative; the other rates divide by this.
		particle.timeToLive = Math.max(0, vary(lifespan, lifespanVariance));
		float direction = (float) Math.toRadians(vary(emitAngle, emitAngleVariance));
		if (emitterType == RADIAL) {
			particle.angle = direction;
			particle.radius = vary(maxRadius, maxRadiusVariance);
			// The radius reaches minRadius as the life runs out: radius 100, minRadius 0 and 2 s
			// give -50 per second.
			particle.radiusDelta = (minRadius - particle.radius) / particle.timeToLive;
			particle.rotation = (float) Math.toRadians(vary(rotatePerSecond, rotatePerSecondVariance));
		} else {
			float particleSpeed = vary(speed, speedVariance);
			// A gravity particle starts within the source variance of the center.
			particle.x = vary(0, sourceVarianceX);
			particle.y = vary(0, sourceVarianceY);
			// An angle of 90 with speed 50 gives a velocity of about 0, 50, which is upward in the
			// file's y.
			particle.dirX = (float) Math.cos(direction) * particleSpeed;
			particle.dirY = (float) Math.sin(direction) * particleSpeed;
			particle.radialAcceleration = vary(radialAcceleration, radialAccelerationVariance);
			particle.tangentialAcceleration = vary(tangentialAcceleration, tangentialAccelerationVariance);
		}
		// Sizes are kept non-negative at both ends; the delta is the straight line between them.
		particle.size = Math.max(0, vary(startSize, startSizeVariance));
		particle.sizeDelta = (Math.max(0, vary(finishSize, finishSizeVariance)) - particle.size) / particle.timeToLive;
		for (int c = 0; c < 4; c++) {
			// Both ends of each channel are clamped to 0 to 1. Since a particle moves by no more
			// than its timeToLive in total, its color stays between them.
			particle.color[c] = clamp(vary(startColor[c], startColorVariance[c]));
			particle.colorDelta[c] = (clamp(vary(finishColor[c], finishColorVariance[c])) - particle.color[c]) / particle.timeToLive;
		}
		return particle;
	}

	/**
	 * Moves the particle on by delta seconds: a radial one turns and goes from its radius toward
	 * minRadius; a gravity one speeds up by gravity, by its radial acceleration away from the
	 * source and by its tangential acceleration across that.
	 */
	private void move(Particle particle, float delta)
	{
		if (emitterType == RADIAL) {
			particle.angle += particle.rotation * delta;
			particle.radius += particle.radiusDelta * delta;
			// Places the particle on the circle about the source, on the side opposite to its
			// angle because of the negation.
			particle.x = (float) -Math.cos(particle.angle) * particle.radius;
			particle.y = (float) -Math.sin(particle.angle) * particle.radius;
		} else {
			// The unit vector from the source to the particle. At the source itself both parts are
			// 0, so only gravity acts there.
			float distance = (float) Math.hypot(particle.x, particle.y);
			float radialX = distance > 0 ? particle.x / distance : 0;
			float radialY = distance > 0 ? particle.y / distance : 0;
			// The tangential direction is the radial one turned a quarter turn: -radialY, radialX.
			particle.dirX += (radialX * particle.radialAcceleration - radialY * particle.tangentialAcceleration + gravityX) * delta;
			particle.dirY += (radialY * particle.radialAcceleration + radialX * particle.tangentialAcceleration + gravityY) * delta;
			// The velocity changes before the position, so this frame's acceleration already moves
			// the particle.
			particle.x += particle.dirX * delta;
			particle.y += particle.dirY * delta;
		}
		particle.size = Math.max(0, particle.size + particle.sizeDelta * delta);
		for (int c = 0; c < 4; c++) {
			particle.color[c] += particle.colorDelta[c] * delta;
		}
	}

	/**
	 * Fills tint before the sprite's drawing, which calls drawContent; that drawing skips
	 * everything when the sprite is hidden or its texture isn't loaded.
	 */
	@Override
	public void draw(GL10 gl, float sceneRed, float sceneGreen, float sceneBlue, float sceneAlpha)
	{
		tint[0] = red * sceneRed;
		tint[1] = green * sceneGreen;
		tint[2] = blue * sceneBlue;
		tint[3] = alpha * sceneAlpha;
		super.draw(gl, sceneRed, sceneGreen, sceneBlue, sceneAlpha);
	}

	/**
	 * Draws each live particle centered on its place, its color multiplied by the sprite's and
	 * the scene's and premultiplied.
	 */
	@Override
	protected void drawContent(GL10 gl)
	{
		for (Particle particle : particles) {
			// Alpha times the tint's alpha; the three colors below are multiplied by it as well.
			float a = particle.color[3] * tint[3];
			gl.glColor4f(particle.color[0] * tint[0] * a, particle.color[1] * tint[1] * a, particle.color[2] * tint[2] * a, a);
			// The quad is centered on the particle, and y is subtracted because the file's y grows
			// upward. On a 64 by 64 sprite, a particle at 10, 5 with size 8 gets its top-left at
			// 38, 23.
			drawQuad(gl, texture, width / 2f + particle.x - particle.size / 2, height / 2f - particle.y - particle.size / 2,
					particle.size, particle.size, 0, 0, 1, 1);
		}
	}
}
