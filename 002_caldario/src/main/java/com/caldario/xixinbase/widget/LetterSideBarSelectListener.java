/*
 * Reacts to a selected letter by showing its hint and scrolling to it. This happens only when
 * letterIndexMap has an entry for that letter and indexEnabled is true.
 */
package com.caldario.xixinbase.widget;

class LetterSideBarSelectListener implements OnLetterSelectedListener
{
    final LetterSideBar bar;

    LetterSideBarSelectListener( LetterSideBar bar )
    {
        this.bar = bar;
    }

    @Override
    public void onLetterSelected( String index )
    {
        if ( bar.letterIndexMap != null && bar.letterIndexMap.get( index ) != null && bar.indexEnabled )
        {
            bar.showHint( index );
            bar.scrollToLetter( index );
        }
    }
}
