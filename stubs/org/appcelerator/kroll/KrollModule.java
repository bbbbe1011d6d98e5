/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollModule (Titanium SDK, not served).
 */
package org.appcelerator.kroll;

import java.util.Collection;
import java.util.LinkedHashMap;

import android.app.Activity;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;

/**
 * A module proxy. The root activity hands its pauses and resumes to each module that a script
 * required.
 */
public class KrollModule extends KrollProxy
{
	private static final String TAG = "KrollModule";
	private static final boolean DBG = TiConfig.LOGD;
	private static final LinkedHashMap<String, KrollModuleInfo> customModuleInfos = new LinkedHashMap<String, KrollModuleInfo>();

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfos.put(info.getId(), info);
	}

	public static Collection<KrollModuleInfo> getCustomModuleInfoList()
	{
		return customModuleInfos.values();
	}

	public static KrollModuleInfo getCustomModuleInfo(String id)
	{
		return customModuleInfos.get(id);
	}

	public void onResume(Activity activity)
	{
		if (DBG) {
			Log.d(TAG, getClass().getSimpleName() + " resumed with " + activity);
		}
	}

	public void onPause(Activity activity)
	{
		if (DBG) {
			Log.d(TAG, getClass().getSimpleName() + " paused with " + activity);
		}
	}
}
