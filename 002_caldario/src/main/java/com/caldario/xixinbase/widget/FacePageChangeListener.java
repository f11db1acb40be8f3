/*
 * Keeps FaceWidget's page dots in step with the ViewPager. The newly selected dot gets the focused
 * background, the dot of the previous currentPage reverts to normal, and currentPage is then
 * updated.
 */
package com.caldario.xixinbase.widget;

import android.support.v4.view.ViewPager;

import com.caldario.xixinbase.DrawableRes;

class FacePageChangeListener implements ViewPager.OnPageChangeListener
{
    final FaceWidget widget;

    FacePageChangeListener( FaceWidget widget )
    {
        this.widget = widget;
    }

    @Override
    public void onPageSelected( int position )
    {
        widget.dotViews.get( position ).setBackgroundResource( DrawableRes.dot_focused );
        widget.dotViews.get( widget.currentPage ).setBackgroundResource( DrawableRes.dot_normal );
        // Saved last, so the next selection knows which dot to reset.
        widget.currentPage = position;
    }

    @Override
    public void onPageScrolled( int position , float positionOffset , int positionOffsetPixels )
    {
    }

    @Override
    public void onPageScrollStateChanged( int state )
    {
    }
}
