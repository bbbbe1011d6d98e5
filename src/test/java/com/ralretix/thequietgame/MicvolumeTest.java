/*
 * Exercises the micvolume module from script against the test microphone. It checks recorder start
 * and stop as logged under the Recorder tag, level readings with and without input, and that
 * pausing the activity does not finish it. The second test points the microphone system property
 * at a generated WAV file, advances the clock between readings, and expects each reading to cover
 * only the samples heard since the previous one.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import android.os.SystemClock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MicvolumeTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static double number(String script)
	{
		return ((Number) AppTestSupport.run(script)).doubleValue();
	}

	@Test
	public void recorderFromScriptAndPauseKeepsTheActivity()
	{
		ActivityController<QuietgameActivity> controller = AppTestSupport.start();
		// The example's app script is still recording.
		AppTestSupport.run("var mic = require('com.pelsatia.micvolume'); mic.stopRecorder();");
		int started = AppTestSupport.log("Recorder").size();
		// startRecorder answers 1 when recording has started.
		assertEquals(1, number("mic.startRecorder()"), 0);
		assertTrue(AppTestSupport.log("Recorder").contains("startRecording 2"));
		// Already recording: 1 again, without a second recorder.
		assertEquals(1, number("mic.startRecorder()"), 0);
		assertEquals(started + 3, AppTestSupport.log("Recorder").size());

		assertEquals(0, number("mic.averagePower()"), 0);
		assertEquals(0, number("mic.peakPower()"), 0);
		assertEquals(0, number("mic.minPower()"), 0);
		// With no input every level is 0, except maxPower, which is 32767, the 16-bit full scale.
		assertEquals(32767, number("mic.maxPower()"), 0);
		AppTestSupport.run("mic.stopRecorder()");
		assertTrue(AppTestSupport.log("Recorder").contains("stopRecording"));
		assertEquals(0, number("mic.averagePower()"), 0);

		assertFalse(controller.get().isFinishing());
		controller.pause();
		assertFalse(controller.get().isFinishing());
	}

	/**
	 * A stereo WAV file of 1000 frames a second: half a second loud (20000) then half a second
	 * quiet (1000) on the left, and one full-scale sample at 250 ms on the right.
	 */
	private String wav() throws Exception
	{
		// 44 header bytes plus 1000 frames × 2 channels × 2 bytes = 4000 data bytes.
		ByteBuffer wav = ByteBuffer.allocate(44 + 4000).order(ByteOrder.LITTLE_ENDIAN);
		// Standard RIFF header: PCM format 1, 2 channels, 1000 frames a second, byte rate 4000,
		// block align 4, 16 bits.
		wav.put("RIFF".getBytes()).putInt(36 + 4000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2)
			.putInt(1000).putInt(4000).putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(4000);
		for (int i = 0; i < 1000; i++) {
			// The alternating sign keeps the left channel's magnitude at 20000 or 1000. The right
			// channel's -32768 at frame 250 is its only nonzero sample.
			wav.putShort((short) ((i < 500 ? 20000 : 1000) * (i % 2 == 0 ? 1 : -1))).putShort((short) (i == 250 ? -32768 : 0));
		}
		File file = folder.newFile("mic.wav");
		Files.write(file.toPath(), wav.array());
		return file.getPath();
	}

	@Test
	public void levelsAreWhatTheMicrophoneHeardSinceTheLastReading() throws Exception
	{
		// Cleared in finally so later tests in the same JVM don't see the file.
		System.setProperty("microphone", wav());
		try {
			AppTestSupport.start();
			AppTestSupport.run("var mic = require('com.pelsatia.micvolume'); mic.stopRecorder(); mic.startRecorder();");
			SystemClock.sleep(100);
			// The first 100 ms, frames 0 to 99, are all 20000 on the left.
			assertEquals(20000, number("mic.averagePower()"), 0);
			// No time has passed since the average.
			assertEquals(0, number("mic.peakPower()"), 0);
			SystemClock.sleep(500);
			// The window from 100 to 600 ms holds the full-scale sample at 250 ms.
			assertEquals(32767, number("mic.averagePower()"), 0);
			SystemClock.sleep(300);
			// 600 to 900 ms is all quiet, at 1000.
			assertEquals(1000, number("mic.peakPower()"), 0);
			SystemClock.sleep(600);
			// Reaches past the file's 1000 ms end; the last samples heard are still 1000.
			assertEquals(1000, number("mic.averagePower()"), 0);
			SystemClock.sleep(500);
			// Nothing has been heard since the last reading, so the level is 0.
			assertEquals(0, number("mic.averagePower()"), 0);
			AppTestSupport.run("mic.stopRecorder()");
			assertEquals(0, number("mic.averagePower()"), 0);
		} finally {
			System.clearProperty("microphone");
		}
	}
}
