/*
 * Handles the two buttons on ContestSubmitActivity. Confirm returns RESULT_OK to the caller and
 * finishes. Share builds contest_win text from the contest name and both scores, then passes it
 * with the answer to ShareHelper.shareText.
 */
package com.caldario.xixin.modules.contest.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.contest.bean.SubmitAnswer;

import java.util.ArrayList;
import java.util.List;

public class ContestSubmitClickListener extends RepeatSafeClickListener {
	final ContestSubmitActivity activity;

	public ContestSubmitClickListener(ContestSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View id) {
		if (id.getId() == R.id.sure) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (id.getId() == R.id.tell_he) {
			List<BaseItem> submitAnswers = new ArrayList<BaseItem>();
			// The SubmitAnswer is sent as the only item of the shared list.
			submitAnswers.add(activity.answer);
			String shareContent = activity.getString(R.string.contest_win,
					activity.contestDetail.getName(),
					activity.answer.getMyScore(),
					activity.answer.getUserScore());
			ShareHelper.shareText(activity, submitAnswers,
					activity.getUserInfo(), shareContent, 1001);
		}
	}
}
