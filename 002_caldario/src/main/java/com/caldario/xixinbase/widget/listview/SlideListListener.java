package com.caldario.xixinbase.widget.listview;

/**
 * A list of SlideViews: told when one opens, so that the one open before closes.
 */
public interface SlideListListener {
	void onSlideOpened(SlideView slideView);
}
