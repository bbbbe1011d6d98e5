/*
 * Checks text sprites in the running game: where the text quad is placed, how its texture is made
 * and freed on reload and dispose, fixed sizes with alignment, and rejected font and alignment
 * names. startGame adds a text sprite t and saves its first measured size in the script as hello
 * and textHeight. drawn and the texture helpers search the GL calls recorded on the device.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.List;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Under Robolectric's default (legacy) graphics, text measures a pixel per character and no height
 * (the sprite keeps a pixel), and nothing is painted; native graphics isn't there on Arm Linux.
 * These tests hold for any measure.
 */
@RunWith(RobolectricTestRunner.class)
public class TextSpriteTest
{
	private QuabeDorGameView view;
	private StandInGL10 device;

	@Before
	public void startGame()
	{
		view = AppTestSupport.gameView(AppTestSupport.start().get());
		device = AppTestSupport.surface(view);
		// A frame is drawn before the sprite is added and another after, so its texture is made
		// and drawn.
		AppTestSupport.frames(view, device, 1);
		AppTestSupport.run("var t = quabedor.createTextSprite({ text: 'Hello', fontFamily: 'serif', fontSize: 24,"
			+ " fontWeight: 'bold', fontStyle: 'italic' }); scene.add(t); var hello = t.width, textHeight = t.height;");
		AppTestSupport.frames(view, device, 1);
	}

	private static float number(String script)
	{
		// Script numbers may come back as any Number type, so they are read as float.
		return ((Number) AppTestSupport.run(script)).floatValue();
	}

	/**
	 * Some sprite's quad, as drawn last, is from left to right and down to bottom.
	 */
	private boolean drawn(float left, float right, float bottom)
	{
		// Checks every vertex buffer recorded, for four corners: (left, 0), (left, bottom),
		// (right, 0) and (right, bottom).
		for (Object[] call : device.calls("glVertexPointer")) {
			float[] values = new float[8];
			((FloatBuffer) call[3]).duplicate().position(0).get(values);
			if (Arrays.equals(values, new float[] { left, 0, left, bottom, right, 0, right, bottom })) {
				return true;
			}
		}
		return false;
	}

	private int lastTexture()
	{
		List<Object[]> made = device.calls("glGenTextures");
		// The id written into the int[] of the most recent glGenTextures call.
		return ((int[]) made.get(made.size() - 1)[1])[0];
	}

	private boolean deleted(int texture)
	{
		for (Object[] call : device.calls("glDeleteTextures")) {
			// Matches the first id of each glDeleteTextures array.
			if (((int[]) call[1])[0] == texture) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void textIsDrawnIntoItsOwnTextureAndReloaded()
	{
		float hello = number("hello"), height = number("textHeight");
		assertTrue(drawn(0, hello, height));
		int first = lastTexture();

		// reload measures at once, so the shorter text is narrower before any frame is drawn.
		assertTrue(number("t.text = 'Hi'; t.reload(); t.width") < hello);
		AppTestSupport.frames(view, device, 1);
		// The texture for the old text is deleted in the next frame.
		assertTrue(deleted(first));
		assertTrue(drawn(0, number("t.width"), height));

		AppTestSupport.run("t.dispose();");
		AppTestSupport.frames(view, device, 1);
		// After dispose, the last texture made is deleted as well.
		assertTrue(deleted(lastTexture()));
	}

	@Test
	public void setSizeStaysAlignmentPlacesTheTextAndWrongNamesAreRefused()
	{
		// A width and height set before reload are kept rather than measured.
		assertEquals("100x50", AppTestSupport.run("t.width = 100; t.height = 50; t.textAlign = 'right'; t.reload();"
			+ "t.width + 'x' + t.height"));
		AppTestSupport.frames(view, device, 1);
		float hello = number("hello"), height = number("textHeight");
		// Right-aligned text begins hello pixels before the 100-pixel edge; the quad's bottom
		// stays at the text's height, not 50.
		assertTrue(drawn(100 - hello, 100, height));
		AppTestSupport.run("t.textAlign = 'center';");
		AppTestSupport.frames(view, device, 1);
		// Centred text has (100 − hello) / 2 on each side.
		assertTrue(drawn((100 - hello) / 2, (100 + hello) / 2, height));

		assertEquals("Not one of normal, bold: heavy|Not one of normal, italic: oblique"
			+ "|Not one of left, center, right: middle", AppTestSupport.run("var caught = [];"
			+ "function attempt(call) { try { call(); caught.push('none'); } catch (e) { caught.push(e.javaException.getMessage()); } }"
			+ "attempt(function() { t.setFontWeight('heavy'); });"
			+ "attempt(function() { t.setFontStyle('oblique'); });"
			+ "attempt(function() { t.setTextAlign('middle'); });"
			+ "caught.join('|')"));
	}
}
