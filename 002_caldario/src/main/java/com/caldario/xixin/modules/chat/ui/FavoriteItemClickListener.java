/*
 * Handles item taps by checking fromChat at click time: outside chat the tapped favorite opens;
 * from chat the position goes to confirmSend with type 3, the code ChooseResultListener maps to
 * videoFavorites.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener
{
    final MyFavoriteActivity activity;

    FavoriteItemClickListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
        if (!activity.fromChat)
        {
            activity.openFavorite(position);
        }
        else
        {
            activity.confirmSend(3, position);
        }
    }
}
