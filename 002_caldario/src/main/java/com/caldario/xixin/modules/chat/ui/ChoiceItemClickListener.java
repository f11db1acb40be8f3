/*
 * Handles item taps by checking fromChat at click time: from chat, the tapped position goes to
 * confirmSend with type 1, the code ChooseResultListener maps to imageFavorites; otherwise the
 * image viewer opens at that position.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener
{
    final MyFavoriteActivity activity;

    ChoiceItemClickListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
        if (activity.fromChat)
        {
            activity.confirmSend(1, position);
        }
        else
        {
            activity.openImageViewer(position);
        }
    }
}
