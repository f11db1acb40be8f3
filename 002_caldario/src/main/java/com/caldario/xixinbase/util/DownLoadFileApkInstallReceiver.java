/*
 * Marks a DownLoadDetailInfo as status 5 when a package is added or replaced, then unregisters the
 * apkReceiver held by the owning DownLoadFile through that owner's context.
 */
package com.caldario.xixinbase.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

public class DownLoadFileApkInstallReceiver extends BroadcastReceiver
{
    DownLoadFile owner;

    private DownLoadDetailInfo info;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
        {
            Logger.info("ljp", "安装完毕 ");
            info.setStatus(5);
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED"))
        {
            info.setStatus(5);
        }
        // This step runs for every action, matched or not. Any exception from unregistering is
        // caught and logged.
        try
        {
            owner.context.unregisterReceiver(owner.apkReceiver);
        }
        catch (Exception e)
        {
            Logger.info("se7en", "广播注销失败");
        }
    }
}
