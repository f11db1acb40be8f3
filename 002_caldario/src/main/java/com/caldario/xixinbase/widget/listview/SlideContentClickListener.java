/*
 * Callback that receives the clicked SlideView together with its position.
 */
package com.caldario.xixinbase.widget.listview;

public abstract interface SlideContentClickListener {
	public abstract void onClick(SlideView slideView, int position);
}
