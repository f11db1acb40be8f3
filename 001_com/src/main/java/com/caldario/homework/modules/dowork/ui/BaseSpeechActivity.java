/*
 * Shared base for speech-practice screens. It binds the common result panel and buttons, routes
 * their clicks, and leaves play/pause, go-back and the read text to subclasses. A play/pause tap
 * sets isPlaying and calls onPlayOrPause. Subclasses report progress through updateCompleteCount
 * and finish with onAllComplete. That method either hands the score back (to a WorkMainActivity
 * parent or as an activity result) or shows a submitting dialog, then grades the score, plays a
 * spoken prompt and slides the result panel up; go-back slides it down again. A wake lock is held
 * from onResume to onPause, and showProgress does nothing until setProgressMessage has created the
 * dialog.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.CustomToast;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.ui.BaseActivity;

public abstract class BaseSpeechActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Created while the activity object is built, so it is bound to the thread that constructs the
     * activity.
     */
    protected Handler handler = new Handler();
    /**
     * When false, onAllComplete delivers the score at once instead of showing the submitting
     * dialog.
     */
    public boolean isNeedSubmit = true;
    protected boolean isScoreVisible;
    protected float scoreValue;
    protected boolean isSubAgainClicked;
    /**
     * Time of the last accepted play/pause tap; it stays 0 until the first tap, which is what lets
     * that first tap through.
     */
    private long lastClickTime;
    public boolean isPlaying;
    protected int spokenTotal;
    protected int readCount;
    protected int currentPosition = 1;
    protected boolean isSubmitted;
    protected float passScore = 60.0F;
    protected LoadingDialog progressDialog;
    private PowerManager.WakeLock wakeLock;
    public String speechUrl;
    public String speechText;
    public String speechResult;
    public DoWorkDetail workDetail;
    protected ViewGroup resultContainer;
    private ViewGroup resultScoreContainer;
    protected ImageView goBackImage;
    protected Button speechAgainButton;
    protected Button playOrPauseButton;
    protected Button subAgainButton;
    protected LinearLayout spokenCountLayout;
    /**
     * True while the result panel is up; slideUp sets it and slideDown clears it.
     */
    protected boolean isSlidUp;
    private TextView resultScore;
    private TextView resultText;
    protected String speechTitle;
    protected Button openVipHintButton;
    protected LinearLayout linearResultMessage;
    protected LinearLayout hintLayout;
    protected boolean isEnabledFlag;

    @Override
    protected void findViews() {
        resultContainer = (ViewGroup) this.findViewById(R.id.resultContainer);
        this.goBackImage = ((ImageView) this.findViewById(R.id.imgGoBack));

        this.speechAgainButton = ((Button) this.findViewById(R.id.speechAgain));
        this.playOrPauseButton = ((Button) this.findViewById(R.id.playOrPause));
        this.spokenCountLayout = ((LinearLayout) this.findViewById(R.id.spokenCount));
        this.subAgainButton = ((Button) this.findViewById(R.id.subAgain));
        this.resultScoreContainer = (ViewGroup) findViewById(R.id.result_score_container);
        this.resultScore = ((TextView) this.findViewById(R.id.resultScore));
        this.resultText = ((TextView) this.findViewById(R.id.resultText));
        this.hintLayout = (LinearLayout) findViewById(R.id.linear_hint);
        this.linearResultMessage = ((LinearLayout) this.findViewById(R.id.linear_result_message));
        this.openVipHintButton = ((Button) findViewById(R.id.open_vip_hint));
    }

    @Override
    protected void initEvent() {
        this.goBackImage.setOnClickListener(this);

        this.speechAgainButton.setOnClickListener(this);
        this.playOrPauseButton.setOnClickListener(this);
        this.subAgainButton.setOnClickListener(this);
        // This button has its own listener rather than this activity, so its taps never reach
        // onClick.
        this.openVipHintButton.setOnClickListener(new FinishClickListener(this));
    }

    protected void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock is created on every resume with the flags in this constant and tagged with
        // the package name; onPause releases it, pairing each acquire with one release.
        this.wakeLock = pm.newWakeLock(536870922, getPackageName());
        this.wakeLock.acquire();
    }

    protected void onPause() {
        super.onPause();
        this.wakeLock.release();
    }

    /**
     * Creates the dialog lazily on the first call and only changes its message on later calls;
     * tapping outside does not dismiss it.
     */
    public void setProgressMessage(int msg) {
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.setMessageResId(msg);
    }

    /**
     * Skipped while no dialog exists, while the activity is finishing, or when the dialog is
     * already showing, so repeated calls are harmless.
     */
    public void showProgress() {
        if (this.progressDialog != null && !isFinishing()
                && !this.progressDialog.isShowing())
            this.progressDialog.show();
    }

    public void dismissProgress() {
        if (this.progressDialog != null && !isFinishing()
                && this.progressDialog.isShowing()) {
            Logger.log("debug", "dismissProgress");
            this.progressDialog.dismiss();
        }
    }

    public abstract void onPlayOrPause();

    public void showPlayingState() {
        // Clearing both flags makes the next onAllComplete behave as a fresh run that may submit
        // and redraw the result panel.
        this.isSubmitted = false;
        this.isSubAgainClicked = false;

        setIconText(R.drawable.sound_speech_pause_selector,
                getString(R.string.listener_read_puase, getReadText()),
                this.playOrPauseButton);

        // A Boolean true tag marks the pause state, as opposed to the "restart" string tag that
        // onAllComplete sets.
        this.playOrPauseButton.setTag(Boolean.valueOf(true));
        this.playOrPauseButton.setEnabled(true);
    }

    public abstract String getReadText();

    public abstract void onGoBack();

    public void onSubAgain() {
        this.isSubAgainClicked = true;
    }

    /**
     * Rebuilds the row of progress icons: clears the layout, then adds size wrap-content images
     * tagged 1..size, each with a left margin and the not-yet-spoken image. A null layout is
     * ignored, and a size of 0 leaves the row empty.
     */
    public void fillCountIcons(LinearLayout parentLayout, int size) {
        if (parentLayout != null) {
            parentLayout.removeAllViews();
            for (int index = 0; index < size; index++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        -2, -2);
                params.leftMargin = (int) getResources().getDimension(
                        R.dimen.speech_count_record_margin);
                imageView.setTag(Integer.valueOf(index + 1));
                imageView.setImageResource(R.drawable.spoken_narmal);
                imageView.setLayoutParams(params);
                parentLayout.addView(imageView);
            }
        }
    }

    public void updateCompleteCount(int count) {
        Logger.log("debug", "onCompleteCount count:" + count);
        // A count of 0 resets every icon. Any other count marks only the child at index count:
        // with five icons a count of 2 marks the third, and a count past the last child finds null
        // and is ignored.
        if (count == 0) {
            for (int index = 0, total = this.spokenCountLayout
                    .getChildCount(); index < total; index++) {
                ImageView imageView = (ImageView) this.spokenCountLayout
                        .getChildAt(index);
                imageView.setImageResource(R.drawable.spoken_narmal);
            }
        } else {
            ImageView imageView = (ImageView) this.spokenCountLayout
                    .getChildAt(count);
            if (imageView != null)
                imageView.setImageResource(R.drawable.spoken_complete);
        }
    }

    public void onAllComplete(float score) {
        Logger.log("debug", "allComplete isSubmited:"
                + this.isSubmitted + " isNeedSubmit=" + this.isNeedSubmit);
        // If already submitted or no submission is needed, the score is passed back now; otherwise
        // only the submitting dialog is shown here.
        if ((this.isSubmitted) || (!this.isNeedSubmit)) {
            Activity activity = getParent();
            // Inside a WorkMainActivity host the score goes straight to it. Otherwise it becomes
            // an OK result carrying HOMEWORK_SCORE, plus HOMEWORK_INDEX when the launching intent
            // had one.
            if ((activity instanceof WorkMainActivity)) {
                ((WorkMainActivity) activity).setHomeworkScore(score);
            } else {
                Intent intent = new Intent();
                intent.putExtra("HOMEWORK_SCORE", score);
                int workindex = getIntent().getIntExtra("HOMEWORK_INDEX", -1);
                if (workindex != -1) {
                    intent.putExtra("HOMEWORK_INDEX", workindex);
                }

                Activity pActivity = getParent();
                // An embedded activity sets the result on its parent, the activity its caller
                // actually sees.
                if (pActivity != null) {
                    pActivity.setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK, intent);
                }
            }
        } else {
            this.setProgressMessage(R.string.answer_submiting);
            this.showProgress();
        }

        // After sub-again has been tapped the result panel is not redrawn; showPlayingState clears
        // that flag again.
        if (!this.isSubAgainClicked) {
            AudioPromptPlayer audioPlay = AudioPromptPlayer.getInstance();
            // Drops any listener left over from an earlier prompt before the grading prompt plays.
            audioPlay.setListener((AudioPromptListener) null);
            int scoreTextColor;
            int scoreText;
            int scoreBackgroundColor;
            // There are three bands. Below 60 gets red and the do-better prompt, 60 up to but not
            // including 80 gets yellow and good-job, and 80 or more gets green and excellent. For
            // example, 59.9 is red, 60 is yellow and 80 is green.
            if (score < 60.0F) {
                scoreTextColor = R.color.no_pass_score_color;

                scoreText = R.string.speech_word_do_better;

                audioPlay.play(R.raw.you_can_do_better, this, null);
                scoreBackgroundColor = R.drawable.button_red;
            } else if ((score >= 60.0F) && (score < 80.0F)) {
                scoreTextColor = R.color.good_score_color;

                scoreText = R.string.speech_word_good_job;

                audioPlay.play(R.raw.good_job, this, null);
                scoreBackgroundColor = R.drawable.button_yellow;
            } else {
                scoreTextColor = R.color.very_good_score_color;

                scoreText = R.string.speech_word_excellent;

                audioPlay.play(R.raw.excellent, this, null);
                scoreBackgroundColor = R.drawable.button_green;
            }
            // The panel background takes the band's colour and both buttons take the drawable of
            // the same band.
            this.resultScoreContainer.setBackgroundColor(getResources().getColor(scoreTextColor));
            this.resultText.setText(scoreText);
            this.speechAgainButton.setBackgroundResource(scoreBackgroundColor);
            this.subAgainButton.setBackgroundResource(scoreBackgroundColor);
            // With scores hidden, the label gets two asterisks instead of the number, and further
            // down the text message replaces the score line.
            if (isScoreVisible) {
                this.resultScore.setText(getString(R.string.speech_word_score,
                        Float.valueOf(score)));
            } else {
                this.resultScore.setText(getString(R.string.speech_word_score,
                        "**"));
            }

            setIconTextRes(R.drawable.sound_speech_play_selector,
                    R.string.speech_word_again, this.playOrPauseButton);

            // Boolean.parseBoolean reads this string as false, so isTagTrue tells this state apart
            // from the playing state.
            this.playOrPauseButton.setTag("restart");
            // The container must be visible before it slides up.
            if (this.resultContainer.getVisibility() == View.GONE)
                this.resultContainer.setVisibility(View.VISIBLE);
            this.isPlaying = false;

            hideTitleBar();
            slideUp(this.resultContainer);
            if (!isScoreVisible) {
                linearResultMessage.setVisibility(View.VISIBLE);
                resultScore.setVisibility(View.GONE);
            } else {
                linearResultMessage.setVisibility(View.GONE);
                resultScore.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPlayEnabled(boolean flag) {
        this.playOrPauseButton.setEnabled(flag);
    }

    private Animation slideDownAnimation;

    /**
     * The animation and its hide-on-end listener are built once, for the first view passed; later
     * calls reuse them, so the listener keeps referring to that first view.
     */
    public void slideDown(View view) {
        if (this.slideDownAnimation == null) {
            this.slideDownAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.slide_down);
            this.slideDownAnimation.setAnimationListener(new HideOnAnimationEndListener(
                    view, true));
        }
        // Clearing first stops a slide that is still running, so the new one starts from its
        // beginning.
        view.clearAnimation();
        view.startAnimation(this.slideDownAnimation);
        this.isSlidUp = false;
    }

    private Animation slideUpAnimation;

    public void slideUp(View view) {
        this.isSlidUp = true;
        if (this.slideUpAnimation == null)
            this.slideUpAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.slide_up);
        // The view is made visible before the animation starts, since a gone view draws nothing
        // while it animates.
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.startAnimation(this.slideUpAnimation);
    }

    public void setIconTextRes(int iconId, int textId, TextView textView) {
        String text = getString(textId);
        setIconText(iconId, text, textView);
    }

    public void setIconText(int resId, String text, TextView textView) {
        // Index 0 is the left drawable, so the text view must already have one; its bounds are
        // copied to keep the icon the same size.
        Drawable oldDrawable = textView.getCompoundDrawables()[0];
        Drawable newDrawable = getResources().getDrawable(resId);
        newDrawable.setBounds(oldDrawable.getBounds());
        textView.setCompoundDrawables(newDrawable, null, null, null);
        textView.setText(text);
    }

    /**
     * Uses the tag's string form. A null tag throws inside the try and yields false, as does any
     * string other than "true" (case ignored).
     */
    public boolean isTagTrue(View view) {
        boolean flag = false;
        try {
            flag = Boolean.parseBoolean(view.getTag().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.playOrPause) {
            // Ignore taps that follow the previous one within a second
            if (this.lastClickTime != 0L
                    && (this.lastClickTime == 0L || System.currentTimeMillis()
                    - this.lastClickTime < 1000L))
                CustomToast.createSquareErrorToast(this,
                        R.string.lllegal_operation).show();
            else {
                // The first tap passes because lastClickTime is still 0. A rejected tap shows a
                // toast and keeps the old time, so the one-second window counts from the last
                // accepted tap.
                this.lastClickTime = System.currentTimeMillis();
                this.isPlaying = true;
                onPlayOrPause();
            }
        } else if (view.getId() == R.id.speechAgain) {
            showTitleBar();
            showPlayingState();
        } else if (view.getId() == R.id.imgGoBack) {
            // Going back re-enables play, hides the result panel and silences any grading prompt
            // before the subclass handles the rest.
            this.playOrPauseButton.setEnabled(true);
            slideDown(this.resultContainer);
            AudioPromptPlayer.getInstance().stop();

            onGoBack();
        } else if (view.getId() == R.id.subAgain) {
            onSubAgain();
        }
    }
}
