/*
 * Adapts the adapter's SelectionCallback to MyFavoriteActivity, passing each change's position,
 * its new chosen state and the reported chosen count straight to setItemChosen.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixin.modules.chat.adapter.SelectionCallback;

class FavoriteSelectListener implements SelectionCallback
{
    final MyFavoriteActivity activity;

    FavoriteSelectListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int position, boolean isChoose, int countChoose)
    {
        activity.setItemChosen(position, isChoose, countChoose);
    }
}
