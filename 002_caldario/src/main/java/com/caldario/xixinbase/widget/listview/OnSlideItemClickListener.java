package com.caldario.xixinbase.widget.listview;

/**
 * Hears a tap on a SlideView row, as SlideClickListener2.
 */
public interface OnSlideItemClickListener extends SlideClickListener2 {
}
