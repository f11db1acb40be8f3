/*
 * Runnable queued by SessionDao.updateMsgStatusAsync on the executor. It applies one delete and
 * friend status update to a session row through SessionHistoryDao.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

final class UpdateStatusTask implements Runnable {
    final long sessionId;
    final int type;
    final int state;
    final int extra;

    UpdateStatusTask(long id, int operation, int value, int extra) {
        sessionId = id;
        type = operation;
        state = value;
        this.extra = extra;
    }

    @Override
    public void run() {
        SessionHistoryDao.updateDeleteAndFriendStatus(sessionId, type, state, extra);
    }
}
