/*
 * Fills in the name line of a PaiYiPai message once the sender's user info arrives. A null result
 * starts a second lookup by id through RequestHelper, which PaiYiPaiNameFallbackCallback handles
 * with the same steps. A non-null result is passed to the adapter's loadUserInfo, the user id is
 * removed from loadingPositions, and the holder's text becomes the user name followed by a tab and
 * a fixed suffix.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.PaiYiPaiInfo;
import com.caldario.xixinbase.util.RequestHelper;

class PaiYiPaiNameCallback extends ResultCallback
{
    final MessageListAdapter owner;
    final int userId;
    final MultiFieldViewHolder holder;
    final PaiYiPaiInfo info;

    PaiYiPaiNameCallback(MessageListAdapter owner, int userId, MultiFieldViewHolder holder,
            PaiYiPaiInfo info)
    {
        this.owner = owner;
        this.userId = userId;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void success(Object obj)
    {
        if (obj == null)
            RequestHelper.getUserInfoById(userId, new PaiYiPaiNameFallbackCallback(this));
        else
        {
            BaseUserInfo baseUserInfo = (BaseUserInfo) obj;
            owner.loadUserInfo(baseUserInfo);
            // The fallback callback locks this same loadingPositions object, so both paths update
            // it one at a time.
            synchronized (owner.loadingPositions)
            {
                owner.loadingPositions.remove(new Integer(userId));
            }
            holder.tv_name_role.setText(info.getUserName() + "\t\u540c\u5b66");
        }
    }
}
