/*
 * When a permission result arrives, copies the permission names into an ArrayList and opens the
 * scan-image screen through IntentHelper, passing on the request flag and the back label.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.widget.PermissionResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ChoiceDialogListener implements PermissionResultListener {
    final WorkDetailActivity activity;

    ChoiceDialogListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(int flag, String[] perms) {
        // Arrays.asList gives a fixed-size view of the array; copying it yields a separate,
        // resizable ArrayList.
        ArrayList<String> permList = new ArrayList<String>(Arrays.asList(perms));
        IntentHelper.openScanImage(R.string.back, activity, permList, flag, false, null);
    }
}
