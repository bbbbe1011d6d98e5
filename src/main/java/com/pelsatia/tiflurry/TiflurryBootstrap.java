/*
 * Implements the runtime's KrollExternalModule hook for tiflurry. bootstrap is its only entry
 * point, and it forwards straight to the native method with no Java-side state.
 */
package com.pelsatia.tiflurry;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * bootstrap() goes straight to native code. The native library must already be loaded, or the call
 * throws UnsatisfiedLinkError.
 */
public class TiflurryBootstrap implements KrollExternalModule
{

	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();

}
