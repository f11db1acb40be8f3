/*
 * Opens the remark screen for one submission. On click it wraps the submitting student's id and
 * name in a one-entry WorkDetailBase list and passes that list, with the work id and record id, to
 * CheckWorkLauncher.startRemarkWithRecord.
 */
package com.caldario.homework.modules.checkwork.adapter;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkDetailBase;

import java.util.ArrayList;
import java.util.List;

class QuickWorkRemarkListener implements View.OnClickListener {
    final QuickWorkDetail detail;
    final QuickWorkAdapter adapter;

    QuickWorkRemarkListener(QuickWorkAdapter quickWorkAdapter, QuickWorkDetail quickWorkDetail) {
        this.adapter = quickWorkAdapter;
        this.detail = quickWorkDetail;
    }

    @Override
    public void onClick(View v) {
        // The launcher takes a list of students, but only this row's student is put in it.
        List<WorkDetailBase> toStudents = new ArrayList();
        WorkDetailBase base = new WorkDetailBase();
        base.setSubmitUserId(this.detail.getSubmitUserId());
        base.setSubmitUserName(this.detail.getSubmitUserName());
        toStudents.add(base);

        CheckWorkLauncher.startRemarkWithRecord(R.string.back, 1,
                this.adapter.activity, false, this.detail.getWorkId(), this.detail.getRecordId(), 103, toStudents);
    }
}
