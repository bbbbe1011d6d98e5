/*
 * Checks sprites in a running game: placement, size, rotation, colour and blending through
 * recorded GL calls, collision rectangles, children that follow their parent's transforms, and
 * script errors for wrong arguments. game adds script setup to a started scene, and the load and
 * unload events go into the script's log array. frame draws once on a fresh StandInGL10, so it
 * records only that frame's calls. The shared device is used for the frames calls that advance
 * time.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpriteTest
{
	private QuabeDorGameView view;
	private StandInGL10 device;

	/**
	 * A running game showing a started scene; the script names them game and scene.
	 */
	private void game(String setup)
	{
		// The setup text runs before the window opens, so its sprites are in the scene from the
		// first frame.
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		AppTestSupport.run("var q = require('com.googlecode.quabedor'); var game = q.createGameView(); var log = [];"
			+ "var scene = q.createScene(); game.pushScene(scene); game.start();"
			+ "game.addEventListener('onloadsprite', function(e) { log.push('load ' + e.name); });"
			+ "game.addEventListener('onunloadsprite', function(e) { log.push('unload ' + e.name); });"
			+ setup + "var w = Ti.UI.createWindow(); w.add(game); w.open();");
		view = AppTestSupport.gameView(controller.get());
		device = AppTestSupport.surface(view);
	}

	private StandInGL10 frame()
	{
		// A fresh device for each call, so its recorded calls come from this frame alone.
		StandInGL10 frame = new StandInGL10();
		view.onDrawFrame(frame.gl);
		return frame;
	}

	@Test
	public void spriteIsPlacedSizedTurnedAndColored()
	{
		game("var s = q.createSprite({image: 'images/player.png', x: 10, y: 20, z: 3}); scene.add(s);");
		// The size comes from the image at 32 by 32; the centre is x plus 16 and y plus 16, which
		// gives 26 and 36.
		assertEquals("32 32 26 36", AppTestSupport.run("[s.width, s.height, s.center.x, s.center.y].join(' ')"));
		AppTestSupport.run("s.move(50, 60); s.center = {x: 100, y: 100}; s.width = 40; s.scale(2); s.scaleY = 3;"
			+ "s.rotateFrom(90, 0, 0); s.color(1, 0.5, 0.5); s.alpha = 0.5; s.blendFunc(1, 1); s.debug = true;");
		StandInGL10 frame = frame();
		// Setting the centre to (100, 100) while the sprite is 32 wide puts x and y at 84; setting
		// width to 40 afterwards does not move them.
		assertArrayEquals(new Object[] { 84f, 84f, 0f }, frame.calls("glTranslatef").get(0));
		assertArrayEquals(new Object[] { 90f, 0f, 0f, 1f }, frame.calls("glRotatef").get(0));
		assertArrayEquals(new Object[] { 2f, 3f, 1f }, frame.calls("glScalef").get(1));
		// The colour is multiplied by alpha 0.5: (1, 0.5, 0.5) becomes (0.5, 0.25, 0.25).
		assertArrayEquals(new Object[] { 0.5f, 0.25f, 0.25f, 0.5f }, frame.calls("glColor4f").get(0));
		assertArrayEquals(new Object[] { 1, 1 }, frame.calls("glBlendFunc").get(0));
		// The debug outline follows the textured quad.
		assertArrayEquals(new Object[] { 2, 0, 4 }, frame.calls("glDrawArrays").get(1));
		// rotateFrom left the rotation centre at (0, 0); the scale centre's x, 20, is half the
		// width of 40.
		assertEquals("0 0 20 90", AppTestSupport.run("s.rotateX(45); s.rotateZ(90); var r = s.rotationCenter;"
			+ "[r.x, r.y, s.scaleCenter.x, s.angle].join(' ')"));
		AppTestSupport.run("s.hide();");
		// A hidden sprite issues no draw call.
		assertEquals(0, frame().calls("glDrawArrays").size());
		AppTestSupport.run("s.show(); s.dispose();");
		// dispose takes effect during a drawn frame; once it has, the sprite draws nothing even
		// though it is shown.
		AppTestSupport.frames(view, device, 1);
		assertEquals(0, frame().calls("glDrawArrays").size());
		// The image is loaded once and unloaded once, in that order.
		assertEquals("load images/player.png,unload images/player.png", AppTestSupport.run("log.join()"));
	}

	@Test
	public void collisionsUseTheScaledRectangle()
	{
		game("var a = q.createSprite({x: 0, y: 0, width: 10, height: 10}), b = q.createSprite({x: 12, y: 0, width: 10, height: 10});");
		// a covers 0 up to 10 and b starts at 12, so they do not collide; contains is true at 0
		// and false at 10, so the right edge is excluded.
		assertEquals("false true true false", AppTestSupport.run("var r = [a.collidesWith(b), a.contains(5, 5), a.contains(0, 0), a.contains(10, 5)];"
			+ "a.scale(1.5); r.join(' ')"));
		// Scaled by 1.5 about its center, a reaches from -2.5 to 12.5.
		assertEquals("true true false", AppTestSupport.run("[a.collidesWith(b), a.contains(-2, 5), a.contains(5, 13)].join(' ')"));
		// This scales by 2 about (0, 0) and replaces the earlier 1.5, so a spans 0 to 20.
		AppTestSupport.run("a.scaleFromCenter(2, 2, 0, 0);");
		assertEquals("true false", AppTestSupport.run("[a.contains(19, 19), a.contains(-1, 1)].join(' ')"));
	}

	@Test
	public void childrenGoWithTheirParent()
	{
		game("var p = q.createSprite({x: 0, y: 0, width: 10, height: 10}), c = q.createSprite({x: 50, y: 5, width: 4, height: 4});"
			+ "var r = q.createSprite({x: 70, y: 5, width: 4, height: 4}), t = q.createSprite({x: 90, y: 90, width: 4, height: 4});"
			+ "p.addChild(c); scene.add(p); p.addTransformChildWithRelativePosition(c); p.addTransformChild(t);"
			+ "p.addTransformChild(r); r.followParentTransformPosition = false; r.setFollowParentTransformColor(false);"
			+ "p.transform(q.createTransform({x: 20, angle: 90, alpha: 0.5, duration: 0}));");
		// Two refreshes let the zero-duration transform be applied to p and its transform
		// children.
		AppTestSupport.frames(view, device, 2);
		// c keeps its place beside p, t takes p's place, r doesn't move and keeps its color.
		assertEquals("70 20 70 90 90 0.5 1", AppTestSupport.run("[c.x, t.x, r.x, c.angle, r.angle, t.alpha, r.alpha].join(' ')"));
		// Turning with p's rotation center, c turns about p's center.
		assertEquals("-45 0", AppTestSupport.run("[c.rotationCenter.x, c.rotationCenter.y].join(' ')"));
		// Only p and its child c are in the scene; t and r are transform children only and are not
		// drawn.
		assertEquals(2, frame().calls("glDrawArrays").size());
		// With c no longer a transform child, moving p back to 0 leaves c at 70 while t follows p
		// to 0.
		AppTestSupport.run("p.removeTransformChild(c); p.transform(q.createTransform({x: 0, duration: 0})); p.removeChild(c);");
		AppTestSupport.frames(view, device, 2);
		assertEquals("70 0", AppTestSupport.run("[c.x, t.x].join(' ')"));
		assertEquals(1, frame().calls("glDrawArrays").size());
		// A child is disposed with its parent.
		AppTestSupport.run("p.addChild(c); p.dispose();");
		// Disposing p also removes c, which was added again just before.
		assertEquals(0, frame().calls("glDrawArrays").size());
	}

	@Test
	public void wrongArgumentsRaiseScriptErrors()
	{
		game("var s = q.createSprite(); var caught = [];"
			+ "function attempt(call) { try { call(); caught.push('none'); } catch (e) { caught.push(e.message); } }");
		// Each failure is caught in the script, and its message is collected in order.
		Object caught = AppTestSupport.run("attempt(function() { s.setDebug(1); });"
			+ "attempt(function() { s.collidesWith(q.createTransform()); });"
			+ "attempt(function() { s.move(1); });"
			+ "attempt(function() { s.addChild('child'); });"
			+ "s.debug = 1; caught.push(s.debug); caught.join('|')");
		String[] messages = caught.toString().split("\\|");
		assertTrue(messages[0].contains("Invalid value, expected type Boolean, got: 1"));
		// Passing a Transform where a sprite is expected fails with a Java cast error.
		assertTrue(messages[1].contains("ClassCastException"));
		assertTrue(messages[2].endsWith("move: Invalid number of arguments. Expected 2 but got 1"));
		assertTrue(messages[3].contains("Invalid value, expected type Proxy, got: child"));
		// The property setter only logs a wrong type, and converts it.
		assertEquals("true", messages[4]);
	}
}
