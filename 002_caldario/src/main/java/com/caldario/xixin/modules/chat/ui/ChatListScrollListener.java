package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AbsListView;

class ChatListScrollListener
  implements AbsListView.OnScrollListener
{
  final BaseChatActivity activity;
  /**
   * Lets this listener hide the unread banner only once.
   */
  private boolean temp = true;

  ChatListScrollListener(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Works only once scrolling has stopped (SCROLL_STATE_IDLE).
    if (scrollState == SCROLL_STATE_IDLE)
    {
      if (view.getFirstVisiblePosition() == 0)
        this.activity.loadPreAndNextPage(true, view);
      if (view.getLastVisiblePosition() == -1 + this.activity.mListData.size())
        this.activity.loadPreAndNextPage(false, view);
      // Rows from the first visible one onward, less those sent or received here, must cover the
      // unread count. For example, 40 rows, first 25 and 3 sent gives 12, and 12 >= 10 unread
      // hides the banner.
      if ((view.getCount() - view.getFirstVisiblePosition() - this.activity.mSendAndRecNum >= this.activity.mUnReadMsgNum) && (this.activity.mUnReadMsgNum > 9) && (this.temp))
      {
        this.temp = false;
        this.activity.outAnimation(this.activity.mUnreadMsgNumll);
        this.activity.mUnreadMsgNumll.setVisibility(View.GONE);
      }
      // Switches to TRANSCRIPT_MODE_NORMAL while the last row is not visible.
      if ((this.activity.mAdapter != null) && (this.activity.mListView != null) && (1 + this.activity.mListView.getLastVisiblePosition() != this.activity.mListData.size()))
        this.activity.mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
      // Reaching the bottom clears the new-message counter.
      if (view.getLastVisiblePosition() == view.getCount() - 1)
      {
        this.activity.isListViewBottom = true;
        this.activity.unReadMsgCountTx.setVisibility(View.GONE);
        this.activity.unReadMsgCount = 0;
      }
      else
      {
        this.activity.isListViewBottom = false;
      }
      this.activity.refreshPhotoViewList(null);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.activity.mFirstVisibleItem = firstVisibleItem;
    this.activity.mVisibleItemCount = visibleItemCount;
  }
}
