/*
 * Shows each photo of an album as a grid cell, asking for a size-200 thumbnail variant when the
 * photo sits on one of two known hosts. The activity keeps the photo list, swaps it in through
 * setPhotos and then triggers the redraw itself.
 */
package com.caldario.xixin.modules.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.person.bean.AlbumImagenfo;
import com.caldario.xixinbase.util.AppConfig;

import java.io.File;
import java.util.List;

public class AlbumImageAdapter extends BaseAdapter {

    /**
     * Display options come from the shared app configuration and are read once per adapter.
     */
    private DisplayOptions imageLoader = AppConfig.getDisplayOptions();
    private Context context;
    private List<AlbumImagenfo> photos;
    private final String img1Host = "http://img1.photo-host.example";
    private final String rimg2Host = "http://rimg2.photo-host.example";

    public AlbumImageAdapter(Context context, List<AlbumImagenfo> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setPhotos(List<AlbumImagenfo> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumImageHolder holder;
        // Cells are inflated once and their image view is cached in a holder kept as the tag.
        if (convertView == null) {
            holder = new AlbumImageHolder();
            convertView = View.inflate(context, R.layout.album_details_item,
                    null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_detail_img);
            convertView.setTag(holder);
        } else {
            holder = (AlbumImageHolder) convertView.getTag();
        }
        String url = photos.get(position).getPhotoUrl();
        // Each image host takes its own thumbnail size syntax
        if (url.startsWith(img1Host)) {
            // A photo at ".../a.jpg" on this host is requested as ".../a.jpg/200"; URLs on neither
            // host are loaded unchanged.
            url = url + File.separator + "200";
        } else if (url.startsWith(rimg2Host)) {
            url = url + "?w=200&h=200";
        }
        ImageLoader.getInstance().displayImage(url,
                new ImageViewAware(holder.image),
                AppConfig.detailImageListener, imageLoader,null);
        return convertView;
    }
}
