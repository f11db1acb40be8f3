/*
 * Runs a word read-along exercise. A SpeechEvaluateController drives the UnitSpeechView and
 * reports back through the ScoreListener methods here. init picks one of two modes from
 * INTENT_FLAG_TYPE: mode 1 reads a word list by version id without submitting, and mode 2 reads
 * the words of a work detail and may submit an answer. loadData fetches the list from ObjectCache
 * through helper callbacks, which hand the words over via refreshView or refreshDoWorkView. The
 * play button's tag holds the playback state.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.assignwork.bean.RequirementContent;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkDao;
import com.caldario.zuoyelib.modules.dowork.bean.Answer;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.RepeatAnswerInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.modules.evaluate.ScoreListener;
import com.caldario.zuoyelib.modules.evaluate.SpeechEvaluateController;
import com.caldario.zuoyelib.modules.evaluate.ent.HomeWorkAnswer;
import com.caldario.zuoyelib.widget.CustomDialog;
import com.caldario.zuoyelib.widget.evaluate.UnitSpeechView;

import java.util.List;

public class WordReadActivity extends BaseSpeechActivity implements ScoreListener {

    private UnitSpeechView speechView;

    private TextView currentCountView;
    private ListView resultList;
    private ViewGroup loadContainer;
    private ProgressBar progressBar;

    /**
     * Created in init; onGoBack stops it before finishing, and onDestroy stops and then releases
     * it.
     */
    SpeechEvaluateController evaluator;
    /**
     * Filled by the list-loading callbacks; refreshView, refreshDoWorkView and onSentenceScored
     * all read its size, so they need it set first.
     */
    List<WordDetail> words;

    /**
     * One-based position of the word being read, shown as currentIndex/size and wrapping back to 1
     * after the last word.
     */
    int currentIndex = 1;
    private LinearLayout spokenCountLayout2;

    @Override
    protected int setView() {
        return R.layout.word_read;
    }

    @Override
    protected void findViews() {
        super.findViews();
        loadContainer = (ViewGroup) findViewById(R.id.loadContainer);

        speechView = (UnitSpeechView) findViewById(R.id.unitSpeech);
        currentCountView = (TextView) findViewById(R.id.currentSpokenCount);
        resultList = (ListView) findViewById(R.id.resultList);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        spokenCountLayout2 = (LinearLayout) findViewById(R.id.spokenCount);
    }

    @Override
    protected void init() {
        spokenTotal = 1;

        Intent intent = getIntent();

        String titleStr = "单词跟读";


        // Defaults to 2, the work-detail mode, when the extra is missing; any value other than 1
        // or 2 skips both branches below.
        readCount = intent.getIntExtra("INTENT_FLAG_TYPE", 2);

        isScoreVisible = intent.getBooleanExtra("IS_SHOW_SCORE", true);
        // The hint layout is visible only while scores are hidden.
        if (isScoreVisible) {
            hintLayout.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
        }
        if (readCount == 1) {
            titleStr = intent.getStringExtra("WORK_NAME");
            speechTitle = intent.getStringExtra("VERSION_ID");

            // A plain word list is never submitted, and each word is read once.
            isNeedSubmit = false;
            currentPosition = 1;
        } else if (readCount == 2) {
            isNeedSubmit = intent.getBooleanExtra("IS_SUBMIT", true);
            workDetail = (DoWorkDetail) intent.getSerializableExtra("INTENT_FLAG_OBJ");
            speechText = (String) intent.getSerializableExtra("DO_WORK_ID");

            // a version id of "0" means there is no parent version
            speechTitle = workDetail.getParentVersionId();
            if (speechTitle.equals("0")) {
                speechTitle = workDetail.getVersionId();
            }
            titleStr = workDetail.getResourceName();
            speechResult = workDetail.getResourceType();

            speechUrl = workDetail.getContentId();
            // The reads per word come from the detail's requirement JSON; this number becomes the
            // evaluator's total count and the number of count icons.
            RequirementContent repeat = workDetail.fromJson();
            currentPosition = repeat.getReadtimes();

        }
        Logger.debug("NewWordActivity", "isNeedSubmit=" + isNeedSubmit);
        setTitleText(titleStr);


        evaluator = new SpeechEvaluateController(speechView);
        evaluator.setResultListener(this);
        evaluator.setListView(resultList);

        evaluator.setSleepInterval(1000);
        evaluator.setAutoPlay(isNeedSubmit);
        evaluator.setShowScore(isScoreVisible);
        evaluator.setFolderName(speechTitle);
        // Here currentPosition holds the reads per word, not a list position; onSentenceScored
        // measures the reads still to go against it.
        evaluator.setTotalCount(currentPosition);
        fillCountIcons(spokenCountLayout2, currentPosition);

        setGoBackListener(new WordReadBackCallback(this));
    }

    @Override
    public void onBackPressed() {
        onGoBack();
    }

    @Override
    public void onGoBack() {
        Logger.debug("NewWordActivity", "isResultShow=" + isSlidUp);
        // Back first closes an open result panel. Otherwise it asks for confirmation during
        // playback, and only when idle does it stop the evaluator and finish.
        if (isSlidUp) {
            slideDown(resultContainer);
            showTitleBar();
        } else {
            Logger.debug("NewWordActivity", "isLearn=" + isPlaying);
            if (isPlaying) {
                showLearnDialog();
            } else {
                evaluator.stop();
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once playback has started, pausing on stop puts the button back into its paused state,
        // so a press after returning resumes playback.
        if (playOrPauseButton.getTag() != null) {
            resetPlayState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        evaluator.stop();
        evaluator.release();
    }

    @Override
    protected void loadData() {
        showMiddleProgressBar(getTitleText());
        if (readCount == 1) {
            loadWordList();
        } else {
            // In work mode, a detail with getIsFull() equal to 1 loads the part-word list keyed by
            // content id. Any other value, like mode 1, loads the list keyed by version id.
            if (workDetail.getIsFull() == 1) {
                String listKey = "KEY_PART_WORD_LIST," + speechUrl;

                ObjectCache.getInstance().getObjectForUser(listKey, new WordReadListCallback(this), false);
            } else {
                loadWordList();
            }
        }
    }

    private void loadWordList() {
        // speechTitle holds the version id here; e.g. version id 15 gives the key
        // KEY_WORD_LIST,15.
        String listKey = "KEY_WORD_LIST," + speechTitle;

        ObjectCache.getInstance().getObjectForUser(listKey, new WordReadPartListCallback(this), false);
    }

    private void showLearnDialog() {
        // A running evaluator is first toggled through onPlayOrPause, the same path the button
        // uses, before the dialog appears.
        if (!evaluator.isStopped()) {
            onPlayOrPause();
        }
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(R.string.lear_title);
        dialog.setContentText(R.string.lear_message);
        dialog.setOkButton(R.string.confirm, new WordReadExitDialogListener(this));
        dialog.setCancelButton(R.string.cancel, new WordReadRetryDialogListener(this));
        dialog.show();
    }

    public void loadAssignWork(String lessionId, boolean isCache) {

        AssignWorkDao.getInstance().reviewWork(lessionId,
                new WordListLoadCallback(this, isCache, lessionId));

    }

    /**
     * Puts the loaded words on screen. The counter and progress bar take currentIndex and the word
     * count, e.g. 1/20 with progress 1 of 20. The evaluator receives the list before the play
     * button is enabled.
     */
    final void refreshView() {
        currentCountView.setText(currentIndex + "/" + words.size());
        progressBar.setProgress(currentIndex);
        progressBar.setMax(words.size());
        speechView.setVisibility(View.VISIBLE);

        evaluator.setWordDetails(words);
        playOrPauseButton.setEnabled(true);
    }

    public void loadDoWorkWords(String doWorkId, boolean isCacheEnable) {
        WorkUploadManager.getInstance().cancelWork(doWorkId,
                new PartWordListLoadCallback(this, isCacheEnable, doWorkId));
    }

    /**
     * Repeats refreshView step for step, so a change to either display has to be made in both.
     */
    final void refreshDoWorkView() {
        currentCountView.setText(currentIndex + "/" + words.size());
        progressBar.setProgress(currentIndex);
        progressBar.setMax(words.size());
        speechView.setVisibility(View.VISIBLE);

        evaluator.setWordDetails(words);
        playOrPauseButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Pauses the evaluator, shows the play icon and label, and sets the tag to false, the paused
     * state that onPlayOrPause resumes from.
     */
    private void resetPlayState() {
        evaluator.pause();
        setIconText(R.drawable.sound_speech_play_selector, getString(
                R.string.listener_read_play, getString(R.string.listener_read_zhuju)),
                playOrPauseButton);
        playOrPauseButton.setTag(false);
    }

    @Override
    public void onPlayOrPause() {
        // The tag means: null is never started, "restart" restarts, true is playing and pauses,
        // and anything else resumes. So the first press starts, the second pauses and the third
        // resumes.
        if (playOrPauseButton.getTag() == null) {
            evaluator.start();
            setIconText(R.drawable.sound_speech_pause_selector, getString(
                    R.string.listener_read_puase, getString(R.string.listener_read_zhuju)),
                    playOrPauseButton);
            playOrPauseButton.setTag(true);
        } else if ("restart".equals(playOrPauseButton.getTag())) {
            restartPlayback();
        } else if (isTagTrue(playOrPauseButton)) {
            resetPlayState();
        } else {
            evaluator.resume();
            setIconText(R.drawable.sound_speech_pause_selector, getString(
                    R.string.listener_read_puase, getString(R.string.listener_read_zhuju)),
                    playOrPauseButton);
            playOrPauseButton.setTag(true);
        }
    }

    @Override
    public String getReadText() {
        return getString(R.string.listener_read_zhuju);
    }

    private void restartPlayback() {
        super.showPlayingState();
        evaluator.restart();
    }

    @Override
    public void showPlayingState() {
        // Going back to the first word before restarting keeps the counter in step with the
        // evaluator; the result panel is then slid away.
        currentIndex = 1;
        restartPlayback();
        slideDown(resultContainer);
    }

    @Override
    public void onSubAgain() {
        // After the base handling, the progress dialog is shown and the evaluator is asked to
        // finish the work.
        super.onSubAgain();
        showProgress();
        evaluator.finishWork();
    }

    private void submitAnswer(Answer answer) {
        // The answer is serialised as RepeatAnswerInfo twice: once for the log and once for the
        // upload through resubmitWork.
        Logger.debug("NewWordActivity", "submit string:" + answer.toJson(RepeatAnswerInfo.class));
        WorkUploadManager.getInstance().resubmitWork(answer.toJson(RepeatAnswerInfo.class),
                new SubmitAnswerCallback(this));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onScore(float currentScore) {
        onAllComplete(currentScore);
    }

    @Override
    public void onSubmit(HomeWorkAnswer answer) {
        Answer answerObj = (Answer) answer;
        answerObj.setDoWorkId(speechText);
        answerObj.setContentId(speechUrl);
        submitAnswer(answerObj);
    }

    @Override
    public void onSentenceScored(float currentScore, int readCount) {
        Logger.log("debug", "readCount:" + currentPosition + "      count:" + readCount);
        // currentPosition minus readCount is the number of reads left for the current word; e.g. 3
        // reads per word with 2 done leaves 1.
        updateCompleteCount(currentPosition - readCount);
        // all reads of the current word are done: move on to the next one
        if (currentPosition - readCount == 0) {
            currentIndex++;
            // Past the last word the counter wraps; e.g. with 10 words, finishing word 10 shows
            // 1/10.
            if (currentIndex > words.size()) {
                currentIndex = 1;
            }
            currentCountView.setText(currentIndex + "/" + words.size());
            progressBar.setProgress(currentIndex);
        }
    }

    @Override
    public void onError(int index) {
        // An error at index 0 reveals subAgainButton if it is hidden, and the progress dialog is
        // dismissed on every error.
        if (index == 0 && subAgainButton.getVisibility() == View.GONE) {
            subAgainButton.setVisibility(View.VISIBLE);
        }
        dismissProgress();
    }
}
