/*
 * Drives the listen-speak timers on the activity's thread. Code 0 plays an audio URL. Code 1 ticks
 * the per-question look or answer countdown once a second and moves the question on when it
 * reaches zero. Code 2 ticks the whole-exam countdown and submits the answers when it runs out.
 * While isStopped is set, one message is swallowed and the flag is cleared.
 */
package com.caldario.homework.modules.dowork.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkStage;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.bean.Questions;

import java.util.List;

class ListenSpeakTimerHandler extends Handler {

	final ListenSpeakWorkActivity activity;

	ListenSpeakTimerHandler(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			if (activity.isStopped) {
				activity.isStopped = false;
			} else {
				switch (msg.what) {
					// msg.obj must be non-null, since toString is called on it before the empty
					// check.
					case 0:
						// 播放音频
						if (!TextUtils.isEmpty(msg.obj.toString())) {
							activity.audioPlayer.play(msg.obj.toString());
							activity.updatePlayButton();
						}
						break;
					case 1:
						// The label names the phase: looking, answering when questionType is 1, or
						// answering by audio otherwise. It is followed by the seconds left.
						Spannable spanString = new SpannableString(activity.getString(R.string
								.tip_timer, (activity.answerState == WorkStage.LOOK) ? activity
								.getString(R.string.look_question) : ((activity.questionType ==
								1) ? activity.getString(R.string
								.answer_question) : activity.getString(R.string.answer_audio)),
								activity.lookTime

						));
						// The colour runs from the full-width opening bracket to the end of the
						// text, so the tip_timer text must contain that bracket.
						spanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor
								(R.color
								.listen_speak_seekbar_timer_selected)),
								spanString.toString().indexOf("（"), spanString
								.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						activity.showTimer(spanString);
						//倒计时
						if (activity.lookTime > 0) {
							// Each tick shows lookTime and then lowers it, e.g. a start of 3 shows
							// 3, 2, 1 and 0 before the time-up branch runs.
							activity.lookTime--;
							activity.timerProgress++;
							sendEmptyMessageDelayed(1, 1000);
						} else {
							activity.timerProgress = activity.lookTime = 0;
							// 在小题的看题/答题时间到了
							activity.cancelTimerMessage(1);
							if (activity.answerState == WorkStage.LOOK) { // 看题阶段到
								activity.hideTimerViews();
								List<Questions> smallQuestions = activity.resourceList.get(
										activity.bigQuestionIndex).getQuestions();
								// With no small questions, or with no child selected (index -1),
								// the recording step ends. A selected child moves on to the answer
								// phase.
								if (smallQuestions == null || smallQuestions.isEmpty()) {
									Logger.log("DoListenSpeakWork", "没有小题自动切换到下一题");
									activity.finishRecordingStep();

								} else if (activity.childQuestionIndex == -1) {
									activity.finishRecordingStep();
								} else {
									activity.startAnswerPhase();
								}

							} else if (activity.answerState == WorkStage.ANSWER) { // 答题阶段到
								Logger.log("DoListenSpeakWork", "答题结束自动切换到下一题");
								activity.finishRecordingStep();
							}
						}
						break;
					case 2:
						// The value is decremented before it is shown, so a start of 1800 first
						// shows 1799 here.
						activity.beginTime--;
						activity.showTimer(DateUtils.formatTime(activity.beginTime));
						if (activity.beginTime > 0) {
							sendEmptyMessageDelayed(2, 1000);
						} else {
							// Here beginTime has reached zero, so usedTime comes out as the whole
							// limit in seconds.
							activity.usedTime = activity.finishTime - activity.beginTime;
							if (!activity.isFinishing()) {
								activity.submitAnswers();
							}
						}
						break;
					default:
						break;
				}
			}
		}
	}
};
