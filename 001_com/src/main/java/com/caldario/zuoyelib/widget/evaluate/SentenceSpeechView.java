/*
 * Shows a scrollable list of rows for speech practice: one SpeechTextView for each Sentence and a
 * dashed TextView for each Section, held in a vertical container inside a ScrollView within this
 * view. Each row is tagged with its Sentence, and the play, stop, record, color and result methods
 * find the row through findViewWithTag, then post the view change to a Handler. Scrolling is
 * animated by a Scroller, stepped from computeScroll, which moves the inner ScrollView. Settings
 * such as score color, click enabling and fillblank are copied into rows when setSentences builds
 * them.
 */
package com.caldario.zuoyelib.widget.evaluate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.speech.evaluate.bean.EvaluateResult;
import com.caldario.libs.speech.evaluate.bean.Word;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.DimenResources;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.RawIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.StyleableResources;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.modules.evaluate.ent.Section;
import com.caldario.zuoyelib.modules.evaluate.ent.Sentence;

import java.util.List;

public class SentenceSpeechView extends Speech implements View.OnClickListener {

    private static final String TAG = "SentenceSpeechView";
    /**
     * Default background for clicked lines when neither an attribute nor a setter supplies one.
     */
    private static final int DEF_LINE_CLICK_BG_COLOR = 0x88000000;
    private OnLineClickListener mOnLineClickListener;
    private LinearLayout container;
    private ScrollView scrollView;
    private Drawable lineClickBackground;
    private SpeechTextView playSpeech, recordSpeech;
    /**
     * The list last passed to setSentences; while it is null, setEnableClickLine and setFillblank
     * only store their flag and touch no rows.
     */
    private List<Sentence> mSentences;
    /**
     * Created on the constructing thread, so posted row updates run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    private Scroller mScroller;
    /**
     * Length in milliseconds of every Scroller-driven scroll.
     */
    private static final int DURATION = 400;
    private boolean enableClickLine;
    private int scoreColor;
    private boolean isFillblank;
    /**
     * recordSentence caches the sentence setRms last looked up; lastClickSentence is the row
     * clicked last, which is stopped on the next click or by resetClick.
     */
    private Sentence curSentence, recordSentence, lastClickSentence;
    private int curSelectIndex;

    public SentenceSpeechView(Context context) {
        super(context);
        init();
    }

