package com.caldario.xixinbase.widget.listview;

/**
 * Hears a SlideView slide (open or closed).
 */
public interface SlideClickListener {
	default void onSlideClick(SlideView slideView, int first, int second) {
	}

	default void onSlide(SlideView slideView, int direction, int position) {
	}
}
