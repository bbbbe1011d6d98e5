/*
 * Checks sprite-sheet frames, animation, frame grids, atlases and error messages in the app's
 * game. startGame adds a 16 by 16 grid sheet, s, to the running scene. Each test then steers it
 * through script and draws frames. drawn checks the texture coordinates recorded on the device,
 * and text turns script results into strings for comparison.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.FloatBuffer;
import java.util.Arrays;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpriteSheetTest
{
	private QuabeDorGameView view;
	private StandInGL10 device;

	@Before
	public void startGame()
	{
		// Keeps the game view of the started activity and its GL device for the later frames
		// calls.
		view = AppTestSupport.gameView(AppTestSupport.start().get());
		device = AppTestSupport.surface(view);
		// The script relies on quabedor and scene already being defined in its scope, and leaves s
		// there for later runs.
		AppTestSupport.run("var s = quabedor.createSpriteSheet({ image: 'images/sheet.png', width: 16, height: 16 });"
			+ "scene.add(s);");
	}

	private static String text(String script)
	{
		return String.valueOf(AppTestSupport.run(script));
	}

	/**
	 * Some sprite's texture coordinates, as drawn last, are these.
	 */
	private boolean drawn(float... coordinates)
	{
		// Looks at every glTexCoordPointer call the device recorded, not only the most recent one.
		for (Object[] call : device.calls("glTexCoordPointer")) {
			float[] values = new float[8];
			((FloatBuffer) call[3]).duplicate().position(0).get(values);
			if (Arrays.equals(values, coordinates)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void animationRunsItsLoopsAndStaysOnTheLastFrame()
	{
		// Plays frames 1, 5 and 2 at 100 ms each.
		AppTestSupport.run("s.animate([1, 5, 2], 0, 100, 2);");
		AppTestSupport.frames(view, device, 8);
		// After 8 refreshes, which is 128 ms, the second frame, 5, is showing.
		assertEquals("5 false", text("s.frame + ' ' + s.isAnimationFinished()"));
		AppTestSupport.frames(view, device, 32);
		// After 640 ms in all, both loops are done and the sheet stays on 2.
		assertEquals("2 true", text("s.frame + ' ' + s.isAnimationFinished()"));
		// Frame 2 is the third of the top row.
		assertTrue(drawn(0.5f, 0, 0.5f, 0.5f, 0.75f, 0, 0.75f, 0.5f));
	}

	@Test
	public void pauseAtPauseAndStop()
	{
		// With animate(4, 3, ...), the frame after 20 refreshes is 6, so 6 is reached and 0 is
		// not.
		assertEquals("true false", text("s.animate(4, 3, 50, 0); s.pauseAt(6) + ' ' + s.pauseAt(0)"));
		AppTestSupport.frames(view, device, 20);
		assertEquals("6 true", text("s.frame + ' ' + s.isAnimationFinished()"));
		// After the sheet has paused at 6, pauseAt(6) returns false.
		assertEquals("false", text("s.pauseAt(6)"));
		// 10 ms frames, shorter than the loop's 16 ms: frame 2 is passed over between two loop frames,
		// and paused at all the same.
		AppTestSupport.run("s.animate([0, 1, 2, 3, 4, 5, 6], 0, 10, 0); s.pauseAt(2);");
		AppTestSupport.frames(view, device, 5);
		assertEquals("2 true", text("s.frame + ' ' + s.isAnimationFinished()"));

		// After 3 refreshes, 48 ms have passed, so the 30 ms step has moved the frame from 2 to 3.
		AppTestSupport.run("s.animate(2, 4, 30, 0);");
		AppTestSupport.frames(view, device, 3);
		AppTestSupport.run("s.pause(); var paused = s.frame;");
		AppTestSupport.frames(view, device, 10);
		// The frame stays the same for 10 refreshes after pause.
		assertEquals("3 true", text("s.frame + ' ' + (s.frame == paused)"));
		// stop goes back to the first frame, 2, and marks the animation finished.
		assertEquals("2 true", text("s.stop(); s.frame + ' ' + s.isAnimationFinished()"));
	}

	@Test
	public void gridAtlasTransformAndErrors()
	{
		// On the 64x32 sheet, border 1 and margin 2 fit 3 columns (1+16+2+16+2+16 = 53 ≤ 64) and 1
		// row, since a second would need 35 > 32. A frame count of 2 is kept, and setting 0 gives
		// 3 again.
		assertEquals("8 3 2 3", text("var counts = [s.frameCount]; s.border = 1; s.margin = 2; counts.push(s.frameCount);"
			+ "s.frameCount = 2; counts.push(s.frameCount); s.frameCount = 0; counts.push(s.frameCount); counts.join(' ')"));
		// Frame 1 of the 3 with border and margin: 1 + 16 + 2 pixels from the left.
		AppTestSupport.run("s.frame = 1;");
		AppTestSupport.frames(view, device, 1);
		// The frame spans pixels 19 to 35 across and 1 to 17 down, divided by the sheet's 64 by
		// 32.
		assertTrue(drawn(19 / 64f, 1 / 32f, 19 / 64f, 17 / 32f, 35 / 64f, 1 / 32f, 35 / 64f, 17 / 32f));

		// Selecting 'wide' sizes the sprite to that frame, 32x16, and the transform moves to frame
		// 1 over 100 ms.
		assertEquals("3 32x16", text("var a = quabedor.createSpriteSheet({ atlas: 'images/atlas.xml' });"
			+ "scene.add(a); a.selectFrame('wide'); var seen = a.frameCount + ' ' + a.width + 'x' + a.height;"
			+ "a.transform(quabedor.createTransform({ frameIndex: 1, duration: 100 })); seen"));
		AppTestSupport.frames(view, device, 10);
		// Ten refreshes, 160 ms, complete the transform, and the sprite now has frame 1's size.
		assertEquals("1 16x16", text("a.frame + ' ' + a.width + 'x' + a.height"));
		assertTrue(drawn(0.25f, 0.5f, 0.25f, 1, 0.5f, 0.5f, 0.5f, 1));

		// e.javaException gives the Java message without the script's prefix.
		assertEquals("No frame 3 of 3|No frame named nope|No frame named wide|No frame 9 of 3"
			+ "|animate: the first frame or a list of frames, not x",
			text("var caught = [];"
			+ "function attempt(call) { try { call(); caught.push('none'); } catch (e) { caught.push(e.javaException.getMessage()); } }"
			+ "attempt(function() { s.setFrame(3); });"
			+ "attempt(function() { a.selectFrame('nope'); });"
			+ "attempt(function() { s.selectFrame('wide'); });"
			+ "attempt(function() { s.animate([0, 9], 0, 10, 0); });"
			+ "attempt(function() { s.animate('x', 1, 10, 0); });"
			+ "caught.join('|')"));
		// attempt and caught are still defined in the script's scope from the previous run.
		assertEquals("Unable to read atlas images/none.xml", text("attempt(function() { quabedor.createSpriteSheet({ atlas: 'images/none.xml' }); });"
			+ "'' + caught.pop()"));
	}
}