    /**
     * Styled attributes are read before init(), so init() only fills defaults where they left
     * lineClickBackground null or scoreColor zero.
     */
    public SentenceSpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        init();
    }

    public SentenceSpeechView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
        init();
    }

    /**
     * Reads the line click background as a drawable first; if the attribute holds no drawable, it
     * falls back to reading a color, defaulting to DEF_LINE_CLICK_BG_COLOR.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableResources.speech_text_view);
        lineClickBackground = typedArray.getDrawable(StyleableResources.speech_text_line_click_background);
        if (lineClickBackground == null) {
            int color = typedArray.getColor(StyleableResources.speech_text_line_click_background, DEF_LINE_CLICK_BG_COLOR);
            lineClickBackground = new ColorDrawable(color);
        }
        scoreColor = typedArray.getColor(StyleableResources.speech_text_score_color, Color.LTGRAY);

        typedArray.recycle();
    }

    /**
     * Builds a vertical container inside a ScrollView that matches this view's width, with line
     * clicks off. A scoreColor of 0 is treated as unset and replaced by light gray.
     */
    private void init() {
        container = new LinearLayout(getContext());
        scrollView = new ScrollView(getContext());
        scrollView.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        container.setOrientation(LinearLayout.VERTICAL);
        if (lineClickBackground == null) {
            lineClickBackground = new ColorDrawable(DEF_LINE_CLICK_BG_COLOR);
        }
        enableClickLine = false;
        if (scoreColor == 0)
            scoreColor = Color.LTGRAY;

        mScroller = new Scroller(getContext());
    }

    /**
     * Animates the inner ScrollView from its current offset back to 0; invalidate() leads to
     * computeScroll, which steps the animation.
     */
    public void toTop() {
        mScroller.startScroll(0, scrollView.getScrollY(), 0, -scrollView.getScrollY(), DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            scrollView.scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void setLineClickBackground(Drawable lineClickBackground) {
        this.lineClickBackground = lineClickBackground;
    }

    public void setLineClickBackground(int id) {
        this.lineClickBackground = getResources().getDrawable(id);
    }

    public void setLineClickBackgroundColor(int color) {
        this.lineClickBackground = new ColorDrawable(color);
    }

    public boolean isEnableClickLine() {
        return enableClickLine;
    }

    /**
     * Walks the children in order and enables or disables at most length SpeechTextView rows,
     * skipping Section separators without counting them. For example, children [row, separator,
     * row, row] with length 2 affect only the first two rows.
     */
    public void setEnableClickLine(boolean enableClickLine, int length) {
        this.enableClickLine = enableClickLine;
        if (this.mSentences != null) {
            int count = container.getChildCount();
            int childCount = 0;
            int i = 0;
            while (i < count && childCount < length) {
                View v = container.getChildAt(i);
                if (v instanceof SpeechTextView) {
                    SpeechTextView tv = (SpeechTextView) v;
                    if (enableClickLine) {
                        tv.enableClick();
                    } else {
                        tv.disableClick();
                    }
                    childCount++;
                }
                i++;
            }
        }
    }

    /**
     * The total child count as length reaches every row, because rows never outnumber children.
     */
    public void setEnableClickLine(boolean enableClickLine) {
        this.enableClickLine = enableClickLine;
        this.setEnableClickLine(enableClickLine, container.getChildCount());
    }

    /**
     * These three act on playSpeech, the row set by play or startRecord, and do nothing before
     * either has run.
     */
    public void setSpeechNormal() {
        if (this.playSpeech != null) {
            this.playSpeech.setAudioNormal();
        }
    }

    public void setSpeechPause() {
        if (this.playSpeech != null) {
            this.playSpeech.setAudioPause();
        }
    }

    public void resumeSpeech() {
        if (this.playSpeech != null) {
            this.playSpeech.resumeAudioStatus();
        }
    }

    /**
     * Returns null when no row carries this sentence as its tag, such as a Section.
     */
    public SpeechTextView getSpeechTextView(Sentence sentence) {
        return (SpeechTextView) container.findViewWithTag(sentence);
    }

    public Drawable getLineClickBackground() {
        return lineClickBackground;
    }

    public void setLineClickColor(Drawable lineClickBackground) {
        this.lineClickBackground = lineClickBackground;
    }

    public void setOnLineClickListener(OnLineClickListener onLineClickListener) {
        this.mOnLineClickListener = onLineClickListener;
    }

    /**
     * A null list leaves the current rows as they are, because addSentenceToView skips the
     * rebuild.
     */
    public void setSentences(List<Sentence> sentences) {
        this.mSentences = sentences;
        addSentenceToView();
    }

    /**
     * Stops the previous sentence before playing the new one; if both are the same row, the play
     * post runs last, so that row ends up playing.
     */
    public void play(Sentence curSentence, Sentence lastSentence) {
        stop(lastSentence);
        play(curSentence);
    }

    /**
     * Scrolls down only, just far enough for the row's bottom to reach this view's bottom edge.
     * Example: height 500, row top 900, row height 60 and scrollY 200 give l = 900 - 500 + 60 -
     * 200 = 260. A row that is already fully visible gives l <= 0, and nothing scrolls.
     */
    private void scrollUp(final SpeechTextView speech) {
        final int voiceParentHeight = getMeasuredHeight();
        final int top = speech.getTop();
        final int l = top - voiceParentHeight + speech.getMeasuredHeight() - scrollView.getScrollY();
        if (l > 0) {
            mScroller.startScroll(0, scrollView.getScrollY(), 0, l, DURATION);
            postInvalidate();
        }
    }

    /**
     * Centers the row, with the scroll clamped to the content. scrollHeight is the gap above a
     * centered row, and l is how far the row's top lies below that point. Example: view 500, row
     * 100, top 1000, scrollY 0 give scrollHeight 200 and l 800; with container height 1200, n1 =
     * 700, so it scrolls 700. Upward scrolls are capped at the current scrollY, so the offset
     * stays at or above 0.
     */
    public void scrollToMiddle(Sentence sentence) {
        final SpeechTextView speech = (SpeechTextView) container.findViewWithTag(sentence);
        if (speech != null) {
            final int voiceParentHeight = getMeasuredHeight();
            int scrollHeight = (voiceParentHeight - speech.getMeasuredHeight()) / 2;
            final int top = speech.getTop();
            final int l = top - scrollView.getScrollY() - scrollHeight;
            int number;
            if (l > 0) {
                int scrollRootHeight = container.getMeasuredHeight();
                final int n1 = scrollRootHeight - scrollView.getScrollY() - voiceParentHeight;
                number = n1 >= l ? l : n1;
            } else {
                final int n1 = scrollView.getScrollY();
                number = n1 < -l ? -n1 : l;
            }
            mScroller.startScroll(0, scrollView.getScrollY(), 0, number, DURATION);
            postInvalidate();
        }
    }

    /**
     * The scroll starts at once, while the playing state is posted to run later; a missing row
     * changes nothing.
     */
    public void play(final Sentence sentence) {
        final SpeechTextView speech = (SpeechTextView) container.findViewWithTag(sentence);
        if (speech != null) {
            playSpeech = speech;
            scrollUp(speech);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    speech.setAudioPlay();
                }
            });
        }
    }

    public void stop(Sentence sentence) {
        final SpeechTextView speech = (SpeechTextView) container.findViewWithTag(sentence);
        if (speech != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    speech.setAudioNormal();
                }
            });
        }
    }

    /**
     * Compares by reference; when both are the same object nothing happens, so the row being
     * recorded is not reset.
     */
    public void record(Sentence entity, Sentence lastSentence) {
        if (entity != lastSentence) {
            startRecord(entity);
            stopRecord(lastSentence);
        }
    }

    /**
     * Unlike play, this assigns playSpeech even when no row is found, so the later speech-state
     * methods then do nothing.
     */
    public void startRecord(Sentence sentence) {
        final SpeechTextView speech = (SpeechTextView) container.findViewWithTag(sentence);
        playSpeech = speech;
        if (speech != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    speech.setAudioRecord();
                }
            });
        }
    }

    public void stopRecord(Sentence sentence) {
        stop(sentence);
    }

    /**
     * Picks a prompt by comparing score with standardScore (below it gives the do-better sound,
     * otherwise good job). It plays the prompt only while count is below totalCount, after setting
     * the player's listener to null.
     */
    public void showResult(SpeechResult result, float standardScore) {
        int score = result.score;
        int audioId;
        int word;
        if (score < standardScore) {
            int ico = DrawableRes.icon_face_grieved;
            word = StringResources.speech_word_do_better;
            audioId = RawIds.you_can_do_better;
        } else {
            int ico = DrawableRes.icon_face_happy;
            word = StringResources.speech_word_good_job;
            audioId = RawIds.good_job;
        }
        if (result.totalCount > result.count) {
            AudioPromptPlayer player = AudioPromptPlayer.getInstance();
            player.setListener((AudioPromptListener) null);
            player.play(audioId, getContext(), null);
        }
    }

    /**
     * Stores the line color on the sentence, then redraws its row from the sentence.
     */
    public void changeLineSentence(Sentence sentence, int lineColor) {
        sentence.setLineColor(lineColor);
        changeWordSentence(sentence);
    }

    /**
     * Sets the row's own background color; lineClickBackground is left unchanged.
     */
    public void changeLineBgSentence(Sentence sentence, final int color) {
        final SpeechTextView speech = (SpeechTextView) container.findViewWithTag(sentence);
        if (speech != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    speech.setBackgroundColor(color);
                }
            });
        }
    }

    public void changeLineSentence(Sentence sentence) {
        changeWordSentence(sentence);
    }

    /**
     * Posts a redraw of the row from the sentence's current data.
     */
    public void changeWordSentence(final Sentence sentence) {
        final SpeechTextView speech = (SpeechTextView) container.findViewWithTag(sentence);
        if (speech != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    speech.setSentence(sentence);
                }
            });
        }
    }

    /**
     * Returns the last clicked row to normal but keeps lastClickSentence, so the next click stops
     * it again.
     */
    public void resetClick() {
        stop(lastClickSentence);
    }

    private void clickSentence(Sentence sentence) {
        play(sentence, this.lastClickSentence);
        lastClickSentence = sentence;
    }

    /**
     * Stores the flag for rows built later and applies it to every existing row.
     */
    public void setFillblank(boolean fillblank) {
        isFillblank = fillblank;
        if (this.mSentences != null) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = container.getChildAt(i);
                if (v instanceof SpeechTextView) {
                    SpeechTextView tv = (SpeechTextView) v;
                    tv.setFillblank(fillblank);
                }
            }
        }
    }

    public int getScoreColor() {
        return scoreColor;
    }

    public void setScoreColor(int scoreColor) {
        this.scoreColor = scoreColor;
    }

    /**
     * Rebuilds every row from mSentences. Each Section becomes a dashed TextView of height
     * rowHeight, with half the left margin as its right margin. Every other sentence gets a
     * SpeechTextView with the current score color, click and fillblank settings, tagged with the
     * sentence and using this view as its click listener. These rows are at least rowHeight tall,
     * with top and bottom margins of a fifth of it; for example, 60 px gives 12 px.
     */
    private void addSentenceToView() {
        if (this.mSentences != null) {
            int size = mSentences.size();
            container.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int rowHeight = (int) getContext().getResources().getDimension(DimenResources.speech_text_view_height);
            for (int i = 0; i < size; i++) {
                Sentence entity = mSentences.get(i);
                if (entity instanceof Section) {
                    TextView tv = new TextView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
                    tv.setSingleLine();
                    tv.setText("--------------------------------------------");
                    params.leftMargin = (int) getContext().getResources().getDimension(DimenResources.speech_text_view_margin_left);
                    params.rightMargin = params.leftMargin / 2;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    container.addView(tv);
                    tv.setLayoutParams(params);
                } else {
                    SpeechTextView speechView = (SpeechTextView) inflater.inflate(LayoutIds.speech_text_view, null);
                    speechView.setScoreColor(scoreColor);
                    if (!enableClickLine) {
                        speechView.disableClick();
                    }
                    speechView.setFillblank(isFillblank);
                    speechView.setSentence(entity);
                    speechView.setTag(entity);
                    speechView.setOnClickListener(this);
                    container.addView(speechView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    speechView.setMinHeight(rowHeight);
                    params.bottomMargin = rowHeight / 5;
                    params.topMargin = params.bottomMargin;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    speechView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Marks the sentence as graded with the total score, then colors its words by their result
     * scores. Matching ignores the punctuation that replace strips. For each result word, only the
     * first matching sentence word is colored. The row is then redrawn with a fixed gray score
     * color.
     */
    public void showResult(EvaluateResult result, Sentence sentence, boolean fillblank) {
        sentence.setHasGrade(true);
        sentence.setScore(result.getTotalScore());
        List<Word> results = result.getWords();
        List<WordDetail> words = sentence.getWords();
        int size = words.size();
        int n = results.size();

        for (int i = 0; i < n; i++) {
            Word word = results.get(i);
            for (int j = 0; j < size; j++) {
                WordDetail temp = words.get(j);
                Logger.d("debug", "equals " + temp.getWord() + "    " + word.getWord());
                if (replace(temp.getWord()).equals(replace(word.getWord()))) {
                    int colorIndex = getGradeColorIndex(word.getScore());
                    Logger.d(TAG, "equals color=" + colorIndex);
                    temp.setColor(getGradeColors()[colorIndex]);
                    break;
                }
            }
        }

        SpeechTextView view = (SpeechTextView) findViewWithTag(sentence);
        view.setScoreColor(0xff999999);
        view.setFillblank(fillblank);
        view.setSentence(sentence);
    }

    /**
     * Looks up the row again only when the sentence object changes, so repeated level updates
     * while recording skip the tag search; rms reaches the row only if it was found.
     */
    public void setRms(double rms, Sentence sentence) {
        if (this.recordSentence != sentence) {
            this.recordSentence = sentence;
            recordSpeech = (SpeechTextView) findViewWithTag(recordSentence);
        }
        if (recordSpeech != null) {
            recordSpeech.setRms(rms);
        }
    }

    /**
     * Does nothing while clicks are disabled or no listener is set; only tagged SpeechTextView
     * rows respond, so separators do nothing.
     */
    @Override
    public void onClick(View v) {
        if (!enableClickLine)
            return;

        Object tag = v == null ? null : v.getTag();
        if (tag != null && v instanceof SpeechTextView) {
            Sentence sentence = (Sentence) tag;
            if (mOnLineClickListener != null) {
                clickSentence(sentence);
                mOnLineClickListener.onClick(sentence);
            }
        }
    }

    public interface OnLineClickListener {
        void onClick(Sentence entity);
    }

    /**
     * Input for showResult: score is compared with the standard score, and count against
     * totalCount decides whether the prompt plays.
     */
    public static class SpeechResult {
        public int score;
        public int count;
        public int totalCount;
    }

    public static class SpeechResultView {
        public ViewGroup resultContainer;
        public ImageView result;
        public TextView resultText;
        public TextView resultScore;
    }

}
