/*
 * Screen listing new friend-circle messages, paged in by load-more, with long-press delete of one
 * message and a clean-all action. It shares user-info and parent-message caches with
 * FriendCircleMsgManager and hands them, with its own message list, to NewMessageAdapter. Loading,
 * load-more, delete and clean-all each run as a runnable on TaskExecutor built around this
 * activity. Package-private methods such as fillParentMessages and updateRightBtnVisibility are
 * open to those same-package helpers. The listener registered in preCreate is removed in
 * onDestroy.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.comment.NewMessageAdapter;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleManager;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.listview.PullRefreshListView;
import com.caldario.xixinbase.widget.listview.RefreshListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FCNewMessageActivity extends XiXinBaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, RefreshListener
{
	PullRefreshListView listView;
	NewMessageAdapter adapter;
	/**
	 * The adapter holds this same list instance, so the list's contents are what the adapter
	 * shows.
	 */
	LinkedList<FriendGroupMsg> msgList;
	/**
	 * 父消息缓存
	 */
	private Map<String, FriendGroupMsg> parentMsgMap;
	/**
	 * 用户信息缓存
	 */
	private Map<Long, BaseUserInfo> userInfoMap;
	/**
	 * 消息列表接口
	 */
	private NewMsgListener dataListener;
	/**
	 * 每页消息个数
	 */
	private final int pageSize = 10;
	/**
	 * 当前第几页
	 */
	int pageIndex;

	/**
	 * Created once per activity so that the same instance is both added in preCreate and removed
	 * in onDestroy.
	 */
	public FCNewMessageActivity()
	{
		dataListener = new FcNewMessageListener(this);
	}

	@Override
	protected int setView()
	{
		return R.layout.activity_friend_circle_message;
	}

	@Override
	protected void findViews()
	{
		listView = (PullRefreshListView) findViewById(R.id.activity_friend_circle_message_listv);
		listView.setFooterDividersEnabled(false);
	}

	@Override
	protected void initEvent()
	{
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		setRightBtnListener(new FcNewMessageClickListener(this));
	}

	@Override
	protected void preCreate()
	{
		super.preCreate();
		FriendCircleMsgManager.getInstance().addNewMsgListener(dataListener);
		userInfoMap = FriendCircleMsgManager.getInstance().getUserInfoCache();
		msgList = new LinkedList<FriendGroupMsg>();
		// Both caches come from FriendCircleMsgManager and are handed unchanged to the adapter,
		// which therefore reads the parents that fillParentMessages adds.
		parentMsgMap = FriendCircleMsgManager.getInstance().getMsgById();
		adapter = new NewMessageAdapter(this, userInfoMap, msgList, parentMsgMap);
	}

	@Override
	protected void init()
	{
		listView.setRefreshListener(this);
		// Only load-more is enabled, which is why onRefresh does nothing.
		listView.setLoadMoreEnabled(true);
		listView.setRefreshEnabled(false);
		setTitleText(R.string.fcnew_message);
		setRightBtnText(R.string.fcnew_message_clean);
	}

	@Override
	protected void loadData()
	{
		TaskExecutor.getInstance().execute(new FcNewMessageLoadRunnable(this), 10);
	}

	/**
	 * Caches the parent of each message with a non-empty parent ID, first checking parentMsgMap
	 * and then FriendCircleManager.findMsgById. Null or empty lists and null elements are skipped.
	 * Parents that are not found are not stored, so they are looked up again on a later call. For
	 * example, with A(parent "p1"), B(parent "") and C(parent "p1"), A fetches and stores p1, B is
	 * skipped, and C finds p1 already in the map.
	 */
	final void fillParentMessages(List<FriendGroupMsg> msgs)
	{
		if (msgs == null || msgs.size() == 0)
		{
			return;
		}
		final int size = msgs.size();
		for (int i = 0; i < size; i++)
		{
			FriendGroupMsg msg = msgs.get(i);
			if (msg != null)
			{
				String parentID = msg.getParentID();
				if (TextUtils.isEmpty(parentID))
				{
					continue;
				}
				FriendGroupMsg parentMsg = parentMsgMap.get(parentID);
				if (parentMsg == null)
				{
					parentMsg = FriendCircleManager.getInstance().findMsgById(parentID);
					if (parentMsg != null)
					{
						parentMsgMap.put(parentID, parentMsg);
					}
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
		// Stops any playback the adapter's helper started before the screen leaves the foreground.
		FriendCircleMsgManager.getInstance().resetLastUserId();
		FriendCircleMsgManager.getInstance().resetUnreadCount();
		adapter.getHelper().stopPlayback();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		FriendCircleManager.getInstance().release();
		// Unregistering here stops FriendCircleMsgManager from calling back into a destroyed
		// activity.
		FriendCircleMsgManager.getInstance().removeNewMsgListener(dataListener);
		if (msgList != null)
		{
			// Clearing also empties the adapter's list, since both refer to the same instance.
			msgList.clear();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// ListView positions count header rows, so they are subtracted. With one header,
			// tapped position 1 maps to item 0.
			int headerCount = listView.getHeaderViewsCount();
			FriendGroupMsg msg = (FriendGroupMsg) adapter.getItem(position - headerCount);
			if (msg != null && parentMsgMap != null)
			{
				// The parent passed on may be null when it was never cached.
				FriendCircleJumpManager.jumpToCommentDetail(this, R.string.fcnew_message,
						parentMsgMap.get(msg.getParentID()), msg);
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a bad cast or position, is printed and the tap is ignored.
			e.printStackTrace();
		}

	}

	/**
	 * 长按删除消息
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			int headerCount = listView.getHeaderViewsCount();
			FriendGroupMsg msg = (FriendGroupMsg) adapter.getItem(position - headerCount);
			final BaseUserInfo item = userInfoMap.get(msg.getUserID());
			// With no cached user info, this press only caches the current user's info under the
			// message's user ID and shows no dialog.
			if (item == null)
			{
				FriendCircleMsgManager.getInstance().cacheUserInfo(msg.getUserID(), getUserInfo());
			}
			else
			{
				showRemoveMsgDialog(item.getUserName(), msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returning true always consumes the long press.
		return true;
	}

	private void showRemoveMsgDialog(String name, FriendGroupMsg msg)
	{

		if (msg != null)
		{

			CwDialog cwDialog = new CwDialog(this, false, false);
			cwDialog.setMessage(name);
			// A single "remove" entry, whose listener carries the pressed message.
			cwDialog.setListItems(new CharSequence[] { getString(R.string.remove_msg) }, -1,
					new FcNewMessageDeleteListener(this, msg), null,
					getResources().getDrawable(R.drawable.dialog_floor_selector));
			cwDialog.setCanceledOnTouchOutside(true);
			cwDialog.show();
		}
	}

	final void showCleanAllDialog()
	{
		CwDialog remindDialog = new CwDialog(FCNewMessageActivity.this,false,false);
		remindDialog.setMessage(getString(R.string.remove_all_msg));
		remindDialog.setCancelButton(getString(R.string.cancel), new FcNewMessageDismissListener(this));
		remindDialog.setOkButtonRes(R.string.confirm,
				new FcNewMessageConfirmListener(this, remindDialog));
		remindDialog.setCanceledOnTouchOutside(true);
		remindDialog.show();
	}

	final void removeAllMessages()
	{
		TaskExecutor.getInstance().execute(new FcNewMessageRefreshRunnable(this), 10);
	}

	void removeMessage(FriendGroupMsg msg, DialogInterface dialog)
	{
		// The progress bar shown here is hidden again in updateRightBtnVisibility.
		showMiddleProgressBar(getString(R.string.fcnew_message));
		TaskExecutor.getInstance().execute(new FcNewMessageDeleteRunnable(this, msg, dialog), 10);
	}

	final void updateRightBtnVisibility()
	{
		// The clean button hides only when the list exists and is empty. A null list still shows
		// it.
		if (msgList != null && msgList.size() == 0)
		{
			hideRightBtn();
		}
		else
		{
			showRightBtn();
		}
		hideMiddleProgressBar();
	}

	@Override
	public void onRefresh()
	{
		
	}

	@Override
	public void onLoadMore()
	{
		// The current index is captured before the increment, so the first load-more passes 0 and
		// the next passes 1. The counter advances before the task has run.
		int position = pageIndex;
		TaskExecutor.getInstance().execute(new FcNewMessageLoadMoreRunnable(this, position), 10);
		pageIndex++;
	}

	public PullRefreshListView getListView()
	{
		return listView;
	}

}
