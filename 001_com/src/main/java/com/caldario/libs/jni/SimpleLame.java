/*
 * Java entry points to a native MP3 encoder: initEncoder fixes quality 7 and calls init, encode
 * turns 16-bit samples into MP3 bytes, then flush and close end it.
 */
package com.caldario.libs.jni;

public class SimpleLame {
	public static void initEncoder(int inSampleRate, int outChannels, int outSampleRate, int outBitrate) {
		init(inSampleRate, outChannels, outSampleRate, outBitrate, 7);
	}
	public static native void init(int inSampleRate, int outChannels, int outSampleRate, int outBitrate, int quality);
	public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);
	public static native int flush(byte[] mp3buf);
	public static native void close();
}
