package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MicvolumeTest
{
	private static double number(String script)
	{
		return ((Number) AppTestSupport.run(script)).doubleValue();
	}

	@Test
	public void recorderFromScriptAndPauseEndsTheActivity()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		AppTestSupport.run("var mic = require('com.pelsatia.micvolume');");
		int started = AppTestSupport.log("Recorder").size();
		assertEquals(1, number("mic.startRecorder()"), 0);
		assertTrue(AppTestSupport.log("Recorder").contains("startRecording 2"));
		// Already recording: 1 again, without a second recorder.
		assertEquals(1, number("mic.startRecorder()"), 0);
		assertEquals(started + 3, AppTestSupport.log("Recorder").size());

		assertEquals(0, number("mic.averagePower()"), 0);
		assertEquals(0, number("mic.peakPower()"), 0);
		assertEquals(0, number("mic.minPower()"), 0);
		assertEquals(32767, number("mic.maxPower()"), 0);
		AppTestSupport.run("mic.stopRecorder()");
		assertTrue(AppTestSupport.log("Recorder").contains("stopRecording"));
		assertEquals(0, number("mic.averagePower()"), 0);

		assertFalse(controller.get().isFinishing());
		controller.pause();
		assertTrue(controller.get().isFinishing());
	}
}
