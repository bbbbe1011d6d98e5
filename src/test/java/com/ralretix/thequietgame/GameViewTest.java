package com.ralretix.thequietgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.content.pm.ActivityInfo;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest
{
	/**
	 * A game of the script's own, shown in a new window; its view's surface is ready.
	 */
	private static StandInGL10 game(ActivityController<QuietgameActivity> controller, String setup)
	{
		// setup runs after the shared q, game, scene, log and sprite helpers exist and before the
		// window opens. That lets it register onload listeners, which fire once the view loads.
		AppTestSupport.run("var q = require('com.googlecode.quabedor'); var game = q.createGameView();"
			+ "var scene = q.createScene(); var log = [];"
			+ "function sprite(image, x, z) { return q.createSprite({image: 'images/' + image + '.png', x: x, y: 0, z: z}); }"
			+ setup + "var w = Ti.UI.createWindow(); w.add(game); w.open();");
		// gameView searches the activity's window for the view the script just added.
		return AppTestSupport.surface(AppTestSupport.gameView(controller.get()));
	}

	private static void frames(ActivityController<QuietgameActivity> controller, StandInGL10 device, int count)
	{
		AppTestSupport.frames(AppTestSupport.gameView(controller.get()), device, count);
	}

	@Test
	public void exampleGameRuns()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		QuabeDorGameView view = AppTestSupport.gameView(controller.get());
		StandInGL10 device = AppTestSupport.surface(view);
		// 90 frames of 16 ms is 1.44 s of clock time, enough for the example's move to finish and
		// log its result.
		AppTestSupport.frames(view, device, 90);
		assertTrue(AppTestSupport.log("TiAPI").contains("move complete: player at 100, 40, collides with ball: true"));
		assertTrue(AppTestSupport.log("TiAPI").contains("loaded sprite images/ball.png"));
	}

	@Test
	public void loopRunsPausesAndStopsWithItsEvents()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		// onFpsInterval 10 makes the fps event report once per 10 frames. The transform moves x to
		// 160 over 160 ms.
		StandInGL10 device = game(controller, "game.enableOnDrawFrameEvent = true; game.enableOnFpsEvent = true; game.onFpsInterval = 10;"
			+ "game.addEventListener('onload', function(e) { log.push('onload ' + e.width + 'x' + e.height);"
			+ "  game.pushScene(scene); game.add(sprite('player', 0, 0)); game.start(); });"
			+ "game.addEventListener('enterframe', function(e) { log.push('frame'); });"
			+ "game.addEventListener('onfps', function(e) { log.push('fps ' + Math.round(e.fps)); });"
			+ "var t = q.createTransform({x: 160, duration: 160});");
		assertEquals("onload 320x470", AppTestSupport.run("log.join()"));
		// log is emptied so that only frame and fps entries from here on are counted.
		AppTestSupport.run("log = []; var up = game.uptime(); var s = sprite('ball', 0, 0); game.add(s); s.transform(t);");
		frames(controller, device, 5);
		AppTestSupport.run("game.pause(); var atPause = s.x;");
		frames(controller, device, 10);
		// x froze mid-move at pause, while uptime kept counting through the paused frames.
		assertEquals(true, AppTestSupport.run("s.x == atPause && s.x > 0 && s.x < 160 && game.uptime() > up"));
		AppTestSupport.run("game.stop();");
		frames(controller, device, 3);
		AppTestSupport.run("game.start();");
		frames(controller, device, 11);
		// The 11 frames after restart alone take 176 ms, more than the 160 ms duration, so x ends
		// exactly on 160.
		assertEquals(160.0, ((Number) AppTestSupport.run("s.x")).doubleValue(), 0);
		// Frame and fps events only while running: 5 + 11 frames, the rate over 10 frames after
		// the first.
		assertEquals("16 fps 63", AppTestSupport.run("log.filter(function(e) { return e == 'frame'; }).length + ' ' + log[log.length - 2]"));
	}

	@Test
	public void startCommandDrawsWhenEachViewAsks()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		// Four views share one window, each clearing with its own red value so its frames can be
		// told apart among the glClearColor calls. timer is limited to 20 fps, fast and display
		// run at the driven rate, and stopped stops itself on its tenth enterframe event.
		AppTestSupport.run("var q = require('com.googlecode.quabedor'); var w = Ti.UI.createWindow(); var rates = {}; var frames = 0;"
			+ "function view(name, red, setup) { var g = q.createGameView(); g.color(red, 0, 0); g.enableOnFpsEvent = true;"
			+ "  g.onFpsInterval = 10; setup(g); g.addEventListener('onfps', function(e) { rates[name] = Math.round(e.fps); });"
			+ "  g.addEventListener('onload', function() { g.start(); }); w.add(g); }"
			+ "view('timer', 0.2, function(g) { g.fps = 20; });"
			+ "view('fast', 0.4, function(g) { g.useFastTimer = true; });"
			+ "view('display', 0.6, function(g) { g.timerType = q.ENGINE_TIMER_DISPLAYLINK; });"
			+ "view('stopped', 0.8, function(g) { g.enableOnDrawFrameEvent = true;"
			+ "  g.addEventListener('enterframe', function() { if (++frames == 10) g.stop(); }); });"
			+ "w.open();");
		StandInGL10 device = QuietgameStart.drive(controller.get(), 100, () -> {});
		assertEquals("20 63 63 10", AppTestSupport.run("rates.timer + ' ' + rates.fast + ' ' + rates.display + ' ' + frames"));
		int stoppedFrames = 0;
		for (Object[] clear : device.calls("glClearColor")) {
			// Only the stopped view clears with red 0.8, so this counts its frames. Exactly 10
			// shows that no frame was drawn after stop.
			stoppedFrames += (Float) clear[0] == 0.8f ? 1 : 0;
		}
		assertEquals(10, stoppedFrames);
	}

	/**
	 * The calls of one frame, drawn on a new stand-in device.
	 */
	private static StandInGL10 frame(ActivityController<QuietgameActivity> controller)
	{
		StandInGL10 device = new StandInGL10();
		AppTestSupport.gameView(controller.get()).onDrawFrame(device.gl);
		return device;
	}

	/**
	 * Returns the first argument of each glTranslatef, in call order. These are the x offsets,
	 * which identify sprites by the x they were made with.
	 */
	private static float[] translations(StandInGL10 device)
	{
		List<Object[]> calls = device.calls("glTranslatef");
		float[] x = new float[calls.size()];
		for (int i = 0; i < x.length; i++) {
			x[i] = (Float) calls.get(i)[0];
		}
		return x;
	}

	@Test
	public void scenesStackAndDrawInZOrderUnderTheHud()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		StandInGL10 device = game(controller, "var other = q.createScene();");
		// pushScene returns the pushed scene, popScene returns the removed one or null on an empty
		// stack, and replaceScene returns the scene it replaced.
		assertEquals(true, AppTestSupport.run("game.pushScene(other) == other && game.pushScene(scene) == scene"
			+ " && game.topScene() == scene && game.popScene() == scene && game.topScene() == other"
			+ " && game.replaceScene(scene) == other && game.topScene() == scene && game.popScene() == scene"
			+ " && game.popScene() == null && game.topScene() == null"));
		AppTestSupport.run("game.pushScene(scene); var ball = sprite('ball', 20, 2); game.add(ball);"
			+ "scene.add(sprite('player', 10, 1)); var hud = sprite('player', 30, 0); game.addHUD(hud); game.start();");
		frames(controller, device, 1);
		// The player at z 1 (x 10) draws before the ball at z 2 (x 20). The HUD sprite (x 30)
		// draws last, over both.
		assertArrayEquals(new float[] { 10, 20, 30 }, translations(frame(controller)), 0);
		AppTestSupport.run("scene.remove(ball); game.removeHUD(hud); other.add(sprite('ball', 40, 0)); game.pushScene(other);");
		// A scene that isn't started loads and draws nothing until startCurrentScene.
		frames(controller, device, 1);
		assertEquals(0, translations(frame(controller)).length);
		AppTestSupport.run("game.startCurrentScene();");
		frames(controller, device, 1);
		assertArrayEquals(new float[] { 40 }, translations(frame(controller)), 0);
		// The scene's color and alpha multiply its sprites', premultiplied.
		AppTestSupport.run("other.color(0.5, 1, 1); other.alpha = 0.5;");
		// Worked through: scene color (0.5, 1, 1) at alpha 0.5 gives r = 0.5 × 0.5 = 0.25, g = b =
		// 1 × 0.5 = 0.5, and alpha 0.5.
		assertArrayEquals(new Object[] { 0.25f, 0.5f, 0.5f, 0.5f }, frame(controller).calls("glColor4f").get(0));
		AppTestSupport.run("other.transform(q.createTransform({alpha: 0, duration: 0}));");
		frames(controller, device, 1);
		// A zero-duration transform takes effect on the next frame.
		assertEquals(0, ((Number) AppTestSupport.run("other.getAlpha()")).doubleValue(), 0);
	}

	@Test
	public void cameraScreenAndDrawingSettings()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		StandInGL10 device = game(controller, "game.pushScene(scene); game.add(sprite('ball', 20, 0)); game.start();"
			+ "var pan = q.createTransform({lookAt_eyeX: 300, lookAt_centerX: 300, duration: 100});"
			+ "pan.addEventListener('complete', function() { log.push('panned ' + game.camera.eyeX); });");
		// The default camera sits over the screen's center, 160 and 235 for the 320x470 view.
		assertEquals("160 235 407", AppTestSupport.run("var c = game.camera; [c.eyeX, c.eyeY, Math.round(c.eyeZ)].join(' ')"));
		// The HUD's camera stays the default one while the scene's moves.
		List<Object[]> views = frame(controller).calls("glMultMatrixf");
		// The first matrix and the second, the scene's and the HUD's view, are equal before any
		// camera move.
		assertArrayEquals((float[]) views.get(0)[0], (float[]) views.get(1)[0], 0);
		AppTestSupport.run("game.moveCamera(pan);");
		frames(controller, device, 10);
		assertEquals("panned 300", AppTestSupport.run("log.join()"));
		views = frame(controller).calls("glMultMatrixf");
		// Element 12 is the x translation of a column-major OpenGL matrix. The pan to eyeX 300
		// changes it for one camera only.
		assertTrue(((float[]) views.get(0)[0])[12] != ((float[]) views.get(1)[0])[12]);
		// Setting camera with only eyeX and eyeY keeps centerX at its panned 300. resetCamera then
		// recenters on the new 640x940 screen, giving eyeX 320.
		AppTestSupport.run("game.camera = {eyeX: 10, eyeY: 20}; log.push(game.camera.eyeX + ',' + game.camera.eyeY + ',' + game.camera.centerX);"
			+ "game.screen = {width: 640, height: 940}; game.resetCamera(); log.push(game.camera.eyeX + ' ' + game.screen.height);");
		assertEquals("panned 300,10,20,300,320 940", AppTestSupport.run("log.join()"));

		AppTestSupport.run("game.orientation = 3; game.textureFilter = q.OPENGL_LINEAR; game.correctionHint = q.OPENGL_FASTEST;"
			+ "game.color(1, 0.5, 0); game.alpha(0.5); game.opaque = false; game.timerType = q.ENGINE_TIMER_DISPLAYLINK;");
		QuabeDorGameView view = AppTestSupport.gameView(controller.get());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
		// The display-link timer keeps the view rendering continuously. The default timer redraws
		// only when dirty, and useFastTimer switches back to continuous.
		assertEquals(QuabeDorGameView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
		StandInGL10 settings = frame(controller);
		// The values the script set through q.OPENGL_LINEAR and q.OPENGL_FASTEST must reach
		// glTexParameterf and glHint unchanged.
		assertEquals(9729f, settings.calls("glTexParameterf").get(0)[2]);
		assertArrayEquals(new Object[] { 3152, 4353 }, settings.calls("glHint").get(0));
		// While not opaque, the clear color carries the game's alpha of 0.5.
		assertArrayEquals(new Object[] { 1f, 0.5f, 0f, 0.5f }, settings.calls("glClearColor").get(0));
		AppTestSupport.run("game.opaque = true; game.timerType = q.ENGINE_TIMER_DEFAULT;");
		assertEquals(QuabeDorGameView.RENDERMODE_WHEN_DIRTY, view.getRenderMode());
		AppTestSupport.run("game.useFastTimer = true;");
		assertEquals(QuabeDorGameView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
		// Opaque again, so the clear alpha is 1 despite alpha(0.5).
		assertEquals(1f, frame(controller).calls("glClearColor").get(0)[3]);

		// A snapshot freezes the picture until it is released.
		AppTestSupport.run("game.snapshot();");
		// The snapshot reads the frame back once, with a single glReadPixels.
		assertEquals(1, frame(controller).calls("glReadPixels").size());
		// Only the snapshot, flipped about the view's middle, not the sprite at 20.
		assertArrayEquals(new float[] { 0, 160, -160 }, translations(frame(controller)), 0);
		AppTestSupport.run("game.releaseSnapshot();");
		StandInGL10 released = frame(controller);
		// Releasing deletes the snapshot's texture, and drawing returns to the sprite at 20.
		assertEquals(1, released.calls("glDeleteTextures").size());
		assertArrayEquals(new float[] { 20 }, translations(released), 0);
	}

	@Test
	public void texturesAreSharedAndLoadedAhead()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		StandInGL10 device = game(controller, "game.pushScene(scene); game.start(); game.loadTexture('images/ball.png'); game.debug = true;"
			+ "game.addEventListener('onloadsprite', function(e) { log.push('load ' + e.name); });"
			+ "game.addEventListener('onunloadsprite', function(e) { log.push('unload ' + e.name); });");
		frames(controller, device, 1);
		// One upload after the first frame: loadTexture loaded the ball ahead of any sprite using
		// it.
		assertEquals(1, device.calls("glTexImage2D").size());
		AppTestSupport.run("var a = sprite('ball', 0, 0), b = sprite('ball', 5, 0); game.add(a); game.add(b);");
		frames(controller, device, 1);
		AppTestSupport.run("game.unloadTexture('images/ball.png');");
		frames(controller, device, 30);
		// Still one upload. Both sprites reuse the preloaded texture, and unloadTexture doesn't
		// delete it while sprites hold it, even after 30 frames.
		assertEquals(1, device.calls("glTexImage2D").size());
		AppTestSupport.run("a.dispose();");
		frames(controller, device, 1);
		// Disposing one of two sprites leaves the shared texture in place. Only the second dispose
		// deletes it.
		assertEquals(0, device.calls("glDeleteTextures").size());
		AppTestSupport.run("b.dispose();");
		frames(controller, device, 1);
		assertEquals(1, device.calls("glDeleteTextures").size());
		// Each sprite fires its own load and unload event, although they share one texture.
		assertEquals("load images/ball.png,load images/ball.png,unload images/ball.png,unload images/ball.png", AppTestSupport.run("log.join()"));
		// 16 ms frames give 1000 / 16 = 62.5 fps.
		assertTrue(AppTestSupport.log("QuabeDorGameView").contains("fps 62.5"));
	}

	@Test
	public void wrongArgumentsRaiseScriptErrors()
	{
		AppTestSupport.start();
		// Each attempt records the error message, or 'none', so one failure doesn't stop the rest.
		// Messages are matched by suffix or substring because the runtime adds its own prefix.
		Object caught = AppTestSupport.run("var q = require('com.googlecode.quabedor'); var game = q.createGameView(); var caught = [];"
			+ "function attempt(call) { try { call(); caught.push('none'); } catch (e) { caught.push(e.message); } }"
			+ "attempt(function() { game.add(q.createSprite()); });"
			+ "attempt(function() { game.pushScene('scene'); });"
			+ "attempt(function() { game.replaceScene(q.createSprite()); });"
			+ "attempt(function() { game.moveCamera(); });"
			+ "attempt(function() { game.setOpaque(1); });"
			+ "attempt(function() { q.createScene().add({}); });"
			+ "attempt(function() { q.createScene().color(1, 1); });"
			+ "caught.join('|')");
		String[] messages = caught.toString().split("\\|");
		// add with no scene pushed is refused by the module itself, not by argument conversion.
		assertTrue(messages[0].endsWith("add: no scene to add to"));
		assertTrue(messages[1].contains("Invalid value, expected type Proxy, got: scene"));
		// A sprite passes the Proxy type check for replaceScene and fails on a cast instead.
		assertTrue(messages[2].contains("ClassCastException"));
		assertTrue(messages[3].endsWith("moveCamera: Invalid number of arguments. Expected 1 but got 0"));
		assertTrue(messages[4].contains("Invalid value, expected type Boolean"));
		assertTrue(messages[5].contains("Invalid value, expected type Proxy"));
		assertTrue(messages[6].endsWith("color: Invalid number of arguments. Expected 3 but got 2"));
	}
}
