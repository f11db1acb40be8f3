/*
 * Callback reporting a selected integer index to its listener.
 */
package com.caldario.xixinbase.widget;

public interface OnIndexSelectedListener
{
    public void onIndexSelected( int index );
}
