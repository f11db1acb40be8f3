/*
 * Takes the user's best score for a contest and stores it on the activity. It then updates the
 * shown best score and caches the score under a key built from the contest and user ids.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.bean.MyHighScore;
import com.caldario.xixinbase.callback.ResultCallback;

class MyHighScoreCallback extends ResultCallback {
	final ContestInfoActivity activity;
	final long contestId;
	final int userId;
	
	
	MyHighScoreCallback(ContestInfoActivity activity, long contestId, int userId) {
		this.activity = activity;
		this.contestId = contestId;
		this.userId = userId;
	}

	@Override
	public void success(Object... obj) {
		activity.myHighScore = (MyHighScore) obj[0];
		activity.updateBestScore(activity.myHighScore.getMyScore());
		
		try {
			// The ids are joined with no separator, so contest 12 and user 3 give the key
			// MY_HIGH_SCORE123. A save error is only printed and does not undo the shown score.
			StorageUtils.saveObject("MY_HIGH_SCORE" + contestId + userId, activity.myHighScore);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void failed(int errorType, Object target) {
		Logger.e("ContestInfoActivity", "errorType= " + errorType);
	}
}
