package com.caldario.xixin.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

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

import standin.StandIns;
import standin.server.ApiServer;

/** Another app shares a text through the SDK service: the friend picker opens with it. */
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
        ChatLogin.fresh();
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
}
