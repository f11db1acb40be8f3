/*
 * Receives a loaded user, replaces the matching unnamed entry in the adapter's list and refreshes
 * the list.
 */
package com.caldario.xixinbase.modules.desk.shake;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class UserInfoCallback extends ResultCallback {
    final ShakeFriendAdapter adapter;

    UserInfoCallback(ShakeFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void success(Object data) {
        // indexOf compares with equals, so the loaded object must equal the placeholder entry; an
        // object with no match is ignored.
        int index = adapter.users.indexOf(data);
        if (index != -1) {
            UserInfo user = adapter.users.get(index);
            if (user.getUserName() == null
                    || "".equals(user.getUserName())) {
                adapter.users.set(index, (UserInfo) data);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
