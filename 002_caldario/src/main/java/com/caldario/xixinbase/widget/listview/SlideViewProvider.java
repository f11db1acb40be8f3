/*
 * Implemented by anything that can return its SlideView.
 */
package com.caldario.xixinbase.widget.listview;

public abstract interface SlideViewProvider
{
  public abstract SlideView getSlideView();
}
