/*
 * Runs LetterSideBar.buildIndex on the given list on whatever thread runs this task. It then posts
 * the result to the UI thread through LetterSideBarUiTask.
 */
package com.caldario.xixinbase.widget;

import android.app.Activity;

import java.util.List;

class LetterSideBarLoadTask implements Runnable
{
    final LetterSideBar bar;
    final List list;

    LetterSideBarLoadTask( LetterSideBar bar , List list )
    {
        this.bar = bar;
        this.list = list;
    }

    @Override
    public void run()
    {
        // The bar's context must be an Activity, because the result is posted with runOnUiThread.
        final List resultList = bar.buildIndex( list );
        ( (Activity) bar.getContext() ).runOnUiThread( new LetterSideBarUiTask( this , resultList ) );
    }
}
