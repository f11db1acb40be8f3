/*
 * Starts voice playback for one message's row. It takes the first resource URL and the play time,
 * then hands them, with the message, position and clicked PlayVoiceView, to the adapter's
 * VoicePlayHelper.
 */
package com.caldario.xixinbase.modules.friendcircle.adapter;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.Resource;
import com.caldario.xixinbase.modules.friendcircle.bean.Url;
import com.caldario.xixinbase.modules.friendcircle.widget.PlayVoiceView;

class VoiceClickListener implements View.OnClickListener {
	VoiceClickListener(FriendGroupAdapter adapter, FriendGroupMsg msg, int position) {
		super();
		this.adapter = adapter;
		this.msg = msg;
		this.position = position;
	}

	final int position;

	final FriendGroupMsg msg;

	final FriendGroupAdapter adapter;

	@Override
	public void onClick(View v) {
		String url = "";
		int playTime = 0;
		Resource resource = msg.getResource();
		// A missing resource or an empty URL list lands in the catch and shows an invalid-voice
		// toast. play is still called afterwards, with an empty URL and a time of 0 when the list
		// lookup fails.
		try {
			Url furl = resource.getUrlList().get(0);
			url = furl.getUrl();
			playTime = resource.getPlayTime();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.makeText(this.adapter.activity, StringIds.invalidate_voice, Toast.LENGTH_LONG, true).show();
		}

		// The cast requires the clicked view to be a PlayVoiceView, which holds because the
		// adapter attaches this listener only to playVoiceView.
		adapter.voicePlayer.play(url, msg, position, playTime, (PlayVoiceView) v);
	}
}
