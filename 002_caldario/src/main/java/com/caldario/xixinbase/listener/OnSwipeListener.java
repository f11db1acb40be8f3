/*
 * Callback that SwipeTouchListener invokes when a touch moves far enough.
 */
package com.caldario.xixinbase.listener;

public interface OnSwipeListener
{
    void onSwipe();
}
