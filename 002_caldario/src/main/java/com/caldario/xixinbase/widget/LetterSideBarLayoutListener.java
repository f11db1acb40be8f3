/*
 * One-shot global layout listener: on the first layout pass it unregisters itself, then calls
 * LetterSideBar.onLayoutReady.
 */
package com.caldario.xixinbase.widget;

import android.view.ViewTreeObserver;

class LetterSideBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final LetterSideBar bar;

    LetterSideBarLayoutListener( LetterSideBar bar )
    {
        this.bar = bar;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removed first, so later layout passes never call onLayoutReady again.
        bar.getViewTreeObserver().removeOnGlobalLayoutListener( this );
        bar.onLayoutReady();
    }
}
