/*
 * Checks the module's particle emitters by running them on their own in a script-built game and
 * recording the quads they draw. start builds the game and keeps its view and GL device. frame
 * draws one frame through a proxy GL10 that notes colour, blend factors and vertex buffers, then
 * advances the clock by one 16 ms refresh. The vortex test also checks that a file that is not an
 * emitter is refused.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.os.SystemClock;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The example's emitter files, each alone on screen. Emitters draw in their own coordinates, where
 * the source is the center of their 16x16 particle image.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticlesTest
{
	/**
	 * The game view found in the started activity; frame draws it directly.
	 */
	private QuabeDorGameView view;
	/**
	 * Keeps the calls the proxy in frame forwards to it, so the view still sees working GL calls.
	 */
	private StandInGL10 device;

	/**
	 * The emitter of the example's file, alone in a running game.
	 */
	private void start(String file)
	{
		// Starts the activity first, so the script that follows runs in the app's scripting
		// context.
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		AppTestSupport.run("var q = require('com.googlecode.quabedor'); var game = q.createGameView(); var scene = q.createScene();"
			+ "scene.add(q.createParticles({image: 'particles/" + file + "'})); game.pushScene(scene); game.start();"
			+ "var w = Ti.UI.createWindow(); w.add(game); w.open();");
		view = AppTestSupport.gameView(controller.get());
		device = AppTestSupport.surface(view);
	}

	/**
	 * Draws a frame and returns its quads: left, top, right, bottom, color, blend source and
	 * destination.
	 */
	private List<float[]> frame()
	{
		// One float[10] per glDrawArrays, built from the most recent colour, blend and
		// vertex-pointer calls.
		List<float[]> quads = new ArrayList<float[]>();
		// Indexes 0 to 3 hold the last glColor4f; 4 and 5 hold the last glBlendFunc factors.
		float[] state = new float[6];
		// A one-element array, so the lambda can replace the last vertex buffer it saw.
		FloatBuffer[] vertices = new FloatBuffer[1];
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "glColor4f":
				for (int i = 0; i < 4; i++) {
					state[i] = (Float) args[i];
				}
				break;
			case "glBlendFunc":
				state[4] = (Integer) args[0];
				state[5] = (Integer) args[1];
				break;
			case "glVertexPointer":
				vertices[0] = (FloatBuffer) args[3];
				break;
			case "glDrawArrays":
				FloatBuffer v = vertices[0];
				// Floats 0 and 1 are the first vertex and 6 and 7 the fourth, so left and top come
				// from one corner and right and bottom from the opposite one.
				quads.add(new float[] { v.get(0), v.get(1), v.get(6), v.get(7), state[0], state[1], state[2], state[3], state[4], state[5] });
				break;
			}
			// Every call, recorded or not, goes on to the device so the view gets its usual
			// results.
			return device.invoke(proxy, method, args);
		});
		view.onDrawFrame(gl);
		// Moves Robolectric's clock by one 16 ms refresh, so successive frame calls see time pass.
		SystemClock.sleep(16);
		ShadowLooper.idleMainLooper();
		return quads;
	}

	@Test
	public void sparksRiseFadeAndEnd()
	{
		start("sparks.pex");
		// 30 particles per 0.5 s life: one each 1/60 s, none ended yet at 0.32 s.
		AppTestSupport.frames(view, device, 20);
		List<float[]> quads = frame();
		// Allows for a frame or two of timing slack around the 20 expected.
		assertTrue(String.valueOf(quads.size()), quads.size() >= 18 && quads.size() <= 20);
		for (float[] quad : quads) {
			assertTrue(quad[2] - quad[0] >= 4 && quad[2] - quad[0] <= 16);
			// The quad's centre y, half of top plus bottom, is above the source at 8.
			assertTrue("rises", quad[1] + quad[3] < 16);
			assertTrue(quad[7] > 0 && quad[7] <= 1);
			// Red equal to alpha is a red of 1 multiplied by alpha.
			assertEquals("premultiplied red 1", quad[7], quad[4], 1e-4);
			assertEquals(1, quad[8], 0);
			assertEquals(GL10.GL_ONE, quad[9], 0);
		}
		// In drawing order, the first quad has less alpha than the last.
		assertTrue("fades", quads.get(0)[7] < quads.get(quads.size() - 1)[7]);
		// Emitting stops at 1 s and the last particles end by 1.5 s.
		AppTestSupport.frames(view, device, 80);
		// After 80 more refreshes, 1.6 s have passed in all.
		assertEquals(0, frame().size());
	}

	@Test
	public void vortexStaysWithinItsRadiiAndOtherFilesAreRefused()
	{
		start("vortex.pex");
		AppTestSupport.frames(view, device, 60);
		List<float[]> quads = frame();
		assertTrue(quads.size() > 10);
		for (float[] quad : quads) {
			// Distance from the quad's centre to the source at (8, 8) in the emitter's
			// coordinates.
			double radius = Math.hypot((quad[0] + quad[2]) / 2 - 8, (quad[1] + quad[3]) / 2 - 8);
			// Allows 0.01 beyond each radius for rounding.
			assertTrue(String.valueOf(radius), radius >= 4.99 && radius <= 70.01);
			assertEquals(GL10.GL_ONE_MINUS_SRC_ALPHA, quad[9], 0);
		}
		// Runs in the same script scope, so q is still defined.
		assertTrue(AppTestSupport.run("try { q.createParticles({ image: 'images/ball.png' }); '' } catch (e) { e.message }")
				.toString().endsWith("Not a particle emitter file: images/ball.png"));
	}
}
