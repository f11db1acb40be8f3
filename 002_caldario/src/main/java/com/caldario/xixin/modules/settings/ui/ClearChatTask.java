/*
 * Database-thread work that clears all session history and then all messages, and only after both
 * return posts ClearChatSuccessTask to the settings screen's UI thread.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

class ClearChatTask implements Runnable {

    final ClearChatConfirmListener parent;

    ClearChatTask(ClearChatConfirmListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        SessionHistoryDao.clearAll();
        MessageDao.clearMessages();
        parent.activity.runOnUiThread(new ClearChatSuccessTask(this));
    }
}
