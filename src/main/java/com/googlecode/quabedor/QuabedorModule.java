/*
 * Titanium module class for the engine; the only work shown is an app-creation hook that logs a
 * debug line, and DBG is always true.
 */
package com.googlecode.quabedor;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

/**
 * The 2D game engine module. Its script side makes the engine's proxies.
 */
public class QuabedorModule extends KrollModule
{
	private static final String LCAT = "QuabedorModule";
	private static final boolean DBG = true;

	public static void onAppCreate(TiApplication app)
	{
		if (DBG)
			Log.d(LCAT, "inside onAppCreate");
	}
}
