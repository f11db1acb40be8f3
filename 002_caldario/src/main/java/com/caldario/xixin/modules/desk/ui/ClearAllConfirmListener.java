/*
 * Runs the activity's clearNotifications when the clear-all dialog's OK button is pressed; the
 * button index is ignored.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.DialogInterface;

class ClearAllConfirmListener implements DialogInterface.OnClickListener {
    final ClearAllClickListener parent;

    ClearAllConfirmListener(ClearAllClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.clearNotifications();
    }
}
