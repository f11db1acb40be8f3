/*
 * Adapts the OralRater speech rater to the Recognizer contract. The constructor creates and
 * initializes the rater with the app files directory as its audio path and this engine as its
 * ScoreListener. setText cleans the text to rate, and start passes it with the reference text to
 * startRating. The rater's callbacks become EvaluateCallback calls: status 5301 reports volume,
 * other statuses report errors, and onFinish parses the rating JSON and rescales its scores. The
 * running, cancelled and released flags let cancel suppress a result and let release wait for a
 * rating in progress.
 */
package com.caldario.libs.speech.evaluate.engine;

import android.content.Context;
import android.util.Log;

import cn.gardario.rate.OralRater;
import cn.gardario.rate.ScoreListener;

import com.google.gson.Gson;
import com.caldario.libs.speech.evaluate.EvaluateCallback;
import com.caldario.libs.speech.evaluate.EvaluateEngine;
import com.caldario.libs.speech.evaluate.EvaluateUtils;
import com.caldario.libs.speech.evaluate.bean.EvaluateResult;
import com.caldario.libs.speech.evaluate.bean.Word;

import java.util.List;

import org.json.JSONObject;

public class YzsEngine extends EvaluateEngine implements ScoreListener {
    private String audioPath;
    private OralRater manager;

    private String text;
    private String refText;
    private EvaluateCallback listener;
    /**
     * Set by release. If it is still set when onFinish runs, the rater is released there and no
     * result is delivered.
     */
    private boolean released;
    /**
     * True from start until onFinish. While it is true, stop acts and release defers to onFinish.
     */
    private boolean running;
    /**
     * Set by cancel so onFinish drops the result; start clears it.
     */
    private boolean cancelled;

    public YzsEngine(Context context) {
        audioPath = EvaluateUtils.getAppFilesDir(context).getAbsolutePath();
        // Must be assigned before initEngine, which hands it to OralRater.
        this.context = context;
        initEngine();
    }

    private Context context;

    private void initEngine() {
        // Logs the previous rater, which is null when called from the constructor.
        Log.d("YZSEngine", "mManager=" + manager);
        manager = new OralRater(context);
        manager.setListener(this);
        manager.setDebug(false);
        manager.initEngine(audioPath);
        Log.i("YZSEngine", "init");
    }

    @Override
    public void start() {
        // Clears flags left by an earlier cancel or release so this run's result is delivered.
        cancelled = false;
        released = false;
        if (manager != null) {
            Log.i("YZSEngine", "start");
            manager.startRating(text, refText);
            // Set only after startRating returns. With no rater nothing is started and running
            // stays false.
            running = true;
        }
    }

    @Override
    public void cancel() {
        // The flag goes up before stopping so whatever reaches onFinish afterwards is not passed
        // to the listener.
        cancelled = true;
        stop();
    }

    @Override
    public void stop() {
        if (manager != null && running) {
            Log.i("YZSEngine", "stop");
            manager.stopRecording();
        }
    }

    @Override
    public void release() {
        Log.i("YZSEngine", "release1");
        released = true;
        synchronized (this) {
            // With no rating running, the rater is freed now and the flag is cleared so a later
            // onFinish does not free it again. Otherwise the flag stays set and onFinish frees it.
            if (manager != null && !running) {
                {
                    manager.release();
                    released = false;
                }
            }
        }
    }

    // text
    @Override
    public void setText(String text) {

        // Example: "Tom: Hi, there!" comes back from normalizeText unchanged. The next two steps
        // remove the "!", giving "Tom: Hi, there". Splitting on ":" then keeps " Hi, there",
        // leading space included.
        text = EvaluateUtils.normalizeText(text);
        // Full-width Chinese punctuation becomes spaces. ASCII comma and colon are untouched by
        // both replacements, so the colon split below still works.
        String r1 = text.replaceAll("[【】；：。，、？！]", " ");
        String r2 = r1.replaceAll("[`~!@#$%^&*()+=|{}\\[\\].<>/?~@#￥%……&*（）——+|（）{}‘”“’“\"\"…]", "");
        r2 = r2.replace("Mm", "");
        // With two or more colons only the piece between the first and second colon is kept.
        String[] textSplits = r2.split(":");
        if (textSplits.length > 1) {// 带有前缀
            text = textSplits[1];
        } else {
            text = textSplits[0];
        }
        Log.i("debug", "rateText:" + text);
        this.text = text;
    }

    // refText
    @Override
    public void setRefText(String refText) {
        this.refText = refText;
    }

    // listener
    @Override
    public void setListener(EvaluateCallback listener) {
        this.listener = listener;
    }

    /**
     * Only the first argument reaches the listener, as the error code; the string is not passed
     * on. OralRater reports the recording's volume as status 5301 ("音量:" + volume): that goes
     * to the listener as the volume.
     */
    @Override
    public void onStatus(int level, String status) {
        if (level == 5301) {
            // Reads the number after the first colon, e.g. "音量:42.5" gives 42.5. With no colon,
            // indexOf returns -1 and the whole string is parsed.
            onScore(Double.parseDouble(status.substring(status.indexOf(':') + 1)));
        } else if (null != listener) {
            listener.onError(level);
        }
    }

    @Override
    public void onFinish(int result, String onRateResult) {
        Log.i("YZSEngine", "result:" + result + "onRateResult:" + onRateResult);
        // Cleared before the release check, so any later release call frees the rater at once.
        running = false;
        synchronized (this) {
            // A release requested during the rating is carried out here, and the result is dropped
            // without any callback.
            if (released && manager != null) {
                Log.i("YZSEngine", "release2");
                manager.release();
                return;
            }
        }
        if (!cancelled) {
            EvaluateResult spr = null;
            // Only code 5000 is parsed. Any other code reaches the listener with a null result.
            if (result == 5000) {
                try {
                    JSONObject jsonObj = new JSONObject(onRateResult);
                    // The "words" value is read as a JSON string and handed to Gson as text.
                    String wordsArr = jsonObj.getString("words");
                    int totalscore = jsonObj.getInt("totalscore");

                    Gson gson = new Gson();
                    List<Word> words = gson.fromJson(wordsArr, new WordListToken(this).getType());
                    for (Word word : words) {
                        // Word scores are scaled by ten before the curve, e.g. 7 becomes 70, then
                        // 2*70 - 0.01*4900 = 91.
                        word.setScore(this.adjustScore(word.getScore() * 10.0f));
                    }
                    spr = new EvaluateResult();
                    // The total score gets the curve without the tenfold scaling.
                    spr.setTotalScore(this.adjustScore(totalscore));
                    spr.setWords(words);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.i("YZSEngine", "isCancel=" + cancelled + " mOnSpeechListener=" + listener);
            if (null != listener && !cancelled) {
                listener.onResult(result, spr);
            }
        }
    }

    @Override
    public void onScore(double volume) {
        if (null != listener) {
            listener.onVolume(volume);
        }
    }

    /**
     * 按照算法调整成绩
     * 
     * @param score
     *            成绩
     * @return 调整后的成绩
     */
    private float adjustScore(float score) {
        // Curve 2s - 0.01s² maps 0 to 0, 50 to 75 and 100 to 100, raising mid-range scores; it
        // peaks at 100.
        return (float) (2.0f * score - 0.01 * score * score);
    }

}
