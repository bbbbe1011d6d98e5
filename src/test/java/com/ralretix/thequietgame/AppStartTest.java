/*
 * Boots the app under Robolectric and checks, in one pass, what startup leaves behind: the
 * application type, deploy and UI properties, the external modules in load order, the stylesheet,
 * each module's onAppCreate line, and the root activity's state after the app script ran. All
 * checks read global singletons (TiApplication, KrollRuntime) that AppTestSupport.start filled in,
 * so nothing else needs to be set up first.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.view.WindowManager;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void appStartsItsRuntimeModulesAndScript()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		TiApplication app = TiApplication.getInstance();
		assertTrue(app instanceof QuietgameApplication);

		// Each property is in both stores.
		assertEquals("test", app.getSystemProperties().getString("ti.deploytype", null));
		assertEquals("test", app.getAppProperties().getString("ti.deploytype", null));
		assertEquals(1.3, app.getAppProperties().getDouble("ti.android.shake.factor", 0), 1e-9);
		assertEquals(100, app.getSystemProperties().getInt("ti.android.shake.quiet.milliseconds", 0));
		assertEquals("system", app.getAppProperties().getString("ti.ui.defaultunit", null));
		assertEquals("com.ralretix.thequietgame", app.getAppInfo().getId());

		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		// The lists are compared element by element, so a change in registration order fails here
		// just as a missing module does.
		assertEquals(Arrays.asList("com.googlecode.quabedor", "com.pelsatia.micvolume", "com.pelsatia.tiflurry"),
			new ArrayList<String>(runtime.getExternalModules()));
		assertTrue(app.getStylesheet() instanceof ApplicationStylesheet);

		List<String> names = new ArrayList<String>();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			names.add(info.getName());
		}
		assertEquals(Arrays.asList("quicktigame2dmoduleandroid", "micvolume", "tiflurry"), names);
		for (String tag : new String[] { "QuabedorModule", "MicvolumeModule", "TiflurryModule" }) {
			// The tag is the assertion message, so a failure names the module that didn't log from
			// onAppCreate.
			assertTrue(tag, AppTestSupport.log(tag).contains("inside onAppCreate"));
		}

		// The root activity verified the modules and ran the app script, fullscreen.
		assertEquals(3, AppTestSupport.log("TiVerify").size());
		assertFalse(controller.get().isFinishing());
		assertSame(controller.get(), app.getCurrentActivity());
		// The app script logs the recorder's start result through Ti.API; finding it shows the
		// script ran past that call.
		assertTrue(AppTestSupport.log("TiAPI").contains("startRecorder: 1"));
		// Tests the one bit rather than the whole value, since other window flags may be set as
		// well.
		assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
