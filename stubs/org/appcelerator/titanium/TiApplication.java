/*
 * Stand-in for Titanium's org.appcelerator.titanium.TiApplication (Titanium SDK, not served).
 */
package org.appcelerator.titanium;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;

/**
 * The Titanium application: its info, its property stores, its stylesheet, the current activity
 * and the module instances that follow the activity's pauses and resumes.
 */
public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";

	private static TiApplication tiApp;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;

	private TiProperties appProperties;
	private TiProperties systemProperties;
	private WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);
	private final ArrayList<KrollModule> modules = new ArrayList<KrollModule>();

	public static TiApplication getInstance()
	{
		return tiApp;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		tiApp = this;
		appProperties = new TiProperties(this, "titanium");
		systemProperties = new TiProperties(this, "system");
	}

	/**
	 * Runs once appInfo is in place.
	 */
	protected void postAppInfo()
	{
		Log.i(TAG, appInfo.getName() + " " + appInfo.getVersion() + " (" + appInfo.getId() + "), deploy type "
			+ systemProperties.getString("ti.deploytype", "production"));
	}

	/**
	 * Runs once the runtime and the stylesheet are in place.
	 */
	protected void postOnCreate()
	{
		Log.i(TAG, "Created with " + KrollRuntime.getInstance().getClass().getSimpleName() + " and "
			+ stylesheet.getClass().getSimpleName());
	}

	public abstract void verifyCustomModules(TiRootActivity root);

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public TiStylesheet getStylesheet()
	{
		return stylesheet;
	}

	public TiProperties getAppProperties()
	{
		return appProperties;
	}

	public TiProperties getSystemProperties()
	{
		return systemProperties;
	}

	public Activity getCurrentActivity()
	{
		return currentActivity.get();
	}

	public void setCurrentActivity(Activity activity)
	{
		currentActivity = new WeakReference<Activity>(activity);
	}

	public void registerModuleInstance(KrollModule module)
	{
		modules.add(module);
	}

	public List<KrollModule> getModuleInstances()
	{
		return modules;
	}
}
