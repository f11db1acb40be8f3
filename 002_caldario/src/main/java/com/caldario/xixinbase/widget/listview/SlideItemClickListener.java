/*
 * Callbacks for clicks on a slide item's first view, with a flag, and on its second view.
 */
package com.caldario.xixinbase.widget.listview;

import android.view.View;

public interface SlideItemClickListener
{
  public abstract void performFirstViewOnClick(int position, View view, boolean flag);

  public abstract void performSecondViewOnClick(int position, View view);
}
