/*
 * Stand-in for the Flurry SDK's com.flurry.android.FlurryAgent (an analytics service, not served):
 * it reports nothing. It keeps the session state and what the app logs, and writes each call to
 * the log under the tag FlurryAgent while logging is enabled.
 */
package com.flurry.android;

import java.util.HashSet;
import java.util.Map;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	private static boolean logEnabled = true;
	private static String sessionApiKey;
	private static int eventCount;
	private static int pageViews;
	private static final HashSet<String> timedEvents = new HashSet<String>();

	private static void log(String message)
	{
		if (logEnabled) {
			Log.i(TAG, message);
		}
	}

	public static void onStartSession(Context context, String apiKey)
	{
		if (apiKey.equals(sessionApiKey)) {
			log("Session " + apiKey + " goes on");
			return;
		}
		sessionApiKey = apiKey;
		eventCount = 0;
		pageViews = 0;
		timedEvents.clear();
		log("Session " + apiKey + " started");
	}

	public static void onEndSession(Context context)
	{
		if (sessionApiKey == null) {
			log("No session to end");
			return;
		}
		log("Session " + sessionApiKey + " ended with " + eventCount + " events and " + pageViews + " page views");
		sessionApiKey = null;
	}

	public static void logEvent(String eventId, boolean timed)
	{
		logEvent(eventId, null, timed);
	}

	public static void logEvent(String eventId, Map<String, String> parameters, boolean timed)
	{
		eventCount++;
		if (timed) {
			timedEvents.add(eventId);
		}
		log("Event " + eventId + (parameters == null ? "" : " " + parameters) + (timed ? " timed" : ""));
	}

	public static void endTimedEvent(String eventId)
	{
		if (timedEvents.remove(eventId)) {
			log("Timed event " + eventId + " ended");
		} else {
			log("No timed event " + eventId);
		}
	}

	public static void onPageView()
	{
		pageViews++;
		log("Page view " + pageViews);
	}

	public static void onError(String errorId, String message, String errorClass)
	{
		log("Error " + errorId + ": " + message + " (" + errorClass + ")");
	}

	public static void setUserId(String userId)
	{
		log("User id " + userId);
	}

	public static void setAge(int age)
	{
		log("Age " + age);
	}

	public static void setGender(byte gender)
	{
		log("Gender " + (gender == 1 ? "male" : "female"));
	}

	public static void setLocation(float latitude, float longitude, float horizontalAccuracy, float verticalAccuracy)
	{
		log("Location " + latitude + ", " + longitude + " within " + horizontalAccuracy + "/" + verticalAccuracy);
	}

	public static void setLogEnabled(boolean enabled)
	{
		logEnabled = enabled;
	}

	public static void setContinueSessionMillis(long millis)
	{
		log("Continue session millis " + millis);
	}

	public static void setReportLocation(boolean report)
	{
		log("Report location " + report);
	}

	public static void setUseHttps(boolean useHttps)
	{
		log("Use https " + useHttps);
	}

	public static void setSessionReportsOnPauseEnabled(boolean enabled)
	{
		log("Session reports on pause " + enabled);
	}

	public static void setSessionReportsOnCloseEnabled(boolean enabled)
	{
		log("Session reports on close " + enabled);
	}

	public static void setCaptureUncaughtExceptions(boolean capture)
	{
		log("Capture uncaught exceptions " + capture);
	}
}
