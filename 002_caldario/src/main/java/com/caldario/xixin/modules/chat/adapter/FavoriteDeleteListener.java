/*
 * Handles a swipe delete of one favorite row. The holder passed in leads to the Favorite on its
 * name view's tag, which is removed from the adapter's list and deleted from the database by id,
 * and the list is then redrawn.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.widget.OnItemSelectListener;

class FavoriteDeleteListener implements OnItemSelectListener {
    final FavoriteAdapter adapter;

    FavoriteDeleteListener(FavoriteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSelect(final Object object) {
        Favorite f = (Favorite) ((FavoriteListItemHolder) object).nameView
                .getTag();
        adapter.favorites.remove(f);
        FavoriteDao.deleteById(f.get_id());
        adapter.notifyDataSetChanged();
    }
}
