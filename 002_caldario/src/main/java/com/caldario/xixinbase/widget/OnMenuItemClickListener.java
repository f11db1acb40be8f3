/*
 * Item click callback carrying an integer value and the clicked view.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

public interface OnMenuItemClickListener
{
    void onItemClick( int value , View v );
}
