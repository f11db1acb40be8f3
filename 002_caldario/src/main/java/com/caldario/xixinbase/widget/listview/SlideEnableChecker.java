/*
 * Asks, for a SlideView, position and id, whether sliding is allowed.
 */
package com.caldario.xixinbase.widget.listview;

public abstract interface SlideEnableChecker {
    public abstract boolean isSlideEnable(SlideView slideView, int position, long id);
}
