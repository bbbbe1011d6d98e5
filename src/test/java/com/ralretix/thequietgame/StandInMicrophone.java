/*
 * Gives Robolectric's MediaRecorder a microphone that plays a 16-bit PCM WAV file named by the
 * system property microphone. start reads the file and notes the time. getMaxAmplitude converts
 * elapsed uptime into sample frames at the file's rate and returns the loudest sample since its
 * last call. read walks the RIFF chunks to set the channel count and rate and to return the
 * interleaved samples.
 */
package com.ralretix.thequietgame;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in for the device's microphone, which Robolectric's MediaRecorder doesn't have: it hears
 * the 16-bit PCM WAV file that the system property "microphone" names, played from start() at the
 * file's own sample rate on Robolectric's clock, and silence after its end or with no such
 * property. getMaxAmplitude() gives the greatest absolute sample of any channel heard since its
 * previous call, or since start(). Everything else is Robolectric's ShadowMediaRecorder; start()
 * only notes the time and the file first. Registered for every run in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class StandInMicrophone extends ShadowMediaRecorder
{
	/**
	 * Interleaved samples of all channels; empty means silence.
	 */
	private short[] samples = new short[0];
	/**
	 * Both stay at 1 until a fmt chunk sets them, and they keep their values across later starts.
	 */
	private int channels = 1;
	private int rate = 1;
	private long startedAt;
	/**
	 * The number of sample frames already reported, per channel, counted from startedAt.
	 */
	private long heard;

	@Override
	@Implementation
	protected void start()
	{
		String file = System.getProperty("microphone");
		// The file is read again on each start, so changes to the property take effect at the next
		// recording.
		samples = file == null ? new short[0] : read(file);
		startedAt = SystemClock.uptimeMillis();
		heard = 0;
		super.start();
	}

	@Implementation
	protected int getMaxAmplitude()
	{
		// Frames played so far; at 44100 Hz, 20 ms gives 882.
		long now = (SystemClock.uptimeMillis() - startedAt) * rate / 1000;
		int max = 0;
		// Frame counts are multiplied by channels to index the interleaved array, and the range is
		// capped at its end, so after the end there is silence.
		for (long i = heard * channels; i < Math.min(now * channels, samples.length); i++) {
			// A short of -32768 widens to an int whose absolute value is 32768, so the result is
			// capped at 32767.
			max = Math.max(max, Math.min(32767, Math.abs(samples[(int) i])));
		}
		// The next call covers only later samples.
		heard = now;
		return max;
	}

	/**
	 * The file's samples, its channels' interleaved, from its "fmt " and "data" chunks.
	 */
	private short[] read(String file)
	{
		ByteBuffer wav;
		try {
			// RIFF fields are little-endian.
			wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(file))).order(ByteOrder.LITTLE_ENDIAN);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (wav.limit() < 12 || !chunk(wav, 0).equals("RIFF") || !chunk(wav, 8).equals("WAVE")) {
			throw new IllegalArgumentException(file + " is not a WAV file");
		}
		// Each chunk has an 8-byte header and its body; an odd-sized body is followed by one pad
		// byte.
		for (int at = 12; at + 8 <= wav.limit(); at += 8 + wav.getInt(at + 4) + (wav.getInt(at + 4) & 1)) {
			if (chunk(wav, at).equals("fmt ")) {
				// The format code at offset 8 must be 1 and the bits per sample at offset 22 must
				// be 16.
				if (wav.getShort(at + 8) != 1 || wav.getShort(at + 22) != 16) {
					throw new IllegalArgumentException(file + " is not 16-bit PCM");
				}
				channels = wav.getShort(at + 10);
				rate = wav.getInt(at + 12);
			} else if (chunk(wav, at).equals("data")) {
				// Takes the smaller of the declared size and the bytes actually left, in 2-byte
				// samples, so a truncated file still reads.
				short[] data = new short[Math.min(wav.getInt(at + 4), wav.limit() - at - 8) / 2];
				((ByteBuffer) wav.position(at + 8)).slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(data);
				return data;
			}
		}
		throw new IllegalArgumentException(file + " has no data");
	}

	private static String chunk(ByteBuffer wav, int at)
	{
		// Reads the 4-byte chunk ID as ASCII from the backing array.
		return new String(wav.array(), at, 4, StandardCharsets.US_ASCII);
	}
}
