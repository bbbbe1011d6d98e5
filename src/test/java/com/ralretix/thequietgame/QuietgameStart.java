package com.ralretix.thequietgame;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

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

/**
 * The start command (see README): launches QuietgameActivity under Robolectric, which runs
 * example/Resources/app.js, prints what the script logs, plays the GL thread's part for the game
 * views on screen for -Dframes frames, then pauses the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class QuietgameStart
{
	private int printed;

	@Test
	public void start()
	{
		ActivityController<QuietgameActivity> controller = Robolectric.buildActivity(QuietgameActivity.class).setup();
		printScriptLog();
		List<GLSurfaceView.Renderer> renderers = new ArrayList<GLSurfaceView.Renderer>();
		findRenderers(controller.get().getWindow().getDecorView(), renderers);
		if (!renderers.isEmpty()) {
			drive(controller, renderers, Integer.getInteger("frames", 120));
		}
		controller.pause();
		printScriptLog();
		System.out.println("[start] paused; activity finishing: " + controller.get().isFinishing());
	}

	private void drive(ActivityController<QuietgameActivity> controller, List<GLSurfaceView.Renderer> renderers, int frames)
	{
		StandInGL10 device = new StandInGL10();
		GL10 gl = device.gl;
		for (GLSurfaceView.Renderer renderer : renderers) {
			View view = (View) renderer;
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		}
		for (int frame = 0; frame < frames; frame++) {
			for (GLSurfaceView.Renderer renderer : renderers) {
				renderer.onDrawFrame(gl);
			}
			SystemClock.sleep(16);
			ShadowLooper.idleMainLooper();
			printScriptLog();
		}
		System.out.println("[start] drove " + frames + " frames of " + renderers.size() + " game view(s), "
			+ device.getCallCount() + " GL calls");
	}

	private void findRenderers(View view, List<GLSurfaceView.Renderer> renderers)
	{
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
		for (; printed < lines.size(); printed++) {
			System.out.println("[app.js] " + lines.get(printed).msg);
		}
	}
}
