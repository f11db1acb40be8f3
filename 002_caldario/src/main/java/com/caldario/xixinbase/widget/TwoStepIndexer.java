/*
 * LetterIndexer that moves two indices at a time and reports 28 items. For example, from index 6
 * previous gives 4 and next gives 8. Results are not clamped to the count.
 */
package com.caldario.xixinbase.widget;

class TwoStepIndexer implements LetterIndexer
{
    final LetterSideBar bar;

    TwoStepIndexer( LetterSideBar bar )
    {
        this.bar = bar;
    }

    @Override
    public int getPrevious( int currentIndex )
    {
        return currentIndex - 2;
    }

    @Override
    public int getNext( int currentIndex )
    {
        return currentIndex + 2;
    }

    @Override
    public int getCount()
    {
        return 28;
    }

}
