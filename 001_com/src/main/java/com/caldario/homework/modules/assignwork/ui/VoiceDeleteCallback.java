/*
 * Clears the attached voice when the voice view's delete button fires: a duration of 0 makes
 * submit treat the voice as absent, allows a new recording, and the view is hidden.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.widget.voiceview.DelBtnCallbackListener;

class VoiceDeleteCallback implements DelBtnCallbackListener
{
	final HomeWorkQuicklySpreadActivity activity; 
	
	VoiceDeleteCallback(HomeWorkQuicklySpreadActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onDelete()
	{
		activity.voiceDuration = 0;
		activity.voicePath = null;
		activity.setVoiceVisible(false);
	}

}
