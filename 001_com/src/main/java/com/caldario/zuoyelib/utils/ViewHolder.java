/*
 * Caches an inflated list item view and its child views so adapters can reuse them. On first use,
 * obtain inflates a new item and tags the view with its holder. When a view is recycled, obtain
 * reads the holder back from that tag, and findView then looks each child up only once per id. The
 * chained setters fill in text, resource images and local-file images through the shared
 * ImageLoader.
 */
package com.caldario.zuoyelib.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;

public class ViewHolder {

    private final SparseArray<View> views;
    private int position;
    private View itemView;
    static DisplayOptions displayOptions;
    static ImageLoader imageLoader = ImageLoader.getInstance();

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how obtain finds this holder again when the view is recycled.
        itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent,
                                    int layoutId, int position) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // convertView must have come from this class, since its tag is cast to ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.position = position;
        }
        return viewHolder;
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A child missing from the layout is stored as null and looked up again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view, or a ClassCastException
        // appears at the assignment.
        return (T) view;
    }

    public ViewHolder setText3(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageResource3(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, final String imgUrl) {
        ImageView imageView = findView(viewId);
        imageLoader.displayImage("file://" + imgUrl, imageView, displayOptions);
        return this;
    }

}
