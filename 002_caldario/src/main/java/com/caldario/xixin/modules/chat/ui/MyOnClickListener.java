/*
 * Handles clicks on the chat screen's controls by switching on the view id and calling
 * BaseChatActivity methods or changing its views. Clicks arrive through avertRepeatOnClick, which
 * the RepeatSafeClickListener base calls; the constructor passes the minimum click interval up to
 * it. The unread-messages bar either scrolls to a message that is already loaded or loads older
 * messages on a background thread and adds them through the activity's handler.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

import java.util.ArrayList;
import java.util.List;

public class MyOnClickListener extends RepeatSafeClickListener {
	final BaseChatActivity activity;

	public MyOnClickListener(BaseChatActivity activity, int minLimitedTimestampOfClick) {
		super(minLimitedTimestampOfClick);
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		int id = v.getId();
		if (id == R.id.send_show_tools) {
			// 显示工具箱
			activity.showTools();
		} else if (id == R.id.send_text_button) {
			// 发送文字信息
			TextInfo content = (TextInfo) MsgContentFactory.createContent(0);
			// The text is copied into a String before the field is cleared, so sendMessageData and
			// expressionDown both get the typed text.
			String context = activity.mEtContext.getText().toString();
			content.setContent(context);
			activity.sendMessageData(content);
			activity.mEtContext.getText().clear();
			activity.expressionDown(context);
		} else if (id == R.id.chat_change_view) {
			/*
			 * 改变编辑框显示形式
			 */
			activity.changeAudio();
		} else if (id == R.id.text_change_iv) {
			/**
			 * 改变编辑框显示形式
			 */
			activity.changeEdit();
		} else if (id == R.id.chat_faces) {

			activity.showFaces();
		} else if (id == R.id.text_f_change_iv) {
			activity.showEditfromFaces();
		} else if (id == R.id.send_text_edit) {

			activity.mSwitchfTextView.setVisibility(View.GONE);
			activity.mBtnFace.setVisibility(View.VISIBLE);
		} else if (id == R.id.chat_unread_msg_num_ll) {
			/* 点击新消息 */
			if (activity.mUnreadPos >= 0) {
				activity.mListData.get(activity.mUnreadPos).setShowNewMsgFlag(true);
				activity.notifyDataChange();
				activity.mListView.smoothScrollToPosition(activity.mUnreadPos);
			} else {
				final int unReadCnt = Math.abs(activity.mUnreadPos);
				activity.executeOtherThread(new Runnable() {
					@Override
					public void run() {
						final List<MessageData> msgList = new ArrayList<MessageData>();
						// A session _id of 0 skips the query, which leaves msgList empty, so
						// nothing is posted.
						if (activity.mSession.get_id() != 0) {
							// The query starts from the creation time of the first message
							// currently in mListData, so that list must not be empty here.
							msgList.addAll(MessageDao.getMessagesByTime(activity.mSession.get_id(),
									activity.mListData.get(0).getCreatTime(), unReadCnt, true));
						}
						activity.updateUserInfo(msgList);
						if (msgList != null && msgList.size() > 0) {
							// The list and ListView changes are posted through mHandler instead of
							// being made on this worker thread.
							activity.mHandler.post(new Runnable() {
								@Override
								public void run() {
									// NORMAL mode scrolls to the bottom only if the last item is
									// already visible, so inserting at the top does not jump the
									// view to the bottom.
									activity.mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
									activity.mListData.addAll(0, msgList);
									activity.mListData.get(0).setShowNewMsgFlag(true);
									activity.notifyDataChange();
									activity.mListView.smoothScrollToPosition(0);
								}
							});
						}

					}
				}, 10);

			}
		}
	}

	private RelativeLayout.LayoutParams getLayoutParams() {
		return null;
	}
}
