/*
 * Receives the result of a subscription-info lookup for one recent-session row. It draws the
 * avatar only if the row's avatar view still carries the same user id, because the holder may have
 * been recycled for another session. On failure it sets the placeholder background and adds the id
 * to the adapter's unresolved list, so fetchUserInfo stops asking for it.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.util.AvatarLoader;

class SessionAvatarCallback extends ResultCallback {
    final SessionHistory history;
    final RecentItemHolder holder;
    final RecentSessionAdapter adapter;

    SessionAvatarCallback(RecentSessionAdapter adapter, RecentItemHolder holder,
                          SessionHistory history) {
        this.adapter = adapter;
        this.holder = holder;
        this.history = history;
    }

    @Override
    public void success(final Object models, final int userId) {
        if (Integer.parseInt(holder.avatarView.getTag() + "") == userId) {
            AvatarLoader.getInstance().displayAvatar((String[]) models, history,
                    holder.avatarView, (Activity) adapter.context);
        }
    }

    @Override
    public void failed(final int userId) {
        holder.avatarView.setBackgroundResource(R.drawable.cw_icon);
        int uId = history.getUserId();
        adapter.unresolvedUserIds.add(uId);
    }

}
