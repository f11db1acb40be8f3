package com.caldario.xixin.modules.desk;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;

import standin.server.ApiServer;

/** Test support: a new user of the stand-in server, logged in through the app's LoginHelper. */
public final class DeskLogin {
    private DeskLogin() {
    }

    public static UserInfo as(ApiServer server, String name, int role) {
        String account = "139" + server.nextId();
        server.addUser(account, "pw123456", name, role);
        return ChatLogin.login(account);
    }
}
