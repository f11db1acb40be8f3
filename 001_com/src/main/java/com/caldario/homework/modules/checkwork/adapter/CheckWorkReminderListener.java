/*
 * Click handler for a row's remind button: it holds that row's CheckWorkInfo and passes its work
 * id and record id to CheckWorkAdapter.sendReminder.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

class CheckWorkReminderListener implements View.OnClickListener {
    final CheckWorkInfo info;
    final CheckWorkAdapter adapter;

    CheckWorkReminderListener(CheckWorkAdapter checkWorkAdapter, CheckWorkInfo checkWorkInfo) {
        this.adapter = checkWorkAdapter;
        this.info = checkWorkInfo;
    }

    @Override
    public void onClick(View v) {
        this.adapter.sendReminder(this.info.getWorkId(), this.info.getRecordId());
    }
}
