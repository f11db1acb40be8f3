package com.caldario.xixin.modules.desk;

import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Test support: a new user of the stand-in server, logged in through the app's LoginHelper. */
public final class DeskLogin {
    private DeskLogin() {
    }

    public static UserInfo as(ApiServer server, String name, int role) {
        String account = "139" + server.nextId();
        Map<String, Object> user = server.addUser(account, "pw123456", name, role);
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
