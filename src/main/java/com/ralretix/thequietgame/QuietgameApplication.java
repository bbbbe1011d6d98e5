/*
 * Starts the application: it registers the app info, sets up a V8 runtime with three external
 * modules, and initialises Kroll and the stylesheet before Titanium's post-creation step. It then
 * runs the onAppCreate hook of each module and records that module's info. Each hook is guarded,
 * so a failure is logged and the next module still starts. verifyCustomModules checks the
 * registered modules through TiVerify against the root activity.
 */
package com.ralretix.thequietgame;

import android.util.Log;

import com.googlecode.quabedor.ComGooglecodeQuabedorBootstrap;
import com.googlecode.quabedor.QuabedorModule;
import com.pelsatia.micvolume.MicvolumeBootstrap;
import com.pelsatia.micvolume.MicvolumeModule;
import com.pelsatia.tiflurry.TiflurryBootstrap;
import com.pelsatia.tiflurry.TiflurryModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.appcelerator.titanium.TiVerify;

public final class QuietgameApplication extends TiApplication
{
	private static final String TAG = "QuietgameApplication";
	
	@Override
	public void onCreate()
	{
		super.onCreate();

		V8Runtime runtime = null;
		
		// appInfo is assigned before postAppInfo, and its constructor also fills in the system and
		// app properties at this point.
		appInfo = new QuietgameAppInfo(this);
		postAppInfo();

		// Setup Runtime 
		runtime = new V8Runtime();

		// Each module id is paired with its bootstrap class on the runtime before
		// KrollRuntime.init receives it.
		runtime.addExternalModule("com.googlecode.quabedor", ComGooglecodeQuabedorBootstrap.class);
		runtime.addExternalModule("com.pelsatia.micvolume", MicvolumeBootstrap.class);
		runtime.addExternalModule("com.pelsatia.tiflurry", TiflurryBootstrap.class);
		KrollRuntime.init(this, runtime);

		// Initialize stylesheet
		stylesheet = new com.ralretix.thequietgame.ApplicationStylesheet();

		// Module hooks run only after postOnCreate, once the runtime and stylesheet exist.
		postOnCreate();
		
		// An exception from one hook is logged with its module id and swallowed, so it cannot
		// abort onCreate or skip the modules after it.
		try {
			QuabedorModule.onAppCreate(this);
		} catch (Exception e) {
			StringBuilder sb = new StringBuilder();
			sb.append("Error running onAppCreate method ").append("\"").append("onAppCreate").append("\"");
			sb.append(" for module ").append("com.googlecode.quabedor").append(": ");
			sb.append(e.getMessage());
			Log.e(TAG, sb.toString(), e);
		}

		// Module info is added whether or not the hook before it succeeded.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("quicktigame2dmoduleandroid", "com.googlecode.quabedor", "eaf737cd-2fd6-419c-b4bf-783a9fd948e6", "1.1", "QuabeDor 2D Game Engine Module for Titanium Mobile",
				"Module Author", "// Copyright (c) 2012 quabedor project", "Module Author"));
		
		try {
			MicvolumeModule.onAppCreate(this);
		} catch (Exception e) {
			StringBuilder sb = new StringBuilder();
			sb.append("Error running onAppCreate method ").append("\"").append("onAppCreate").append("\"");
			sb.append(" for module ").append("com.pelsatia.micvolume").append(": ");
			sb.append(e.getMessage());
			Log.e(TAG, sb.toString(), e);
		}

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("micvolume", "com.pelsatia.micvolume", "e0f2267c-a656-4e3d-9a5c-5729fbe06dab", "0.1", "My module",
				"Your Name", "Specify your license", "Copyright (c) 2012 by Your Company"));
		
		try {
			TiflurryModule.onAppCreate(this);
		} catch (Exception e) {
			StringBuilder sb = new StringBuilder();
			sb.append("Error running onAppCreate method ").append("\"").append("onAppCreate").append("\"");
			sb.append(" for module ").append("com.pelsatia.tiflurry").append(": ");
			sb.append(e.getMessage());
			Log.e(TAG, sb.toString(), e);
		}
  

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("tiflurry", "com.pelsatia.tiflurry", "8089a91b-487e-4054-aed5-b9be2670f588", "1.0", "Flurry SDK module for Android",
				"Example Studio LLC", "Apache 2.0", "Copyright (c) 2012 by Example Studio LLC"));

	}
	
	@Override
	public void verifyCustomModules(TiRootActivity root) 
	{
		TiVerify verify = new TiVerify(root, this);
		verify.verify();
	} 
}
