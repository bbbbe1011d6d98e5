/*
 * Ties the micvolume module's qualified name to its prototype class through
 * KrollBindings.addExternalBinding, so the runtime finds the binding by that name.
 */
package com.pelsatia.micvolume;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

/**
 * Registers the module's bindings with the runtime.
 */
public class micvolumeGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("com.pelsatia.micvolume.MicvolumeModule", MicvolumeModulePrototype.class);
	}
}
