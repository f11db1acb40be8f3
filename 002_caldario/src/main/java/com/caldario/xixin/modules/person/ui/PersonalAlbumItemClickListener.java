/*
 * Opens the details screen for the tapped album row of the personal album list.
 */
package com.caldario.xixin.modules.person.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.person.launcher.AlbumLauncher;
import com.caldario.xixinbase.modules.person.bean.AlbumInfo;

class PersonalAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalAlbumActivity activity;

    PersonalAlbumItemClickListener(PersonalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is the list header
        if (position != 0) {
            // The adapter index is one less than the list position; for example, the first album
            // row at position 1 reads item 0.
            AlbumInfo albumInfo = (AlbumInfo) activity.adapter
                    .getItem(position - 1);
            long albumId = albumInfo.getAlbumId();
            // The photo count is passed so the details screen can skip loading for an empty album.
            AlbumLauncher.startAlbumDetails(activity, R.string.album,
                    activity.userId, albumId, albumInfo.getAlbumName(), albumInfo.getPhotoCount());
        }
    }
}
