/*
 * Handles long presses. From chat, it opens the viewer through openImageViewerFromSettings at the
 * pressed position. Otherwise, it sends handleMenuAction the R.string.edit text, the same path a
 * button with that label takes.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;

class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MyFavoriteActivity activity;

    FavoriteLongClickListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
        int position, long id)
    {
        if (activity.fromChat)
        {
            activity.openImageViewerFromSettings(position);
        }
        else
        {
            activity.handleMenuAction(activity.getString(R.string.edit));
        }
        // Both branches consume the long press.
        return true;
    }
}
