package com.caldario.homework.modules.bookcase.cache;

import com.caldario.libs.utils.StorageUtils;

/**
 * Background job run by TaskExecutor. The count given to scheduleLocalWrite arrives here as
 * dataType and goes unchanged to StorageUtils.setIntPref.
 */
class LocalDataWriteTask implements Runnable {
    final BookcaseLocalCache cache;
    final String key;
    final int dataType;

    LocalDataWriteTask(BookcaseLocalCache cache, String key, int dataType) {
        this.cache = cache;
        this.key = key;
        this.dataType = dataType;
    }

    @Override
    public void run() {
        StorageUtils.setIntPref(key, dataType);
    }
}
