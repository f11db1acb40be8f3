package com.caldario.xixin.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.ShareHelper;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tapped chat asks to confirm, then the message (or the shared content) is sent to it.
 */
final class SelectFriendItemClickListener implements AdapterView.OnItemClickListener {
	final SelectFriendActivity activity;

	SelectFriendItemClickListener(SelectFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - activity.listView.getHeaderViewsCount();
		if (activity.sessionHistories == null || index < 0 || index >= activity.sessionHistories.size()) {
			return;
		}
		SessionHistory session = activity.sessionHistories.get(index);
		List<BaseItem> contacts = new ArrayList<BaseItem>();
		contacts.add(session);
		if (activity.jumpType == 1005) {
			// a picker for a page that sends itself (an article asks for a note first): the chat goes back
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_FLAG_OBJ", (Serializable) contacts));
			activity.finish();
			return;
		}
		ShareHelper.showShareConfirmDialog(activity, activity.getUserInfo(), activity.pathType,
				activity.path, activity.duration, activity.jumpType,
				activity.getString(R.string.select_friend_send_to, session.getUserName()), contacts,
				activity.messageData, activity.msgContents, activity.fromContent);
	}
}
