/*
 * Toggles a favorite's check mark and keeps three things in step: the item's editing flag, the
 * view's selected state and the adapter's SelectionCallback.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.bean.Favorite;

class FavoriteSelectClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    final Favorite favorite;
    final int position;

    FavoriteSelectClickListener(FavoriteAdapter adapter,
                                Favorite favorite, int position) {
        this.adapter = adapter;
        this.favorite = favorite;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            // The flag is set from the inverted state before the toggle, so it ends equal to the
            // new selected state; nothing changes when no listener is registered.
            favorite.setEditing(!v.isSelected());
            v.setSelected(!v.isSelected());
            adapter.selectListener.onSelectionChanged(position, v.isSelected(),
                    3);
        }
    }
}
