/*
 * Wraps an Android MediaRecorder that captures the microphone so its amplitude can be read. The
 * recorder is idle until startRecording builds, prepares and starts a fresh MediaRecorder, and
 * stopRecording stops and releases it again; power reads give real values only in between. State
 * changes and error codes go to one optional listener, and a state callback is sent only when the
 * state actually changes.
 */
package com.pelsatia.micvolume;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import org.appcelerator.kroll.common.Log;

public class Recorder {
	private static final String LCAT = "Recorder";
	private static final boolean DBG = true;

	public static final int IDLE_STATE = 0;
	public static final int RECORDING_STATE = 1;
	public static final int NO_ERROR = 0;
	public static final int INTERNAL_ERROR = 2;
	public static final int IN_CALL_RECORD_ERROR = 3;

	private int mState = IDLE_STATE;

	public interface OnStateChangedListener {
		public abstract void onStateChanged(int state);

		public abstract void onError(int error);
	}

	OnStateChangedListener mOnStateChangedListener = null;

	private File mSampleFile = null;

	private MediaRecorder mRecorder = null;

	/**
	 * The output path is fixed here and reused by each startRecording.
	 */
	public Recorder() {
		mSampleFile = new File("/dev/null");
	}

	/**
	 * Both power reads return MediaRecorder.getMaxAmplitude, which reports the largest amplitude
	 * since its previous call, so each read also resets what the next one sees, whichever of the
	 * two makes it.
	 */
	public float getAveragePower() {
		if (mState != RECORDING_STATE) {
			return 0;
		}
		return mRecorder.getMaxAmplitude();
	}

	public float getPeakPower() {
		if (mState != RECORDING_STATE) {
			return 0;
		}
		return mRecorder.getMaxAmplitude();
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		mOnStateChangedListener = listener;
	}

	public int state() {
		return mState;
	}

	/**
	 * Returns 1 when recording is running, including when it already was, and 0 when it could not
	 * start.
	 */
	public int startRecording(Context context) {
		int ret;
		Log.d(LCAT, "startRecording");
		if (mState == RECORDING_STATE) {
			// recording already started;
			ret = 1;
		} else if (mState != IDLE_STATE) {
			Log.w(LCAT, "startRecording called with incorrect state " + mState);
			ret = 0;
		} else {
			// Source, format, encoder and output file are set in the order MediaRecorder requires
			// before prepare.
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			mRecorder.setOutputFile(mSampleFile.getAbsolutePath());

			// Recorder errors after start are only logged; they do not change state or reach the
			// listener.
			mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
				public void onError(MediaRecorder mr, int what, int extra) {
					Log.e(LCAT, "MediaRecorder.onError: " + what + " " + extra);
				}
			});

			// Handle IOException
			try {
				mRecorder.prepare();
			} catch (IOException exception) {
				// On failure the half-built recorder is reset, released and dropped while the
				// state stays idle, so a later call can try again from scratch.
				setError(INTERNAL_ERROR);
				mRecorder.reset();
				mRecorder.release();
				mRecorder = null;
				String msg = exception.getMessage();
				if (msg != null)
					Log.e(LCAT, msg);
				exception.printStackTrace();
				return 0;
			}

			// Handle RuntimeException if the recording couldn't start
			try {
				mRecorder.start();
			} catch (RuntimeException exception) {
				// The error code depends on whether the audio mode shows a call in progress when
				// start fails.
				AudioManager audioMngr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				boolean isInCall = (audioMngr.getMode() == AudioManager.MODE_IN_CALL);
				if (isInCall) {
					setError(IN_CALL_RECORD_ERROR);
				} else {
					setError(INTERNAL_ERROR);
				}
				mRecorder.reset();
				mRecorder.release();
				mRecorder = null;
				String msg = exception.getMessage();
				if (msg != null)
					Log.e(LCAT, msg);
				exception.printStackTrace();
				return 0;
			}
			Log.d(LCAT, "startRecording 2");
			setState(RECORDING_STATE);
			return 1;
		}
		return ret;
	}

	public void stopRecording() {
		if (mRecorder != null) {
			// A call while idle, or before any start, does nothing.
			if (mState == RECORDING_STATE) {
				Log.d(LCAT, "stopRecording");
				// A failing stop is logged and ignored so that the recorder is still released and
				// the state returns to idle.
				try {
					mRecorder.stop();
				} catch (Exception e) {
					Log.w("MicVolumeModule", "stopRecording exception received");
					e.printStackTrace();
				}
				mRecorder.release();
				mRecorder = null;
				setState(IDLE_STATE);
			}
		}
	}

	private void setState(int state) {
		// Repeating the current state sends no callback.
		if (state == mState)
			return;

		mState = state;
		signalStateChanged(mState);
	}

	private void signalStateChanged(int state) {
		if (mOnStateChangedListener != null)
			mOnStateChangedListener.onStateChanged(state);
	}

	private void setError(int error) {
		if (mOnStateChangedListener != null)
			mOnStateChangedListener.onError(error);
	}
}
