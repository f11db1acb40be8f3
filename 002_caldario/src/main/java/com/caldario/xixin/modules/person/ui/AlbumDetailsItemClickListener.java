/*
 * Opens the image viewer on the tapped photo of the album details grid.
 */
package com.caldario.xixin.modules.person.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityJumper;

class AlbumDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumDetailsActivity activity;

    AlbumDetailsItemClickListener(AlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.albumImage != null) {
            // The photo list is set again on each click so the viewer gets the URLs of every page
            // loaded so far. The grid position becomes the start index.
            activity.albumImage.setPhotoList(activity.photoList);
            String[] urls = activity.albumImage.getAlbumImages();
            ActivityJumper.jumpToScanImage(activity,
                    R.string.album, urls, position, 4, 1, 0);
        }
    }
}
