/*
 * Binds a list of favorites into rows inflated from one layout, and holds the shared state that
 * the listener classes in this package read and change. Each row's views are found once and kept
 * in a FavoriteListItemHolder stored as the view tag. getView then attaches fresh listeners for
 * icon taps, the edit button and swipe delete, and also for the check mark when selectable is
 * false. editMode and hideSelectMark decide whether the check mark shows. Each Favorite's editing
 * flag drives both the check mark's selected state and whether the row is reset to its read-only
 * look.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.widget.SlideDelLinearlayout;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    /**
     * Package-visible so the listeners can read and remove entries; it is the caller's list
     * itself, assigned in the constructor.
     */
    List<Favorite> favorites;
    private boolean editMode = false;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Holder of the row whose name is being edited, set by FavoriteEditClickListener when an edit
     * starts.
     */
    Object editingHolder;
    /**
     * When false, getView attaches a FavoriteSelectClickListener to the check mark; when true, no
     * select listener is attached.
     */
    private boolean selectable;
    SelectionCallback selectListener;
    /**
     * Hides the check mark in edit mode, while the row still tracks its selected state.
     */
    private boolean hideSelectMark = false;

    public FavoriteAdapter(List<Favorite> favorites, Activity activity,
                           boolean selectable) {

        this.favorites = favorites;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.selectable = selectable;
    }

    public void setSelectListener(SelectionCallback listener) {
        this.selectListener = listener;
    }

    /**
     * Takes effect on the next getView calls; this setter does not call notifyDataSetChanged.
     */
    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }

    @Override
    public int getCount() {
        // Unlike getItem, this has no null or bounds guard, so favorites must not be null.
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < favorites.size()) {
            return favorites.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (position < favorites.size()) {
            return favorites.get(position).get_id();
        } else {
            return 0L;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FavoriteListItemHolder holder;

        View view = null;
        view = convertView;
        // New rows inflate the layout and look up their child views once; recycled rows get their
        // holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_my_favorite_video_item,
                    null);
            holder = new FavoriteListItemHolder();
            holder.editButton = (Button) view
                    .findViewById(R.id.favorite_item_edit);
            holder.nameView = (TextView) view
                    .findViewById(R.id.favorite_item_video_name);
            holder.iconView = (ImageView) view
                    .findViewById(R.id.favorite_item_img);
            holder.sizeView = (TextView) view
                    .findViewById(R.id.favorite_item_video_size);
            holder.container = (SlideDelLinearlayout) view
                    .findViewById(R.id.favorite_item_container);
            holder.checkView = (ImageView) view.findViewById(R.id.choosen_video);
            view.setTag(holder);
        } else {
            holder = (FavoriteListItemHolder) view.getTag();
        }

        final Favorite item = favorites.get(position);
        // The check mark is visible only in edit mode, and its selected state is set on every bind
        // from the item's editing flag, so a recycled row shows this item's state.
        if (editMode) {
            holder.checkView.setVisibility(View.VISIBLE);
            if (item.isEditing()) {
                holder.checkView.setSelected(true);
            } else {
                holder.checkView.setSelected(false);
            }
            if (hideSelectMark) {
                holder.checkView.setVisibility(View.GONE);
            }
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        if (position < favorites.size()) {
            holder.nameView.setText(item.getFileName());
            // The Favorite is stored on the name view's tag so the delete and edit listeners can
            // reach it from the holder.
            holder.nameView.setTag(item);
            holder.sizeView.setText(AddressDatabase.formatFileSize(item
                    .getFileSize()));

            // The edit button carries the holder so its click listener can reach the name view and
            // the item.
            holder.editButton.setTag(holder);
            // New listeners are created on every bind, so a recycled row acts on its current
            // position and item rather than the ones it was built for.
            holder.iconView
                    .setOnClickListener(new FavoriteImageClickListener(this,
                            position));
            holder.editButton.setOnClickListener(new FavoriteEditClickListener(
                    this));

            holder.container.setOnSelectListener(new FavoriteDeleteListener(this));

            // The editing flag is also the one selection toggles. Rows with it set are left as
            // they are, and all others go back to the read-only look.
            if (item.isEditing()) {
                Logger.debug("", "");
            } else {
                resetItemView(item, holder);
            }
            if (!selectable) {
                holder.checkView
                        .setOnClickListener(new FavoriteSelectClickListener(
                                this, item, position));
            }
        }
        return view;
    }

    /**
     * Returns a row to its read-only state: label back to the edit string, name unfocused and not
     * editable, transparent background, and swipe container out of edit state. Called from getView
     * and after a rename is saved.
     */
    final void resetItemView(final Favorite item, final FavoriteListItemHolder holder) {
        holder.nameView.clearFocus();
        holder.editButton.setText(R.string.edit);
        holder.nameView.setEnabled(false);
        holder.container.setEditState(false);
        holder.nameView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setHideSelectMark(boolean hideSelectMark) {
        this.hideSelectMark = hideSelectMark;
    }
}
