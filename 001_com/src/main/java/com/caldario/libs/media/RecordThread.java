/*
 * Records mono 16-bit microphone audio for a RecordSession and encodes it to MP3 in
 * session.filePath. Each pass reads up to minBuffer samples, sends level message 9 when the level
 * is nonzero, encodes and writes, then waits on pauseLock if paused. The loop ends when stop
 * clears session.recording or on a read, encode or write error; the encoder is then flushed, the
 * file closed, recorder and encoder released, and message 1 sent. Failures before recording send
 * 2, 3 or 4 and return without 1.
 */
package com.caldario.libs.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;

import com.caldario.libs.jni.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class RecordThread extends Thread {

	final RecordSession session;

	RecordThread(RecordSession recordSession) {
		super();
		this.session = recordSession;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		// A negative size means the rate or format is unsupported, reported as message 2.
		int minBuffer = AudioRecord.getMinBufferSize(session.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (minBuffer < 0) {
			if (session.handler != null) {
				session.handler.sendEmptyMessage(2);
			}
			return;
		}

		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, session.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);

		// Example: at 44100 Hz the array holds 44100 * 2 * 5 = 441000 shorts; each read fills at
		// most minBuffer of them.
		short[] rawSamples = new short[((session.sampleRate * (16 / 8)) * 1) * 5];
		// Sized 7200 plus 1.25 times the sample bytes; for 441000 shorts that is 7200 + 1102500 =
		// 1109700 bytes.
		byte[] encodedSamples = new byte[(int) (7200.0 + rawSamples.length * 2 * 1.25)];

		FileOutputStream output;
		try {
			output = new FileOutputStream(new File(session.filePath));
		} catch (FileNotFoundException e) {
			audioRecord.release();
			if (session.handler != null) {
				session.handler.sendEmptyMessage(3);
			}
			return;
		}

		// Mono in, same rate out, 32 kbps, quality 7 through initEncoder.
		SimpleLame.initEncoder(session.sampleRate, 1, session.sampleRate, 32);
		// A stop that came before this point leaves recording false, so the loop is skipped and
		// only the flush is written.
		session.recording = !session.stopRequested;
		try {
			try {
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				audioRecord.release();
				try {
					output.close();
				} catch (IOException closeError) {
					// The start failure is reported below.
				}
				if (session.handler != null) {
					session.handler.sendEmptyMessage(4);
				}
				return;
			}
			
			try {
				if (session.handler != null) {
					session.handler.sendEmptyMessage(0);
				}
				int voice;
				long v;
				double dbCount;
				while (session.recording) {
					int samples = audioRecord.read(rawSamples, 0, minBuffer);
					if (samples < 0) {
						if (session.handler != null) {
							session.handler.sendEmptyMessage(5);
						}
						break;
					} else if (samples != 0) {
						v = 0;
						for (int j = 0; j < samples; j++) {
							// Each square fits an int (32768 squared is 1073741824) and the sum is
							// kept in a long.
							v += rawSamples[j] * rawSamples[j];
						}
						// Example: mean square 40000 gives 400, shifted right once to 200; any
						// mean below 200 gives 0 and no level message.
						voice = (int)((float)v/samples);
						voice = Math.abs(voice/100)>>1;
						// Level in dB of the mean square; a silent read (v = 0) gives negative
						// infinity, but voice is then 0 so nothing is sent.
						dbCount = 10 * Math.log10((double)v/samples);
						if (0 != voice && session.handler != null) {
							Message message = session.handler.obtainMessage(9);
							
							Bundle bundle = new Bundle() ;
							bundle.putString("v", String.valueOf((float)v/samples));
							bundle.putInt("value", voice);
							bundle.putDouble("db", dbCount);
							message.setData(bundle);
							message.obj = voice;
							session.handler.sendMessage(message);
						}

						// The same array is passed as left and right because the encoder was set
						// to one channel.
						int encoded = SimpleLame.encode(rawSamples, rawSamples, samples, encodedSamples);
						if (encoded < 0) {
							if (session.handler != null) {
								session.handler.sendEmptyMessage(6);
							}
							break;
						} else if (encoded != 0) {
							try {
								output.write(encodedSamples, 0, encoded);
							} catch (IOException e) {
								if (session.handler != null) {
									session.handler.sendEmptyMessage(7);
								}
								break;
							}
						}
					}
					// Checked after each read; stop clears paused and notifies, so a stop while
					// paused still ends the loop.
					synchronized (session.pauseLock) {
						if (session.paused) {
							try {
								session.pauseLock.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
				
				// Flush drains what the encoder still holds into the same buffer.
				int flushResult = SimpleLame.flush(encodedSamples);
				if (flushResult < 0 && session.handler != null) {
					session.handler.sendEmptyMessage(6);
				}
				if (flushResult != 0) {
					try {
						output.write(encodedSamples, 0, flushResult);
					} catch (IOException e) {
						if (session.handler != null) {
							session.handler.sendEmptyMessage(7);
						}
					}
				}
				try {
					output.close();
				} catch (IOException e) {
					if (session.handler != null) {
						session.handler.sendEmptyMessage(8);
					}
				}
			} finally {
				// Runs on every path after startRecording succeeded, including the error breaks.
				audioRecord.stop();
				audioRecord.release();
			}

		} finally {
			// recording is cleared here too, so isRecording turns false after a loop error even if
			// stop was never called.
			SimpleLame.close();
			session.recording = false;
		}

		if (session.handler != null) {
			session.handler.sendEmptyMessage(1);
		}
	}
}
