/*
 * A queued network task that sends params through AsyncHttpRequest with constructor argument 2 and
 * result type 3, calling disableVerify() before execute(). SimpleLoaderCallback closes the task
 * under taskTag.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class SimpleLoader extends BaseNetTask {
    final Map params;
    final String taskTag;
    final ResultCallback callback;

    SimpleLoader(final int taskType, final Map params, final String taskTag, final ResultCallback callback) {
        super(taskType);
        this.params = params;
        this.taskTag = taskTag;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // No response type is set here, unlike the list loaders.
        final AsyncHttpRequest request = new AsyncHttpRequest(this.params, new SimpleLoaderCallback(this), 2);
        request.setResultType(3);
        request.disableVerify();
        request.execute();
    }
}
