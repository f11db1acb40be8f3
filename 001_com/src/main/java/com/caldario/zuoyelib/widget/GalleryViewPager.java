/*
 * A ViewPager that catches any exception thrown while dispatching a touch event, so the failure
 * does not escape to the caller.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager
{
    public GalleryViewPager(Context context)
    {
        super(context);
    }
    
    public GalleryViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        try
        {
            return super.dispatchTouchEvent(ev);
        }
        catch (Exception e)
        {
            // exceptions from the pager's touch handling are ignored
        }
        
        // Reached only after an exception; the event is then reported as consumed, so parent views
        // do not receive it either.
        return true;
    }
}
