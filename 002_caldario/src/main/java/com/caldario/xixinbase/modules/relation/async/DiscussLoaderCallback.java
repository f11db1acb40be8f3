/*
 * Routes the member-list reply. On success the caller gets the data first, the request tag is
 * closed, and only then is storage handed to TaskExecutor. On failure the caller and the manager
 * both get the status code.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.TaskExecutor;

class DiscussLoaderCallback extends ResultCallback {
    final DiscussLoader owner;

    DiscussLoaderCallback(DiscussLoader discussLoader) {
        this.owner = discussLoader;
    }

    @Override
    public void success(Object data) {
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
        // The raw reply goes to GroupMembersSaveTask, which casts it to List, so a reply that is
        // not a list fails there rather than here.
        TaskExecutor.getInstance().execute(new GroupMembersSaveTask(this, data), 10);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
