/*
 * Opens the remark page for one submitted row, after recording the row as the activity's selected
 * position. Modules 5 and 18 build the URL with buildContentUrl and module 15 with buildDoWorkUrl,
 * in both cases from doWorkId and contentId. Both open it for a result with request code 0x03, and
 * any other moduleId ignores the tap.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.utils.IntentHelper;

class RemarkClickListener implements View.OnClickListener {

	final int position;
	final String doWorkId;
	final String contentId;
	final WorkDetailAdapter adapter;
	
	RemarkClickListener(final WorkDetailAdapter adapter, final int position, 
			final String doWorkId, final String contentId) {
		this.adapter = adapter;
		this.position = position;
		this.doWorkId = doWorkId;
		this.contentId = contentId;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (adapter.moduleId) {
		case 5:
		case 18:
			adapter.activity.setSelectedPosition(position);
			String doWorkUrl = QuickWorkManager.getInstance().buildContentUrl(doWorkId, contentId);
			IntentHelper.openHomeWorkForResult(adapter.activity, R.string.back, 
					doWorkUrl, true, adapter.moduleId, 0x03);
			break;
		case 15:
			adapter.activity.setSelectedPosition(position);
			String contentUrl = QuickWorkManager.getInstance().buildDoWorkUrl(doWorkId, contentId);
			IntentHelper.openHomeWorkForResult(adapter.activity, R.string.back, contentUrl, true, adapter.moduleId, 0x03);
			break;
		}
	}
	
}
