/*
 * Runs a listen-and-repeat session on its own thread, stepping EvaluateController.currentIndex
 * through the sentences. For each sentence it highlights the line, starts the reference audio and
 * blocks in waitForResume until something calls notifyResume. Outside mode playMode + 2 it then
 * starts recording and blocks again. The flags replaying and skipNext, set elsewhere before a
 * resume, decide whether the sentence is repeated, skipped or passed, and operateStatus 5 ends the
 * loop at several check points. Playback and recording are started while holding the sentences
 * lock.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.os.SystemClock;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;

import java.util.ArrayList;

class ListenAndRepeatThread extends Thread {
    final EvaluateController controller;

    ListenAndRepeatThread(EvaluateController controller) {
        this.controller = controller;
    }

    public void run() {

        // answerGroups survives across runs, while answerRecords starts empty on each run.
        if (this.controller.answerGroups == null)
            this.controller.answerGroups = new ArrayList();
        this.controller.answerRecords = new ArrayList();
        this.controller.operateStatus = 1;
        while ((this.controller.currentIndex < this.controller.sentences.size())) {
            if (this.controller.operateStatus == 5) {
                break;
            }
            // Adds a 500 ms pause; the flag is cleared once the sentence has been played.
            if (this.controller.needSleep) {
                SystemClock.sleep(500L);
            }
            if (this.controller.isStopped()) {
                this.controller.waitForResume();
            }
            // Status 5 is checked again after the wait, so an abort issued while blocked ends the
            // loop before the next sentence is touched.
            if (this.controller.operateStatus == 5) {
                break;
            }
            this.controller.clearHighlight();
            this.controller.currentSentence = this.controller.sentences.get(this.controller.currentIndex);
            Logger.log("speechviewcontroler", "currentListenAndRepeatIndex:" + this.controller.currentIndex + "      curSentence:" + this.controller.currentSentence);
            // Play mode marks the line in the foreground colour and remembers it in lastIndex;
            // mode playMode + 2 marks the line's background instead.
            if (this.controller.operateMode == this.controller.playMode) {
                this.controller.sentenceView.changeLineSentence(this.controller.currentSentence, -13920794);
                this.controller.lastIndex = this.controller.currentIndex;
            } else if (this.controller.operateMode == 2 + this.controller.playMode) {
                this.controller.sentenceView.changeLineBgSentence(this.controller.currentSentence, -3355444);
            }
            // A replay requested before recording started keeps the existing record and retry
            // count. Otherwise play mode makes sure a record exists for this index and resets
            // retryCount, started and the recording start time.
            if ((this.controller.replaying) && (!this.controller.started))
                this.controller.replaying = false;
            else {
                if (this.controller.operateMode == this.controller.playMode) {
                    if (this.controller.started) {
                        this.controller.replaying = false;
                    }
                    if (this.controller.answerRecords.size() <= this.controller.currentIndex) {
                        AnswerRecorder record = new AnswerRecorder();
                        this.controller.answerRecords.add(record);
                    }
                    this.controller.retryCount = 0;
                    this.controller.started = false;
                    this.controller.recordStartTime = System.currentTimeMillis();
                } else {
                    if ((this.controller.started) && (this.controller.replaying)) {
                        this.controller.replaying = false;
                    }
                }
            }
            Logger.log("speechviewcontroler", "------run1 operateStatus:" + this.controller.operateStatus);


            if (this.controller.isStopped()) {
                this.controller.waitForResume();
                if (this.controller.operateStatus == 5)
                    break;
            }

            synchronized (this.controller.sentences) {
                this.controller.operateStatus = 1;
                this.controller.state = 1;
                // The second argument is true when playMode is 1 or the session is not in play
                // mode.
                this.controller.playSentence(this.controller.currentIndex, (this.controller.playMode == 1) || (this.controller.operateMode != this.controller.playMode));
            }
            this.controller.needSleep = false;
            // Blocks until notifyResume, which PlaySentenceRunnable calls, for one, when the
            // sentence has no audio URL.
            this.controller.waitForResume();
            // Mode playMode + 2 records nothing. Unless replaying, the index advances. After the
            // last sentence, onComplete is posted, status -4 is set and the thread waits; on
            // resume it restarts from sentence 0 if still in that mode, otherwise the loop
            // condition ends the run.
            if (this.controller.operateMode == 2 + this.controller.playMode) {
                if (!this.controller.replaying) {
                    this.controller.currentIndex += 1;
                    this.controller.sentenceView.stop(this.controller.currentSentence);
                    if (this.controller.currentIndex >= this.controller.sentences.size()) {
                        this.controller.clearHighlight();
                        this.controller.uiHandler.post(new CompleteCallbackRunnable(this));
                        this.controller.operateStatus = -4;
                        this.controller.waitForResume();
                        if (this.controller.operateMode == 2 + this.controller.playMode) {
                            this.controller.currentIndex = 0;
                        }

                        continue;
                    }

                    SystemClock.sleep(this.controller.sleepInterval);
                    this.controller.clearHighlight();
                }

                continue;
            }
            // Set when a sentence has no audio URL: the sentence is passed without recording,
            // remaining drops by one and pauseCount is reset.
            if (this.controller.skipNext) {
                this.controller.currentIndex += 1;
                this.controller.pauseCount = 0;
                this.controller.remaining -= 1;
                this.controller.skipNext = false;
                SystemClock.sleep(1000L);
                continue;
            }

            if (this.controller.operateStatus == 5) {
                break;
            }
            // A replay requested during playback restarts the same sentence without recording.
            if (this.controller.replaying) {
                Logger.log("speechviewcontroler", "------run3 listenerCount:" + this.controller.round);
                continue;
            }
            Logger.log("speechviewcontroler", "------run2 operateStatus:" + this.controller.operateStatus);
            if (this.controller.isStopped()) {
                this.controller.waitForResume();
                if (this.controller.operateStatus == 5) {
                    break;
                }
            }

            synchronized (this.controller.sentences) {
                this.controller.startRecord(this.controller.currentIndex);
                Logger.log("speechviewcontroler", "------run4 operateStatus:" + this.controller.operateStatus);
            }

            // Blocks until the recording's outcome calls notifyResume; replaying set by then, for
            // example through retryListen, means another attempt at the same sentence.
            this.controller.waitForResume();
            if (this.controller.operateStatus == 5) {
                break;
            }
            if (this.controller.replaying) {
                Logger.log("speechviewcontroler", "------run5 listenerCount:" + this.controller.round);
                continue;
            }
            Logger.log("speechviewcontroler", "------run6 listenerCount:" + this.controller.round);
            if (!this.controller.answerGroups.contains(this.controller.answerRecords)) {
                this.controller.answerGroups.add(this.controller.answerRecords);
            }
            this.controller.currentIndex += 1;
            this.controller.retried = false;
            // Completion is reported here only while another sentence follows; the last one is
            // reported after the loop. With three sentences, indices 0 and 1 are reported here and
            // index 2 afterwards.
            if ((this.controller.round <= this.controller.totalCount) && (this.controller.currentIndex < this.controller.sentences.size())) {
                this.controller.onOneWordComplete(this.controller.currentIndex - 1, this.controller.round);
                SystemClock.sleep(this.controller.sleepInterval);
            }

        }
        // Skipped after an abort. Otherwise, if a listener is set, it gets onWordFinished once
        // round has reached totalCount, updateMaxScore runs for an earlier round, and line clicks
        // are re-enabled.
        if (this.controller.operateStatus != 5) {
            if (this.controller.submitListener != null) {
                if (this.controller.round >= this.controller.totalCount) {
                    this.controller.onWordFinished();

                } else {
                    this.controller.updateMaxScore();
                }

                this.controller.uiHandler.post(new EnableLineClickRunnable(this));

            }
            this.controller.onOneWordComplete(this.controller.currentIndex - 1, this.controller.round);
            Logger.log("speechviewcontroler", "complete");

        }
        // Status returns to 0 however the loop ended, and isStopped does not count 0 as stopped.
        this.controller.operateStatus = 0;
    }
}
