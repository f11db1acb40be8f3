package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.tcp.TcpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 2: a mobile broadcast (title, text) sent to chosen users through the chat. */
@RunWith(RobolectricTestRunner.class)
public class MobileBroadcastTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void broadcastGoesToTheChosenUsers() {
        ChatLogin.as(server, "广播老师");
        TcpManager.getInstance().connect();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        UserInfo pupil = new UserInfo();
        pupil.setUserId(ChatLogin.addUser(server, "听众"));
        pupil.setUserName("听众");

        MobileBroadcastActivity screen = Robolectric.buildActivity(MobileBroadcastActivity.class).setup().get();
        screen.titleInput.setText("明天春游");
        screen.bodyInput.setText("八点在校门口集合");
        screen.findViewById(R.id.mobile_broadcast_send_container).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<UserInfo> chosen = new ArrayList<UserInfo>();
        chosen.add(pupil);
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_FLAG_TYPE", 2).putExtra("INTENT_FLAG_OBJ_CHECKED_LIST", chosen));
        assertTrue(((TextView) screen.findViewById(R.id.mobile_broadcast_send)).getText().toString().endsWith("听众"));

        screen.findViewById(R.id.button_right).performClick();
        StandIns.await(screen::isFinishing);
    }
}
