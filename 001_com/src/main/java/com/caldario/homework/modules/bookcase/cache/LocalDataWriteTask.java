package com.caldario.homework.modules.bookcase.cache;

import com.caldario.libs.utils.ActionUrlProvider;

/**
 * Background job run by TaskExecutor. The count given to scheduleLocalWrite arrives here as
 * dataType and goes unchanged to ActionUrlProvider.write.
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
        ActionUrlProvider.write(key, dataType);
    }
}
