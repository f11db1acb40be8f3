/*
 * Shared base for speech-evaluation controllers. It keeps per-sentence AnswerRecorder lists and
 * the flags a worker thread reads, and provides a handshake, waitForResume and notifyResume, by
 * which the worker blocks until a callback or a delayed post lets it continue. Recordings go
 * through submitRecorder, which hops through a single-thread executor back onto uiHandler before
 * uploadRecorder starts an AsyncUploadLargeFile upload; the outcome reaches the subclass through
 * onUploaded or onUploadFailed. Each record keeps its best score, scores are averaged for display
 * and mapped to one of three feedback prompts, and reference audio is downloaded once per URL into
 * the download directory.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.speech.evaluate.Recognizer;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.utils.volley.AsyncUploadLargeFile;
import com.caldario.zuoyelib.RawIds;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;
import com.caldario.zuoyelib.request.ServerUrls;
import com.caldario.zuoyelib.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * BaseSpeechController是语音评测基类，封装了评测模块中通用的属性和功能，包括语音评测结果的上传和下载。
 */
public abstract class BaseSpeechController {
    /** 当前操作状态 */
    protected int operateStatus = 0;
    /**
     * Created on the constructing thread, so that thread needs a Looper; toasts, finish callbacks,
     * delayed resumes and uploads all run there.
     */
    protected Handler uiHandler;
    protected boolean autoPlay;
    /** 是否显示分数 */
    protected boolean showScore;
    protected boolean isClick;
    protected Context context;
    /** 回答记录 */
    protected List<AnswerRecorder> answerRecords;
    protected List<AnswerRecorder> finishedRecords;
    protected List<AnswerRecorder> pendingRecords;
    protected int state;
    protected int counter;
    protected int pauseCount;
    protected int remaining;
    protected boolean replaying;
    protected int level;
    protected int currentIndex;
    protected int lastIndex;
    protected int sentenceTotal;
    protected int totalCount;
    protected boolean skipNext;
    /**
     * Retries used by retryListen for the current sentence; ListenAndRepeatThread resets it to 0
     * for each new sentence in play mode.
     */
    protected int retryCount;
    /** Engine state reported through onError: 2 ready (5000), 3 failed. */
    protected int pendingCount;
    /**
     * Created lazily by submitRecorder; its single thread keeps submissions in order.
     */
    private Executor uploadExecutor;
    /**
     * Download directory used by downloadFile, which is not the directory getCacheDir returns.
     */
    private File cacheDir;
    protected Recognizer evaluator;
    protected int resetPosition;
    protected int playPosition;
    /**
     * True only while a thread is inside waitForResume; read and written under this object's
     * monitor.
     */
    private boolean waiting;
    /**
     * Set by notifyResume and consumed by waitForResume, under this object's monitor.
     */
    protected boolean resumePending;
    protected boolean needSleep;
    /**
     * Pause in milliseconds between sentences in ListenAndRepeatThread; 2000 unless
     * setSleepInterval changes it.
     */
    protected int sleepInterval;
    protected long audioDuration;

    protected BaseSpeechController(Context context) {
        this.uiHandler = new Handler();
        this.cacheDir = StorageUtils.getDownloadDir();
        this.context = context;
        this.sleepInterval = 2000;
    }

    /**
     * ListenAndRepeatThread sees replaying after the wake-up and returns to the top of its loop
     * without advancing currentIndex.
     */
    protected void playNext() {
        this.replaying = true;
        notifyResume();
    }

    /**
     * 是否显示分数
     * 
     * @param show
     */
    public void setShowScore(boolean show) {
        this.showScore = show;
    }

    /**
     * 设置是否自动播放 true 自动
     * 
     * @param autoPlay
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The prefix is cut only when the colon is not the first character: "A:hello" becomes "hello",
     * while ":hello" and "hello" come back unchanged.
     */
    protected String stripPrefix(String text) {
        int i = text.indexOf(":");
        if (i > 0)
            text = text.substring(i + 1);
        return text;
    }

