/*
 * Runs a listen-and-repeat evaluation over a list of sentences. setSentences builds the sentences
 * and starts their audio downloads. start or beginRound then launch a ListenAndRepeatThread that
 * waits between steps and is woken through notifyResume. Each sentence is played, recorded through
 * the Recognizer, and scored in onResult. The score then leads either to a retry tip or to
 * feedback, while PlayStatusListener decides what follows each finished playback. The shared state
 * is operateStatus (negated while paused), state (what the player is playing), currentIndex, and
 * round. Upload callbacks collect the answer records until submitAnswers hands one Answer to the
 * submit listener.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.speech.evaluate.EvaluateCallback;
import com.caldario.libs.speech.evaluate.Recognizer;
import com.caldario.libs.speech.evaluate.bean.EvaluateResult;
import com.caldario.libs.speech.evaluate.bean.Word;
import com.caldario.libs.speech.evaluate.engine.YzsEngineFactory;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.zuoyelib.RawIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.modules.assignwork.bean.SentencesDetail;
import com.caldario.zuoyelib.modules.assignwork.bean.WordDetail;
import com.caldario.zuoyelib.modules.dowork.bean.Answer;
import com.caldario.zuoyelib.modules.dowork.bean.RepeatAnswerInfo;
import com.caldario.zuoyelib.modules.dowork.bean.WorkAnswers;
import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;
import com.caldario.zuoyelib.modules.evaluate.ent.Sentence;
import com.caldario.zuoyelib.widget.evaluate.SentenceSpeechView;
import com.caldario.zuoyelib.widget.evaluate.SentenceSpeechView.OnLineClickListener;
import com.caldario.zuoyelib.widget.evaluate.SpeechTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * this module controling the evaluation logic
 **/
