/*
 * Handles a double tap on a ClipZoomImageView. Below zoomedScale it animates in to zoomedScale,
 * otherwise back to baseScale, in both cases around the tap point through ClipZoomAnimator. Taps
 * are ignored while isAutoScaling is set, so only one animation runs at a time.
 */
package com.caldario.xixinbase.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击缩放触摸监听类
 */
class ClipZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener
{
    final ClipZoomImageView view;

    ClipZoomDoubleTapListener( ClipZoomImageView view )
    {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap( MotionEvent e )
    {
        if ( !view.isAutoScaling )
        {
            view.prepareDoubleTap();
            float x = e.getX();
            float y = e.getY();
            if ( view.getScale() < view.zoomedScale )
            {
                view.postDelayed( new ClipZoomAnimator( view , view.zoomedScale , x , y ) , 16 );
                // Set right after posting, so taps before the first frame are already ignored.
                view.isAutoScaling = true;
            }
            else
            {
                view.postDelayed( new ClipZoomAnimator( view , view.baseScale , x , y ) , 16 );
                view.isAutoScaling = true;
            }
        }
        // Always reports the double tap as consumed, even when it was ignored during an animation.
        return true;
    }

}
