/*
 * LetterIndexer that moves one index at a time and reports 27 items. For example, from index 5
 * previous gives 4 and next gives 6. Results are not clamped to the count.
 */
package com.caldario.xixinbase.widget;

class OneStepIndexer implements LetterIndexer
{
    final LetterSideBar bar;

    OneStepIndexer( LetterSideBar bar )
    {
        this.bar = bar;
    }

    @Override
    public int getPrevious( int currentIndex )
    {
        return currentIndex - 1;
    }

    @Override
    public int getNext( int currentIndex )
    {
        return currentIndex + 1;
    }

    @Override
    public int getCount()
    {
        return 27;
    }

}
