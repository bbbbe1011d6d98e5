/*
 * Runs a GLSurfaceView renderer that draws a stack of scenes and a HUD, reached from two threads.
 * Calls on the UI thread change plain fields or hand GL work to queueGLTask, and the GL thread
 * runs that work at the top of onDrawFrame before moving or drawing anything. A Handler on the
 * main looper asks for frames at the fps rate unless the view renders continuously. Textures come
 * from a counted cache that sprites and map sets take from with retainTexture and give back with
 * releaseTexture, and a new surface empties it. now() keeps a game clock that stands still while
 * the loop is paused or stopped.
 */
package com.googlecode.quabedor;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.appcelerator.kroll.common.Log;

/**
 * The game's view and its frame loop. The renderer's onDrawFrame does a frame's work while the
 * loop runs: the camera, the top scene once started and the HUD move on and load their sprites,
 * then it draws the top scene through the camera and the HUD above it. Paused or stopped, it draws
 * without moving anything and the game's time stands still; stopped, it asks for no frames.
 */
public class QuabeDorGameView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	private static final String LCAT = "QuabeDorGameView";

	/**
	 * The module's ENGINE_TIMER_* values: the default (and NSTIMER) timer asks for a frame each
	 * 1/fps second; DISPLAYLINK draws with the display.
	 */
	public static final int TIMER_DEFAULT = 0, TIMER_DISPLAYLINK = 1;

	/**
	 * Receives the game view's own events.
	 */
	public interface GameViewListener
	{
		/**
		 * The surface is ready at the view's size.
		 */
		public void onSurfaceReady(int width, int height);

		/**
		 * A frame's work is done: uptime in seconds, delta in milliseconds since the last frame.
		 */
		public void onFrame(double uptime, long delta);

		/**
		 * The frame rate measured over the last onFpsInterval frames.
		 */
		public void onFps(float fps);
	}

	/**
	 * Work for the GL thread, done at the start of the next frame.
	 */
	public interface GLTask
	{
		public void run(GL10 gl);
	}

	private enum State { STOPPED, RUNNING, PAUSED }

	/**
	 * The scene stack: push and pop work on the head, so peek gives the top scene; it is locked on
	 * itself since both the UI and GL threads reach it.
	 */
	private final LinkedList<QuabeDorScene> scenes = new LinkedList<QuabeDorScene>();
	private final QuabeDorScene hud = new QuabeDorScene();
	private final QuabeDorCamera camera = new QuabeDorCamera();
	/**
	 * Reset to the game's size on every draw, so the HUD ignores the game camera and its
	 * transforms.
	 */
	private final QuabeDorCamera hudCamera = new QuabeDorCamera();
	/**
	 * The texture cache by image name; each texture counts its users and leaves the map when that
	 * count reaches 0.
	 */
	private final HashMap<String, QuabeDorTexture> textures = new HashMap<String, QuabeDorTexture>();
	/**
	 * Names that loadTexture holds one count on, however many times it was called for them.
	 */
	private final HashSet<String> loadedTextures = new HashSet<String>();
	/**
	 * Any thread may add to this queue; onDrawFrame drains it on the GL thread.
	 */
	private final ConcurrentLinkedQueue<GLTask> glTasks = new ConcurrentLinkedQueue<GLTask>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private SpriteEventListener listener;
	private GameViewListener gameViewListener;

	/**
	 * Volatile because the UI thread sets it and the GL thread reads it each frame.
	 */
	private volatile State state = State.STOPPED;
	private float fps = 30;
	private int onFpsInterval = 30;
	private boolean enableOnFpsEvent, enableOnDrawFrameEvent;
	private int timerType = TIMER_DEFAULT;
	private boolean useFastTimer;
	private float red, green, blue, alpha = 1;
	private boolean opaque = true;
	private boolean debug;
	private int textureFilter = GL10.GL_NEAREST;
	private int correctionHint = GL10.GL_NICEST;
	private int orientation;
	private int screenWidth, screenHeight;
	private int viewWidth, viewHeight;
	private boolean cameraSet;
	private boolean surfaceReady;

	/**
	 * Uptime in ms at which the current stop began; the view starts out stopped from its
	 * construction.
	 */
	private long stoppedSince = SystemClock.uptimeMillis();
	/**
	 * Uptime the loop has spent stopped or paused before now, which now() subtracts.
	 */
	private long stoppedTotal;
	/**
	 * Game time of the last running frame; -1 until the first, whose delta is then 0.
	 */
	private long lastFrameTime = -1;
	private int frames;
	/**
	 * Game time the fps count began; -1 makes the next running frame restart the count.
	 */
	private long fpsSince = -1;

	private boolean snapshotRequested;
	private QuabeDorSprite snapshot;

	private final Runnable timer = new Runnable() {
		public void run()
		{
			requestRender();
			// Reschedules itself on the main looper: at fps 30 the delay is (long) (1000 / 30) =
			// 33 ms, about 30.3 requests a second.
			handler.postDelayed(this, (long) (1000 / fps));
		}
	};

	public QuabeDorGameView(Context context)
	{
		super(context);
		setRenderer(this);
		// Frames come only on request until startTimer chooses the mode.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public SpriteEventListener getListener()
	{
		return listener;
	}

	public void setListener(SpriteEventListener listener)
	{
		this.listener = listener;
	}

	public void setGameViewListener(GameViewListener gameViewListener)
	{
		this.gameViewListener = gameViewListener;
	}

	public void queueGLTask(GLTask task)
	{
		// The task waits for the next frame that is drawn; while stopped no frame is requested, so
		// it can wait until the loop runs again.
		glTasks.add(task);
	}

	/**
	 * Runs the loop, from where it was paused or stopped, and starts the current scene.
	 */
	public void start()
	{
		if (state != State.RUNNING) {
			// Adds the stopped or paused span to stoppedTotal so game time resumes where it
			// stopped. Example: paused at uptime 4000 with stoppedTotal 2000 (game time 2000) and
			// started at 6000, stoppedTotal becomes 4000 and now() reads 2000 again.
			stoppedTotal += SystemClock.uptimeMillis() - stoppedSince;
			state = State.RUNNING;
		}
		// Calling start while already running still restarts the scene, the HUD, the fps count and
		// the timer.
		startCurrentScene();
		hud.start();
		fpsSince = -1;
		startTimer();
	}

	public void pause()
	{
		if (state == State.RUNNING) {
			// Only the change from running marks the stop; pausing again, or pausing after stop,
			// keeps the first mark so the stopped span isn't cut short.
			stoppedSince = SystemClock.uptimeMillis();
		}
		state = State.PAUSED;
	}

	public void stop()
	{
		if (state == State.RUNNING) {
			stoppedSince = SystemClock.uptimeMillis();
		}
		state = State.STOPPED;
		// Unlike pause, drops the timer and continuous mode, so no more frames are asked for.
		handler.removeCallbacks(timer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * The game's time in milliseconds: the uptime less the time the loop did not run.
	 */
	private long now()
	{
		// While not running it returns the moment of the stop, so every frame drawn then sees the
		// same time.
		return (state == State.RUNNING ? SystemClock.uptimeMillis() : stoppedSince) - stoppedTotal;
	}

	/**
	 * The system's uptime in seconds.
	 */
	public double uptime()
	{
		return SystemClock.uptimeMillis() / 1000.0;
	}

	private void startTimer()
	{
		// Any pending post is removed first, so a restart never leaves two timers running.
		handler.removeCallbacks(timer);
		// Display link and the fast timer both render continuously, as fast as GL allows;
		// otherwise the timer posts the requests.
		boolean continuous = timerType == TIMER_DISPLAYLINK || useFastTimer;
		setRenderMode(continuous ? RENDERMODE_CONTINUOUSLY : RENDERMODE_WHEN_DIRTY);
		if (!continuous) {
			handler.post(timer);
		}
	}

	public float getFps()
	{
		return fps;
	}

	public void setFps(float fps)
	{
		this.fps = fps;
	}

	public int getOnFpsInterval()
	{
		return onFpsInterval;
	}

	public void setOnFpsInterval(int onFpsInterval)
	{
		this.onFpsInterval = onFpsInterval;
	}

	public boolean getEnableOnFpsEvent()
	{
		return enableOnFpsEvent;
	}

	public void setEnableOnFpsEvent(boolean enable)
	{
		enableOnFpsEvent = enable;
	}

	public boolean getEnableOnDrawFrameEvent()
	{
		return enableOnDrawFrameEvent;
	}

	public void setEnableOnDrawFrameEvent(boolean enable)
	{
		enableOnDrawFrameEvent = enable;
	}

	public int getTimerType()
	{
		return timerType;
	}

	public void setTimerType(int timerType)
	{
		this.timerType = timerType;
		// While running or paused the new mode applies at once; when stopped, start applies it.
		if (state != State.STOPPED) {
			startTimer();
		}
	}

	/**
	 * With the fast timer the view draws as fast as it can, not at fps.
	 */
	public boolean getUseFastTimer()
	{
		return useFastTimer;
	}

	public void setUseFastTimer(boolean useFastTimer)
	{
		this.useFastTimer = useFastTimer;
		if (state != State.STOPPED) {
			startTimer();
		}
	}

	/**
	 * The color that each frame is cleared with.
	 */
	public void color(float red, float green, float blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void alpha(float alpha)
	{
		this.alpha = alpha;
	}

	public boolean getOpaque()
	{
		return opaque;
	}

	/**
	 * A view that isn't opaque shows what lies under it where the clear color's alpha lets it.
	 */
	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
		// The surface needs an alpha channel for a clear color with alpha below 1 to let what is
		// under the view show.
		getHolder().setFormat(opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT);
	}

	public boolean getDebug()
	{
		return debug;
	}

	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}

	public int getTextureFilter()
	{
		return textureFilter;
	}

	/**
	 * GL_NEAREST or GL_LINEAR, for the textures that are loaded and those to come.
	 */
	public void setTextureFilter(final int textureFilter)
	{
		this.textureFilter = textureFilter;
		// Changing filters needs the GL thread, so it is queued; textures loaded later read the
		// field in retainTexture.
		queueGLTask(gl -> {
			for (QuabeDorTexture texture : textures.values()) {
				texture.applyFilter(gl, textureFilter);
			}
		});
	}

	public int getCorrectionHint()
	{
		return correctionHint;
	}

	/**
	 * GL_NICEST or GL_FASTEST, the perspective correction hint.
	 */
	public void setCorrectionHint(final int correctionHint)
	{
		this.correctionHint = correctionHint;
		// Queued for the GL thread; a new surface also sets the hint again in onSurfaceCreated.
		queueGLTask(gl -> gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, correctionHint));
	}

	public int getOrientation()
	{
		return orientation;
	}

	/**
	 * Locks the activity to the orientation, one of Titanium's: 1 portrait, 2 upside-down
	 * portrait, 3 landscape left, 4 landscape right; another value unlocks it.
	 */
	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
		int requested;
		switch (orientation) {
		case 1: requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; break;
		case 2: requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT; break;
		case 3: requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; break;
		case 4: requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; break;
		default: requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		}
		((Activity) getContext()).setRequestedOrientation(requested);
	}

	/**
	 * The game's width: the screen's that was set, or else the view's.
	 */
	public int getScreenWidth()
	{
		// A size of 0 or less counts as unset.
		return screenWidth > 0 ? screenWidth : viewWidth;
	}

	public int getScreenHeight()
	{
		return screenHeight > 0 ? screenHeight : viewHeight;
	}

	/**
	 * Sets the game's size, which the default camera scales to the view.
	 */
	public void setScreen(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		// A camera that setCamera or moveCamera placed is kept; otherwise the default follows the
		// new size.
		if (!cameraSet) {
			camera.reset(getScreenWidth(), getScreenHeight());
		}
	}

	public QuabeDorCamera getCamera()
	{
		return camera;
	}

	public void setCamera(HashMap<String, Object> values)
	{
		camera.set(values);
		// Marks the camera as placed by the game, so later size changes no longer reset it.
		cameraSet = true;
	}

	public void moveCamera(QuabeDorTransform transform)
	{
		camera.transform(transform);
		cameraSet = true;
	}

	public void resetCamera()
	{
		cameraSet = false;
		camera.reset(getScreenWidth(), getScreenHeight());
	}

	public void pushScene(QuabeDorScene scene)
	{
		synchronized (scenes) {
			scenes.push(scene);
		}
	}

	public QuabeDorScene popScene()
	{
		synchronized (scenes) {
			// An empty stack gives null rather than the NoSuchElementException that LinkedList.pop
			// throws.
			return scenes.isEmpty() ? null : scenes.pop();
		}
	}

	public QuabeDorScene topScene()
	{
		synchronized (scenes) {
			return scenes.peek();
		}
	}

	/**
	 * Starts the top scene: from the next frame of the running loop its sprites load and move.
	 */
	public void startCurrentScene()
	{
		QuabeDorScene scene = topScene();
		if (scene != null) {
			scene.start();
		}
	}

	public void addHUD(QuabeDorSprite sprite)
	{
		hud.add(sprite);
	}

	public void removeHUD(QuabeDorSprite sprite)
	{
		hud.remove(sprite);
	}

	/**
	 * Loads the image into the texture cache ahead of the sprites that show it.
	 */
	public void loadTexture(final String name)
	{
		queueGLTask(gl -> {
			// The set makes loadTexture count once per name, so repeated calls don't stack counts
			// and one unloadTexture undoes them all.
			if (loadedTextures.add(name)) {
				retainTexture(gl, name);
			}
		});
	}

	/**
	 * Lets go of a texture that loadTexture loaded; it leaves the cache when no sprite shows it.
	 */
	public void unloadTexture(final String name)
	{
		queueGLTask(gl -> {
			if (loadedTextures.remove(name)) {
				// A name that isn't loaded, or that a new surface cleared, does nothing.
				releaseTexture(gl, textures.get(name));
			}
		});
	}

	/**
	 * The cached texture of the image, loaded if it isn't, counted as used once more.
	 */
	QuabeDorTexture retainTexture(GL10 gl, String name)
	{
		QuabeDorTexture texture = textures.get(name);
		if (texture == null) {
			texture = new QuabeDorTexture(name);
			// A new texture is loaded with the current filter before it enters the cache.
			texture.load(gl, QuabeDorTexture.decode(getContext(), name), textureFilter);
			textures.put(name, texture);
		}
		texture.retain();
		return texture;
	}

	void releaseTexture(GL10 gl, QuabeDorTexture texture)
	{
		// When the count falls to 0 or below the GL texture is freed and the entry removed, so the
		// next retain decodes and loads the image again.
		if (texture.release() <= 0) {
			texture.unload(gl);
			textures.remove(texture.getName());
		}
	}

	/**
	 * Freezes the picture: from the next frame the view shows that frame until releaseSnapshot.
	 */
	public void snapshot()
	{
		// Read by draw on the GL thread, which captures after it has drawn the next frame.
		snapshotRequested = true;
	}

	public void releaseSnapshot()
	{
		// Freeing a GL texture needs the GL thread, so the release is queued; the frame after it
		// draws the scene again.
		queueGLTask(gl -> {
			if (snapshot != null) {
				snapshot.texture.unload(gl);
				snapshot = null;
			}
		});
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// The new surface has none of the old textures: every sprite loads again.
		textures.clear();
		loadedTextures.clear();
		synchronized (scenes) {
			for (QuabeDorScene scene : scenes) {
				surfaceLost(scene);
			}
		}
		surfaceLost(hud);
		snapshot = null;
		// Lets onSurfaceChanged report the new surface to the listener again.
		surfaceReady = false;
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, correctionHint);
		// With no depth test, sprites are drawn in order, each over those before it.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
	}

	private void surfaceLost(QuabeDorScene scene)
	{
		for (QuabeDorSprite sprite : scene.getSprites()) {
			sprite.surfaceLost();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		viewWidth = width;
		viewHeight = height;
		// The viewport is the view's size while the projection uses the game's, so the game's
		// screen stretches over the view; a 320x480 game on a 640x960 view draws at twice the
		// size.
		gl.glViewport(0, 0, width, height);
		// The default camera follows the new view only if the game hasn't placed it.
		if (!cameraSet) {
			camera.reset(getScreenWidth(), getScreenHeight());
		}
		if (!surfaceReady) {
			surfaceReady = true;
			if (gameViewListener != null) {
				gameViewListener.onSurfaceReady(width, height);
			}
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		GLTask task;
		// Queued work runs before anything moves or draws, so what the tasks change shows in this
		// frame.
		while ((task = glTasks.poll()) != null) {
			task.run(gl);
		}
		if (state == State.RUNNING) {
			long now = now();
			// Delta is in game time, so a pause doesn't show up as one long frame.
			long delta = lastFrameTime < 0 ? 0 : now - lastFrameTime;
			lastFrameTime = now;
			camera.onFrame(now, listener);
			QuabeDorScene scene = topScene();
			// The top scene is drawn even before it starts, but it moves only once started.
			if (scene != null && scene.isStarted()) {
				scene.onFrame(gl, this, now);
			}
			hud.onFrame(gl, this, now);
			// The rate is measured from the loop's first frame, over each onFpsInterval frames.
			if (fpsSince < 0) {
				fpsSince = now;
				frames = 0;
			} else if (++frames >= onFpsInterval) {
				// Example: 30 frames counted over 1000 ms of game time give 30 * 1000 / 1000 = 30
				// fps; the max keeps a span with no elapsed time from dividing by 0.
				float measured = frames * 1000f / Math.max(1, now - fpsSince);
				frames = 0;
				fpsSince = now;
				if (debug) {
					Log.d(LCAT, "fps " + measured);
				}
				if (enableOnFpsEvent && gameViewListener != null) {
					gameViewListener.onFps(measured);
				}
			}
			if (enableOnDrawFrameEvent && gameViewListener != null) {
				// Reports the system uptime in seconds, but delta in game milliseconds.
				gameViewListener.onFrame(uptime(), delta);
			}
		}
		draw(gl);
	}

	private void draw(GL10 gl)
	{
		// An opaque view clears with alpha 1, whatever alpha() set.
		gl.glClearColor(red, green, blue, opaque ? 1 : alpha);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// A frozen picture takes the place of the scene and HUD, drawn at the view's size since it
		// holds the view's pixels.
		if (snapshot != null) {
			hudCamera.reset(viewWidth, viewHeight);
			hudCamera.apply(gl, viewWidth, viewHeight);
			snapshot.draw(gl, 1, 1, 1, 1);
			return;
		}
		// The scene and the HUD are both drawn in game coordinates.
		int width = getScreenWidth(), height = getScreenHeight();
		camera.apply(gl, width, height);
		QuabeDorScene scene = topScene();
		if (scene != null) {
			scene.draw(gl);
		}
		hudCamera.reset(width, height);
		hudCamera.apply(gl, width, height);
		hud.draw(gl);
		// Taken after the scene and HUD are drawn, so the snapshot holds this frame as it is
		// shown.
		if (snapshotRequested) {
			snapshotRequested = false;
			takeSnapshot(gl);
		}
	}

	private void takeSnapshot(GL10 gl)
	{
		// Four bytes a pixel for RGBA, over the whole view.
		ByteBuffer pixels = ByteBuffer.allocateDirect(viewWidth * viewHeight * 4);
		gl.glReadPixels(0, 0, viewWidth, viewHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(pixels);
		snapshot = new QuabeDorSprite();
		snapshot.texture = new QuabeDorTexture("snapshot");
		// The snapshot's texture stays outside the cache; releaseSnapshot or a new surface lets go
		// of it.
		snapshot.texture.load(gl, bitmap, textureFilter);
		snapshot.setWidth(viewWidth);
		snapshot.setHeight(viewHeight);
		// GL reads rows from the bottom up.
		snapshot.setScaleY(-1);
		bitmap.recycle();
	}
}
