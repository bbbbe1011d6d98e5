/*
 * Stand-in for Titanium's org.appcelerator.titanium.TiStylesheet (Titanium SDK, not served). The
 * project only subclasses it, so it holds no members.
 */
package org.appcelerator.titanium;

public class TiStylesheet
{
}
