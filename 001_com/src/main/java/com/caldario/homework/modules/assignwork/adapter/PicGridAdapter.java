/*
 * Supplies a grid of picture thumbnails from a list of file paths, optionally followed by one
 * add-picture cell. getCount sizes the grid, getView binds either the add icon or a thumbnail
 * loaded through ImageLoader, and getItem returns the path, or null for the add cell. The list is
 * stored, not copied, so later changes the caller makes to it are what later calls see.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.zuoyelib.utils.ContentProviderConfig;

import java.util.List;

public class PicGridAdapter
extends BaseAdapter {
    private LayoutInflater inflater;
    private final int thumbHeight = 130;
    private ImageSize displayOptions = ContentProviderConfig.thumbnailSize;
    private final int thumbWidth = 80;
    private DisplayOptions imageConfig;
    private List<String> picPaths;
    private boolean showAddButton = true;

    public PicGridAdapter(Context context, List<String> list) {
        this(context, list, true);
    }

    public PicGridAdapter(Context context, List<String> list, boolean showAddButton) {
        this.picPaths = list;
        this.inflater = LayoutInflater.from(context);
        this.imageConfig = ContentProviderConfig.getDefaultOptions();
        this.showAddButton = showAddButton;
    }

    /**
     * Adds one cell for the add button only while fewer than 9 paths exist: 4 paths give 5 cells,
     * 9 paths give 9, and a null list gives 0.
     */
    public int getCount() {
        int size;
        int count = 0;
        if (this.picPaths != null) {
            count = size = this.picPaths.size();
            if (this.showAddButton) {
                count = size;
                if (size < 9) {
                    count = size + 1;
                }
            }
        }
        return count;
    }

    public Object getItem(int position) {
        Object item = null;
        // Positions at or past the path count, such as the add cell, map to null.
        if (this.picPaths != null && position < this.picPaths.size()) {
            item = this.picPaths.get(position);
        }
        return item;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        PicViewHolder picViewHolder;
        // Inflates and tags a new cell only when no recycled view is passed; otherwise it reuses
        // the holder stored in the tag.
        if (view == null) {
            picViewHolder = new PicViewHolder(this);
            view = this.inflater.inflate(R.layout.write_ss_pic_item, null);
            picViewHolder.imageView = (ImageView)view.findViewById(R.id.write_ss_pic_item);
            view.setTag(picViewHolder);
        } else {
            picViewHolder = (PicViewHolder)view.getTag();
            picViewHolder.imageView.getWidth();
        }
        // The cell right after the last path is the add button; with 3 paths, position 3 shows the
        // add icon.
        if (position == this.picPaths.size()) {
            picViewHolder.imageView.setImageResource(R.drawable.add_pic_selected);
        } else {
            // The list holds plain file paths, so the file scheme is prefixed before ImageLoader
            // gets them, together with the thumbnail size and the default display options.
            String uri = "file://" + this.picPaths.get(position);
            ImageLoader.getInstance().displayImage(uri, new ImageViewAware(picViewHolder.imageView, false), this.displayOptions, this.imageConfig, null);
        }
        return view;
    }
}
