/*
 * Second-stage handler for PaiYiPaiNameCallback, used when the first lookup returned null. It
 * takes the result as a UserInfo and repeats the parent's steps: it passes the result to
 * loadUserInfo, removes the id from loadingPositions under the same lock, and sets the name line
 * through the parent's holder and info.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class PaiYiPaiNameFallbackCallback extends ResultCallback
{
    final PaiYiPaiNameCallback parent;

    PaiYiPaiNameFallbackCallback(PaiYiPaiNameCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void success(Object obj)
    {
        UserInfo userInfo = (UserInfo) obj;
        parent.owner.loadUserInfo(userInfo);
        synchronized (parent.owner.loadingPositions)
        {
            parent.owner.loadingPositions.remove(new Integer(parent.userId));
        }
        parent.holder.tv_name_role.setText(parent.info.getUserName() + "\t\u540c\u5b66");
    }
}
