/*
 * Handles a tap on a storage row's content area, choosing by the entry's category and the
 * adapter's mode. Category 0 entries navigate into their save path. In mode 1 the tap adds the
 * entry to, or removes it from, the static MainActivity.fileTotalCheckList. In mode 0 it opens the
 * file detail screen. The holder is kept so that a new selection can animate its checkbox at once.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;
import com.caldario.xixin.modules.tools.filesystem.ui.FileActivityGroup;
import com.caldario.xixin.modules.tools.filesystem.ui.StorageActivity;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class StorageItemClickListener implements View.OnClickListener {
    final StorageListAdapter adapter;
    final DownLoadDetailInfo info;
    final StorageItemHolder holder;

    StorageItemClickListener(StorageListAdapter adapter, DownLoadDetailInfo info, StorageItemHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.info.getFileCategory() == 0) {
            if (adapter.context instanceof StorageActivity) {
                ((StorageActivity) adapter.context)
                        .loadPath(this.info.getSavePath(), true);
            }
        } else if (adapter.mode == 1) {
            if (MainActivity.fileTotalCheckList.contains(this.info)) {
                // The checkbox is not cleared here: notifyDataSetChanged below makes getView
                // rebind the row, and getView unchecks it because the entry is no longer in the
                // list.
                MainActivity.fileTotalCheckList.remove(this.info);
                FileActivityGroup.updateSelectedSize();
            } else {
                MainActivity.fileTotalCheckList.add(this.info);
                this.holder.checkBox.setChecked(true);
                this.holder.checkBox.playSpringAnimation();
                FileActivityGroup.updateSelectedSize();
            }
            adapter.notifyDataSetChanged();
        } else if (adapter.mode == 0) {
            FileIntentLauncher.openFileDetail(adapter.context,
                    R.string.file_storage, this.info, 1);
        }
    }
}
