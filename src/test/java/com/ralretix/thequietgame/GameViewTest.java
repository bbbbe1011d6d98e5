package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.googlecode.quabedor.QuabeDorGameView;

import opengles.StandInGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest
{
	@Test
	public void exampleGameRuns()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		QuabeDorGameView view = AppTestSupport.gameView(controller.get());
		StandInGL10 device = AppTestSupport.surface(view);
		AppTestSupport.frames(view, device, 90);
		assertTrue(AppTestSupport.log("TiAPI").contains("move complete: player at 100, 40, collides with ball: true"));
		assertEquals(5, device.calls("glTexImage2D").size());
	}
}
