/*
 * Stores the loaded student list on the activity, caches it, and continues to loadSubmitCondition.
 * The event and select outcomes only hide the middle progress bar, which ends the chain there.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class StudentListCacheCallback extends ItemCallback {
    final WorkDetailActivity activity;

    StudentListCacheCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        // The result is stored without a null check. The cache key is the prefix plus the work id,
        // so work 42 gives "KEY_STUDENT_LIST,42".
        activity.students = (List) obj;
        // 缓存学生列表
        ObjectCache.getInstance().putObject("KEY_STUDENT_LIST," + activity.workInfo.getWorkId(),
                (Serializable) activity.students);
        activity.loadSubmitCondition();
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onSelect(Object id) {
        activity.hideMiddleProgressBar();
    }
}
