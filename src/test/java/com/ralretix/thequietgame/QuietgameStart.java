/*
 * Runs the app under Robolectric: it starts QuietgameActivity, prints each new TiAPI log line,
 * drives the activity's game views for the requested number of display refreshes, then pauses the
 * activity. drive is static so other tests can reuse it. It finds every view that is both a
 * GLSurfaceView and its own renderer, gives them one shared StandInGL10, and then steps the clock
 * one millisecond at a time. printScriptLog runs after each step.
 */
package com.ralretix.thequietgame;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import opengles.StandInGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (see README): launches QuietgameActivity under Robolectric, which runs
 * example/Resources/app.js, prints what the script logs, plays the GL thread's part for the game
 * views on screen for -Dframes display refreshes, then pauses the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class QuietgameStart
{
	/**
	 * Index of the next TiAPI log line to print, kept between calls so each line is printed once.
	 */
	private int printed;

	@Test
	public void start()
	{
		// setup takes the activity through create, start and resume, which runs the app's script.
		ActivityController<QuietgameActivity> controller = Robolectric.buildActivity(QuietgameActivity.class).setup();
		printScriptLog();
		// Defaults to 120 refreshes when the frames property is not set.
		drive(controller.get(), Integer.getInteger("frames", 120), this::printScriptLog);
		controller.pause();
		printScriptLog();
		System.out.println("[start] paused; activity finishing: " + controller.get().isFinishing());
	}

	/**
	 * Plays the GL thread's part for the game views that the activity shows: makes their
	 * surfaces, then runs Robolectric's clock 1 ms at a time over the display refreshes of 16 ms,
	 * running the main looper and then afterStep at each. As GLSurfaceView's thread does, a view in
	 * RENDERMODE_CONTINUOUSLY is drawn at each refresh, and one in RENDERMODE_WHEN_DIRTY once after
	 * it has called requestRender, however many calls came since its last frame. Gives the GL
	 * device, or null when no game view is shown.
	 */
	static StandInGL10 drive(Activity activity, int refreshes, Runnable afterStep)
	{
		// Searches the whole view tree under the decor view, so nested game views are found too.
		List<GLSurfaceView.Renderer> renderers = new ArrayList<GLSurfaceView.Renderer>();
		findRenderers(activity.getWindow().getDecorView(), renderers);
		if (renderers.isEmpty()) {
			return null;
		}
		// One device serves every renderer, so its call count totals all the views.
		StandInGL10 device = new StandInGL10();
		GL10 gl = device.gl;
		for (GLSurfaceView.Renderer renderer : renderers) {
			View view = (View) renderer;
			// Gets no EGL config, which is null here.
			renderer.onSurfaceCreated(gl, null);
			// Uses the view's laid-out size as the surface size.
			renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		}
		int drawn = 0;
		// For example, 120 refreshes run 1920 one-millisecond steps.
		for (int ms = 1; ms <= refreshes * 16; ms++) {
			SystemClock.sleep(1);
			// Runs posted tasks, such as script callbacks, before deciding what to draw.
			ShadowLooper.idleMainLooper();
			for (GLSurfaceView.Renderer renderer : renderers) {
				// Under Robolectric the view's own GL thread waits for a surface that never comes,
				// so a requestRender stays on its flag until it is taken here.
				Object thread = ReflectionHelpers.getField(renderer, "mGLThread");
				boolean requested = ReflectionHelpers.getField(thread, "mRequestRender");
				// Clearing the flag means a run of requestRender calls produces only one frame.
				ReflectionHelpers.setField(thread, "mRequestRender", false);
				// A continuous view draws at ms 16, 32 and so on, once per refresh, so 120
				// refreshes give it 120 frames; a when-dirty view draws on the first step after a
				// request.
				if (((GLSurfaceView) renderer).getRenderMode() == GLSurfaceView.RENDERMODE_CONTINUOUSLY ? ms % 16 == 0 : requested) {
					renderer.onDrawFrame(gl);
					drawn++;
				}
			}
			afterStep.run();
		}
		System.out.println("[start] " + refreshes + " refreshes: drew " + drawn + " frames of " + renderers.size()
			+ " game view(s), " + device.getCallCount() + " GL calls");
		return device;
	}

	private static void findRenderers(View view, List<GLSurfaceView.Renderer> renderers)
	{
		// A view that is both is added and its children are not searched.
		if (view instanceof GLSurfaceView && view instanceof GLSurfaceView.Renderer) {
			renderers.add((GLSurfaceView.Renderer) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				findRenderers(group.getChildAt(i), renderers);
			}
		}
	}

	private void printScriptLog()
	{
		List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("TiAPI");
		// Starts from printed, so only lines logged since the last call are printed.
		for (; printed < lines.size(); printed++) {
			System.out.println("[app.js] " + lines.get(printed).msg);
		}
	}
}
