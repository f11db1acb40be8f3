package com.caldario.xixin.modules.chat.ui;

import android.view.MotionEvent;
import android.view.View;

class ListTouchHidePanelListener
  implements View.OnTouchListener
{
  final BaseChatActivity activity;

  ListTouchHidePanelListener(BaseChatActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Touching the list collapses an open tools panel and shows the face button again. Returns false
   * so the list still scrolls.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    if (this.activity.toolsLayout.isExpanded())
    {
      this.activity.toolsLayout.hidePanel();
      this.activity.mBtnFace.setVisibility(View.VISIBLE);
      this.activity.mSwitchfTextView.setVisibility(View.GONE);
    }
    return false;
  }
}
