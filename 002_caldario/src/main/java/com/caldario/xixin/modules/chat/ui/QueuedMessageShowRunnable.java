package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

import java.util.List;

/**
 * UI-thread half of a queued send: puts the new message at the end of the list and scrolls to it.
 */
class QueuedMessageShowRunnable
    implements Runnable
{

    QueuedMessageShowRunnable(SendQueueRunnable task, List tlist, MessageData tmpData)
    {
    	this.parent=task;
        this.tlist = tlist;
        this.tmpData = tmpData;
    }

    @Override
    public void run()
    {
        // Guarded by the list's own lock, since other code locks mListData too.
        synchronized (parent.activity.mListData)
        {
	        // For intoType 12 the list is first replaced by the freshly loaded messages.
	        if (parent.activity.intoType == 12)
	        {
	            parent.activity.mListData.clear();
	            parent.activity.mListData.addAll(tlist);
	        }
	        parent.activity.mListData.add(parent.activity.mListData.size(), tmpData);
        }
        // Sending clears the new-message badge and counts as being at the bottom.
        parent.activity.unReadMsgCount = 0;
        parent.activity.unReadMsgCountTx.setVisibility(View.GONE);
        parent.activity.isListViewBottom = true;
        parent.activity.notifyDataChange();
        parent.activity.changeMsgState();
        parent.activity.mListView.setSelection(parent.activity.mListData.size() - 1);
        // Called only after this message is in the list and the view has scrolled to it.
        parent.activity.sendQueMsg();
    }
    private final List tlist;
    private final MessageData tmpData;
    private final SendQueueRunnable parent;
}
