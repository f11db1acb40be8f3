/*
 * Receives the offline-cache word list for SelectWordActivity and replaces the shown words with
 * it; the error and selection callbacks do nothing.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.click.CheckableText;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class WordListCallback extends ItemCallback {
	final SelectWordActivity activity; 
	
	WordListCallback(SelectWordActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(Object key) {
	}

	@Override
	public void onEvent(int type, Object data) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDefault(Object data) {
		List<CheckableText> words = (List<CheckableText>) data;
		// Unlike replaceWords, an empty list still clears the display, and nothing is written back
		// to the cache.
		if (words != null) {
			activity.words.clear();
			activity.words.addAll(words);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
