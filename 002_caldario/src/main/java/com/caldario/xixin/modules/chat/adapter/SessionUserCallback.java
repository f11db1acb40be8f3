/*
 * Completes a contact lookup started by bindName. A result with a non-empty name is copied into
 * the session together with its avatar, the list is redrawn, and the session is saved
 * asynchronously. On failure the callback sets the session's getIsOnlne value to 1 and adds its id
 * to the adapter's unresolved list; either change stops bindName from asking again.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;

class SessionUserCallback extends ResultCallback {
    final SessionHistory history;
    final RecentSessionAdapter adapter;

    SessionUserCallback(RecentSessionAdapter adapter, SessionHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void success(final Object models) {
        BaseItem info = (BaseItem) models;
        boolean infoChanged = info != null && info.getBaseName() != null
                && !info.getBaseName().equals("");

        if (infoChanged) {

            history.setUserName(info.getBaseName());
            history.setAvatar(info.getBaseAvatar());

            adapter.notifyDataSetChanged();

            SessionDao.saveSessionAsync(history);
        }
    }

    @Override
    public void failed(final Object models) {
        history.setIsOnlne(1);
        int userId = history.getUserId();
        adapter.unresolvedUserIds.add(userId);
    }

}
