/*
 * Follows the fade animation of a LoadingPopupWindow. After a fade-out it posts LoadingDismissTask
 * 10 ms later to dismiss the popup. After a fade-in it starts an endless rotation on centerView.
 */
package com.caldario.xixinbase.widget;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class LoadingAnimationListener implements Animation.AnimationListener
{
    final LoadingPopupWindow parent;
    final boolean show;

    LoadingAnimationListener( LoadingPopupWindow parent , boolean show )
    {
        this.parent = parent;
        this.show = show;
    }

    @Override
    public void onAnimationStart( Animation animation )
    {
    }

    @Override
    public void onAnimationEnd( Animation animation )
    {
        if ( !show )
        {
            // Dismissal is posted instead of run here, so it happens after this animation callback
            // has returned.
            parent.handler.postDelayed( new LoadingDismissTask( this ) , 10 );
        }
        else
        {
            // Rotates between -270 and -180 degrees about the view's centre, 1.5 s per pass;
            // REVERSE with INFINITE repeat swings it back and forth until cleared.
            RotateAnimation anim = new RotateAnimation( -270.0f , -180.0f , RotateAnimation.RELATIVE_TO_SELF , 0.5f ,
                    RotateAnimation.RELATIVE_TO_SELF , 0.5f );
            anim.setDuration( 1500 );
            anim.setRepeatCount( Animation.INFINITE );
            anim.setRepeatMode( Animation.REVERSE );
            parent.centerView.startAnimation( anim );
        }
    }

    @Override
    public void onAnimationRepeat( Animation animation )
    {
    }
}
