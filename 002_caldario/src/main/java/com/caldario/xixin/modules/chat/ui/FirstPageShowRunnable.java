package com.caldario.xixin.modules.chat.ui;

import android.widget.AbsListView;
import com.caldario.xixin.modules.chat.adapter.MessageListAdapter;

import java.util.List;

/**
 * Posted runnable that reloads the chat list from a prepared snapshot, creates the adapter on
 * first use and scrolls to the chosen position.
 */
class FirstPageShowRunnable
    implements Runnable
{

    FirstPageShowRunnable(BaseChatActivity baseChatActivity, List tmpList, int selection)
    {
        this.activity=baseChatActivity;
        this.tmpList = tmpList;
        this.selection = selection;
    }

    @Override
    public void run()
    {
        activity.mListData.clear();
        activity.mListData.addAll(tmpList);
        // Always-scroll transcript mode, so the list follows new rows while it is refilled.
        activity.mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        if (activity.mAdapter == null)
        {
            // The adapter wraps mListData itself, so the clear/addAll above is what it shows.
            activity.mAdapter = new MessageListAdapter(activity,activity.mListView, activity.mListData,  activity.mLoginUser,  activity.mSession,activity.photoViewListHandler);
            activity.mListView.setAdapter(activity.mAdapter);
        }
        if (activity.mIsShowUnreadFlag)
        	activity.mUnreadPos = activity.mListData.size() - activity.mUnReadMsgNum;
        activity.notifyDataChange();
        if (12 == activity.intoType)
        {
            // For intoType 12 the caller's position is used, one row earlier.
            activity.mListView.setSelection(selection - 1);
            return;
        }
        activity.mListView.setSelection(activity.mAdapter.getCount());
    }
	private final BaseChatActivity activity;
	final List tmpList;
	private final int selection;
}
