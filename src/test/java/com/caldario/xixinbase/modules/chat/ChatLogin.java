package com.caldario.xixinbase.modules.chat;

import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Test support for the chat tests: a new stand-in user, logged in through the app's LoginHelper. */
public final class ChatLogin {
    private ChatLogin() {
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

    /** Lets the main looper run for half a second (screens that load on other threads). */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
