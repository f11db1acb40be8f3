/*
 * Toggles renaming a favorite through its edit button. The first click marks the item as editing,
 * records the holder on the adapter and shows the soft keyboard for the name field. The next click
 * copies the typed name into the item and saves it by id, clears the flag, resets the row and
 * hides the keyboard.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.db.dao.FavoriteDao;

class FavoriteEditClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;

    FavoriteEditClickListener(FavoriteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View nameView) {

        // The clicked view is the edit button, whose tag the adapter set to the row's holder.
        FavoriteListItemHolder holder = (FavoriteListItemHolder) nameView.getTag();
        final Favorite f = (Favorite) holder.nameView.getTag();
        if (!f.isEditing()) {
            adapter.editingHolder = holder;
            InputMethodManager imm = (InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(holder.nameView, 0);
            f.setEditing(true);
        } else {
            f.setFileName(holder.nameView.getText().toString());
            FavoriteDao.updateById(f);
            f.setEditing(false);
            adapter.resetItemView(f, holder);
            InputMethodManager imm = (InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(holder.nameView.getWindowToken(), 0);
        }
    }

}