    /**
     * Statuses -1, -2 and -3 count as stopped; at its check points the worker thread blocks in
     * waitForResume while in any of them.
     */
    public boolean isStopped() {
        return (this.operateStatus == -3) || (this.operateStatus == -1) || (this.operateStatus == -2);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSleepInterval(int sleepInterval) {
        this.sleepInterval = sleepInterval;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The executor task only posts the real upload to uiHandler, so uploadRecorder itself runs on
     * the handler's thread.
     */
    public void submitRecorder(AnswerRecorder record) {
        if (this.uploadExecutor == null)
            this.uploadExecutor = Executors.newSingleThreadExecutor();
        this.uploadExecutor.execute(new PostUploadRunnable(this, record));
    }

    /**
     * A null record, an empty sound path or a missing file each report error code 2, and record
     * may be null in that call. Otherwise the upload goes to the mp3 audio URL with a retry count
     * of 3, and UploadCallback reads the reply as UploadInfo.
     */
    void uploadRecorder(AnswerRecorder record) {

        if (record == null || TextUtils.isEmpty(record.getSoundPath())) {
            onUploadFailed(record, 2);
            Log.d("SpeechControler", "上传失败,answerRecord 为空");
            return;
        }

        File soundFile = new File(record.getSoundPath());
        if (!soundFile.exists()) {
            Log.d("SpeechControler", "上传失败,文件不存在");
            this.onUploadFailed(record, 2);
            return;
        }

        AsyncUploadLargeFile uploadHelper = new AsyncUploadLargeFile(new String[] { record.getSoundPath() }, null, ServerUrls.buildAudioUrl("mp3"),
                new UploadCallback(this, record));
        uploadHelper.setRetryCount(3);
        uploadHelper.setResultClass(UploadInfo.class);
        uploadHelper.start();
    }

    /**
     * The file is saved under the hash of the URL, and MarkCompleteDownloadCallback renames it on
     * completion to the hash of that name plus "_complete". The download is skipped while that
     * marker file exists, so each URL is fetched once; the save path doubles as the tag, at
     * priority 1.
     */
    public void downloadFile(String url) {
        String hashedName = StringHashUtil.hash(url);
        String savePath = new File(this.cacheDir, hashedName).getAbsolutePath();
        File target = new File(this.cacheDir, StringHashUtil.hash(hashedName + "_complete"));
        if (!target.exists()) {
            DownloadManager.getInstance().enqueueWithPriority(url, null, savePath, new MarkCompleteDownloadCallback(this, target), savePath, 1);

        }
    }

    public File getCacheDir() {
        return StorageUtils.getCacheDir();
    }

    public abstract void onUploaded(AnswerRecorder record);

    public abstract void onUploadFailed(AnswerRecorder record, int errorCode);

    public abstract void onFinished();

    public void showToast(int messageId) {
        uiHandler.post(new ShowToastRunnable(this, messageId));
    }

    /**
     * Returns at once if a notifyResume came first; otherwise the loop waits through spurious
     * wakeups. The flag is consumed so the next call blocks again. An interrupt ends the wait
     * early, and both flags are still cleared.
     */
    public void waitForResume() {
        synchronized (this) {
            try {
                this.waiting = true;
                while (!this.resumePending)
                    wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.resumePending = false;
            this.waiting = false;
        }
    }

    /**
     * Records the resume so that a resume sent before the wait is not lost, and wakes a waiting
     * thread.
     */
    public void notifyResume() {
        synchronized (this) {
            this.resumePending = true;
            if (this.waiting)
                notify();
        }
    }

    /**
     * Mean of the non-null records' scores, truncated: 70, 85 and 90 give 245 / 3 = 81.67,
     * returned as 81. With no non-null record the division is 0 / 0, giving NaN, which the int
     * cast turns into 0.
     */
    public int averageScore() {
        int score = 0;

        int size = this.answerRecords.size();
        float totalScore = 0.0F;
        int counter = 0;
        for (int i = 0; i < size; i++) {
            AnswerRecorder record = this.answerRecords.get(i);
            if (record == null)
                continue;
            totalScore = totalScore + record.getScore();
            ++counter;

        }
        score = (int) (totalScore / counter);
        return score;
    }

    /**
     * Null records are skipped, so positions in the result need not match sentence indices.
     */
    public List<String> getSoundUrls() {
        List urls = new ArrayList();

        int size = this.answerRecords.size();
        AnswerRecorder record;
        for (int i = 0; i < size; i++) {
            record = this.answerRecords.get(i);
            if (record == null)
                continue;

            urls.add(record.getSoundUrl());
        }
        return urls;
    }

    /**
     * For example, 59.9 maps to you_can_do_better, 60 to good_job and 80 to excellent;
     * SentenceResultAdapter colours scores with the same thresholds.
     */
    public int getFeedbackResId(float score) {
        int resId = 0;
        if (score < 60F) {
            resId = RawIds.you_can_do_better;
        } else if (score < 80F) {
            resId = RawIds.good_job;
        } else {
            resId = RawIds.excellent;
        }
        return resId;
    }

    /**
     * Allows two retries per sentence. With retryCount 0 or 1 it sets replaying, shows the
     * message, posts a resume after delayedTime ms and increments the count; at 2 it clears
     * replaying and posts FinishRunnable instead.
     */
    public void retryListen(long delayedTime, int messageResId) {
        if (this.retryCount >= 2) {
            this.replaying = false;
            this.uiHandler.post(new FinishRunnable(this));
        } else {
            this.replaying = true;
            showToast(messageResId);
            this.uiHandler.postDelayed(new NotifyResumeRunnable(this), delayedTime);
            this.retryCount += 1;
        }
    }

    protected void playFeedbackSound(float score) {
        this.operateStatus = 3;
        this.state = 5;
        int feedbackResId = getFeedbackResId(score);
        AudioPromptPlayer.getInstance().play(feedbackResId, this.context, "raw");
    }

    /**
     * Keeps the best attempt: score and path are replaced only when the new score is at least the
     * stored one, so a tie takes the newer recording, while 65 after 80 keeps 80 and its path. The
     * record must already exist at currentIndex.
     */
    public AnswerRecorder onEvaluated(float score, String url, boolean play) {
        Logger.log("SpeechControler", "currentListenAndRepeatIndex:" + this.currentIndex + "     size:" + this.answerRecords.size());
        AnswerRecorder record = this.answerRecords.get(currentIndex);
        if (record.getScore() <= score) {
            record.setScore(score);
            record.setSoundPath(url);
        }
        Logger.log("debug", "onEvaluated transcoding:" + record.getSoundPath() + "    currentListenAndRepeatIndex:" + currentIndex);
        if (play)
            playFeedbackSound(score);
        return record;
    }
}
