/*
 * Handles the attachment list result: it binds the attachments, continues to loadStudentList, and
 * caches the list under the fast attachment key. The onEvent and onSelect outcomes also continue
 * to loadStudentList, so the loading chain moves on whether or not this step returned data.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class CachedListCallback extends ItemCallback {
    final WorkDetailActivity activity;

    CachedListCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        super.onDefault(obj);
        List list = (List) obj;
        activity.bindAttachments(list);
        // The next load starts before the list is cached. A list that is not Serializable would
        // throw only after that load has begun.
        activity.loadStudentList();
        ObjectCache.getInstance().putObject(activity.getFastAttachmentKey(),
                (Serializable) list);
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.loadStudentList();
    }

    @Override
    public void onSelect(Object id) {
        activity.loadStudentList();
    }
}
