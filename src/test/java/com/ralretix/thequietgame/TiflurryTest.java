/*
 * Checks that the tiflurry module passes every script call to the FlurryAgent it uses, by
 * comparing the FlurryAgent log with the expected lines in order. A second test checks the script
 * errors for wrong argument types and counts.
 */
package com.ralretix.thequietgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TiflurryTest
{
	@Test
	public void everyCallReachesFlurry()
	{
		AppTestSupport.start();
		AppTestSupport.run("var f = require('com.pelsatia.tiflurry');"
			+ "f.setLogEnabled(true); f.startSession('KEY'); f.onStartSession('KEY');"
			+ "f.logEvent('plain'); f.logEvent('params', {level: 2}); f.logEvent('timed', true);"
			+ "f.logEvent('both', {a: 'b'}, true); f.endTimedEvent('timed'); f.endTimedEvent('plain');"
			+ "f.logPageView(); f.onPageView(); f.logError('E1', 'broken'); f.onError('E2', 'bad', 'Cls');"
			+ "f.setAge(31); f.setGender(f.MALE); f.setUserID('u1'); f.setUserId('u2'); f.setLatitude(1.5, 2.5, 3, 4);"
			+ "f.setContinueSessionMillis(5000); f.setReportLocation(false); f.setUseHttps(true);"
			+ "f.setSecureTransportEnabled(false); f.setSessionReportsOnPauseEnabled(true);"
			+ "f.setSessionReportsOnCloseEnabled(false); f.logUncaughtExceptions(true); f.onEndSession();"
			+ "f.setLogEnabled(false); f.logEvent('silent'); f.setLogEnabled(true);");
		// Lines logged under the FlurryAgent tag, in the order they were logged.
		List<String> log = AppTestSupport.log("FlurryAgent");
		// setSecureTransportEnabled(false) logs as Use https false, and 'silent' is absent because
		// logging was off. The four events and two page views counted are the ones before
		// onEndSession; ending 'plain' logs No timed event because it was not a timed event.
		List<String> expected = Arrays.asList("Session KEY started", "Session KEY goes on", "Event plain",
			"Event params {level=2}", "Event timed timed", "Event both {a=b} timed", "Timed event timed ended",
			"No timed event plain", "Page view 1", "Page view 2", "Error E1: broken (null)", "Error E2: bad (Cls)",
			"Age 31", "Gender male", "User id u1", "User id u2", "Location 1.5, 2.5 within 3.0/4.0",
			"Continue session millis 5000", "Report location false", "Use https true", "Use https false",
			"Session reports on pause true", "Session reports on close false", "Capture uncaught exceptions true",
			"Session KEY ended with 4 events and 2 page views");
		// Compares from the session start onward, so earlier lines are ignored.
		assertEquals(expected, log.subList(log.indexOf("Session KEY started"), log.size()));
	}

	@Test
	public void wrongArgumentsRaiseScriptErrors()
	{
		AppTestSupport.start();
		// Each call is wrapped so that a failure is caught and its message collected in the order
		// of the calls.
		Object caught = AppTestSupport.run("var f = require('com.pelsatia.tiflurry'); var caught = [];"
			+ "function attempt(call) { try { call(); caught.push('none'); } catch (e) { caught.push(e.message); } }"
			+ "attempt(function() { f.setUseHttps(1); });"
			+ "attempt(function() { f.logUncaughtExceptions('true'); });"
			+ "attempt(function() { f.logEvent(); });"
			+ "attempt(function() { f.setLatitude(1, 2, 3); });"
			+ "attempt(function() { f.setReportLocation(true); });"
			+ "caught.join('|')");
		String[] messages = caught.toString().split("\\|");
		assertTrue(messages[0].contains("Invalid value, expected type Boolean, got: 1"));
		// The string 'true' is not converted to a Boolean; it is refused.
		assertTrue(messages[1].endsWith("Invalid value, expected type Boolean, got: true"));
		assertTrue(messages[2].endsWith("logEvent: Invalid number of arguments. Expected 1 but got 0"));
		assertTrue(messages[3].endsWith("setLatitude: Invalid number of arguments. Expected 4 but got 3"));
		// setReportLocation(true) completes without an error.
		assertEquals("none", messages[4]);
	}
}
