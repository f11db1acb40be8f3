/*
 * Forwards index changes from an OnIndexChangeListener source to MyFavoriteActivity.switchMode, so
 * the selected index picks the activity's mode.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.widget.OnIndexChangeListener;

class PositionDeleteListener implements OnIndexChangeListener
{
    final MyFavoriteActivity activity;

    PositionDeleteListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index)
    {
        activity.switchMode(index);
    }
}
