/*
 * Checks, through the app's script, that the quabedor module exposes its constants in a fixed
 * order and that every type can be made by its create function, by new and by a plain call. Each
 * result is joined into a string so one assertion covers all of it.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuabedorModuleTest
{
	@Test
	public void moduleHasItsConstantsAndMakesEveryType()
	{
		AppTestSupport.start();
		// The eleven values are joined with spaces in the order listed, so any change of order or
		// value fails the whole string.
		assertEquals("9728 9729 4354 4353 0 1 2 3 28 0 1", AppTestSupport.run("var q = require('com.googlecode.quabedor');"
			+ "[q.OPENGL_NEAREST, q.OPENGL_LINEAR, q.OPENGL_NICEST, q.OPENGL_FASTEST, q.MAP_ORTHOGONAL, q.MAP_ISOMETRIC,"
			+ " q.MAP_HEXAGONAL, q.ANIMATION_CURVE_LINEAR, q.ANIMATION_CURVE_QUART_INOUT, q.X, q.ENGINE_TIMER_DISPLAYLINK].join(' ')"));
		// Each create* and each type property, called or constructed, makes a proxy of the type.
		assertEquals("GameView Scene Sprite SpriteSheet TextSprite MapSprite Particles Transform", AppTestSupport.run(
			"var made = [];"
			+ "['GameView', 'Scene', 'Sprite', 'SpriteSheet', 'TextSprite', 'MapSprite', 'Particles', 'Transform'].forEach(function(type) {"
			+ "  var a = q['create' + type](), b = new q[type](), c = q[type]();"
			+ "  if (a instanceof q[type] && b instanceof q[type] && c instanceof q[type] && a !== b) made.push(type); });"
			+ "made.join(' ')"));
		// Properties passed when a type is made can be read straight back, and a sprite sheet is
		// an instance of Sprite.
		assertEquals("12 3 true 400", AppTestSupport.run("var s = new q.Sprite({x: 12, y: 3}); var t = q.Transform({duration: 400});"
			+ "[s.x, s.y, q.createSpriteSheet() instanceof q.Sprite, t.duration].join(' ')"));
		// A plain value written to a type property shadows that property.
		assertEquals("5 true", AppTestSupport.run("q.Scene = 5; [q.Scene, typeof require('com.googlecode.quabedor').Sprite == 'function'].join(' ')"));
	}
}
