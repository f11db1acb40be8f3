package com.caldario.xixin.modules.chat.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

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
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
    	((View)activity.listDots.get(i)).setBackgroundResource(R.drawable.dot_focused);
    	((View)activity.listDots.get(activity.oldPosition)).setBackgroundResource(R.drawable.dot_normal);
    	// Stored last, since the line above needs the previous page's index; it must start as a
    	// valid dot index.
    	activity.oldPosition = i;
    }
	private final BaseChatActivity activity;
}
