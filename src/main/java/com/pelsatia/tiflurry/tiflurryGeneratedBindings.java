/*
 * Ties the tiflurry module's qualified name to its prototype class through
 * KrollBindings.addExternalBinding, so the runtime finds the binding by that name.
 */
package com.pelsatia.tiflurry;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

/**
 * Registers the module's bindings with the runtime.
 */
public class tiflurryGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("com.pelsatia.tiflurry.TiflurryModule", TiflurryModulePrototype.class);
	}
}
