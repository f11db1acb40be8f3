/*
 * Callback interface for a download's lifecycle. Each event passes the DownLoadDetailInfo of the
 * download it concerns.
 */
package com.caldario.xixinbase.listener;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;

public interface DownLoadListener
{
    void onStart(DownLoadDetailInfo downLoadDetailInfo);

    void onPause(DownLoadDetailInfo downLoadDetailInfo);

    void onResume(DownLoadDetailInfo downLoadDetailInfo);

    void onDelete(DownLoadDetailInfo downLoadDetailInfo);

    void onFinish(DownLoadDetailInfo downLoadDetailInfo);
}
