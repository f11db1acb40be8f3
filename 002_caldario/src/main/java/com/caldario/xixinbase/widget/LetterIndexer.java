/*
 * Stepping rule for LetterSideBar indices: previous, next and count.
 */
package com.caldario.xixinbase.widget;

public interface LetterIndexer
{
    int getPrevious( int currentIndex );

    int getNext( int currentIndex );

    int getCount();
}
