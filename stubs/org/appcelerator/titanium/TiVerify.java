/*
 * Stand-in for Titanium's org.appcelerator.titanium.TiVerify (Titanium SDK, not served).
 */
package org.appcelerator.titanium;

import java.util.UUID;

import android.app.Activity;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.common.Log;

/**
 * Checks the registered custom modules: each needs an id, a version and a guid in UUID form. A
 * module that fails ends the root activity.
 */
public class TiVerify
{
	private static final String TAG = "TiVerify";

	private final Activity activity;
	private final TiApplication app;

	public TiVerify(Activity activity, TiApplication app)
	{
		this.activity = activity;
		this.app = app;
	}

	public void verify()
	{
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			try {
				if (info.getId() == null || info.getVersion() == null) {
					throw new IllegalArgumentException("no id or version");
				}
				UUID.fromString(info.getGuid());
				Log.i(TAG, "Verified module " + info.getId() + " " + info.getVersion() + " for " + app.getAppInfo().getId());
			} catch (RuntimeException e) {
				Log.e(TAG, "Module " + info.getId() + " failed verification: " + e.getMessage());
				activity.finish();
				return;
			}
		}
	}
}
