/*
 * Marks a loadDiscussInfo reply as a discuss-type group and hands it to GroupInfoSaveTask for
 * storage. It then passes the reply to the caller and closes the request tag.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.TaskExecutor;

class GroupInfoLoaderCallback extends ResultCallback {
    final GroupInfoLoader owner;

    GroupInfoLoaderCallback(GroupInfoLoader groupInfoLoader) {
        this.owner = groupInfoLoader;
    }

    @Override
    public void success(Object data) {
        GroupInfo info = (GroupInfo) data;
        // info and data are the same object, so the caller also receives the changed type.
        info.setQunType(GroupType.GROUP_TYPE_DISCUSS);
        // Storage is submitted before the caller's success runs, which is the opposite order from
        // DiscussLoaderCallback.
        TaskExecutor.getInstance().execute(new GroupInfoSaveTask(this, info), 10);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
