/*
 * Supplies the fixed application metadata and startup settings that TiApplication reads. The
 * constructor writes each setting into both the system and the app properties. The getters return
 * constant identity values, with analytics off and the app shown fullscreen with the navigation
 * bar hidden.
 */
package com.ralretix.thequietgame;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProperties;

public final class QuietgameAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";
	
	/**
	 * Each key is written twice with the same value, so either property set answers it; for
	 * example ti.android.shake.factor reads 1.3 from both, and the quiet and active shake timings
	 * read 100 and 200 milliseconds.
	 */
	public QuietgameAppInfo(TiApplication app) 
	{
		TiProperties systemProperties = app.getSystemProperties(); 
		TiProperties appProperties = app.getAppProperties(); 
		systemProperties.setDouble("ti.android.shake.factor", 1.3);
		appProperties.setDouble("ti.android.shake.factor", 1.3);
		systemProperties.setString("ti.ui.defaultunit", "system");
		appProperties.setString("ti.ui.defaultunit", "system");
		systemProperties.setInt("ti.android.shake.quiet.milliseconds", 100);
		appProperties.setInt("ti.android.shake.quiet.milliseconds", 100);
		systemProperties.setString("ti.facebook.appid", "YOUR_FACEBOOK_APP_ID");
		appProperties.setString("ti.facebook.appid", "YOUR_FACEBOOK_APP_ID");
		systemProperties.setString("ti.deploytype", "test");
		appProperties.setString("ti.deploytype", "test");
		systemProperties.setInt("ti.android.shake.active.milliseconds", 200);
		appProperties.setInt("ti.android.shake.active.milliseconds", 200);
	}
	
	@Override
	public String getId()
	{
		return "com.ralretix.thequietgame";
	}
	
	@Override
	public String getName()
	{
		return "QuietGame";
	}
	
	@Override
	public String getVersion()
	{
		return "1.1.0";
	}
	
	@Override
	public String getPublisher()
	{
		return "appdeveloper";
	}
	
	@Override
	public String getUrl()
	{
		return "http://www.example-studio.example";
	}
	
	@Override
	public String getCopyright()
	{
		return "2012 by Example Studio LLC";
	}
	
	@Override
	public String getDescription()
	{
		return "The Quiet Game";
	}
	
	@Override
	public String getIcon()
	{
		return "appicon.png";
	} 
	
	@Override
	public boolean isAnalyticsEnabled()
	{
		return false;
	} 
	
	@Override
	public String getGUID()
	{
		return "YOUR_APP_GUID";
	} 
	
	@Override
	public boolean isFullscreen()
	{
		return true;
	} 
	
	@Override
	public boolean isNavBarHidden()
	{
		return true;
	} 
	
}
