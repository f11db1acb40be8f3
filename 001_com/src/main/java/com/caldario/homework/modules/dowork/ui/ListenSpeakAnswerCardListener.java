/*
 * Opens the activity's answer card when the view with the answer-card id is clicked; clicks on any
 * other view do nothing.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;

class ListenSpeakAnswerCardListener implements View.OnClickListener {
	final ListenSpeakWorkActivity activity;

	ListenSpeakAnswerCardListener(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.tv_answer_card) {
			activity.showAnswerCard();
		}
	}
}
