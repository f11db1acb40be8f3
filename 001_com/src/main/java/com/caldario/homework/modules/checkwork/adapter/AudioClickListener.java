/*
 * Handles a tap on a row's progress button. It stops any playback in progress, and if the tap hit
 * the button already playing, it stops there. Otherwise it plays this row's audio from the
 * adapter's shared answer list, or queries the answers first when that list is null or empty.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;

class AudioClickListener implements View.OnClickListener {

	final int position;
	final String doId;
	final String workId;
	final String contentId;
	final DetailViewHolder holder;
	final WorkDetailAdapter adapter;

	AudioClickListener(final WorkDetailAdapter adapter, final int position, final String doId,
			final String workId, final String contentId, final DetailViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.doId = doId;
		this.workId = workId;
		this.contentId = contentId;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.getRequestManager().isPlaying()) {
			adapter.activity.getRequestManager().stop();
			// a second click on the playing button only stops it
			if (v.equals(adapter.activity.getCurrVoiceView())) {
				return;
			}
		}

		// One loaded list serves every row, because playAudio filters it by doId.
		if (adapter.voiceAnswers == null || adapter.voiceAnswers.isEmpty()) {
			adapter.loadAnswers(position, doId, workId, contentId,
					holder.progressButton);
		} else {
			adapter.playAudio(position, doId, holder.progressButton);
		}
	}

}
