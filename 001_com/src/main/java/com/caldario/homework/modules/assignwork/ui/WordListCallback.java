package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.click.CheckableText;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

/**
 * Fills words from the offline cache. Errors and null results are ignored and leave the list as it
 * is.
 */
class WordListCallback extends ItemCallback {
	final SelectWordActivity activity; 
	
	WordListCallback(SelectWordActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(Object key) {
	}

	@Override
	public void onEvent(int arg0, Object arg1) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDefault(Object arg0) {
		List<CheckableText> localWords = (List<CheckableText>) arg0;
		if (localWords != null) {
			activity.words.clear();
			activity.words.addAll(localWords);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
