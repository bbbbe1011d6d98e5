/*
 * Checks the map sprite through the app's quabedor script global. It covers tiles drawn from the
 * sheet and from added tilesets, reading, updating, removing and flipping tiles, size properties,
 * texture sharing, isometric and hexagonal placement, and tile animation. start() boots the app,
 * creates the game surface and puts one map m in a fresh, started scene. view and device are set
 * there and used by every later helper, so start must come first in each test. frame() draws to a
 * new device, so its recorded GL calls belong to one frame.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapSpriteTest
{
	private QuabeDorGameView view;
	private StandInGL10 device;

	/**
	 * Starts the app and puts the map m, made with the options, alone in a new top scene.
	 */
	private void start(String options)
	{
		// The scripts here rely on the app script's globals game and quabedor.
		view = AppTestSupport.gameView(AppTestSupport.start().get());
		device = AppTestSupport.surface(view);
		AppTestSupport.run("var s = quabedor.createScene(); game.pushScene(s); game.startCurrentScene();"
				+ "var m = quabedor.createMapSprite(" + options + "); s.add(m);");
	}

	private static String run(String script)
	{
		// String.valueOf makes results compare as text; a null result becomes "null", as the
		// getTile(6) check expects.
		return String.valueOf(AppTestSupport.run(script));
	}

	/**
	 * Draws a frame on a device of its own, which then holds only that frame's calls.
	 */
	private StandInGL10 frame()
	{
		StandInGL10 frame = new StandInGL10();
		view.onDrawFrame(frame.gl);
		return frame;
	}

	private static List<String> translations(StandInGL10 frame)
	{
		List<String> moves = new ArrayList<String>();
		for (Object[] call : frame.calls("glTranslatef")) {
			// Records "x,y" of each translation as text, so runs of moves can be matched with
			// indexOfSubList.
			moves.add(call[0] + "," + call[1]);
		}
		return moves;
	}

	@Test
	public void tilesFromTheSheetAndTilesets()
	{
		start("{ image: 'images/tiles.png', tileWidth: 16, tileHeight: 16, border: 1, margin: 2, width: 48, height: 32 }");
		// Gid 10 is past the second set's two frames and -1 is below every firstgid: neither shows.
		run("m.setTilesets({ image: 'images/props.png', firstgid: 8, tileheight: 32 }); m.setTiles(8, [9, 10], -1, 0, 7);");
		assertEquals("true", run("m.flipTile(5)"));
		AppTestSupport.frames(view, device, 2);
		StandInGL10 frame = frame();
		// Six tiles with two skipped leave four draws: gids 8 and 9 from the props set, and 0 and
		// 7 from the sheet.
		assertEquals(4, frame.calls("glDrawArrays").size());
		List<Object[]> binds = frame.calls("glBindTexture");
		// Consecutive tiles from one set bind the same texture; the switch between sets binds
		// another.
		assertEquals(binds.get(0)[1], binds.get(1)[1]);
		assertEquals(binds.get(2)[1], binds.get(3)[1]);
		assertNotEquals(binds.get(1)[1], binds.get(2)[1]);
		// The taller tiles of the second set stand on the bottom of their cells.
		assertTrue(Collections.indexOfSubList(translations(frame),
				Arrays.asList("0.0,-16.0", "16.0,-16.0", "16.0,16.0", "32.0,16.0")) >= 0);
		// The last tile, flipped: the sheet's frame 7 lies past the border and three margins across,
		// one down, in a texture padded to 128x64.
		FloatBuffer uv = (FloatBuffer) frame.calls("glTexCoordPointer").get(3)[3];
		assertEquals(71 / 128f, uv.get(0), 1e-6);
		assertEquals(19 / 64f, uv.get(1), 1e-6);
		assertEquals(55 / 128f, uv.get(4), 1e-6);
		assertEquals(35 / 64f, uv.get(3), 1e-6);

		// Index 5, with three 16-pixel columns in a width of 48, is column 2 of row 1: x 32, y 16.
		assertEquals("{\"index\":5,\"gid\":7,\"flip\":true,\"x\":32,\"y\":16}",
				run("var t = m.getTile(5); JSON.stringify({ index: t.index, gid: t.gid, flip: t.flip, x: t.x, y: t.y })"));
		// Traced from tiles 8,9,10,-1,0,7. Index 4 becomes 1 (true). Index 6 doesn't exist
		// (false). The list applies index 0 = 2 but answers false, since its second entry has no
		// index. removeTile(1) sets -1 (true). Index 3 is already -1 (false). The result is
		// 2,-1,10,-1,1,7.
		assertEquals("true false false true false", run("[m.updateTile({ index: 4, gid: 1 }), m.updateTile({ index: 6, gid: 1 }),"
				+ " m.updateTiles([{ index: 0, gid: 2 }, { gid: 3 }]), m.removeTile(1), m.removeTile(3)].join(' ')"));
		assertEquals("2,-1,10,-1,1,7 false null", run("m.getTiles().join(',') + ' ' + m.flipTile(3) + ' ' + m.getTile(6)"));
		// A tileset without a firstgid is refused.
		assertTrue(run("try { m.setTilesets({ image: 'images/ball.png' }) } catch (e) { e.message }").contains("needs an image and a firstgid"));
		// getTilesets is keyed by image path.
		assertEquals("8 images/props.png", run("var p = m.getTilesets()['images/props.png']; p.firstgid + ' ' + p.image"));

		// Width and height read back what was written, by size or by count of tiles.
		assertEquals("64 4 48 3 12", run("m.width = 64; m.tileCountY = 3; [m.width, m.tileCountX, m.height, m.tileCountY, m.tileCount].join(' ')"));

		// Tilesets go through the texture cache: the new set shares the sheet's texture, the old one's goes.
		assertEquals(2, device.calls("glTexImage2D").size());
		// Two uploads so far, the sheet and the props. Replacing the tilesets with the sheet alone
		// reuses its texture and frees the props one.
		run("m.tilesets = [{ image: 'images/tiles.png', firstgid: 20 }]");
		AppTestSupport.frames(view, device, 1);
		assertEquals(2, device.calls("glTexImage2D").size());
		assertEquals(1, device.calls("glDeleteTextures").size());
		run("m.dispose()");
		AppTestSupport.frames(view, device, 1);
		// dispose frees the sheet's texture as well.
		assertEquals(2, device.calls("glDeleteTextures").size());
	}

	@Test
	public void orientationsPlaceTheTiles()
	{
		start("{ image: 'images/tiles.png', tileWidth: 16, tileHeight: 16, border: 1, margin: 2, width: 32, height: 32,"
				+ " tiles: [0, 1, 2, 3], x: 100, y: 50, orientation: quabedor.MAP_ISOMETRIC }");
		run("m.scale(2)");
		AppTestSupport.frames(view, device, 1);
		StandInGL10 frame = frame();
		// scale(2) becomes a glScalef of 2, 2, 1, leaving z alone.
		assertTrue(frame.calls("glScalef").stream().anyMatch(call -> Arrays.equals(call, new Object[] { 2f, 2f, 1f })));
		// After the map's position and the pair ±16 (half the 32-pixel map), each tile goes to x =
		// 8 + 8·(col − row), y = 8·(col + row): (0,0) to 8,0; (1,0) to 16,8; (0,1) to 0,8; (1,1)
		// to 8,16.
		assertTrue(Collections.indexOfSubList(translations(frame),
				Arrays.asList("100.0,50.0", "16.0,16.0", "-16.0,-16.0", "8.0,0.0", "16.0,8.0", "0.0,8.0", "8.0,16.0")) >= 0);

		// With tileTiltFactorX 0.25, row 1 moves right by 0.25 × 16 = 4 and sits at y 12.
		run("m.orientation = quabedor.MAP_HEXAGONAL; m.tileTiltFactorX = 0.25");
		assertTrue(Collections.indexOfSubList(translations(frame()),
				Arrays.asList("0.0,0.0", "16.0,0.0", "4.0,12.0", "20.0,12.0")) >= 0);
		assertTrue(run("try { m.setOrientation(3); 'set' } catch (e) { e.message }").contains("Not a map orientation: 3"));
	}

	@Test
	public void animateTilesUntilTheyEndOrStop()
	{
		start("{ image: 'images/tiles.png', tileWidth: 16, tileHeight: 16, width: 48, height: 16, tiles: [0, 0, 0] }");
		// Three frames twice; two frames for 150 ms; two frames until stopped.
		run("m.animate(0, [4, 5, 6], 100, 0, 1); m.animate(1, [2, 3], 50, 150, -1); m.animate(2, [4, 5], 16, 0, -1)");
		AppTestSupport.frames(view, device, 50);
		// 50 frames of 16 ms is 800 ms. Tile 0 runs its 300 ms cycle twice and stays on its last
		// gid, 6, while tile 2 is still animating on 4 or 5.
		assertEquals("6", run("m.getTile(0).gid"));
		assertTrue(run("m.getTile(2).gid").matches("[45]"));
		// Tile 1's 150 ms animation has already ended and tile 2's is stopped here, so the updated
		// gids survive the next 10 frames.
		run("m.stop(2); m.updateTiles([{ index: 0, gid: 1 }, { index: 1, gid: 1 }, { index: 2, gid: 1 }])");
		AppTestSupport.frames(view, device, 10);
		assertEquals("1,1,1", run("m.getTiles().join(',')"));

		// Removing a tile ends its animation; new tiles end them all.
		run("m.animate(0, [4, 5], 16, 0, -1); m.animate(1, [4, 5], 16, 0, -1); m.removeTile(0); m.animate(2, [4, 5], 16, 0, -1);"
				+ " m.setTiles(0, 0, 0)");
		AppTestSupport.frames(view, device, 10);
		assertEquals("0,0,0", run("m.getTiles().join(',')"));
		// Each message has its exception class prefix removed. The cases are an index past the
		// map, gids that aren't a list, an empty list, and a zero interval.
		assertEquals("animate: the map has no tile 3|animate: tiles must be a list of gids, got 5|"
				+ "animate: needs gids and an interval above 0|animate: needs gids and an interval above 0",
				run("[[3, [1]], [0, 5], [0, []], [0, [1], 0]].map(function(a) { try { m.animate(a[0], a[1], a.length > 2 ? a[2] : 16, 0, 0); }"
						+ " catch (e) { return e.message.replace(/^.*Exception: /, ''); } }).join('|')"));
	}
}
