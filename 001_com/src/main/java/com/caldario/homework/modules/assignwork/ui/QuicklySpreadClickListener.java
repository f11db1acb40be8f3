/*
 * Dispatches clicks on the quick-homework screen by view id: the right title button submits, the
 * voice layout opens the recorder unless a voice is already attached, and the voice-picture layout
 * opens the picture dialog.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class QuicklySpreadClickListener extends ThrottledClickListener
{
	final HomeWorkQuicklySpreadActivity activity;

	QuicklySpreadClickListener(HomeWorkQuicklySpreadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onThrottledClick(View v)
	{
		int id = v.getId();
		if (id == activity.getRightId())
		{
			activity.submit();
		}
		else if (id == R.id.attachmentVoice_layout)
		{
			if (activity.voiceDuration > 0)
			{
				activity.showToastAlert(R.string.now_suport_one_voice);
			}
			else
			{
				activity.voiceDialog.show();
			}
		}
		else if (id == R.id.attachmentVoicePic_layout)
		{
			activity.picDialog.show();
		}
		// Runs after every branch, including unmatched ids, so any click hides the keyboard.
		activity.hideSoftInput(v);
	}

}
