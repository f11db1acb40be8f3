package com.caldario.xixinbase.widget.listview;

/**
 * Hears a tap on a SlideView row, as SlideContentClickListener.
 */
public interface SlideViewClickListener extends SlideContentClickListener {
}
