package com.ralretix.thequietgame;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollRuntime;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its launcher does and runs test scripts in its runtime.
 */
final class AppTestSupport
{
	static ActivityController<QuietgameActivity> start()
	{
		return Robolectric.buildActivity(QuietgameActivity.class).setup();
	}

	static Object run(String script)
	{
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
}
