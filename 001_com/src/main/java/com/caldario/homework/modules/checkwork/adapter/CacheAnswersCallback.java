/*
 * Receives the answer list that loadAnswersFromCache reads from ObjectCache. It plays and stores
 * the list the same way as AudioAnswersCallback.onDefault, but it leaves the progress bar alone
 * because the caller already dismissed it.
 */
package com.caldario.homework.modules.checkwork.adapter;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.VoiceAnswerInfo;
import com.caldario.zuoyelib.widget.ProgressButton;

import java.io.Serializable;
import java.util.List;

class CacheAnswersCallback extends ItemCallback {

	final int position;
	final String doId;
	final ProgressButton button;
	final WorkDetailAdapter adapter;
	final String workId;
	final String contentId;

	CacheAnswersCallback(final WorkDetailAdapter adapter, final int position,
			final String doId, final ProgressButton button, final String workId,
			final String contentId) {
		this.adapter = adapter;
		this.position = position;
		this.doId = doId;
		this.button = button;
		this.workId = workId;
		this.contentId = contentId;
	}

	@Override
	public void onDefault(Object obj) {
		adapter.voiceAnswers = (List<VoiceAnswerInfo>) obj;
		if (adapter.voiceAnswers != null && !adapter.voiceAnswers.isEmpty()) {
			adapter.playAudio(position, doId, button);
		}
		ObjectCache.getInstance().putObject(adapter.buildAnswerKey(workId, contentId), 
				(Serializable)adapter.voiceAnswers);
	}

	/**
	 * Unlike AudioAnswersCallback, neither of these paths falls back again, so the cache read is
	 * the last step of the chain and cannot loop into another query.
	 */
	@Override
	public void onEvent(int pageIndex, Object obj) {
		// nothing cached: stay silent
	}

	@Override
	public void onSelect(Object obj) {
		// nothing cached: stay silent
	}

}
