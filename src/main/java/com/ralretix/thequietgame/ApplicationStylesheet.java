/*
 * Application stylesheet for the Titanium runtime, adding nothing to TiStylesheet.
 */
package com.ralretix.thequietgame;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet
{
}
