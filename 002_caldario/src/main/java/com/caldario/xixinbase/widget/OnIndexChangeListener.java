/*
 * Callback reporting the new integer index after a change.
 */
package com.caldario.xixinbase.widget;

public interface OnIndexChangeListener
{
    public void onIndexChanged( int index );
}
