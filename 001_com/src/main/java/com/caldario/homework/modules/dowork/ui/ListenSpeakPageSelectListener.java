/*
 * Jumps to a question chosen from the answer card grid. It parses the tapped cell's label, written
 * as big, big.small or big.small.child. It then stops the current playback, clears the options and
 * image, and releases resources. Finally it sets the activity's big, small and child indices and
 * shows that question. A question whose type is not answerable shows an error toast instead.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.Questions;

import java.util.List;

class ListenSpeakPageSelectListener implements AdapterView.OnItemClickListener{
	final ListenSpeakWorkActivity activity;
	ListenSpeakPageSelectListener(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Tapping the cell that is already selected returns at once, so the current question keeps
		// playing and the dialog stays open.
		if (activity.answerCardAdapter.getSelectedPosition() == position) {
			return;
		}
		activity.answerCardDialog.dismiss();
		activity.playEnterAnimation();

		// 切换到对应题目
		activity.answerCardAdapter.setSelectedPosition(position);
		activity.answerCardAdapter.notifyDataSetChanged();

		// The cell must be a TextView. Its label, not the grid position, decides which question is
		// opened.
		String text = ((TextView) view).getText().toString();
		int start = text.indexOf(".");
		// Without a dot, the whole text is parsed as the big question number.
		if (start == -1) {
			start = text.length();
		}

		if (activity.playButton != null) {
			activity.playButton.setVisibility(View.GONE);
			activity.playButton.stopPlay();
		}

		// 清除选择
		if (activity.optionsLayout != null) {
			activity.optionsLayout.removeAllViews();
		}

		if (activity.imageContainer != null) {
			activity.imageContainer.setVisibility(View.GONE);
		}

		if (activity.audioPlayer.isPlaying()) {
			activity.isDestroyed = true;
		}
		activity.releaseResources();
		activity.showBigStem(null);
		activity.showSmallStem(null);

		// questionCounter follows the card position, e.g. the fifth cell sets it to 4.
		activity.questionCounter = position;

		// A different big number, or a big question item itself, resets state and plays that
		// question's audio. The same number selects within it.
		int index = Integer.parseInt(text.substring(0, start));
		// Labels must hold only digits and dots, or parseInt throws. For "3.2" while
		// bigQuestionIndex is 1, index 3 differs from 2, so only big question 3 is loaded and its
		// small question 2 is not opened.
		if (index != activity.bigQuestionIndex + 1 || start == text.length()) { //大题
			activity.bigQuestionIndex = index - 1;
			activity.resetQuestionState();
			activity.playBigQuestionAudio();
		} else {
			int end = text.lastIndexOf(".") ;
			// With a single dot, the first and last dots coincide. For example, "2.3" gives start
			// and end 1, so smallQuestionIndex becomes 2 and the child index is cleared to -1.
			if (end == start) { // 小题
				activity.smallQuestionIndex = Integer.parseInt(text.substring(start + 1, text
						.length())) - 1;
				activity.childQuestionIndex = -1;
				Questions smallQuestions = activity.resourceList
						.get(activity.bigQuestionIndex).getQuestions().get(
								activity.smallQuestionIndex);
				if (activity.isAnswerableType(smallQuestions.getType())) {
					activity.showQuestion(smallQuestions);
				} else {
					activity.showToastError(R.string.question_type_not_exist);
				}
			} else { // 小小题
				// With two dots, e.g. "2.3.4", start is 1 and end is 3, so this parses "3".
				int smallIndex = Integer.parseInt(text.substring(start + 1, end)); // 小题
				Questions smallQuestions = activity.resourceList
						.get(activity.bigQuestionIndex).getQuestions().get(
								smallIndex - 1);
				if (!activity.isAnswerableType(smallQuestions.getType())) {
					activity.showToastError(R.string.question_type_not_exist);
					return;
				}
				// The small question is redrawn only when it changes, so moving between children
				// of the same small question keeps its stem on screen.
				if (smallIndex != activity.smallQuestionIndex + 1) {
					activity.smallQuestionIndex = smallIndex - 1;
					activity.showSmallQuestion(smallQuestions);
				}
				List<Questions> smallSmall = smallQuestions.getChildren(); // 小小题
				if (smallSmall != null && !smallSmall.isEmpty()) {
					List<Questions> children = smallQuestions.getChildren();
					if (children != null) {
						// The number after the last dot is made zero-based, e.g. "2.3.4" gives
						// child index 3.
						int smallSmallIndex = Integer.parseInt(text.substring(end + 1,
								text.length())) - 1;// 小小题
						Questions questions = children.get(smallSmallIndex);
						if (!activity.isAnswerableType(questions.getType())) {
							activity.showToastError(R.string.question_type_not_exist);
							return;
						}
						activity.childQuestionIndex = smallSmallIndex;
						activity.showChildQuestionItem(questions);
					}
				}
			}
		}

	}
}
