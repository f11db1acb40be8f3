package com.caldario.zuoyelib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.ui.AssignHomeWorkTest;
import com.caldario.homework.modules.dowork.ui.QuickHomeworkTest;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.ui.InstallActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;
import standin.server.HomeworkRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 7: self-update (check, download, install screen) and the task queue retrying at start. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndTasksTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstallScreen() {
        ApiServer server = StandIns.start();
        server.<String, Object>table("hw_files").put("hw-9.apk", new byte[4096]);
        server.<String, Object>table("hw_update").put("xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><update>"
                + "<versionCode>99</versionCode><versionName>9.9</versionName><minVersionCode>0</minVersionCode>"
                + "<updateInfo><info>Faster</info></updateInfo><downloadUrl>" + server.baseUrl()
                + "/files/get/hw-9.apk</downloadUrl><fileName>hw-9.apk</fileName></update>");
        // earlier tests' update checks time out 5 s after they began (each on its own Timer thread, outliving its test);
        // one timing out while this check's answer is on its way would mark this check handled and drop its dialog
        StandIns.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && t.getState() != Thread.State.WAITING));
        try {
            Map<String, Object> student = HwStart.login("u-1", "Updater", 1);
            Activity list = HwStart.start(student, 0, null); // its screen checks for updates
            HwStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick(); // update now
            HwStart.await(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
            Intent install = Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        } finally {
            server.table("hw_update").remove("xml");
        }
    }

    @Test
    public void failedTaskIsRetriedAtTheNextStart() {
        ApiServer server = StandIns.start();
        Map<String, Object> student = server.addUser("s-t1", "pw", "Slow", 1);
        Map<String, Object> teacher = HwStart.login("t-t1", "Mrs Tan", 2);
        AssignHomeWorkTest.publishQuick(teacher, student, "Tidy up", AssignHomeWorkTest.photo());
        HwStart.await(() -> QuickHomeworkTest.dowork(student) != null);
        String workId = (String) QuickHomeworkTest.dowork(student).get("workId");

        server.route("/v1/expandwork/send_remind", req -> ApiServer.status(500)); // server down for reminders
        QuickWorkManager.getInstance().enqueueRemain(workId, "");
        HwStart.await(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v1/expandwork/send_remind")));
        HwStart.await(() -> true);
        assertNull(QuickHomeworkTest.dowork(student).get("reminded"));

        HomeworkRoutes.register(server); // back up
        HwStart.route(HwStart.intent(teacher, 0, null, 0)); // the next start runs the stored tasks
        HwStart.await(() -> QuickHomeworkTest.dowork(student).get("reminded") != null);
    }
}
