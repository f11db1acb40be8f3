/*
 * Handles a fetched listen-speak exam. Each success stores the exam in the per-user object cache
 * under a key built from cacheKey. When updateCurrent is set, it also makes the exam the
 * activity's current one and prepares its audio download. The failure and select callbacks only
 * hide the progress bar, and only for the current exam.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.bean.ListenspeakExam;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

class ListenSpeakExamCacheCallback extends ItemCallback {
	final  ListenSpeakWorkActivity activity;
	final  boolean updateCurrent;
	final  String cacheKey;

	ListenSpeakExamCacheCallback(ListenSpeakWorkActivity activity, boolean updateCurrent, String cacheKey) {
		this.activity = activity;
		this.updateCurrent = updateCurrent;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onDefault(Object obj) {
		super.onDefault(obj);
		ListenspeakExam exam = (ListenspeakExam) obj;

		if (updateCurrent) {
			activity.exam = exam;
			activity.prepareAudioDownload();
		}
		ObjectCache.getInstance().putObjectForUser("KEY_LISTEN_SPEAK_WORK,"
						+ cacheKey, exam,
				false);
	}

	@Override
	public void onEvent(int status, Object obj) {
		if (updateCurrent) {
			activity.hideMiddleProgressBar();
		}
	}

	@Override
	public void onSelect(Object obj) {
		if (updateCurrent) {
			activity.hideMiddleProgressBar();
		}
	}
}
