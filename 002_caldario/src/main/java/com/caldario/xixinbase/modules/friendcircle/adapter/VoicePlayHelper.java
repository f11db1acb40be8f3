/*
 * Connects the generic voice player to the friend-circle list: a refresh re-renders the adapter,
 * messages are identified by key, and visibility is judged from the adapter's ListView.
 */
package com.caldario.xixinbase.modules.friendcircle.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.voice.BaseVoicePlayer;

public class VoicePlayHelper extends BaseVoicePlayer<FriendGroupMsg> {

	final FriendGroupAdapter adapter;

	public VoicePlayHelper(FriendGroupAdapter adapter, Activity activity) {
		super(activity);
		this.adapter = adapter;
	}

	@Override
	protected void refreshView() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected String toVoiceKey(FriendGroupMsg msg) {
		// Keys by message ID, falling back to the resource URL when the ID is null; a null message
		// yields null. FriendGroupAdapter compares this key with the loading and playing keys.
		String voiceKey = null;
		if (msg == null) {
			voiceKey = null;
		} else {
			voiceKey = msg.getMessageID();
			if (voiceKey == null) {
				voiceKey = msg.getResourceUrl();
			}
		}
		return voiceKey;
	}

	@Override
	protected boolean isPositionVisible(int position) {
		ListView listView = adapter.getListView2();
		int headerCount = listView.getHeaderViewsCount();
		// Header rows are subtracted so ListView positions line up with adapter positions. For
		// example, with 1 header and visible rows 3 to 8, data positions 2 to 7 count as visible.
		int firstVisibleIndex = listView.getFirstVisiblePosition() - headerCount;
		int lastVisibleIndex = listView.getLastVisiblePosition() - headerCount;
		return (position >= firstVisibleIndex) && (position <= lastVisibleIndex);
	}

}
