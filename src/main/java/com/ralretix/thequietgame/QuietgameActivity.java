/*
 * Root launch activity, with all behaviour inherited from TiRootActivity.
 */
package com.ralretix.thequietgame;

import org.appcelerator.titanium.TiRootActivity;

public final class QuietgameActivity extends TiRootActivity
{
	
}
