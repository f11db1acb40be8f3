/*
 * Dialog button handler that sends the selected files to a friend picker. It first drops
 * selections whose saved file no longer exists. It then builds the list from the activity and
 * opens the picker with request code 1008.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.content.FileUtils;

import java.util.List;

class LaterFileSelectFriendListener implements DialogInterface.OnClickListener {
    final LaterFileActivity activity;

    LaterFileSelectFriendListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The loop runs backwards so that removing an entry doesn't shift the entries not yet
        // visited.
        for (int index = MainActivity.fileTotalCheckList.size() - 1; index >= 0; index--) {
            DownLoadDetailInfo downloadDetailInfo = MainActivity.fileTotalCheckList.get(index);
            // Null entries and entries with no save path are kept. Only an entry with a known path
            // that is missing on disk is removed.
            if (downloadDetailInfo != null && downloadDetailInfo.getSavePath() != null
                    && !FileUtils.fileExists(downloadDetailInfo.getSavePath())) {
                MainActivity.fileTotalCheckList.remove(downloadDetailInfo);
            }
        }
        List list = activity.buildSelectedFiles();
        XiXinJumpActivityManager.jumpToSelectFriend(activity, R.string.go_back,
                1008, list, 0);
    }
}
