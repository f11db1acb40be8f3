/*
 * A queued network task that sends params through the two-argument AsyncHttpRequest constructor,
 * expects a GroupInfo.VerifyGroupInfo response and calls disableVerify() before execute().
 * VerifyGroupInfoCallback finishes the task under taskTag.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.lang.reflect.Type;
import java.util.Map;

final class VerifyGroupInfoLoader extends BaseNetTask {
    final Map params;
    final String taskTag;
    final ResultCallback callback;

    VerifyGroupInfoLoader(final int taskType, final Map params, final String taskTag, final ResultCallback callback) {
        super(taskType);
        this.params = params;
        this.taskTag = taskTag;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final AsyncHttpRequest request = new AsyncHttpRequest(this.params, new VerifyGroupInfoCallback(this));
        request.setResultType(3);
        // A plain class is already a Type, so no TypeToken is needed here, unlike the list
        // loaders.
        request.setResponseType((Type) GroupInfo.VerifyGroupInfo.class);
        request.disableVerify();
        request.execute();
    }
}
