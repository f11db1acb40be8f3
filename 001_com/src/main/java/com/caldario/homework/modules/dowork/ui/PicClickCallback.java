/*
 * Tap handler for an image added by ListenImageLoadListener that opens the image viewer from the
 * listener's activity.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.widget.PermissionResultListener;

import java.util.ArrayList;
import java.util.Arrays;

class PicClickCallback implements PermissionResultListener {
    PicClickCallback(final ListenImageLoadListener listener) {
        owner = listener;
    }

    @Override
    public void onPermissionsResult(int index, String[] urls) {
        // The URL array is copied into an ArrayList for the viewer call, and index chooses the
        // image to start on.
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(urls));
        IntentHelper.openScanImage(R.string.work_detail, owner.activity, paths, index, false, null);
    }

    final ListenImageLoadListener owner;
}
