package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Answer of "my role in my classes": the role is kept on the user and handed on.
 */
class AllClassesCallback extends ResultCallback {
    final RelationDao dao;
    final UserInfo userInfo;
    final ResultCallback listener;

    AllClassesCallback(RelationDao dao, UserInfo userInfo, ResultCallback listener) {
        this.dao = dao;
        this.userInfo = userInfo;
        this.listener = listener;
    }

    @Override
    public void success(Object role) {
        if (userInfo != null && role instanceof Integer) {
            userInfo.setUserRole((Integer) role);
        }
        if (listener != null) {
            listener.success(role);
        }
    }

    @Override
    public void failed(int errorType, Object data) {
        if (listener != null) {
            listener.failed(errorType, data);
        }
    }
}
