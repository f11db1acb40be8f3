/*
 * Handles the reply of ActivityGroupLoader's request, reading the group id, tag, caller callback
 * and RelationDao from that task through owner. Each outcome is passed to the caller and then
 * closed out on the manager by tag.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

class ActivityGroupLoaderCallback extends ResultCallback {
    final ActivityGroupLoader owner;

    ActivityGroupLoaderCallback(ActivityGroupLoader activityGroupLoader) {
        this.owner = activityGroupLoader;
    }

    @Override
    public void success(Object data) {
        // The local deletion is reported with the literal type 1 before the caller's success runs,
        // so the manager is updated first.
        this.owner.manager.notifyWholeGroupDeleted(1, this.owner.groupId);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
