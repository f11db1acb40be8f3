/*
 * Handles taps on a file row's content area. Outside selection, meaning the adapter mode is not 1
 * and MainActivity's edit status is off, a mode 0 adapter opens the file detail and other modes do
 * nothing. In selection it toggles the file in the shared MainActivity.fileTotalCheckList,
 * refreshes the owning screen's counter or buttons, and rebinds the whole list.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;
import com.caldario.xixin.modules.tools.filesystem.ui.FileActivityGroup;
import com.caldario.xixin.modules.tools.filesystem.ui.LaterFileActivity;
import com.caldario.xixin.modules.tools.filesystem.ui.LocalFileActivity;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class FileItemClickListener
    implements View.OnClickListener
{
 
  @Override
  public void onClick(View view)
  {
      if(adapter.mode != 1 && !MainActivity.fileIsEditStatus)
      {
          if(adapter.mode == 0)
              FileIntentLauncher.openFileDetail(adapter.context, R.string.go_back, info, adapter.sourceType);
          return;
      }
      // Only adding animates the checkbox directly; after a removal, notifyDataSetChanged lets
      // getView uncheck it from the shared list.
      if(MainActivity.fileTotalCheckList.contains(info))
      {
          MainActivity.fileTotalCheckList.remove(info);
      } else
      {
          MainActivity.fileTotalCheckList.add(info);
          holder.checkBox.setChecked(true);
          holder.checkBox.playCheckAnimation();
      }
      // Edit-status screens are reached by casting the adapter's context: sourceType 0 expects a
      // LaterFileActivity and 1 a LocalFileActivity, while other values update nothing.
      if(adapter.mode == 1)
          FileActivityGroup.updateSelectedSize();
      else
      if(MainActivity.fileIsEditStatus)
          if(adapter.sourceType == 0)
              ((LaterFileActivity)adapter.context).updateOperateButtons();
          else
          if(adapter.sourceType == 1)
              ((LocalFileActivity)adapter.context).updateTranspondButton();
      adapter.notifyDataSetChanged();
  }

  FileItemClickListener(FileListAdapter adapter, DownLoadDetailInfo info, FileItemHolder holder)
  {
    super();
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }
  final FileListAdapter adapter;
  final FileItemHolder holder;
  final DownLoadDetailInfo info;


}
