/*
 * Runnable that dismisses the LoadingPopupWindow and then clears the rotation running on its
 * centerView.
 */
package com.caldario.xixinbase.widget;

class LoadingDismissTask implements java.lang.Runnable
{
    final LoadingAnimationListener listener;

    LoadingDismissTask( LoadingAnimationListener listener )
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.parent.dismiss();
        listener.parent.centerView.clearAnimation();
    }
}
