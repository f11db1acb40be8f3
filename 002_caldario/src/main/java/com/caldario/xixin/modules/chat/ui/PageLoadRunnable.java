package com.caldario.xixin.modules.chat.ui;

import android.widget.AbsListView;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

import java.util.List;

/**
 * Background page load: 15 messages older than the first row or newer than the last.
 */
class PageLoadRunnable
    implements Runnable
{

    PageLoadRunnable(BaseChatActivity baseChatActivity, boolean loadPre, AbsListView view)
    {
    	this.activity=baseChatActivity;
        this.loadPre = loadPre;
        this.view = view;
    }

    @Override
    public void run()
    {
        List<MessageData> list;
        // Needs a non-empty mListData, since it reads the first or last row.
        if (loadPre)
            list = MessageDao.getMessagesByTime(activity.mSession.get_id(),activity.mListData.get(0).getCreatTime(), 15, true);
        else
            list = MessageDao.getMessagesByTime(activity.mSession.get_id(),activity.mListData.get(activity.mListData.size() - 1).getCreatTime(), 15, false);
        // Walks backwards so removing a duplicate does not skip the next element.
        for (int i = list.size() - 1; i >= 0; i--)
        {
            MessageData messageData = list.get(i);
            if (activity.mListData.contains(messageData)){
            	list.remove(messageData);
            }
        }

		activity.updateUserInfo(list);
        // An empty page posts nothing and just clears isLoading, so another load can start.
        if (list != null && list.size() > 0)
        {
        	activity.mHandler.post(new PageMergeRunnable(this, list));
            return;
        }
        activity.isLoading = false;
    }
    final boolean loadPre;
    final BaseChatActivity activity;
    final AbsListView view;
}
