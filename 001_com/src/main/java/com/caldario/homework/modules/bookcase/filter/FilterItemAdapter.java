/*
 * Feeds a list of FilterItem to a grid and draws each cell with the white-on-blue selected style
 * or the gray one, according to the item's flag. The popup changes those flags and calls
 * notifyDataSetChanged, which makes the grid call getView again for the visible cells.
 */
package com.caldario.homework.modules.bookcase.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.homework.mobile.R;

import java.util.List;

class FilterItemAdapter extends BaseAdapter {
    final BookFilterPopup popup;

    private Context context;
    private List<FilterItem> items;

    /**
     * The raw List is stored unchecked as List<FilterItem>; a list holding other types fails with
     * ClassCastException only when getView reads from it.
     */
    public FilterItemAdapter(BookFilterPopup popup, Context context, List items) {
        this.popup = popup;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null rather than throwing.
        if (items == null || position >= items.size())
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterItemViewHolder holder = null;
        // A fresh row is inflated once and its TextView cached in a holder on the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = View
                    .inflate(context, R.layout.bookcase_popmenu_item,
                            null);
            holder = new FilterItemViewHolder(popup);
            holder.labelView = (TextView) convertView
                    .findViewById(R.id.popmenu_tv);
            convertView.setTag(holder);
        } else {
            holder = (FilterItemViewHolder) convertView.getTag();
        }
        FilterItem item = items.get(position);
        // Both branches set color and background, because a recycled row still carries the style
        // of the item it showed before.
        if (item.isSelected()) {
            holder.labelView.setTextColor(
                    context.getResources().getColor(R.color.white));
            holder.labelView.setBackgroundDrawable(
                    context.getResources().getDrawable(R.drawable.list_btn__blue_bg));
        } else {
            holder.labelView.setTextColor(
                    context.getResources().getColor(R.color.gray));
            holder.labelView.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.list_btn_bg));
        }
        holder.labelView.setText(item.label);
        return convertView;
    }
}
