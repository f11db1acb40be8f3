/*
 * Starts the activity's search when the soft keyboard's search action is pressed in the lookup
 * field.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddFriendEditorActionListener implements TextView.OnEditorActionListener
{
    AddFriendEditorActionListener(AddFriendActivity activity)
    {
        this.activity = activity;
    }

    final AddFriendActivity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Returning true marks only the search action as consumed; any other action returns false
        // so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            activity.performSearch();
            return true;
        }
        return false;
    }
}
