/*
 * Stand-in for Titanium's org.appcelerator.kroll.runtime.v8.V8Runtime (Titanium SDK, not served).
 * V8 can't be had here, so this runtime runs scripts with Rhino through RhinoRuntime.
 */
package org.appcelerator.kroll.runtime.v8;

import java.util.LinkedHashMap;
import java.util.Set;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;

public final class V8Runtime extends KrollRuntime
{
	private static final String TAG = "V8Runtime";

	private final LinkedHashMap<String, Class<? extends KrollExternalModule>> externalModules = new LinkedHashMap<String, Class<? extends KrollExternalModule>>();
	private boolean bindingsLoaded;

	public void addExternalModule(String libName, Class<? extends KrollExternalModule> moduleClass)
	{
		// The library name serves only as a map key here, whereas Titanium's V8Runtime also loads
		// each external module's native library by that name.
		externalModules.put(libName, moduleClass);
	}

	public Set<String> getExternalModules()
	{
		return externalModules.keySet();
	}

	@Override
	public void initRuntime()
	{
		KrollGeneratedBindings.dispose();
		RhinoRuntime.init();
	}

	@Override
	public Object runModule(String source, String filename)
	{
		if (!bindingsLoaded) {
			loadExternalBindings();
			bindingsLoaded = true;
		}
		return RhinoRuntime.evaluate(source, filename);
	}

	/**
	 * Registers each external module's bindings through its <id>.<name>GeneratedBindings class,
	 * the name coming from the module's info.
	 */
	private void loadExternalBindings()
	{
		for (String id : externalModules.keySet()) {
			KrollModuleInfo info = KrollModule.getCustomModuleInfo(id);
			if (info == null) {
				Log.w(TAG, "No module info for " + id);
				continue;
			}
			String className = id + "." + info.getName() + "GeneratedBindings";
			try {
				Class.forName(className).getMethod("init").invoke(null);
			} catch (ReflectiveOperationException e) {
				Log.e(TAG, "Unable to register the bindings of " + id + " with " + className, e);
			}
		}
	}
}
