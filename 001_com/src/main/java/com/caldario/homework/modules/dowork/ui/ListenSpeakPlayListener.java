/*
 * Audio playback callbacks that move a listen-and-speak activity from one step to the next. When a
 * clip ends, stop reads answerState and then does one of these: posts the next clip to
 * timerHandler after 500 ms, shows a question, starts the look phase or a recording, or submits or
 * finishes. While stem audio plays, onPlaying updates the timer bar and a label such as 2.3.1.
 * onError posts a handler message and passes the resource to activity.audioListener.stop. stop,
 * onPlaying and onError return early once the activity is finishing.
 */
package com.caldario.homework.modules.dowork.ui;

import android.os.Message;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.bean.Questions;
import com.caldario.zuoyelib.bean.ResourceDetail;

import java.util.List;

// 听说作业的音频播放监听
class ListenSpeakPlayListener implements AudioPromptListener {

    ListenSpeakPlayListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stop(Object resource) {
        if (activity.isFinishing()) {
            return;
        }

        //播放结束
        if (activity.playButton != null) {
            // The play button is stopped and hidden before the isDestroyed check, so it resets
            // even when the rest of the flow is skipped.
            activity.playButton.stopPlay();
            activity.playButton.setVisibility(View.GONE);
        }

        // isDestroyed works as a one-shot flag: one stop call is swallowed and the flag is
        // cleared, so the next clip end proceeds normally.
        if (activity.isDestroyed) {
            activity.isDestroyed = false;
            return;
        }

        Logger.d("DoListenSpeakWork", "播放结束，status=" + activity.answerState);

        switch (activity.answerState) {
            case START:
                // Message 2 is sent only when flagType is 2; removing it first leaves a single
                // copy in the queue.
                if (activity.flagType == 2) {
                    activity.timerHandler.removeMessages(2);
                    activity.timerHandler.sendEmptyMessage(2);
                }

                activity.playBigQuestionAudio();
                break;
            case BIG_QUESTION_STEM:
                // audioViewCount holds the plays left for the big question stem. With a count of
                // 2, the first end decrements it to 1 and replays the same URL after 500 ms; the
                // next end reaches 0 and moves on.
                activity.audioViewCount--;
                if (activity.audioViewCount > 0) {
                    activity.timerHandler.sendMessageDelayed(activity.timerHandler.obtainMessage(0,
                            activity.resourceList.get(activity.bigQuestionIndex).getTemplateSettings().getAudioUrl()), 500L);
                } else {
                    // questionType 1 goes to the look phase, and every other type shows the
                    // current small question from resourceList.
                    if (activity.questionType == 1) {
                        activity.startLookPhase();
                    } else {
                        ResourceDetail detail = activity.resourceList
                                .get(activity.bigQuestionIndex);
                        Questions questions = detail.getQuestions().get(activity.smallQuestionIndex);

                        activity.showQuestion(questions);
                    }
                }
                break;
            case SMALL_QUESTION_STEM:
            case CHILD_QUESTION_STEM:
                // fileAudioUrls is walked by index while a later URL exists. With three URLs, the
                // ends at index 0 and 1 queue the next URL, and the end at index 2 falls through.
                if (activity.fileAudioUrls != null
                        && activity.audioViewCount < activity.fileAudioUrls.size() - 1) {
                    activity.audioViewCount++;

                    Message message = new Message();
                    message.what = 0;
                    message.obj = activity.fileAudioUrls.get(activity.audioViewCount);
                    activity.timerHandler.sendMessageDelayed(message, 500L);
                    return;
                }

                //文件播放结束
                activity.audioViewCount = activity.timerProgress = 0;
                activity.hideTimerViews();

                activity.cancelTimerMessage(0);

                activity.onQuestionStepDone();
                break;
            case ANSWER:
                // The big question's answer time becomes the seek bar maximum before either branch
                // starts timing.
                activity.lookTime = activity.resourceList.get(activity.bigQuestionIndex)
                        .getTemplateSettings().getListeningAndSpeakingRule().getAnswerTime();
                activity.timerSeekBar.setMax(activity.lookTime);

                if (activity.questionType == 1) {
                    activity.timerHandler.removeMessages(1);
                    activity.timerHandler.sendEmptyMessage(1);
                } else { //简答题
                    Logger.d("DoListenSpeakWork", activity.questionType + "-简答题");

                    activity.timerProgress = 0;
                    activity.startRecording();
                }
                break;
            case END:
                // flagType 2 submits the answers, 1 finishes with a score, and any other value
                // leaves the activity as it is.
                if (activity.flagType == 2) {
                    activity.submitAnswers();
                } else {
                    if (activity.flagType == 1) {
                        activity.finishWithScore();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlaying(long second, long total) {
        if (activity.isFinishing()) {
            return;
        }

        switch (activity.answerState) {
            case BIG_QUESTION_STEM:
            case SMALL_QUESTION_STEM:
            case CHILD_QUESTION_STEM:
                // The progress comes from total and the seek bar maximum from second, in the order
                // the player passes them.
                activity.timerProgress = (int) total;
                activity.timerSeekBar.setMax((int) second);

                // Numbers are one-based, so bigQuestionIndex 1 with smallQuestionIndex 2 gives
                // "2.3".
                String index = (activity.bigQuestionIndex + 1) + "" + "."
                        + (activity.smallQuestionIndex + 1);

                List<Questions> questions = activity.resourceList
                        .get(activity.bigQuestionIndex)
                        .getQuestions();
                if (questions != null && !questions.isEmpty()) {
                    Questions question = questions
                            .get(activity.smallQuestionIndex);
                    List<Questions> children = question
                            .getChildren();
                    // A child number is appended only for a valid child index; -1 or an index past
                    // the list leaves "2.3" unchanged.
                    if (activity.childQuestionIndex != -1 && children != null
                            && activity.childQuestionIndex < children.size()) {
                        index = index + "."
                                + (activity.childQuestionIndex + 1);
                    }
                }

                activity.showTimer(activity.getString(R.string.tip_play, index));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBuffer(Object o, long second, long total) {
    }

    @Override
    public void onError(int errorCode, Object resource) {
        if (activity.isFinishing()) {
            return;
        }

        Logger.d("DoListenSpeakWork", "playListener onError errcode:" + errorCode);

        // The message is removed before it is sent, so only one copy stays queued.
        activity.timerHandler.removeMessages(3);
        activity.timerHandler.sendEmptyMessage(3);

        activity.audioListener.stop(resource);
    }

    @Override
    public void onPlayStart(Object o) {

    }

    @Override
    public void onReadPlayer(long index, Object resource) {

    }


    final ListenSpeakWorkActivity activity;
}
