package com.caldario.xixinbase.modules.relation.async;

import com.caldario.msgcloud.listener.StatusResultListener;
import com.caldario.msgcloud.protocol.model.UserStatus;
import com.caldario.msgcloud.protocol.model.UserStatusResponse;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/**
 * Writes online status into the given users in place, then signals success without data.
 */
class UserStatusUpdater implements StatusResultListener {
    final RelationDao dao;
    final ResultCallback callback;
    final List<UserInfo> users;

    UserStatusUpdater(RelationDao dao, ResultCallback callback, List<UserInfo> users) {
        this.dao = dao;
        this.callback = callback;
        this.users = users;
    }

    @Override
    public void onFailed(int errCode) {
        // On failure, no status in the list is changed.
        callback.failed(errCode);
    }

    @Override
    public void onResult(UserStatusResponse response) {
        // Reset first so that users missing from the response end at 0.
        for (int j = 0; j < users.size(); j++) {
            users.get(j).setCstatus(0);
        }
        if (response != null) {
            List<UserStatus> list = response.getUserStatusList();
            if (list != null) {
                // One probe is reused. indexOf matches through UserInfo.equals, and only the first
                // matching entry is updated.
                UserInfo user = new UserInfo();
                for (int k = 0; k < list.size(); k++) {
                    user.setUserId(list.get(k).getUserId());
                    int i = users.indexOf(user);
                    if (i != -1) {
                        users.get(i).setCstatus(list.get(k).getStatus());
                    }
                }
            }
        }
        callback.success();
    }
}
