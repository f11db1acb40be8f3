/*
 * Handles the detail attachment list: it binds the list when it is non-null and always continues
 * to loadRecordInfo. An event outcome also continues to loadRecordInfo, while onSelect does
 * nothing.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class DetailListCallback extends ItemCallback {
    final WorkDetailActivity activity;

    DetailListCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        List list = (List) obj;
        if (list != null) {
            activity.bindAttachments(list);
        }
        activity.loadRecordInfo();
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.loadRecordInfo();
    }

    @Override
    public void onSelect(Object id) {
    }
}
