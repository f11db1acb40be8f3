package com.caldario.xixin.modules.chat.ui;

import android.support.v4.view.ViewPager;

import com.caldario.tp.mobile.R;

/**
 * Page indicator: moves the focused dot to the selected page.
 */
class ExpressionPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    ExpressionPageChangeListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
    	activity.listDots.get(position).setBackgroundResource(R.drawable.dot_focused);
    	activity.listDots.get(activity.oldPosition).setBackgroundResource(R.drawable.dot_normal);
    	// Stored last, since the line above needs the previous page's index; it must start as a
    	// valid dot index.
    	activity.oldPosition = position;
    }
	private final BaseChatActivity activity;
}
