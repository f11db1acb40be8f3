/*
 * Reports a swipe when a touch moves more than 60 pixels from its down point along either axis. It
 * returns false, so the event is not consumed and the view's own touch handling still runs.
 */
package com.caldario.xixinbase.listener;

import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener
{
    private float downX = 0, downY = 0;
    private OnSwipeListener listener;

    public void setSwipeListener(OnSwipeListener listener)
    {
        this.listener = listener;
    }

    public void clearListener()
    {
        listener = null;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        float lastX = event.getX();
        float lastY = event.getY();
        switch (event.getAction())
        {
        case MotionEvent.ACTION_MOVE:
            float changeX = Math.abs(downX - lastX);
            float changeY = Math.abs(downY - lastY);
            // This check runs on every move event, so one long drag calls onSwipe repeatedly. For
            // example, a drag from x=100 fires at each move past x=160.
            if (changeX > 60 || changeY > 60)
            {
                if (listener != null)
                    listener.onSwipe();
            }
            break;
        case MotionEvent.ACTION_DOWN:
            downX = lastX;
            downY = lastY;
            break;

        default:
            break;
        }
        return false;
    }


    /** Forgets the listener (same as clearListener). */
    public void reset()
    {
        clearListener();
    }

    /** Same as setSwipeListener. */
    public void registerListener(OnSwipeListener listener)
    {
        setSwipeListener(listener);
    }
}
