/*
 * Routes taps on the add-friend screen's rows to their destinations. RepeatSafeClickListener
 * delivers each click to avertRepeatOnClick. Most rows open another screen through
 * RelationNavigator, and the search icon hands off to the activity's performSearch. The contacts
 * row first asks for confirmation in a dialog, and that dialog's OK handler is an
 * AddressBookConfirmListener holding this listener.
 */
package com.caldario.xixin.modules.relation.ui;

import android.graphics.Color;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.widget.CwDialog;

public class AddFriendClickListener extends RepeatSafeClickListener
{
	/**
	 * Package-visible so that AddressBookConfirmListener can reach the activity through this
	 * listener.
	 */
	final AddFriendActivity activity;

	public AddFriendClickListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v)
	{
		int viewId = v.getId();
		if (viewId == R.id.add_friend_add_class_rl)
		{
			// 加入班群
			RelationNavigator.startClassList(activity, R.string.address_book_addFriend, 4, 2, 2);
		}
		else if (viewId == R.id.add_friend_add_contacts_rl)
		{
			// 手机通讯录加好友
			CwDialog cwDialog = new CwDialog(activity, false, false);
			cwDialog.setMessageText(activity.getString(R.string.confirm_addressbook), 16,
					Color.BLACK);

			cwDialog.setTitle(R.string.tips);
			cwDialog.setTitleTextColor(Color.BLACK);
			// The OK handler receives this listener and reads the activity from it to request the
			// current user's info.
			cwDialog.setOkButtonRes(R.string.confirm, new AddressBookConfirmListener(this));
			cwDialog.setCancelButtonRes(R.string.cancel, null);
			cwDialog.show();
		}
		else if (viewId == R.id.add_friend_search_public_num_rl)
		{
			// 查找公共帐号
			RelationNavigator.startAddPublicAccount(activity, R.string.address_book_addFriend);
		}
		else if (viewId == R.id.add_friend_search_group_rl)
		{
			// 查找群
			RelationNavigator.startAddGroup(activity, R.string.address_book_addFriend);
		}
		else if (viewId == R.id.add_friend_create_group_rl)
		{
			// 创建群
			RelationNavigator.startChooseGroupType(activity, R.string.address_book_addFriend, 1);
		}
		else if (viewId == R.id.search_iv)
		{
			// 搜索
			activity.performSearch();
		}
	}
}
