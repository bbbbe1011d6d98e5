/*
 * Stand-in for Titanium's org.appcelerator.kroll.KrollExternalModule (Titanium SDK, not served).
 */
package org.appcelerator.kroll;

/**
 * The native entry of an external module. The Rhino runtime of this stand-in registers module
 * bindings through their generated bindings class and does not call it.
 */
public interface KrollExternalModule
{
	public void bootstrap();
}
