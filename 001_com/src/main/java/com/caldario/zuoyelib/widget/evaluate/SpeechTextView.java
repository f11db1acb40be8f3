/*
 * A TextView that shows a sentence with coloured word spans and, once graded, a styled score
 * suffix, with an audio status icon drawn in a strip on its left. The setAudioPlay,
 * setAudioRecord, setAudioNormal and setAudioPause methods set the state, then changeStatus picks
 * the icon and reposts itself on a Handler every 200 ms, so play frames cycle and the record icon
 * keeps redrawing. onDraw fits the icon into a square in the left strip and, in record state,
 * draws an arc whose angle setRms sets. save/restore and pause/resume each keep a second copy of
 * the state.
 */
package com.caldario.zuoyelib.widget.evaluate;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.caldario.libs.speech.evaluate.bean.Word;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.zuoyelib.DimenResources;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.StyleableResources;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.modules.evaluate.ent.Sentence;

import java.util.List;

public class SpeechTextView extends TextView {

    /**
     * The four states drive changeStatus: normal shows no icon, play cycles the play frames,
     * record shows the record icon with the progress arc, and pause keeps the current icon without
     * changing it.
     */
    private static final int AUDIO_STATUS_NORMAL = 0;//正常
    private static final int AUDIO_STATUS_PLAY = 1;//播放状态
    private static final int AUDIO_STATUS_RECORD = 2;//录音状态
    private static final int AUDIO_STATUS_PAUSE = 3;//暂停状态

    private static final int DEF_PROGRESS_COLOR = Color.rgb(0x98, 0xd4, 0x77);// 绿色

    private Drawable audioStatusDrawable;//当前绘制的状态图片
    private Drawable recordDrawable;//录音
    private Drawable saveDrawable;//记录之前状态
    private Sentence mSentence;    //语句对象
    private Paint mPaint;
    private RectF oval;//录音进度圆弧的范围

    private int audioStatus;//状态
    /**
     * Written only by setAudioPause when leaving a non-pause state, so pausing twice still lets
     * resumeAudioStatus return to the state before the first pause.
     */
    private int lastAudioStatus;//记录上一个状态
    private int saveAudioStatus;//记录保存状态
    /**
     * Width of the icon strip, also applied as left padding so the text starts after the icon.
     */
    private int audioStatusDrawableWidth;//状态加载的图片宽度

    private int scoreColor;// 分数颜色 <60 红色    60-80黄色 >=80绿色
    /**
     * Frame resource ids cycled by getPlayDrawable; playDrawableIndex points at the next frame and
     * wraps back to 0.
     */
    private int[] playDrawableRes;//数组
    private float scoreTextSize;// 分数大小
    private float sweepAngle;//当前发画笔划过的角度
    private float saveSweepAngle;//记录保存的划过的角度
    private int progressColor;//边框进度颜色
    private float mPainStroke;//画笔的宽度
    private int playDrawableIndex = 0;
    private boolean isFillblank;

    /**
     * Drives the 200 ms icon refresh loop; its pending callbacks are cleared on every changeStatus
     * and on detach, so at most one loop runs.
     */
    private Handler mHandler = new Handler();

    public SpeechTextView(Context context) {
        super(context);
        init();
    }

