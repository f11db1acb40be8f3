/*
 * A queued network task that posts params with AsyncHttpRequest (constructor argument 2, result
 * type 3) and expects a List<UserInfo> response. It calls disableDefaultParams() before execute(),
 * and UserInfoListCallback marks the task finished under taskTag.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class UserInfoListLoader extends BaseNetTask {
    final Map params;
    final String taskTag;
    final ResultCallback callback;

    UserInfoListLoader(final int taskType, final Map params, final String taskTag, final ResultCallback callback) {
        super(taskType);
        this.params = params;
        this.taskTag = taskTag;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final AsyncHttpRequest request = new AsyncHttpRequest(this.params, new UserInfoListCallback(this), 2);
        request.setResultType(3);
        // The token's getType() supplies the generic List<UserInfo> type, which a plain class
        // literal cannot express.
        request.setResponseType(new UserInfoListTypeToken(this).getType());
        request.disableDefaultParams();
        request.execute();
    }
}
