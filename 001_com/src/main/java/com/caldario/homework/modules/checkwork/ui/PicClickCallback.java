package com.caldario.homework.modules.checkwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.widget.PermissionResultListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens the teacher's pictures of a quick homework in the image viewer, at the tapped one.
 */
class PicClickCallback implements PermissionResultListener {

    final WorkDetailActivity activity;

    PicClickCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(int index, String[] urls) {
        IntentHelper.openScanImage(R.string.work_detail, activity, new ArrayList<String>(Arrays.asList(urls)), index, false, null);
    }
}
