/*
 * Callback that receives an integer flag, the app's task record and the downloader's own record.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

public interface DownLoadUpdateListener {
    public void update(int flag, DownLoadDetailInfo info, DownloadInfo downInfo);
}
