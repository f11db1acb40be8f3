/*
 * UI-thread step posted by ClearChatTask that reaches the settings screen through two parent links
 * and shows a delete-success toast.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;

class ClearChatSuccessTask implements Runnable {

    final ClearChatTask parent;

    ClearChatSuccessTask(ClearChatTask parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.parent.activity.showToastSuccess(R.string.del_success);
    }
}