    public SpeechTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init(), so init() only fills in defaults for values that are
        // still 0 or null; the one-argument constructor skips this and gets every default.
        init(attrs);
        init();
    }

    public SpeechTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
        init();
    }

    /**
     * Reads the custom attributes:
     * progress_color
     * stroke
     * play_drawable_res
     * record_drawable
     * score_text_size
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.progress_button);
        progressColor = ta.getColor(StyleableResources.progress_button_progress_color, DEF_PROGRESS_COLOR);
        // Defaults to 10 px when the attribute is absent, so init()'s fallback of 8 applies only
        // without attributes or when 0 is given explicitly.
        mPainStroke = ta.getDimensionPixelSize(StyleableResources.progress_button_stroke, 10);
        ta.recycle();
        TypedArray ta2 = getContext().obtainStyledAttributes(attrs, StyleableResources.speech_text_view);
        // Points to an integer array resource of drawable ids; when absent the array stays null
        // and init() supplies three built-in frames.
        int playDrawableResId = ta2.getResourceId(StyleableResources.speech_text_view_play_drawable_res, 0);
        if (playDrawableResId != 0) {
            playDrawableRes = getResources().getIntArray(playDrawableResId);
        }

        recordDrawable = ta2.getDrawable(StyleableResources.speech_text_view_record_drawable);
        scoreTextSize = ta2.getDimensionPixelSize(StyleableResources.speech_text_view_score_text_size, 30);
        ta2.recycle();
    }

    private void init() {
        Resources res = getContext().getResources();
        DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics();

        // Needed so onDraw runs and the status icon and arc get painted.
        setWillNotDraw(false);

        setGravity(Gravity.CENTER_VERTICAL);
        audioStatus = AUDIO_STATUS_NORMAL;
        setMinHeight((int) res.getDimension(DimenResources.speech_text_view_height));
        audioStatusDrawableWidth = (int) res.getDimension(DimenResources.speech_text_view_left);

        // Any left padding set elsewhere is replaced by the strip width.
        setPadding(audioStatusDrawableWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());

        if (playDrawableRes == null) {
            playDrawableRes = new int[]{
                    DrawableRes.icon_sound_1,
                    DrawableRes.icon_sound_2,
                    DrawableRes.icon_sound_3
            };
        }
        if (recordDrawable == null) {
            recordDrawable = res.getDrawable(DrawableRes.sound_record);
        }
        if (getBackground() == null) {
            setBackgroundResource(DrawableRes.speech_text_selector);
        }
        if (scoreTextSize == 0.0F) {
            // COMPLEX_UNIT_PX returns the value unchanged, so this is just the pixel size of the
            // dimension resource.
            scoreTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(DimenResources.speech_text_view_score_text_size), displayMetrics);
        }
        if (progressColor == 0) {
            progressColor = DEF_PROGRESS_COLOR;
        }

        if (mPainStroke == 0.0F) {
            mPainStroke = 8;
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(progressColor);
        mPaint.setStrokeWidth(mPainStroke);

        // The view starts disabled; callers must call enableClick to make it clickable.
        disableClick();
    }

    public float getScoreTextSize() {
        return scoreTextSize;
    }

    /**
     * Only takes effect on the next setSentence, where the score size span is built.
     */
    public void setScoreTextSize(float scoreTextSize) {
        this.scoreTextSize = scoreTextSize;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // Also updates the paint so the next arc uses the new colour.
        mPaint.setColor(progressColor);
    }

    public int getScoreColor() {
        return scoreColor;
    }

    public void setRecordDrawable(Drawable recordDrawable) {
        this.recordDrawable = recordDrawable;
    }

    public void setRecordDrawable(int drawableResId) {
        this.recordDrawable = getResources().getDrawable(drawableResId);
    }

    public void setFillblank(boolean fillblank) {
        this.isFillblank = fillblank;
        // Rebuilds the text in the new mode when a sentence is already set.
        if (mSentence != null) {
            setSentence(mSentence);
        }
    }

    public void disableClick() {
        setEnabled(false);
    }

    public void enableClick() {
        setEnabled(true);
    }

    public void setAudioPause() {
        if (audioStatus != AUDIO_STATUS_PAUSE) {
            lastAudioStatus = audioStatus;
        }
        audioStatus = AUDIO_STATUS_PAUSE;
        // changeStatus does nothing in pause state and does not repost, so the pending callback
        // fires once more, then the loop stops and the last icon stays on screen.
        this.changeStatus();
    }

    public void resumeAudioStatus() {
        // Restarts the loop for the state saved by setAudioPause; if no pause happened,
        // lastAudioStatus is still 0 and the view goes to normal with no icon.
        audioStatus = lastAudioStatus;
        changeStatus();
    }

    public void save() {
        saveAudioStatus = audioStatus;
        saveDrawable = audioStatusDrawable;
        saveSweepAngle = sweepAngle;
    }

    public void restore() {
        // Only redraws the saved icon and arc; it does not restart the Handler loop.
        audioStatusDrawable = saveDrawable;
        audioStatus = saveAudioStatus;
        sweepAngle = saveSweepAngle;
        invalidate();
    }

    private Drawable getPlayDrawable() {
        // Returns the frame at the current index and then advances it, so three frames come out as
        // 0, 1, 2, 0 and so on; each call loads the drawable from resources again.
        Drawable value = getContext().getResources().getDrawable(playDrawableRes[playDrawableIndex]);
        playDrawableIndex++;
        if (playDrawableIndex >= playDrawableRes.length) {
            playDrawableIndex = 0;
        }
        return value;
    }

    public void setRms(double rms) {
        // Linear map from rms to degrees: 0.5 gives 0, 0.75 gives (75 − 50) / 50 × 360 = 180, and
        // 1.0 gives 360, while anything below 0.5 is clamped to 0. There is no invalidate here, so
        // the new angle shows on the next tick of the record loop.
        sweepAngle = (float) (rms * 100 - 50) / 50 * 360;
        if (sweepAngle < 0) {
            sweepAngle = 0f;
        }
    }

    final void changeStatus() {
        if (audioStatus != AUDIO_STATUS_PAUSE) {
            Drawable dr = null;
            switch (audioStatus) {
                case AUDIO_STATUS_NORMAL:
                    break;
                case AUDIO_STATUS_PLAY:
                    dr = getPlayDrawable();
                    break;
                case AUDIO_STATUS_RECORD:
                    dr = recordDrawable;
                    break;
            }
            // Clearing first keeps a single pending callback even when the state changes quickly;
            // normal state leaves dr null, so the loop stops and the icon is cleared.
            mHandler.removeCallbacksAndMessages(null);
            if (dr != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeStatus();
                    }
                }, 200);
            }
            audioStatusDrawable = dr;
            // postInvalidate works from any thread; in play state each tick shows the next frame,
            // about five per second.
            postInvalidate();
        }
    }

    public void setAudioPlay() {
        Logger.log("debug", "setPlay   audioStatus:" + audioStatus);
        // A no-op while already playing, so repeated calls do not restart the frame cycle.
        if (audioStatus != AUDIO_STATUS_PLAY) {
            audioStatus = AUDIO_STATUS_PLAY;
            changeStatus();
        }
    }

    public void setAudioNormal() {
        if (audioStatus != AUDIO_STATUS_NORMAL) {
            audioStatus = AUDIO_STATUS_NORMAL;
            changeStatus();
        }
    }

    public void setAudioRecord() {
        if (audioStatus != AUDIO_STATUS_RECORD) {
            audioStatus = AUDIO_STATUS_RECORD;
            changeStatus();
            Logger.log("debug", "setRecord   audioStatus:" + audioStatus);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop that onDetachedFromWindow cancelled, if playback or recording was
        // still active.
        if (audioStatus == AUDIO_STATUS_PLAY || audioStatus == AUDIO_STATUS_RECORD) {
            changeStatus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the 200 ms callbacks so they do not keep running for a view that is off screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Logger.log("debug", "onDraw    audioStatusDrawable:" + audioStatusDrawable);
        if (audioStatusDrawable != null) {
            int width = audioStatusDrawable.getIntrinsicWidth();
            int height = audioStatusDrawable.getIntrinsicHeight();
            int allHeight = getMeasuredHeight();
            // Example: strip 60, height 50, drawable 60×60 gives left 0→5, top −5→5, right 65→55,
            // bottom 65→45, a 50×40 rect that the square step below trims to 10..50 × 5..45.
            int left = (audioStatusDrawableWidth - width) / 2;
            if (left < 5) {
                left = 5;
            }
            int top = (allHeight - height) / 2;
            if (top < 5) {
                top = 5;
            }
            int right = left + width;
            if (right > audioStatusDrawableWidth - 5) {
                right = audioStatusDrawableWidth - 5;
            }
            int bottom = top + height;
            if (bottom > allHeight - 5) {
                bottom = allHeight - 5;
            }
            Rect r = new Rect(left, top, right, bottom);
            // 保持图片区域为正方形
            if (r.width() > r.height()) {
                r.left = r.left + (r.width() - r.height()) / 2;
                r.right = r.left + r.height();
            } else if (r.width() < r.height()) {
                r.top = r.top + (r.height() - r.width()) / 2;
                r.bottom = r.top + r.width();
            }

            // The arc sits inside the icon square with 5 px cut from each side; the field keeps
            // the last bounds, so the arc can still draw on a frame without an icon.
            oval = new RectF(r);
            oval.left = oval.left + 5;
            oval.top = oval.top + 5;
            oval.right = oval.right - 5;
            oval.bottom = oval.bottom - 5;

            audioStatusDrawable.setBounds(r);
            audioStatusDrawable.draw(canvas);
        }
        if (oval != null && audioStatus == AUDIO_STATUS_RECORD) {
            // The sweep starts at 0 degrees (the right-hand side) and runs clockwise by
            // sweepAngle.
            canvas.drawArc(oval, 0, sweepAngle, false, mPaint);
        }
    }

    public void setScoreColor(int scoreColor) {
        // A graded setSentence overwrites this value.
        this.scoreColor = scoreColor;
    }

    public Sentence getSentence() {
        return mSentence;
    }

    public void setSentence(Sentence sentence) {
        mSentence = sentence;
        String text;
        // Fill-blank mode without a grade shows the first word padded to the full text length with
        // one space and then underscores: for "apple pie", index is 9 − 5 = 4, giving "apple ___".
        // Otherwise the full text is shown, followed by three spaces, the score and an apostrophe
        // once graded. The sentence must not be null.
        if (isFillblank && !mSentence.hasGrade()) {
            String word = mSentence.getWords().get(0).getWord();
            int index = mSentence.getText().length() - word.length();
            text = word;
            for (int i = 0; i < index; i++) {
                if (i == 0) {
                    text += " ";
                } else {
                    text += "_";
                }
            }
        } else {
            text = mSentence.getText() + (mSentence.hasGrade() ? ("   " + mSentence.getScore() + "'") : "");
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        List<WordDetail> words = mSentence.getWords();
        String tmpText = text;

        // In graded text the last space is the final space before the score, so the score spans
        // cover that space and the suffix.
        int sStart = tmpText.lastIndexOf(" ");
        int sEnd = tmpText.length();
        if (words != null && !words.isEmpty()) {
            int size = words.size();
            int startIndex = 0;
            //设置高亮
            for (int i = 0; i < size; i++) {
                Word word = words.get(i);

                // In fill-blank mode every span after the first starts one character earlier but
                // ends at the same place, because end adds back the −1.
                int reduce = i == 0 ? 0 : (isFillblank ? -1 : 0);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(word.getColor());
                int start = startIndex;
                if (i != 0) {
                    start += reduce;
                }
                start += tmpText.indexOf(word.getWord());
                if (start < 0) {
                    start = 0;
                }
                int end = start - reduce + word.getWord().length();
                if (end < 0) {
                    end = 0;
                }
                sb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                startIndex = end;
                tmpText = mSentence.getText().substring(startIndex);
            }
        }
        if (mSentence.hasGrade()) {
            sb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), sStart, sEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Score bands are below 60, 60 up to below 80, and 80 and above; the colour is kept in
            // scoreColor so getScoreColor reports it.
            if (mSentence.getScore() < 60f) {
                scoreColor = 0xFFE01515;
            } else if (mSentence.getScore() < 80f) {
                scoreColor = 0xFFFFB400;
            } else {
                scoreColor = 0xFF009100;
            }
            sb.setSpan(new ForegroundColorSpan(scoreColor), sStart, sEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The false flag makes the size plain pixels, not dip.
            sb.setSpan(new AbsoluteSizeSpan((int) scoreTextSize, false), sStart, sEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        setText(sb);
    }
}
