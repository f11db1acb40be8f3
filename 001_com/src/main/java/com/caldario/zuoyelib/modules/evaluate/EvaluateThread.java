/*
 * Runs one evaluation session on a background thread, word by word: play the prompt, wait, record
 * and score the reading. A word repeats until pauseCount reaches totalCount, and only then does
 * currentIndex move on. Between steps it waits on the controller, so pause, resume, skip and stop
 * can steer it, and a status of 5 ends the loop at any wait.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.os.SystemClock;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;

import java.util.ArrayList;

class EvaluateThread extends Thread{
	final SpeechEvaluateController owner;
	
	EvaluateThread(SpeechEvaluateController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(owner.answerRecords == null) {
			owner.answerRecords = new ArrayList<AnswerRecorder>();
		}

		owner.operateStatus = 1;

		while(owner.currentIndex < owner.wordDetails.size() && owner.operateStatus != 5) {
			if(owner.needSleep) {
				SystemClock.sleep(500);
			}
			//等待恢复继续
			if(owner.isStopped()) {
				owner.waitForResume();
                if(owner.operateStatus == 5) {
                    break;
                }
			}



			owner.uiHandler.post(new AnimRunnable(this));

			// lastIndex lets resume put currentIndex back after the pager has changed it.
			owner.lastIndex = owner.currentIndex;
			if(owner.replaying) {
				owner.replaying = false;
			} else {
				// A record slot is added only on a word's first pass. Repeat passes reuse it and
				// keep recordStartTime, so the measured time spans all passes.
				if(owner.answerRecords.size() <= owner.currentIndex) {
					AnswerRecorder record = new AnswerRecorder();
					owner.answerRecords.add(record);
				}

                owner.recordStartTime= System.currentTimeMillis();
				owner.retryCount = 0;
                owner.updateProgress(0.0F, owner.pauseCount);
			}
			
			owner.pauseCount++;

            Logger.logInfo("speechviewcontroler", "------run1 operateStatus:" + owner.operateStatus);

			// 再次等待恢复
			if(owner.isStopped()) {
				owner.waitForResume();
                if(owner.operateStatus == 5) {
                    break;
                }
			}


			synchronized(owner.wordDetails) {
				owner.operateStatus = 1;
				owner.state = 1;
				owner.playWord(owner.currentIndex);
			}

			owner.needSleep = false;
			owner.waitForResume();
			// skipNext is set when a word's audio URL is empty. The word is dropped and remaining
			// is lowered, so the upload count still matches.
			if(owner.skipNext)
			{
				owner.currentIndex++;
				owner.pauseCount = 0;
				owner.remaining--;
				owner.skipNext = false;
				SystemClock.sleep(500);
				continue;
			}
			
			if(owner.operateStatus == 5)
			{
				break;
			}
			
			if(owner.replaying) {
				Logger.logInfo("speechviewcontroler", "------run3 repeatCount:" + owner.pauseCount);
				owner.pauseCount--;
			} else {
				Logger.logInfo("speechviewcontroler", "------run2 operateStatus:" + owner.operateStatus);
	            
	            // 再次等待恢复
				if(owner.isStopped()) {
					owner.waitForResume();
					if(owner.operateStatus == 5) {
						break;
					}
				}

				synchronized(owner.wordDetails) {
					owner.startRecording(owner.currentIndex);
					Logger.logInfo("speechviewcontroler", "------run4 operateStatus:"+owner.operateStatus);
				}

				owner.waitForResume();
				
				if(owner.operateStatus == 5) {
					break;
				}

				if(owner.replaying) {
					Logger.logInfo("speechviewcontroler", "------run5 repeatCount:" + owner.pauseCount);
					owner.pauseCount--;
				} else {
					Logger.logInfo("speechviewcontroler", "------run6 repeatCount:" + owner.pauseCount);
					// With totalCount 2, pass one ends with pauseCount 1, which is below 2, so
					// replaying is set and the word repeats. Pass two ends at 2, so onWordComplete
					// runs and the next word starts with pauseCount 0.
					if(owner.pauseCount < owner.totalCount) {
						owner.replaying = true;
					} else {
						owner.replaying = false;
					}

					AnswerRecorder record = owner.answerRecords.get(owner.currentIndex);
                    owner.updateProgress(record.getScore(), owner.pauseCount);

					if(!owner.replaying) {
                        owner.onWordComplete(owner.currentIndex, owner.pauseCount);
						owner.currentIndex++;
						owner.pauseCount = 0;
					}

					if (owner.currentIndex < owner.wordDetails.size()) {
						SystemClock.sleep(owner.sleepInterval);
					}
				}
			}
			
		}

		// After normal completion, clicks are re-enabled and the status returns to 0, so start
		// can start a new thread.
		if(owner.operateStatus != 5) {
			if(owner.resultListener != null)
			{
				owner.uiHandler.post(new EnableClickRunnable(this));
			}
			
			owner.operateStatus = 0;
			Logger.logInfo("speechviewcontroler", "complete");
		}
	}
}
