/*
 * Stand-in for Titanium's org.appcelerator.titanium.TiRootActivity (Titanium SDK, not served).
 */
package org.appcelerator.titanium;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;

/**
 * The launch activity: it runs the app script Resources/app.js from the assets, after verifying
 * the custom modules, and hands its pauses and resumes to the modules.
 */
public class TiRootActivity extends Activity
{
	public static final String APP_SCRIPT = "Resources/app.js";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		TiApplication app = (TiApplication) getApplication();
		if (app.getAppInfo().isNavBarHidden()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (app.getAppInfo().isFullscreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		app.setCurrentActivity(this);
		app.verifyCustomModules(this);
		if (!isFinishing()) {
			KrollRuntime.getInstance().runModule(readAsset(APP_SCRIPT), "app://app.js");
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		TiApplication app = (TiApplication) getApplication();
		app.setCurrentActivity(this);
		for (KrollModule module : app.getModuleInstances()) {
			module.onResume(this);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		for (KrollModule module : ((TiApplication) getApplication()).getModuleInstances()) {
			module.onPause(this);
		}
	}

	private String readAsset(String path)
	{
		try (InputStream in = getAssets().open(path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Unable to read " + path, e);
		}
	}
}
