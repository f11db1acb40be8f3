/*
 * Callback receiving a selected letter key as a String.
 */
package com.caldario.xixinbase.widget;

public interface OnLetterSelectedListener
{
    public void onLetterSelected( String index );
}
