/*
 * Handles the select-all and clear-all buttons and the three speek-type radios of
 * SelectWordActivity, writing 2, 1 or 3 into its speekType; other ids do nothing.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class SelectWordClickListener extends ThrottledClickListener {
	final SelectWordActivity activity; 
	
	SelectWordClickListener(SelectWordActivity activity, int delayMillis) {
		// delayMillis goes to ThrottledClickListener; the activity passes 100.
		super(delayMillis);
		this.activity=activity;
	}

	@Override
	public void onThrottledClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select:
			activity.checkAll(true);
			break;
		case R.id.tv_cancel:
			activity.checkAll(false);
			break;
		case R.id.independent_reading_rbtn:
			activity.speekType = 2;
			break;
		case R.id.sentence_to_reading_rbtn:
			activity.speekType = 1;
			break;
		case R.id.passage_to_recite_rbtn:
			activity.speekType = 3;
			break;
		}
	}
}
