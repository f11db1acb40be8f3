/*
 * UI-thread half of the index load: passes the list built by LetterSideBarLoadTask to the bar's
 * applyIndex.
 */
package com.caldario.xixinbase.widget;

import java.util.List;

class LetterSideBarUiTask implements Runnable
{
    final List list;
    final LetterSideBarLoadTask loadTask;

    LetterSideBarUiTask( LetterSideBarLoadTask loadTask , List list )
    {
        this.loadTask = loadTask;
        this.list = list;
    }

    @Override
    public void run()
    {
        loadTask.bar.applyIndex( list );
    }
}
