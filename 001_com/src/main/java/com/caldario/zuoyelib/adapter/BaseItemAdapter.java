/*
 * Base list adapter that serves items from a list passed in by the caller and leaves row binding
 * to subclasses. getView asks ViewHolder.obtain for a holder built from layoutId and the position,
 * passes that holder and the item to bindView, and returns the holder's root view.
 */
package com.caldario.zuoyelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldario.zuoyelib.utils.ViewHolder;

import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int layoutId;

    public BaseItemAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // The size is read on every call because the list is held by reference, so edits to it
        // show up once the adapter is notified.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = createHolder(position, convertView, parent);
        bindView(viewHolder, getItem(position));
        return viewHolder.getItemView();
    }

    public abstract void bindView(ViewHolder holder, T obj);

    private ViewHolder createHolder(final int position, final View convertView, final ViewGroup parent) {
        return ViewHolder.obtain(this.context, convertView, parent, layoutId, position);
    }
}
