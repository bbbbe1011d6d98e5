/*
 * Shared helpers for the Robolectric tests. start builds the activity and takes it through setup,
 * run executes script in the single KrollRuntime instance, and log reads captured messages by tag.
 * For drawing, the order is gameView to find the view, surface to create its GL surface, then
 * frames, which idles the main looper after each frame so posted work and events are delivered
 * between draws.
 */
package com.ralretix.thequietgame;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.appcelerator.kroll.KrollRuntime;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher does, runs test scripts in its runtime and plays the GL thread's
 * part for a game view, as the start command does.
 */
final class AppTestSupport
{
	static ActivityController<QuietgameActivity> start()
	{
		return Robolectric.buildActivity(QuietgameActivity.class).setup();
	}

	static Object run(String script)
	{
		// Every call names its source test.js and returns the value of the script's last
		// expression. Variables from earlier calls stay visible to later ones, which the tests
		// rely on.
		return KrollRuntime.getInstance().runModule(script, "test.js");
	}

	static List<String> log(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * The game view that the activity shows.
	 */
	static QuabeDorGameView gameView(Activity activity)
	{
		return find(activity.getWindow().getDecorView());
	}

	/**
	 * Depth-first search from the decor view. It returns the first game view met in child order,
	 * or null when there is none.
	 */
	private static QuabeDorGameView find(View view)
	{
		if (view instanceof QuabeDorGameView) {
			return (QuabeDorGameView) view;
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				QuabeDorGameView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Makes the view's surface, at its size, with a new stand-in GL device.
	 */
	static StandInGL10 surface(QuabeDorGameView view)
	{
		// Runs pending main-thread work first, so layout posted there is done before getWidth and
		// getHeight are read.
		ShadowLooper.idleMainLooper();
		StandInGL10 device = new StandInGL10();
		view.onSurfaceCreated(device.gl, null);
		view.onSurfaceChanged(device.gl, view.getWidth(), view.getHeight());
		return device;
	}

	/**
	 * Draws the frames, 16 ms apart.
	 */
	static void frames(QuabeDorGameView view, StandInGL10 device, int count)
	{
		for (int i = 0; i < count; i++) {
			view.onDrawFrame(device.gl);
			// SystemClock.sleep advances Robolectric's clock, so frames are 16 ms apart. That
			// gives a rate of 1000 / 16 = 62.5 fps, which GameViewTest checks.
			SystemClock.sleep(16);
			ShadowLooper.idleMainLooper();
		}
	}
}
