/*
 * Receives the requested word list for SelectWordActivity; every outcome hides the progress bar,
 * and errors also show the reason in a toast.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.click.CheckableText;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class WordListLoadCallback extends ItemCallback {
	final SelectWordActivity activity; 
	
	WordListLoadCallback(SelectWordActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onSelect(Object key) {
		activity.hideMiddleProgressBar();
	}
	
	@Override
	public void onEvent(int ercd, Object reason) {
		activity.hideMiddleProgressBar();
		activity.showToastError(String.valueOf(reason));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDefault(Object data) {
		activity.hideMiddleProgressBar();
		List<CheckableText> workList = (List<CheckableText>) data;
		// replaceWords ignores null or empty lists, so such a result keeps the current words on
		// screen.
		activity.replaceWords(workList);
	}
}
