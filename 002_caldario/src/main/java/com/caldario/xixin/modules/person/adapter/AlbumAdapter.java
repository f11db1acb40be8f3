/*
 * Binds a list of album summaries to rows that show a cover image, the album name and a photo
 * count. The activity passes in a list at construction and later feeds pages through replaceAlbums
 * and appendAlbums, which change that same list and ask the view to redraw. getView reuses rows
 * through a view holder and starts an asynchronous image load for each cover.
 */
package com.caldario.xixin.modules.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.loader.image.display.FadeInBitmapDisplayer;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.person.bean.AlbumInfo;
import com.caldario.xixinbase.util.AppConfig;

import java.io.File;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    /**
     * Shared by every instance. Covers are cached in memory and on disk, and the album_cover
     * drawable shows while loading or when the URL is empty. A failure drawable shows on error,
     * and loaded images fade in over 500 ms.
     */
    private static DisplayOptions options;

    static {
        options = new DisplayOptionsBuilder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.lib_default_rect_failed)
                .showImageOnLoading(R.drawable.album_cover)
                .showImageForEmptyUri(R.drawable.album_cover)
                .displayer(new FadeInBitmapDisplayer(500)).build();
    }

    private Context context;
    private List<AlbumInfo> albums;

    public AlbumAdapter(Context context, List<AlbumInfo> albums) {
        this.context = context;
        this.albums = albums;
    }

    /**
     * Clears and refills the list given to the constructor instead of swapping it, so that list
     * must be modifiable and the caller sees the change. A null argument is ignored and nothing is
     * redrawn.
     */
    public void replaceAlbums(List<AlbumInfo> albums) {
        if (albums != null) {
            this.albums.clear();
            this.albums.addAll(albums);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adds a page to the end of the shared list; a null page does nothing.
     */
    public void appendAlbums(List<AlbumInfo> albums) {
        if (albums != null) {
            this.albums.addAll(albums);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same album can get a different id after items are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position <= albums.size()) {
            AlbumViewHolder holder;
            // A new row is inflated once and its child views are cached in a holder stored as the
            // tag, so reused rows skip the lookups.
            if (convertView == null) {
                holder = new AlbumViewHolder();
                convertView = View.inflate(context,
                        R.layout.person_album_item, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.iv_album_head);
                holder.name = (TextView) convertView
                        .findViewById(R.id.tv_album_name);
                holder.count = (TextView) convertView
                        .findViewById(R.id.tv_album_count);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }
            AlbumInfo album = albums.get(position);
            // Every non-empty cover gets "/100" appended whatever its host, e.g. ".../cover.jpg"
            // becomes ".../cover.jpg/100".
            String coverUrl = album.getCoverUrl();
            // A null or empty URL goes through unchanged so the loader can show its empty-URI
            // placeholder.
            String imgUrl = (coverUrl == null || coverUrl.isEmpty()) ? coverUrl
                    : coverUrl + File.separator + "100";
            ImageLoader.getInstance().displayImage(imgUrl,
                    new ImageViewAware(holder.image),
                    AppConfig.coverImageListener, options,null);
            holder.name.setText(album.getAlbumName());
            // The count text comes from a string resource formatted with the album's photo count.
            holder.count.setText(context.getString(R.string.album_conut,
                    album.getPhotoCount()));
        }
        return convertView;
    }

}
