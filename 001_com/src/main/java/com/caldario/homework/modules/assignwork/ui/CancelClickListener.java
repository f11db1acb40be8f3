/*
 * Cancel button of the quick-homework picture dialog; it only dismisses the dialog and leaves the
 * picture list and grid unchanged.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

class CancelClickListener extends ThrottledClickListener
{
	final HomeWorkQuicklySpreadActivity activity; 
	
	CancelClickListener(HomeWorkQuicklySpreadActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onThrottledClick(View v)
	{
		activity.picDialog.dismiss();
	}

}
