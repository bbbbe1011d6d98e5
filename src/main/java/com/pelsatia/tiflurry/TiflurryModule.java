/*
 * Forwards script calls for analytics sessions, events, page views, errors, user details, location
 * and reporting settings to FlurryAgent's static methods, and holds no state of its own. Session
 * start and end pass whatever activity getActivity() returns at the moment of the call. The alias
 * names (onStartSession, onPageView, onError, setUserId, setSecureTransportEnabled) call their
 * counterpart method, so a change to one behaviour changes both names. logEvent is the only method
 * that reshapes its arguments before handing them on.
 */
package com.pelsatia.tiflurry;

import java.util.HashMap;
import java.util.Map;

import com.flurry.android.FlurryAgent;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

/**
 * Exposes the Flurry SDK to JavaScript. Each call is handed on to FlurryAgent; where two script
 * names mean one thing, both do it.
 */
public class TiflurryModule extends KrollModule
{
	private static final String LCAT = "TiflurryModule";
	/**
	 * Always true, so onAppCreate always writes its debug line.
	 */
	private static final boolean DBG = true;

	/**
	 * Static, so it runs without a module instance. Its only effect is the line under this tag
	 * that AppStartTest looks for.
	 */
	public static void onAppCreate(TiApplication app)
	{
		if (DBG)
			Log.d(LCAT, "inside onAppCreate");
	}

	public void startSession(String apiKey)
	{
		FlurryAgent.onStartSession(getActivity(), apiKey);
	}

	public void onStartSession(String apiKey)
	{
		startSession(apiKey);
	}

	public void onEndSession()
	{
		FlurryAgent.onEndSession(getActivity());
	}

	/**
	 * The second argument is the event's parameters, or its timed flag when no parameters are
	 * given; the third is the timed flag after parameters.
	 */
	public void logEvent(String eventId, Object parameters, Object timed)
	{
		// A Boolean in the parameters slot is taken as the timed flag. For example, logEvent('x',
		// true) becomes parameters null and timed true, and is logged as a timed event without
		// parameters.
		if (parameters instanceof Boolean) {
			timed = parameters;
			parameters = null;
		}
		// Boolean.TRUE.equals treats null, a missing argument or any non-Boolean as not timed,
		// rather than throwing.
		boolean isTimed = Boolean.TRUE.equals(timed);
		if (parameters instanceof Map) {
			HashMap<String, String> values = new HashMap<String, String>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) parameters).entrySet()) {
				// Keys and values become strings for FlurryAgent's String map. String.valueOf
				// turns a null value into the text "null".
				values.put(entry.getKey().toString(), String.valueOf(entry.getValue()));
			}
			FlurryAgent.logEvent(eventId, values, isTimed);
		} else {
			// Anything other than a Map, including null, logs the event with no parameters.
			FlurryAgent.logEvent(eventId, isTimed);
		}
	}

	public void endTimedEvent(String eventId)
	{
		FlurryAgent.endTimedEvent(eventId);
	}

	public void logPageView()
	{
		FlurryAgent.onPageView();
	}

	public void onPageView()
	{
		logPageView();
	}

	public void logError(String errorId, String message, String errorClass)
	{
		FlurryAgent.onError(errorId, message, errorClass);
	}

	public void onError(String errorId, String message, String errorClass)
	{
		logError(errorId, message, errorClass);
	}

	public void setAge(int age)
	{
		FlurryAgent.setAge(age);
	}

	/**
	 * The gender is the module's FEMALE or MALE constant.
	 */
	public void setGender(String gender)
	{
		// Byte.parseByte needs decimal text within -128..127. Any other text throws
		// NumberFormatException.
		FlurryAgent.setGender(Byte.parseByte(gender));
	}

	public void setUserID(String userId)
	{
		FlurryAgent.setUserId(userId);
	}

	public void setUserId(String userId)
	{
		setUserID(userId);
	}

	/**
	 * Sets the location: latitude, longitude and the horizontal and vertical accuracy.
	 */
	public void setLatitude(float latitude, float longitude, float horizontalAccuracy, float verticalAccuracy)
	{
		FlurryAgent.setLocation(latitude, longitude, horizontalAccuracy, verticalAccuracy);
	}

	public void setLogEnabled(boolean enabled)
	{
		FlurryAgent.setLogEnabled(enabled);
	}

	public void setContinueSessionMillis(long millis)
	{
		FlurryAgent.setContinueSessionMillis(millis);
	}

	public void setReportLocation(boolean report)
	{
		FlurryAgent.setReportLocation(report);
	}

	public void setUseHttps(boolean useHttps)
	{
		FlurryAgent.setUseHttps(useHttps);
	}

	public void setSecureTransportEnabled(boolean enabled)
	{
		setUseHttps(enabled);
	}

	public void setSessionReportsOnPauseEnabled(boolean enabled)
	{
		FlurryAgent.setSessionReportsOnPauseEnabled(enabled);
	}

	public void setSessionReportsOnCloseEnabled(boolean enabled)
	{
		FlurryAgent.setSessionReportsOnCloseEnabled(enabled);
	}

	public void logUncaughtExceptions(boolean capture)
	{
		FlurryAgent.setCaptureUncaughtExceptions(capture);
	}
}
