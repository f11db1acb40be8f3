package com.caldario.xixin.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.LoginActivity;

import com.caldario.xixin.ui.SelectFriendActivity;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.StandIns;
import standin.server.ApiServer;

/**
 * Another app shares a text through the SDK service: the friend picker opens with it, at once or,
 * while logged out, after the login the share opened.
 */
@RunWith(RobolectricTestRunner.class)
public class XixinSDKServiceTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void sharedTextOpensTheFriendPicker() {
        XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
        ChatLogin.as(server, "Ann");
        XixinAidlStub binder = (XixinAidlStub) Robolectric.buildService(XixinSDKService.class).create().get()
                .onBind(new Intent("com.caldario.xixin.sdk.XixinAidl"));
        Bundle share = new Bundle();
        share.putString("packageName", "org.example.notes");
        share.putString("TEXTOBJECT_CONTENT", "see you at 8");
        binder.invoke(0, 0, share, null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectFriendActivity.class.getName(), next.getComponent().getClassName());
        MessageData message = (MessageData) next.getSerializableExtra("INTENT_FLAG_OBJ");
        assertEquals("see you at 8", ((TextInfo) message.getMsgContent()).getContent());
    }

    @Test
    public void shareWhileLoggedOutIsSentAfterTheLogin() {
        XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
        String account = "138" + server.nextId();
        server.addUser(account, "pw123456", "Bo", 1);
        StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
        ServiceController<XixinSDKService> service = Robolectric.buildService(XixinSDKService.class).create();
        XixinAidlStub binder = (XixinAidlStub) service.get().onBind(new Intent("com.caldario.xixin.sdk.XixinAidl"));
        Bundle share = new Bundle();
        share.putString("packageName", "org.example.notes");
        share.putString("TEXTOBJECT_CONTENT", "after login");
        binder.invoke(0, 0, share, null);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText("pw123456");
        login.findViewById(R.id.login).performClick();
        Intent[] handedBack = new Intent[1];
        StandIns.await(() -> {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && XixinSDKService.class.getName().equals(started.getComponent().getClassName()))
                handedBack[0] = started;
            return handedBack[0] != null;
        });
        service.withIntent(handedBack[0]).startCommand(0, 1);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectFriendActivity.class.getName(), next.getComponent().getClassName());
        MessageData message = (MessageData) next.getSerializableExtra("INTENT_FLAG_OBJ");
        assertEquals("after login", ((TextInfo) message.getMsgContent()).getContent());
    }
}
