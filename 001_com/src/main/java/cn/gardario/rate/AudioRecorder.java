/*
 * Records 16 kHz mono 16-bit audio on its own thread. Each read is passed to SimpleLame.encode,
 * whose returned bytes are appended to the file at outputPath, and a copy of the read is queued
 * for the consumer thread. stopRecording and cancelRecording only set volatile flags that the loop
 * checks once per read. On exit the finally block queues one chunk with null data: -1 after
 * cancel, -2 when recording failed or read nothing, otherwise 4000.
 */
package cn.gardario.rate;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.caldario.libs.jni.SimpleLame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioRecorder extends Thread {

    private LinkedBlockingQueue<AudioChunk> chunks;
    private volatile boolean cancelled;
    private volatile boolean stopRequested;
    private VolumeListener volumeListener;
    private String outputPath;
    private AudioRecord recorder;

    protected AudioRecorder(String outputPath,
            LinkedBlockingQueue<AudioChunk> chunks,
            VolumeListener volumeListener) {
        this.outputPath = outputPath;
        this.chunks = chunks;
        this.volumeListener = volumeListener;
    }

    protected void stopRecording() {
        this.stopRequested = true;
    }

    protected void cancelRecording() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        int SAMPLE_RATE_IN_HZ = 16000;
        int m_in_buf_size = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                m_in_buf_size * 2);
        short[] audio_data = new short[m_in_buf_size / 2];

        // If getMinBufferSize returned 1280 bytes, audio_data holds 640 shorts and this is 1.25 ×
        // 1280 + 7200 = 8800 bytes.
        int lame_buf_size = (int) (1.25 * audio_data.length * 2 + 7200);

        final byte[] mp3Buffer = new byte[lame_buf_size];

        FileOutputStream os = null;

        boolean calSuccess = false;

        try {
            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {// 获取状态，必须是已经初始化好AudioRecord才能开始录制
                // 录制声音
                File file = new File(outputPath);
                File parent = file.getParentFile();
                if (!parent.exists())
                    parent.mkdirs();
                // If the file cannot be opened, os stays null; reading and queuing still go on,
                // and only the encoded output is not written.
                try {
                    os = new FileOutputStream(file);
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                }

                final byte[] buffer = new byte[m_in_buf_size];

                recorder.startRecording();// 开始录制

                int count = 0;
                boolean writeFailed = false;

                ByteArrayOutputStream audio_outputstream = new ByteArrayOutputStream();

                SimpleLame.initEncoder(SAMPLE_RATE_IN_HZ, 1, SAMPLE_RATE_IN_HZ, 32);

                while (!stopRequested && !cancelled) {

                    int audio_length = recorder.read(buffer, 0, buffer.length);

                    // A read of zero or a negative error code is skipped, and the loop reads again
                    // until a flag is set.
                    if (audio_length <= 0) {
                        continue;
                    }

                    short[] audio_shorts = new short[audio_length / 2];
                    // convertToShorts throws IllegalArgumentException when buffer has an odd
                    // length; the outer catch then ends recording with the -2 marker.
                    convertToShorts(buffer, audio_shorts);

                    int mp3_length = 0;

                    mp3_length = SimpleLame.encode(audio_shorts, audio_shorts,
                            audio_shorts.length, mp3Buffer);

                    double curVolume = computeLevel(buffer, audio_length);

                    if (volumeListener != null) {
                        volumeListener.onVolume(curVolume);
                    }

                    // The reused buffer is copied into a fresh array by toByteArray, so later
                    // reads cannot change chunks already queued.
                    audio_outputstream.reset();
                    audio_outputstream.write(buffer, 0, audio_length);

                    chunks.offer(new AudioChunk(audio_outputstream
                            .toByteArray(), audio_length));

                    count += audio_length;

                    if (os != null && mp3_length != 0) {
                        try {
                            os.write(mp3Buffer, 0, mp3_length);
                        } catch (IOException e) {
                            calSuccess = false;
                            writeFailed = true;
                            break;
                        }
                    }

                }

                RateLog.log("record count = " + count);

                try {
                    audio_outputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Success needs at least one byte read and no failed file write; stopping before
                // any data arrives therefore yields -2.
                if (count > 0 && !writeFailed) {
                    calSuccess = true;
                }

            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // Clearing the queue before the -1 or -2 marker makes that marker the next thing the
            // consumer takes, so audio still queued is never recognized.
            if (cancelled) {
                chunks.clear();
                chunks.offer(new AudioChunk(null, -1));
            } else if (!calSuccess) {
                chunks.clear();
                chunks.offer(new AudioChunk(null, -2));
            } else {
                chunks.offer(new AudioChunk(null, 4000));
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The recorder is stopped only if it initialized, but it is released in every case.
            if (recorder != null) {
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    recorder.stop();// 停止录制
                }
                recorder.release();// 释放录制资源
                recorder = null;
            }
        }

    }

    // 按每8个字节取一个采样计算音量，结果归一化到0~1
    private double computeLevel(byte[] buffer, int readSize) {
        // Takes every fourth 16-bit little-endian sample (one per 8 bytes) and its absolute value
        // by sign mask, so -32768 becomes 32768 and its square still fits in an int. The variance
        // v is then mapped to log10(v + 1), capped at 8 and divided by 8; for example, v = 9999
        // gives 4 / 8 = 0.5.
        float sum = 0;
        float square_sum = 0;
        final int bufferReadResult = readSize >> 3;
        short sample;
        for (int i = 0; i < bufferReadResult; i++) {
            sample = (short) ((buffer[i << 3] & 0xFF) | buffer[(i << 3) + 1] << 8);
            int level = (sample ^ (sample >> 15)) - (sample >> 15);
            square_sum += (float) (level * level);
            sum += level;
        }
        float mean = sum / bufferReadResult;

        return Math.min(Math.log10(square_sum / bufferReadResult - mean * mean + 1.0F), 8.0) / 8.0;
    }

    /**
     * Pairs are read low byte first; the output array's length sets how many samples are
     * converted, so audioInputs must hold at least twice that many bytes.
     */
    public void convertToShorts(byte[] audioInputs, short[] audioOutputs) {
        if (audioInputs == null) {
            throw new IllegalArgumentException("byte array is null!");
        }

        if (audioInputs.length % 2 != 0) {
            throw new IllegalArgumentException(
                    "byte array length is not even number!");
        }

        int outLen = audioOutputs.length;
        for (int i = 0; i < outLen; i++) {
            int pos = i * 2;
            audioOutputs[i] = bytesToShort(
                    new byte[] { audioInputs[pos], audioInputs[pos + 1] }, false);
        }
    }

    /**
     * With isBigEnding false the bytes are folded from last to first, so {0x34, 0x12} gives
     * 0x1234; with true the same input gives 0x3412, and an empty array gives 0.
     */
    public short bytesToShort(byte[] b, boolean isBigEnding) {
        if (b == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        if (b.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }
        short result = 0;
        if (isBigEnding) {
            for (int i = 0; i < b.length; i++) {
                result = (short) ((result << 8) | (short) (b[i] & 0xff));
            }
        } else {
            for (int i = b.length - 1; i >= 0; i--) {
                result = (short) ((result << 8) | (short) (b[i] & 0xff));
            }
        }
        return result;
    }

}
