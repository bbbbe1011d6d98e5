/*
 * Tests, under Robolectric, that drive the quabedor game module through script: game() starts the
 * app, runs a scene setup in a started game and keeps the resulting view and device, frames()
 * steps that view, and AppTestSupport.run reads values back from the script's globals. game() must
 * run first, because frames() uses the fields it sets. The tests cover a transform's delay,
 * interpolation and events; repeating, reversing and clearing; every easing curve at its half-way
 * point; and the script errors that bad arguments raise.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TransformTest
{
	/**
	 * Both fields stay null until game() sets them.
	 */
	private QuabeDorGameView view;
	private StandInGL10 device;

	/**
	 * A running game showing a started scene; sprite(x) adds a sprite at x to it.
	 */
	private void game(String setup)
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		// The setup text sits between the shared preamble and the opening of the window. It may
		// therefore use q, game, scene, log and sprite, and all it builds exists before the window
		// opens. Later run calls read the same globals by name.
		AppTestSupport.run("var q = require('com.googlecode.quabedor'); var game = q.createGameView(); var log = [];"
			+ "var scene = q.createScene(); game.pushScene(scene); game.start();"
			+ "function sprite(x) { var s = q.createSprite({x: x, y: 0, width: 10, height: 10}); scene.add(s); return s; }"
			+ setup + "var w = Ti.UI.createWindow(); w.add(game); w.open();");
		view = AppTestSupport.gameView(controller.get());
		// device is a StandInGL10, which records calls and draws nothing, so these tests check
		// state through the script rather than through pixels.
		device = AppTestSupport.surface(view);
	}

	private void frames(int count)
	{
		AppTestSupport.frames(view, device, count);
	}

	@Test
	public void transformMovesWhatItSetsAfterItsDelay()
	{
		game("var s = sprite(0); s.scaleCenter = {x: 0, y: 0};"
			+ "var t = q.createTransform({delay: 32, duration: 160, easing: q.ANIMATION_CURVE_LINEAR});"
			+ "t.move(100, 50); t.rotateZ(90); t.scale(2, 3); t.color(0, 0.5, 1); t.hide(); t.width = 20; t.frameIndex = 4;"
			+ "t.rotate_centerX = 1; t.scale_centerY = 2;"
			+ "t.addEventListener('start', function() { log.push('start ' + s.x); });"
			+ "t.addEventListener('complete', function() { log.push('complete ' + [s.x, s.y, s.angle, s.scaleX, s.scaleY, s.alpha, s.width].join(' ')); });"
			+ "s.transform(t);");
		// After three frames, start has fired while s.x is still 0, so the event comes before any
		// property moves.
		frames(3);
		assertEquals("start 0", AppTestSupport.run("log.join()"));
		// Half way, width 10 to 20 reads 15, which gives 5 after subtracting 10. Alpha falling to
		// hide()'s 0 reads 0.5. scaleCenter.x, which the transform leaves unset, stays 0 and gives
		// 1 after adding 1.
		frames(5);
		// Half way, linearly; the centers are set at the start.
		assertEquals("50 25 45 0.5 1 5 1 2", AppTestSupport.run("[s.x, s.y, s.angle, s.alpha, s.rotationCenter.x, s.width - 10, s.scaleCenter.x + 1, s.scaleCenter.y].join(' ')"));
		frames(6);
		assertEquals("start 0,complete 100 50 90 2 3 0 20", AppTestSupport.run("log.join()"));
		// Once the transform is complete it still holds what was set: scaleY - 1 gives 2 from
		// scale(2, 3), and alpha is 0 from hide(). Properties that were never set (z, lookAt_eyeX,
		// repeat, height) read 0.
		assertEquals("0 0 0 0 0 90 1 1 4 20 0 2 0 0.5 1 0 160 32", AppTestSupport.run("[t.z, t.lookAt_eyeX, t.repeat, t.autoreverse ? 1 : 0, t.easing - q.ANIMATION_CURVE_LINEAR,"
			+ " t.angle, t.rotate_axis - 1, t.rotate_centerX, t.frameIndex, t.width, t.height, t.scaleY - 1, t.red, t.green, t.blue, t.alpha,"
			+ " t.duration, t.delay].join(' ')"));
	}

	@Test
	public void transformsRepeatReverseAndClear()
	{
		// a goes out and back twice, b repeats without end, and c and d share one transform. d
		// also runs a y move that is built by calling q.Transform.
		game("var a = sprite(0), b = sprite(0), c = sprite(0), d = sprite(0), log = [];"
			+ "var back = q.createTransform({x: 100, duration: 160, autoreverse: true, repeat: 1});"
			+ "back.addEventListener('complete', function() { log.push('back ' + a.x); });"
			+ "var ever = q.createTransform({x: 100, duration: 160, repeat: -1});"
			+ "var cleared = q.createTransform({x: 100, duration: 160});"
			+ "a.transform(back); b.transform(ever); c.transform(cleared); d.transform(cleared); d.transform(q.Transform({y: 10, duration: 160}));");
		frames(6);
		// Six frames in, every x move is half way, so the log starts with 50 50 50. Forty frames
		// later c.x, d.x and d.y (5 of 10) have not changed, so each clear stopped its moves.
		AppTestSupport.run("c.clearTransform(cleared); d.clearTransforms(); log.push([a.x, c.x, d.x].join(' '));");
		frames(10);
		// Out and back, twice, ends where it began; a negative repeat runs on.
		frames(30);
		assertEquals("50 50 50,back 0", AppTestSupport.run("log.join()"));
		assertTrue(((Number) AppTestSupport.run("b.x")).doubleValue() > 0);
		assertEquals("50 50 5", AppTestSupport.run("[c.x, d.x, d.y].join(' ')"));
	}

	@Test
	public void easingCurvesShapeTheWay()
	{
		String[] curves = { "LINEAR", "EASE_IN", "EASE_OUT", "EASE_IN_OUT", "QUAD_IN", "QUAD_OUT", "QUART_IN", "QUINT_OUT",
			"SINE_INOUT", "EXPO_IN", "CIRC_OUT", "BACK_IN", "ELASTIC_OUT", "BOUNCE_OUT", "BOUNCE_INOUT" };
		StringBuilder setup = new StringBuilder("var sprites = [];");
		for (String curve : curves) {
			// Each curve gets its own sprite moving x from 0 to 1000, so x divided by 1000 half
			// way through is the curve's value at 0.5.
			setup.append("var s = sprite(0); sprites.push(s); s.transform(q.createTransform({x: 1000, duration: 160, easing: q.ANIMATION_CURVE_")
				.append(curve).append("}));");
		}
		game(setup.toString());
		// Tracing the half-way values: 125 is 0.5 cubed and 875 is 1 minus that. QUART_IN's 62.5
		// rounds up to 63. EXPO_IN's 2 to the power -5 gives 31, and CIRC_OUT's square root of
		// 0.75 gives 866. BACK_IN dips below zero to -88, and ELASTIC_OUT overshoots to 1016.
		frames(6);
		// Each curve half way through: the common easing equations.
		assertEquals("500 125 875 500 250 750 63 969 500 31 866 -88 1016 766 500",
			AppTestSupport.run("sprites.map(function(s) { return Math.round(s.x); }).join(' ')"));
		// Every curve, overshooting ones included, must end exactly on 1000.
		frames(6);
		assertEquals("1000", AppTestSupport.run("sprites.filter(function(s) { return s.x == 1000; }).length == sprites.length ? '1000' : 'no'"));
	}

	@Test
	public void wrongArgumentsRaiseScriptErrors()
	{
		// attempt records each error message, or 'none' when the call returns, so a call that
		// wrongly succeeds fails only the check of its own slot.
		game("var t = q.createTransform(); var caught = [];"
			+ "function attempt(call) { try { call(); caught.push('none'); } catch (e) { caught.push(e.message); } }");
		Object caught = AppTestSupport.run("attempt(function() { t.setAutoreverse('yes'); });"
			+ "attempt(function() { t.move(1); });"
			+ "attempt(function() { sprite(0).transform(sprite(1)); });"
			+ "caught.join('|')");
		// The bar is escaped because split takes a regex, and a bare | would split between every
		// character.
		String[] messages = caught.toString().split("\\|");
		assertTrue(messages[0].contains("Invalid value, expected type Boolean, got: yes"));
		assertTrue(messages[1].endsWith("move: Invalid number of arguments. Expected 2 but got 1"));
		assertTrue(messages[2].contains("ClassCastException"));
	}
}
