/*
 * Passes fetched user info to the adapter's loadUserInfo. The result must be a BaseUserInfo, or
 * the cast fails.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class UserInfoCallback extends ResultCallback
{
    final MessageListAdapter owner;

    UserInfoCallback(MessageListAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void success(Object obj)
    {
        BaseUserInfo baseUserInfo = (BaseUserInfo) obj;
        owner.loadUserInfo(baseUserInfo);
    }
}
