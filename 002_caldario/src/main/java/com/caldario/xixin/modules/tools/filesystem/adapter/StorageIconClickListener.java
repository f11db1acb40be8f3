/*
 * Handles a tap on a storage row's icon for the entry it was created with. A category 0 entry
 * makes the hosting StorageActivity load the entry's save path. Any other entry opens the file
 * detail screen with the storage title and jump type 1.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;
import com.caldario.xixin.modules.tools.filesystem.ui.StorageActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class StorageIconClickListener implements View.OnClickListener {
    final StorageListAdapter adapter;
    final DownLoadDetailInfo info;

    StorageIconClickListener(StorageListAdapter adapter, DownLoadDetailInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (this.info.getFileCategory() == 0) {
            // Only a StorageActivity context can navigate into the folder; from any other context
            // the tap does nothing.
            if (adapter.context instanceof StorageActivity) {
                ((StorageActivity) adapter.context)
                        .loadPath(this.info.getSavePath(), true);
            }
        } else {
            FileIntentLauncher.openFileDetail(adapter.context,
                    R.string.file_storage, this.info, 1);
        }
    }
}
