package com.caldario.xixinbase.widget.listview;

/**
 * A row holder that knows its SlideView, as SlideViewProvider.
 */
public interface SlideViewHolder extends SlideViewProvider {
}
