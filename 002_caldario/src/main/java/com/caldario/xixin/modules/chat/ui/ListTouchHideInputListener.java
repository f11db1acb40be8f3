package com.caldario.xixin.modules.chat.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the list hides the keyboard and any open tools panel.
 */
class ListTouchHideInputListener
    implements android.view.View.OnTouchListener
{

    ListTouchHideInputListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        activity.hideSoftInput(activity.mEtContext);
        if (activity.toolsLayout.isExpanded())
        {
        	activity.toolsLayout.hidePanel();
            // Switches the face button back into view and hides mSwitchfTextView with the panel.
            activity.mBtnFace.setVisibility(View.VISIBLE);
            activity.mSwitchfTextView.setVisibility(View.GONE);
        }
        // Not consumed, so the list still gets the touch for scrolling and clicks.
        return false;
    }
	private final BaseChatActivity activity;
}
