/*
 * Reacts to the end of the audio download for a listen-speak exam. On success it hides the
 * progress bar and shows the answer card entry. It then either starts the exam countdown or wires
 * the card's click, shows the current big question and plays the start sound. On failure it hides
 * the progress bar and shows a download error dialog instead.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.bean.ResourceDetail;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.request.ServerUrls;

class ListenSpeakDownloadCallback extends ItemCallback {
	final  ListenSpeakWorkActivity activity;

	ListenSpeakDownloadCallback(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDefault(Object obj) {
		activity.hideMiddleProgressBar();
		Logger.d("DoListenSpeakWork", (activity.audioUrls.size() + "个音频下载完毕"));

		// isSubmitted is set at the end of this block, so a repeated success callback does not
		// restart the timer or replay the start sound.
		if (!activity.isSubmitted) {
			if (activity.flagType == 2) {
				activity.answerCardText.setVisibility(View.VISIBLE);
				// The limit is in minutes and both fields hold seconds, e.g. a 30-minute limit
				// gives 1800.
				activity.beginTime = activity.finishTime = activity.exam.getLimitTime() * 60;
				activity.showTimer(DateUtils.formatTime(activity.beginTime));
			} else {
				activity.answerCardText.setVisibility(View.VISIBLE);
				activity.answerCardText.setOnClickListener(activity.viewClickListener);
			}
			ResourceDetail resourceDetail = activity.resourceList.get(activity.bigQuestionIndex);
			if (resourceDetail != null && resourceDetail.getTemplateSettings() != null) {
				activity.showQuestionContent();
				activity.audioPlayer.play(ServerUrls.rehost("http://files.example/UploadFile/mp3/startexam.mp3"));
			}
			activity.isSubmitted = true;
		}
	}

	@Override
	public void onEvent(int status, Object obj) {
		//当下载失败的时候
		Logger.d("DoListenSpeakWork", "下载失败");
		activity.hideMiddleProgressBar();
		activity.showDownloadErrorDialog();
	}

	@Override
	public void onSelect(Object obj) {

	}
}
