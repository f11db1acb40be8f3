/*
 * Item click handler that ignores which item was clicked and always asks the SelectPhotoActivity
 * to show its album list.
 */
package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPhotoActivity activity;

    AlbumItemClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showAlbumList();
    }
}
