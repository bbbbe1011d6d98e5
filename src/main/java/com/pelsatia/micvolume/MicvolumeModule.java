/*
 * Exposes microphone level readings to script through one Recorder that each module instance
 * creates and owns. startRecorder and stopRecorder switch it on and off, and averagePower and
 * peakPower read it, giving 0 while it is not recording. The current Titanium activity is passed
 * to the recorder as its Android context. The lifecycle hooks only log and then defer to
 * KrollModule.
 */
package com.pelsatia.micvolume;

import android.app.Activity;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class MicvolumeModule extends KrollModule implements Recorder.OnStateChangedListener
{
	private static final String LCAT = "MicvolumeModule";
	private static final boolean DBG = true;

	private Recorder mRecorder;

	public MicvolumeModule()
	{
		super();
		mRecorder = new Recorder();
		// The module listens to its own recorder, but onStateChanged and onError ignore every
		// event.
		mRecorder.setOnStateChangedListener(this);
	}

	public void onStateChanged(int state)
	{
	}

	public void onError(int error)
	{
	}

	public static void onAppCreate(TiApplication app)
	{
		if (DBG)
			Log.d(LCAT, "inside onAppCreate");
	}

	@Override
	public void onResume(Activity activity)
	{
		if (DBG)
			Log.d(LCAT, "onResume");
		super.onResume(activity);
	}

	@Override
	public void onPause(Activity activity)
	{
		if (DBG)
			Log.d(LCAT, "onPause");
		super.onPause(activity);
	}

	public Integer startRecorder()
	{
		Log.d(LCAT, "startRecorder");
		TiApplication appContext = TiApplication.getInstance();
		Activity activity = appContext.getCurrentActivity();
		return mRecorder.startRecording(activity);
	}

	public void stopRecorder()
	{
		mRecorder.stopRecording();
	}

	public Float averagePower()
	{
		return mRecorder.getAveragePower();
	}

	public Float peakPower()
	{
		return mRecorder.getPeakPower();
	}

	/**
	 * minPower and maxPower return fixed bounds, independent of recorder state.
	 */
	public Float minPower()
	{
		return 0f;
	}

	public Float maxPower()
	{
		return 32767f;
	}
}
