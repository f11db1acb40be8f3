/*
 * Confirm button of SelectWordActivity: a throttled click returns the word list and speek type to
 * the caller and closes the screen.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

class SelectWordConfirmListener extends ThrottledClickListener {
	final SelectWordActivity activity; 
	
	SelectWordConfirmListener(SelectWordActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onThrottledClick(View v) {
		activity.submitSelection();
	}

}
