package com.caldario.xixinbase.widget.listview;

/**
 * Says whether a SlideView may open, as SlideEnableChecker.
 */
public interface SlideEnableListener extends SlideEnableChecker {
}