public class EvaluateController extends BaseSpeechController implements
        OnItemClickListener, EvaluateCallback, OnLineClickListener {

    /**
     * the evaluator engine
     */
    Recognizer sentenceEvaluator;

    /**
     * sentences fot evaluation
     */
    List<Sentence> sentences;

    /**
     * the sentences view
     */
    SentenceSpeechView sentenceView;

    /**
     * current sentence
     */
    Sentence currentSentence;

    /**
     * Optional result list. When set, clicks are routed to this controller, and bindAdapter fills
     * it.
     */
    private ListView listView;

    /**
     * Created by the first bindAdapter call. Later calls only scroll the existing list back to the
     * top.
     */
    private ListAdapter listAdapter;

    /**
     * record the start time
     */
    long recordStartTime;

    /**
     * working mode
     */
    int operateMode;

    /**
     * This is the base mode from setPlayMode. start switches operateMode to playMode + 2 and reset
     * switches it back, so operateMode == playMode + 2 means a run is active. handleScore offers
     * the retry tip only when playMode is 1, and isFillBlank is true when it is 21.
     */
    int playMode;

    /**
     * Hash of the key given to setSentences. It is combined with round to name the per-round
     * record directory.
     */
    private String textKey;

    /**
     * answer wrapper
     */
    List<List<AnswerRecorder>> answerGroups = new ArrayList<List<AnswerRecorder>>();

    /**
     * listener for callback
     */
    AverageScoreListener submitListener;

    /**
     * the least score value to pass
     */
    private static final int PASS_SCORE = 60;

    /**
     * Starts at PASS_SCORE (60) in initEvaluator and can be replaced by setPassScore. Scores below
     * it can trigger the retry tip.
     */
    float passScore;

    /**
     * Best average score over the rounds so far. It starts at 0, so a round averaging 0 never
     * becomes the best.
     */
    private float maxScore;

    /**
     * Zero-based index of the round that produced maxScore.
     */
    private int maxScoreIndex;

    /**
     * -1 until the first beginRound, which moves it to 1. restart sets it to 0, and the following
     * beginRound raises it to 1 again after clearing the old grades.
     */
    int round = -1;
    /**
     * Listens to the prompt player and decides what runs after each playback ends.
     */
    AudioPromptListener stopListener = new PlayStatusListener(this);

    /**
     * Created once by start. beginRound replaces it with a new thread for each round.
     */
    private Thread workerThread;

    /**
     * Set when the retry tip plays. While true, a failing score goes straight to feedback instead
     * of another retry.
     */
    boolean retried;

    /**
     * Set by start only when no beginRound has run before it.
     */
    boolean started;

    private boolean restarted;

    /**
     * Leaves sentenceView and sentenceEvaluator unset; only the public constructor creates the engine.
     */
    protected EvaluateController(Context context) {
        super(context);
    }

    /**
     * Takes the context from the view. initEvaluator then creates the engine and registers this
     * controller as both engine listener and line-click listener, so sentenceView must be assigned
     * before that call.
     */
    public EvaluateController(SentenceSpeechView sentenceView) {
        this(sentenceView.getContext());
        this.sentenceView = sentenceView;
        initEvaluator();
    }

    private void initEvaluator() {
        context = sentenceView.getContext();

        passScore = PASS_SCORE;

        sentenceEvaluator = com.caldario.libs.speech.evaluate.EvaluateHelper.createEngine(new YzsEngineFactory(context));
        sentenceEvaluator.setListener(this);

        sentenceView.setOnLineClickListener(this);
    }

    /**
     * Returns null when no sentences are loaded or the position is at or past the end of the list.
     */
    private SpeechTextView getSpeechTextView(int position) {
        SpeechTextView view = null;
        if (sentences != null && sentences.size() > position) {
            Sentence sentence = sentences.get(position);
            view = sentenceView.getSpeechTextView(sentence);
        }
        return view;
    }

    final void setItemNormal(int position) {
        SpeechTextView sentence = getSpeechTextView(position);
        if (sentence != null) {
            sentence.setAudioNormal();
        }
    }

    public void setOperateMode(int operateMode) {
        this.operateMode = operateMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        setOperateMode(playMode);
    }

    /**
     * Each round gets its own directory, named from the hash of textKey plus the round number. If
     * mkdirs fails, a toast is shown and null is returned.
     */
    private File getRecordDir() {
        File file = new File(getCacheDir(), StringHashUtil.hash(textKey + round));
        if (!file.exists()) {
            if (!file.mkdirs()) {
                file = null;
                showToast(StringResources.create_file_failure);
            }
        }
        return file;
    }

    /**
     * Resolves the record directory for the current key and round, creating it if needed, then
     * returns whatever EvaluateHelper.deleteRecursively reports for it.
     */
    public boolean hasRecordDir() {
        return EvaluateHelper.deleteRecursively(getRecordDir());
    }

    /**
     * Files are named by the hash of the sentence text inside the round's directory. Two sentences
     * with the same text in one round therefore map to the same file.
     */
    private File getSentenceFile(Sentence sentence) {
        File dir = getRecordDir();
        return new File(dir, StringHashUtil.hash(sentence.getText()));
    }

    /**
     * record one sentence
     * 
     */
    final void startRecord(int position) {
        // Out-of-range positions are ignored. The engine gets the sentence text through
        // stripPrefix, and the recording path is passed through setRefText.
        if (position < sentences.size()) {
            Logger.debug("speechviewcontroler", "record start");
            Sentence song = sentences.get(position);
            sentenceEvaluator.setText(stripPrefix(song.getText()));
            sentenceEvaluator.setRefText(getSentenceFile(song).getAbsolutePath());
            sentenceEvaluator.start();
            // Status 2 means recording. pause recognises it as -2 and cancels the engine instead
            // of stopping the player.
            this.operateStatus = 2;
            sentenceView.startRecord(song);
            // The stop is scheduled from the last played sentence's duration plus two seconds. For
            // example, a 3000 ms prompt stops recording after 5000 ms.
            uiHandler.postDelayed(new StopRecordRunnable(this, song),
                    audioDuration + 2000L);
        }
    }

    /**
     * play the exist song
     * 
     */
    final void playRecord(int index) {
        // State 4 lets PlayStatusListener know a recording, not a sentence, just finished. The
        // "pcm" tag is the object the player later passes back to the listener.
        if (index < answerRecords.size()) {
            state = 4;
            Logger.info("speechviewcontroler", "playRecord mp3");
            AnswerRecorder record = answerRecords.get(index);
            AudioPromptPlayer.getInstance().play("file://" + record.getSoundPath(), "pcm");
        }
    }

    private void playFrom(int i) {
        playSentence(i, true);
    }

    /**
     * Playback is posted to the UI handler, so this can be called from the worker thread.
     */
    void playSentence(int i, boolean play) {
        Sentence sentence = sentences.get(i);
        uiHandler.post(new PlaySentenceRunnable(this, sentence, play));
    }

    /**
     * to restart the listen and repeat process
     * 
     * @return whether the operation is permitted
     */
    public boolean restart() {
        // needSleep makes PlayStatusListener.stop return at once, so the stop caused here does not
        // start the next step.
        AudioPromptPlayer.getInstance().stop();
        needSleep = true;
        Logger.info("debug", "reStart");
        this.currentIndex = 0;
        round = 0;
        this.retryCount = 0;

        remaining = sentences.size();
        replaying = false;
        isClick = false;
        answerRecords.clear();

        sentenceView.toTop();

        if (pendingRecords != null) {
            pendingRecords.clear();
        }
        if (finishedRecords != null) {
            finishedRecords.clear();
        }
        // Status 0 is what lets the beginRound call below start a new round instead of returning
        // early.
        operateStatus = 0;
        answerGroups.clear();
        return beginRound();
    }

    @Override
    public boolean isStopped() {
        // -4 is the paused form of status 4, which start sets when it resumes an existing worker.
        return super.isStopped() || operateStatus == -4;
    }

    /**
     * start the listen and repeat process
     */
    public void start() {
        // started is set only on a first start that no beginRound has preceded.
        if (!this.restarted) {
            this.started = true;
        }
        // Marks the run as active. clearHighlight and resume compare operateMode with playMode to
        // tell an active run from an idle one.
        operateMode = playMode + 2;
        this.currentIndex = 0;
        replaying = true;
        sentenceView.setEnableClickLine(false);
        // Operate mode 23 comes from play mode 21, the fill-blank mode. Blanks are shown filled
        // while the run is active, and reset restores them.
        if (operateMode == 23) {
            sentenceView.setFillblank(false);
        }
        // The first call starts the worker. Later calls reuse it by setting status 4 and waking
        // it.
        if (workerThread == null) {
            startThread();
        } else {
            operateStatus = 4;
            notifyResume();
        }
    }

    /**
     * reset to the uninited state
     */
    public void reset() {
        // The highlight must be cleared before operateMode falls back to playMode, because
        // clearHighlight does nothing unless the run is still active.
        clearHighlight();

        if (operateMode == 23) {
            sentenceView.setFillblank(true);
        }
        updateClickable();
        sentenceView.stop(currentSentence);

        operateMode = playMode;
        // Status 1 is set so that the pause below flips it to -1 and stops the player.
        operateStatus = 1;
        pause();
    }

    /**
     * remove the highlight
     */
    final void clearHighlight() {
        // This only acts during an active run, where operateMode equals playMode + 2. Colour 0 is
        // passed to the view for the current sentence's line background.
        if (operateMode != playMode + 2) {
            return;
        }
        if (currentSentence != null) {
            sentenceView.changeLineBgSentence(currentSentence, 0);
        }
    }

    private void startThread() {
        // A resume left from an earlier thread must not pass the new thread's first wait.
        resumePending = false;
        workerThread = new ListenAndRepeatThread(this);
        workerThread.start();
    }

    /**
     * @return whether the operation is permitted
     */
    public boolean beginRound() {

        // A pendingCount of 1 or 3 refuses the round with a toast and returns false.
        if (pendingCount == 1) {
            showToast(StringResources.speek_init_status_normal);
            return false;
        }
        if (pendingCount == 3) {
            showToast(StringResources.speek_init_status_failure);
            return false;
        }
        // A round starts only from status 0 (fresh or restarted) or 5 (stopped). In any other
        // status this returns true without doing anything.
        if (operateStatus == 0
                || operateStatus == 5) {
            this.restarted = true;
            // On later rounds every sentence loses its grade and is painted black again. The very
            // first round only moves round from -1 to 0 before the increment.
            if (round != -1) {
                for (Sentence song : sentences) {
                    song.setHasGrade(false);
                    sentenceView.changeLineSentence(song, Color.BLACK);
                }
            } else {
                round = 0;
            }
            currentIndex = 0;
            this.operateStatus = 0;
            // For example, the first call gives -1 → 0 → 1, and a call after restart gives 0 → 1.
            round++;

            sentenceView.toTop();
            sentenceView.setEnableClickLine(false);
            startThread();
            return true;
        }
        return true;
    }

    /**
     * update the best score
     */
    final void updateMaxScore() {
        // Only a strictly higher average replaces the best, so ties keep the earlier round. For
        // example, in round 2 an average of 75 against a best of 60 sets maxScore to 75 and
        // maxScoreIndex to 1.
        int score = averageScore();
        if (maxScore < score) {
            maxScore = score;
            maxScoreIndex = round - 1;
            Logger.info("speechviewcontroler", "maxScoreIndex:"
                    + maxScoreIndex);
        }
        // The round's average is shown on the UI thread whether or not it is a new best.
        uiHandler.post(new ShowSentenceResultRunnable(this, score));
    }

    /**
     * Records the best score first, then posts the score callback to the UI thread.
     */
    final void onWordFinished() {
        updateMaxScore();
        uiHandler.post(new ScoreCallbackRunnable(this));
    }

    /**
     * set the adapter of listview
     */
    final void bindAdapter() {
        // Does nothing without a list view.
        if (listView != null) {
            if (listAdapter == null) {
                listAdapter = new SentenceResultAdapter(this);
                listView.setAdapter(listAdapter);
            } else {
                listView.setSelection(0);
            }
        }
    }

    /**
     * resume
     */
    public void resume() {
        // Stops the current line's view, then negates operateStatus back from its paused value.
        if (currentSentence != null) {
            sentenceView.stop(currentSentence);
        }
        operateStatus = -operateStatus;
        isClick = false;
        // When no run is active, the position is taken back from lastIndex.
        if (operateMode == playMode) {
            currentIndex = lastIndex;
        }
        Logger.info("speechviewcontroler",
                "------resume operateStatus:" + operateStatus
                        + "    currentListenAndRepeatIndex:" + currentIndex);
        // A pause during listening, recording or a restarted worker replays the current sentence.
        // A cancelled recording therefore starts over from the prompt.
        if (operateStatus == 2
                || operateStatus == 1
                || operateStatus == 4) {
            resumeListening();
        } else if (operateStatus == 3) {
            // A pause during record playback (status 3) replays the sentence in state 3 in mode 1.
            // Otherwise it just wakes the worker.
            if (playMode == 1) {
                this.state = 3;
                playFrom(currentIndex);
            } else {
                notifyResume();
            }
        }
        sentenceView.setEnableClickLine(false);
    }

    /**
     * Plays the current sentence again after a pause in listening or recording; its end goes on
     * to the recording as in the worker's round.
     */
    final void resumeListening() {
        this.state = 1;
        playFrom(currentIndex);
    }

    private void updateClickable() {
        if (answerRecords == null || answerRecords.isEmpty()) {
            return;
        }
        // Lines are enabled up to the number of recorded answers, plus one when the last record
        // has a sound path. For example, 3 records with the last one saved enable 4 lines.
        AnswerRecorder record = answerRecords.get(answerRecords.size() - 1);

        int size;
        if (answerRecords == null) {
            size = 0;
        } else {
            size = answerRecords.size();
        }
        sentenceView.setEnableClickLine(
                true,
                record.getSoundPath() != null ? size + 1 : size);
    }

    /**
     * pause
     */
    public void pause() {
        // An already negative status means the controller is already paused. Returning here keeps
        // a second pause from flipping it back. A status of 0 stays 0 and still runs the rest.
        if (operateStatus < 0) {
            return;
        }
        operateStatus = -operateStatus;

        Logger.info("speechviewcontroler",
                "------pause operateStatus:" + operateStatus
                        + "    currentListenAndRepeatIndex:" + currentIndex);
        // -1, -3 and -4 stop the player, and -2 cancels the recording. For example, pausing during
        // recording turns 2 into -2 and cancels the engine.
        if (operateStatus == -1
                || operateStatus == -3
                || operateStatus == -4) {
            AudioPromptPlayer.getInstance().stop();
        } else if (operateStatus == -2) {
            sentenceEvaluator.cancel();
        }
        setItemNormal(lastIndex);
        updateClickable();
    }

    /**
     * stop all and reset to init state
     */
    public void stopPlayback() {
        Logger.info("speechviewcontroler", "stop2 operateStatus:"
                + operateStatus);
        // Status 5 makes PlayStatusListener ignore the stop that follows and lets beginRound start
        // again. notifyResume wakes a waiting worker.
        this.operateStatus = 5;
        AudioPromptPlayer.getInstance().stop();
        setItemNormal(currentIndex);
        notifyResume();
        if (sentenceEvaluator != null) {
            sentenceEvaluator.stop();
        }
    }

    public void releaseEvaluator() {
        if (sentenceEvaluator != null) {
            sentenceEvaluator.release();
        }
    }

    public void setSubmitListener(AverageScoreListener callback) {
        this.submitListener = callback;
    }

    /**
     * the least score to pass
     * 
     * @param passScore
     */
    public void setPassScore(float passScore) {
        this.passScore = passScore;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        if (listView != null) {
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * update model
     * 
     * @param sentenceDetails
     */
    public boolean setSentences(List<SentencesDetail> sentenceDetails,
            String key) {
        // The sentences list grows across calls, while the view receives only this call's items.
        // remaining counts the whole accumulated list.
        this.textKey = StringHashUtil.hash(key);
        List<Sentence> sentenceItems;
        sentenceItems = new ArrayList<Sentence>();
        if (sentences == null) {
            sentences = new ArrayList<Sentence>();
        }
        List<String> requestIds = new ArrayList<String>();
        for (SentencesDetail sentenceDetail : sentenceDetails) {
            Sentence sentence = new Sentence();
            sentence.setTextId(sentenceDetail.getVersionId());
            sentence.setText(sentenceDetail.getName().trim());
            sentence.setSentenceMp3(sentenceDetail.getAudioUrl());
            // Words are split on a space or an ellipsis, and interior empty pieces are kept. For
            // example, "Hi… there" gives "Hi", "", "there", each created with a black colour.
            String[] words = sentenceDetail.getName().trim().split(" |…");
            List<WordDetail> wordList = new ArrayList<WordDetail>();
            for (String word : words) {
                WordDetail wDetail = new WordDetail();
                wDetail.setWord(word);
                wDetail.setColor(Color.BLACK);
                wordList.add(wDetail);
            }
            sentence.setWords(wordList);

            requestIds.add(sentence.getSentenceMp3());
            sentences.add(sentence);
            sentenceItems.add(sentence);
        }
        // download line audio
        new AudioDownloader(requestIds, null).downloadAll();
        remaining = sentences.size();
        if (sentenceView != null) {
            // Blanks are shown when operateMode is 21 at the time of loading.
            sentenceView.setFillblank(operateMode == 21);
            sentenceView.setSentences(sentenceItems);
        }
        return true;
    }

    /**
     * handle one word finished
     * 
     * @param songIndex
     *            the song to complete
     * @param mark
     */
    final void onOneWordComplete(int songIndex, int mark) {
        // The record is submitted only in the final round (round equals totalCount) and only with
        // autoPlay on. usetime becomes the milliseconds elapsed since recordStartTime.
        if (round == totalCount) {
            if (autoPlay) {
                AnswerRecorder record = answerRecords.get(songIndex);
                Logger.info("debug", "onOneWordComplete transcoding:"
                        + record.getSoundPath());
                record.setUsetime(System.currentTimeMillis() - recordStartTime);
                submitRecorder(record);
            }

        }

    }

    /**
     * Record i is paired with sentence i, so there must be no more answer records than sentences.
     * Nothing happens without a submit listener.
     */
    private void submitAnswers() {
        if (submitListener != null) {
            int size = answerRecords.size();
            Answer answer = new Answer();
            List<WorkAnswers> workAnswersList = new ArrayList<WorkAnswers>();
            int totalTime = 0;
            for (int i = 0; i < size; i++) {
                AnswerRecorder record = answerRecords.get(i);
                WorkAnswers workAnswers = new WorkAnswers();
                workAnswers.setVersionId(sentences.get(i).getTextId());
                workAnswers.setScore(record.getScore());
                workAnswers.setAssess(4);
                workAnswers.setResourceType("6ed8a021-8cd1-45b1-8ec1-a6369dfb19ae");
                List<RepeatAnswerInfo> list = new ArrayList<RepeatAnswerInfo>();
                RepeatAnswerInfo repeattAnswerInfo = new RepeatAnswerInfo();
                repeattAnswerInfo.setWord(sentences.get(i).getText());
                Logger.debug("speechviewcontroler",
                        "submit onAllSentenceComplete url="
                                + record.getSoundUrl());
                repeattAnswerInfo.setAudioUrl(record.getSoundUrl());
                // readTimes holds the record's usetime cast to int, and the values are summed into
                // totalTime.
                repeattAnswerInfo.setReadTimes((int) record.getUsetime());
                totalTime += repeattAnswerInfo.getReadTimes();
                list.add(repeattAnswerInfo);
                workAnswers.setAnswers(list);
                workAnswersList.add(workAnswers);
            }
            answer.setWorkAnswers(workAnswersList);
            // Integer division turns milliseconds into whole seconds. For example, 2500 + 3700 =
            // 6200 gives 6.
            answer.setWorkLong(totalTime / 1000);
            submitListener.onSubmit(answer);
        }
    }

    public void submitPending() {
        Logger.debug("speechviewcontroler", "needSubmit=" + autoPlay);
        // With autoPlay on, each queued failed record is taken off the queue and submitted again.
        // Only when nothing is queued are the answers submitted directly.
        if (autoPlay) {
            if (pendingRecords != null && !pendingRecords.isEmpty()) {
                while (!pendingRecords.isEmpty()) {
                    AnswerRecorder record = pendingRecords.remove(0);
                    submitRecorder(record);
                }
            } else {
                submitAnswers();
            }
        }
    }

    @Override
    public void onUploaded(AnswerRecorder answerRecord) {
        // Once past the last sentence, all answers are submitted when the number of finished
        // uploads equals remaining. Otherwise, if this was the latest record, the listener gets
        // onScoreChanged(0).
        if (finishedRecords == null) {
            finishedRecords = new ArrayList<AnswerRecorder>();
        }
        finishedRecords.add(answerRecord);
        Logger.info("speechviewcontroler",
                "-----uploadSuccess:" + finishedRecords.size() + ","
                        + answerRecords.size() + "     answerRecord:"
                        + answerRecord);
        if (currentIndex >= sentences.size()) {
            if (finishedRecords.size() == remaining) {
                submitAnswers();
            } else if (answerRecord == answerRecords
                    .get(answerRecords.size() - 1) && submitListener != null) {
                submitListener.onScoreChanged(0);
            }
        }
    }

    @Override
    public void onUploadFailed(AnswerRecorder record, int code) {
        // Failed records are queued for submitPending. After the last sentence, a failure of the
        // latest record also reports onScoreChanged(0).
        if (pendingRecords == null) {
            pendingRecords = new ArrayList<AnswerRecorder>();
        }
        pendingRecords.add(record);
        Logger.info(
                "speechviewcontroler",
                "-----uploadFailure:" + pendingRecords.size() + ","
                        + answerRecords.size() + "     answerRecord:" + record
                        + "," + answerRecords.get(answerRecords.size() - 1));
        if (currentIndex >= sentences.size()) {
            if (record == answerRecords.get(answerRecords.size() - 1)
                    && submitListener != null) {
                submitListener.onScoreChanged(0);
            }
        }
    }

    @Override
    public void onError(int error) {
    }

    /**
     * record the score of the current sentence
     * 
     * @param evaluateScore
     */
    private AnswerRecorder evaluateSentence(float evaluateScore, boolean validate) {
        Logger.debug("speechviewcontroler", "sentences=" + sentences);
        Logger.debug("speechviewcontroler",
                "currentListenAndRepeatIndex=" + currentIndex
                        + " sentences.size=" + sentences.size());
        // Scores the sentence at currentIndex, using its file in the current round's directory as
        // the sound path. The record comes from onEvaluated.
        Sentence sentence = sentences.get(currentIndex);

        return onEvaluated(evaluateScore, getSentenceFile(sentence)
                .getAbsolutePath(), validate);
    }

    final boolean isFillBlank() {
        return playMode == 21;
    }

    @Override
    public void onFinished() {
        Sentence sentence = sentences.get(currentIndex);

        String[] strings = sentence.getText().split(" ");
        List<Word> words = new ArrayList<Word>();
        for (String str : strings) {
            Word word = new Word();
            word.setWord(str);
            word.setScore((int) (Math.random() * 10 / 2));
            words.add(word);
        }
        float score = ((int) (Math.random() * 10 / 2));
        Logger.debug("speechviewcontroler", "score=" + score);
        EvaluateResult result = new EvaluateResult();
        result.setTotalScore(score);
        result.setWords(words);
        // The result shown takes its total from the record built by onEvaluated, not from the
        // value passed in.
        AnswerRecorder flag = evaluateSentence(score, false);

        result.setTotalScore(flag.getScore());
        sentenceView.showResult(result, sentence, isFillBlank());
        handleScore(flag.getScore());
    }

    private void showRetryTip() {
        this.state = 6;
        AudioPromptPlayer.getInstance().play(
                RawIds.let_try_again, context, null);
    }

    private void handleScore(float score) {
        // For example, with passScore 60, playMode 1 and retried still false, a score of 45 sets
        // replaying and plays the retry tip in state 6. When that tip ends, PlayStatusListener
        // wakes the worker.
        if (score < passScore && playMode == 1 && !retried) {
            replaying = true;
            this.retried = true;
            showRetryTip();
        } else {
            playFeedbackSound(score);
        }
    }

    @Override
    public void onResult(int result, EvaluateResult evaluateResult) {
        Logger.debug("speechviewcontroler", "onEvaluated:" + result);
        switch (result) {
        // 5000 is the success result. The total is normalised through EvaluateHelper.asFloat
        // before the record is built, and the display is posted to the UI thread.
        case 5000:
            evaluateResult.setTotalScore(EvaluateHelper
                    .asFloat(evaluateResult.getTotalScore()));
            AnswerRecorder answer = evaluateSentence(
                    evaluateResult.getTotalScore(), false);
            uiHandler.post(new ShowEvaluateRunnable(this, evaluateResult));
            handleScore(answer.getScore());
            break;

        // 5102 shows a toast, stops the run with status 5 and wakes the worker.
        case 5102:
            showToast(StringResources.sound_lib_out_of_date);
            operateStatus = 5;
            notifyResume();
            break;
        // Each of these codes shows its own message through retryListen after a 2000 ms delay.
        // Unlisted codes are ignored.
        case 5304:
        case 5202:
            retryListen(2000L, StringResources.sound_read_worng_text);
            break;
        case 5301:
            retryListen(2000L, StringResources.sound_voice_too_short);
            break;
        case 5302:
            retryListen(2000L, StringResources.sound_volume_abnormal);
            break;
        case 5303:
            retryListen(2000L, StringResources.sound_noise_too_large);
            break;
        case 5305:
            retryListen(2000L, StringResources.sound_rate_error);
            break;
        default:
            break;
        }
    }

    @Override
    public void onVolume(double ratio) {
        // Forwards the input level to the view for the current sentence.
        sentenceView.setRms(ratio, currentSentence);
    }

    /**
     * compare the clicked line
     * 
     * @param line
     *            the line origin
     */
    private void compareWord(int line) {
        // sentenceTotal holds the clicked line. resetPosition increases on every click, and
        // PlayStatusListener plays the recording only while playPosition still equals it.
        sentenceTotal = line;
        isClick = true;
        resetPosition++;
        Logger.info("speechviewcontroler", "comparison curMark:" + resetPosition);
        this.state = 3;
        playFrom(sentenceTotal);
    }

    @Override
    public void onClick(Sentence sentence) {
        currentSentence = sentence;
        compareWord(sentences.indexOf(sentence));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

}
