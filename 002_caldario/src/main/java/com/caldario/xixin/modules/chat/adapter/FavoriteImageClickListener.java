/*
 * Opens the video player for a favorite when its icon is tapped, going through the base class's
 * repeat-safe click handling.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class FavoriteImageClickListener extends RepeatSafeClickListener {
    final FavoriteAdapter adapter;
    final int position;

    FavoriteImageClickListener(FavoriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        // The position is the one captured at bind time, and the item is read from the adapter's
        // list when the click arrives.
        Favorite fav = adapter.favorites.get(position);
        ChatNavigator.jumpToVideoPlay(adapter.activity, fav,
                1);
    }
}
