package com.caldario.xixinbase.modules.chat;

import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Test support for the chat tests: a new stand-in user, logged in through the app's LoginHelper. */
public final class ChatLogin {
    private ChatLogin() {
    }

    /**
     * What a logout leaves behind for the chat: the chat socket closed and no chat database of an
     * earlier user (or of an earlier test's application) open.
     */
    public static void fresh() {
        TcpManager.getInstance().changeState(0, null);
        TcpManager.getInstance().stop(RuntimeEnvironment.getApplication());
        MessageDao.resetDatabase();
        SessionHistoryDao.release();
        FavoriteDao.reset();
    }

    /** Adds a user to the stand-in server without logging in; returns its user id. */
    public static int addUser(ApiServer server, String name) {
        Map<String, Object> user = server.addUser("138" + server.nextId(), "pw123456", name, 1);
        return ((Number) user.get("userId")).intValue();
    }

    public static UserInfo as(ApiServer server, String name) {
        String account = "138" + server.nextId();
        server.addUser(account, "pw123456", name, 1);
        return login(account);
    }

    /** Logs in an account added with the password "pw123456". */
    public static UserInfo login(String account) {
        final Object[] done = new Object[1];
        LoginHelper.login((XiXinApplication) RuntimeEnvironment.getApplication(), account, "pw123456", false,
                new ResultCallback() {
                    @Override
                    public void success(Object data) {
                        done[0] = data;
                    }
                });
        StandIns.await(() -> done[0] != null);
        return (UserInfo) done[0];
    }
}
