package com.caldario.xixin.modules.chat.ui;

import android.widget.AbsListView;
import java.util.List;

/**
 * UI-thread half of paging: merges loaded messages and keeps the view from jumping.
 */
class PageMergeRunnable
    implements Runnable
{

    PageMergeRunnable(PageLoadRunnable task, List tmpList)
    {
    	this.parent=task;
        this.tmpList = tmpList;
    }

    @Override
    public void run()
    {
    	parent.activity.isLoading = false;
        // Normal transcript mode, so prepending does not auto-scroll.
        parent.activity.mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        if (parent.loadPre)
        {
        	parent.activity.mListData.addAll(0, tmpList);
        	parent.activity.mAdapter.notifyDataSetChanged();
            // Puts the old first row back on top, e.g. 15 loaded rows move it to index 15.
            parent.activity.mListView.setSelection(tmpList.size());
        } else
        {
            // Transcript disabled so appending keeps the current scroll position.
            parent.activity.mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            int firstVisiblePosition;
            // Without a view the position is not restored after appending.
            if (parent.view != null)
                firstVisiblePosition = parent.view.getFirstVisiblePosition();
            else
                firstVisiblePosition = -1;
            parent.activity.mListData.addAll(tmpList);
            parent.activity.mAdapter.notifyDataSetChanged();
            if (firstVisiblePosition != -1)
            	parent.activity.mListView.setSelection(firstVisiblePosition);
        }
    }
    private final List tmpList;
    private final PageLoadRunnable parent;
}
