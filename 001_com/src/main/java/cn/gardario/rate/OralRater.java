/*
 * Coordinates rating sessions. initEngine runs EngineInitTask on a new thread, which reads the
 * package-visible fields engine, savePath, context, modelInstaller and listener. startRating links
 * a new AudioRecorder and RecognizeThread through a fresh chunk queue and passes their callbacks
 * on to the ScoreListener. It builds the score file path from the savePath that initEngine sets.
 */
package cn.gardario.rate;

import android.content.Context;

import cn.gardario.oralEdu;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <p>
 * Description：口语评测，录音并评测，回调音量、状态和结果
 * </p>
 * 
 */
public class OralRater {

    /**
     * Static, so calling setDebug on any instance turns RateLog output on or off for every
     * instance.
     */
    protected static boolean debug = false;
    oralEdu engine;
    String savePath;
    Context context;
    ModelInstaller modelInstaller;
    ScoreListener listener;
    private AudioRecorder recorder;
    private RecognizeThread recognizer;
    private LinkedBlockingQueue<AudioChunk> chunks;

    public OralRater(Context context) {
        this.context = context;
        modelInstaller = new ModelInstaller();
        engine = new oralEdu();
    }

    public void setDebug(boolean enable) {
        debug = enable;
    }

    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    public void initEngine(String savePath) {
        this.savePath = savePath;
        new Thread(new EngineInitTask(this)).start();
    }

    public void startRating(final String text, String audioPath) {

        // Each call creates a fresh queue and a new recognizer and recorder. A recorder from an
        // earlier call is cancelled first.
        cancelRecording();
        chunks = new LinkedBlockingQueue<AudioChunk>();

        // 去除换行，首尾空格
        String _text = text.trim();

        // 将"s替换为's
        _text = _text.replaceAll("\"s(?=[^a-zA-Z])", "'s");

        // 将组识别的错误符'\u2019'和'\u2018'替换回来
        _text = _text.replace("\u2019", "'");
        _text = _text.replace("\u2018", "'");

        // 将非[a-zA-Z'\s-]替换成空格
        _text = _text.replaceAll("[^a-zA-Z'\\s-]", " ");

        // Example: He"s here, isn’t it? becomes He's here  isn't it  after the replacements, and
        // splitting on whitespace runs gives four words, since trailing empty strings are dropped.
        String[] textArray = _text.split("\\s+");
        final int wordsCount = textArray.length;

        final String scorePath = savePath + File.separator + "score.txt";

        // On an error status the recorder is cancelled before the listener is told, so recording
        // ends when rating fails; the listener gets the status with a message built from it and
        // wordsCount.
        recognizer = new RecognizeThread(engine, _text, scorePath, chunks,
                new StatusListener() {

                    @Override
                    public void onStatus(int status) {
                        OralRater.this.cancelRecording();
                        if (listener != null) {
                            listener.onStatus(status, status
                                    + "("
                                    + UscStatusInfo.getStatusInfo(status,
                                            wordsCount) + ")");
                        }
                    }

                    @Override
                    public void onResult(String result) {
                        if (listener != null) {
                            listener.onScore(UscStatusInfo.getScore(result));
                            listener.onFinish(5000, result);
                        }
                    }
                });
        recognizer.start();

        // The recorder's level for each read reaches the listener as status 5301.
        recorder = new AudioRecorder(audioPath, chunks, new VolumeListener() {

            @Override
            public void onVolume(double volume) {
                if (listener != null) {
                    listener.onStatus(5301, "音量:" + volume);
                }
            }

        });
        recorder.start();
    }

    public void stopRecording() {
        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    public void cancelRecording() {
        if (recorder != null) {
            recorder.cancelRecording();
        }
    }

    /**
     * Cancelling only sets the recorder's flag; clearing the queue and engine.uninit run on a
     * separate thread, so the caller does not wait for uninit.
     */
    public void release() {
        cancelRecording();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // 清空语音队列
                if (chunks != null) {
                    chunks.clear();
                }
                int uninit_status = engine.uninit();
                RateLog.log("uninit status = " + uninit_status);
            }
        }).start();
    }

}
