/*
 * Handles an exam looked up by key. A non-null exam becomes current, its audio download is
 * prepared, and the resource is fetched again with the flag false. A null exam or a failure
 * fetches it with the flag true.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.bean.ListenspeakExam;
import com.caldario.zuoyelib.click.ItemCallback;

class ListenSpeakExamLoadCallback extends ItemCallback {
	final  ListenSpeakWorkActivity activity;
	final String key;

	ListenSpeakExamLoadCallback(ListenSpeakWorkActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onDefault(Object obj) {
		ListenspeakExam exam = (ListenspeakExam) obj;

		if (exam != null) {
			activity.exam = exam;
			activity.prepareAudioDownload();
			activity.fetchResource(key, false);
		} else { // 数据失败重新请求
			activity.fetchResource(key, true);
		}
	}

	@Override
	public void onEvent(int status, Object obj) {
		activity.fetchResource(key, true);
	}

	@Override
	public void onSelect(Object obj) {

	}
}
