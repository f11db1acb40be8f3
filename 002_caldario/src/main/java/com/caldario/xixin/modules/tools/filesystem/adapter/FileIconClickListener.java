/*
 * Opens the detail screen for one file when its row icon is tapped, after logging the file's save
 * path. In adapter mode 1 it first clears FileActivityGroup.isForeground; the adapter's context
 * and sourceType are passed to FileIntentLauncher.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.util.Log;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;
import com.caldario.xixin.modules.tools.filesystem.ui.FileActivityGroup;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class FileIconClickListener
    implements View.OnClickListener
{
 
  @Override
  public void onClick(View view)
  {
      Log.i("FileListViewAdapter", (new StringBuilder("holder.ivIcon.Click")).append(info.getSavePath()).toString());
      if(adapter.mode == 1)
          FileActivityGroup.isForeground = false;
      FileIntentLauncher.openFileDetail(adapter.context, R.string.go_back, info, adapter.sourceType);
  }

  FileIconClickListener(FileListAdapter adapter, DownLoadDetailInfo info)
  {
    super();
    this.adapter = adapter;
    this.info = info;
  }
  final FileListAdapter adapter;
  final DownLoadDetailInfo info;
}
