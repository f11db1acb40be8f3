package com.caldario.xixinbase.widget.listview;

/**
 * Hears the two buttons of a SlideView, as SlideItemClickListener.
 */
public interface OnSlideButtonClickListener extends SlideItemClickListener {
}
