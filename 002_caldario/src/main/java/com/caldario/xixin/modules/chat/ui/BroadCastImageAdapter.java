/*
 * Supplies one image cell per article of MobileBroadCastDetailActivity, reading activity.articles
 * on every call, so the adapter always reflects that list as it is. getView reuses rows through an
 * ImageViewHolder stored as the row's tag. It chooses a loader by the article's picture path:
 * remote or empty paths go through ImageLoadManager's cache, keyed with the message's machine-room
 * IP, and other paths are read as local files.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ImageLoadManager;

/**
 * 广播图片Adapter
 */
class BroadCastImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Not read in this class; getView passes AppConfig.defaultImageSize directly.
     */
    private ImageSize displayOptions = AppConfig.defaultImageSize;
    /**
     * Despite its name, this holds the DisplayOptions passed to both loaders.
     */
    private DisplayOptions imageLoader;
    private final MobileBroadCastDetailActivity activity;

    public BroadCastImageAdapter(MobileBroadCastDetailActivity a) {
        this.activity = a;
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = AppConfig.getDisplayOptions();
    }

    @Override
    public int getCount() {
        return activity.articles.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // A new row is inflated only when no recycled view is given; the holder spares later calls
        // the findViewById lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.write_ss_pic_item, null);
            holder = new ImageViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.write_ss_pic_item);
            convertView.setTag(holder);
        } else

        {
            holder = (ImageViewHolder) convertView.getTag();
        }

        String path = activity.articles.get(position).getPicUrl();
        // Paths that are empty or that pass URLUtil.isHttpUrl are loaded through the cache; any
        // other path is treated as a file on the device.
        if (AddressDatabase.isEmpty(path) || URLUtil.isHttpUrl(path)) {
            ImageLoadManager.getInstance().displayCachedImageWithKey(path,
                    activity.messageData.getMachineRoomIp(),
                    holder.image, AppConfig.defaultImageSize, imageLoader, null, false);
        } else {
            // 本地图片
            ImageLoader.getInstance()
                    .displayImage(
                            "file://" + path,
                            new ImageViewAware(holder.image),
                            AppConfig.defaultImageSize, imageLoader,
                            null);
        }
        return convertView;
    }
}
