/*
 * Receives the voice answer list fetched by WorkDetailAdapter.loadAnswers. It stores the list on
 * the adapter, plays the clicked row's audio when the list is non-empty, and caches the list under
 * the work/content key. The other two callback paths dismiss the progress bar and fall back to the
 * cached copy through loadAnswersFromCache.
 */
package com.caldario.homework.modules.checkwork.adapter;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.VoiceAnswerInfo;
import com.caldario.zuoyelib.widget.ProgressButton;

import java.io.Serializable;
import java.util.List;

class AudioAnswersCallback extends ItemCallback {

	final int position;
	final String doId;
	final ProgressButton button;
	final WorkDetailAdapter adapter;
	final String workId;
	final String contentId;
	
	AudioAnswersCallback(final WorkDetailAdapter adapter
			, final int position, final String doId, final ProgressButton button
			, final String workId, final String contentId) {
		this.adapter = adapter;
		this.position = position;
		this.doId = doId;
		this.button = button;
		this.workId = workId;
		this.contentId = contentId;
	}
	
	@Override
	public void onDefault(Object obj) {
		// Replaces the one list the adapter shares across rows, so later taps on any row play from
		// it without another query.
		adapter.voiceAnswers = (List<VoiceAnswerInfo>) obj;
		if (adapter.voiceAnswers != null && !adapter.voiceAnswers.isEmpty()) {
			adapter.playAudio(position, doId, button);
		}
		// The list is written back even when it is null or empty, under the same key
		// loadAnswersFromCache reads.
		ObjectCache.getInstance().putObject(adapter.buildAnswerKey(workId, contentId), 
				(Serializable)adapter.voiceAnswers);
		adapter.activity.dismissProgressBar();
	}

	@Override
	public void onEvent(int pageIndex, Object obj) {
		adapter.activity.dismissProgressBar();
		adapter.loadAnswersFromCache(position, doId, workId, contentId, button);
	}

	@Override
	public void onSelect(Object obj) {
		adapter.activity.dismissProgressBar();
		adapter.loadAnswersFromCache(position, doId, workId, contentId, button);
	}

}
