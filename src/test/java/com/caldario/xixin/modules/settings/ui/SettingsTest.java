package com.caldario.xixin.modules.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixinbase.bean.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 5: the settings screens that write the account (signature, email, password). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.cw_dialog_button_ok).performClick();
    }

    @Test
    public void meTabShowsTheProfileAndTheSignatureIsSaved() {
        UserInfo user = DeskLogin.as(server, "签名者", 3);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals("签名者", ((android.widget.TextView) me.findViewById(R.id.me_personal_name)).getText().toString());
        assertEquals(String.valueOf(user.getUserId()), ((android.widget.TextView) me.findViewById(R.id.me_personal_id)).getText().toString());

        SignatureActivity screen = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        screen.signatureEdit.setText("好好学习");
        assertEquals("56", screen.lengthText.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(screen.getRightId()).performClick();

        StandIns.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        assertEquals("好好学习", server.users().get(user.getUserId()).get("myselfIntroduce"));
    }

    @Test
    public void bindsAnEmailAndChangesThePassword() {
        UserInfo user = DeskLogin.as(server, "安全", 3);
        AccountAndSafetyActivity screen = Robolectric.buildActivity(AccountAndSafetyActivity.class).setup().get();
        StandIns.await(() -> screen.getString(R.string.no_binding).equals(screen.emailStatusText.getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.emailLayout.performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.dialog_change_email_edit)).setText("me@school.example");
        confirm(bind);
        StandIns.await(() -> screen.getString(R.string.bind_email_unverify).equals(screen.emailStatusText.getText().toString()));
        assertEquals("me@school.example", server.users().get(user.getUserId()).get("email"));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.account_and_safety_password_layout).performClick();
        Dialog old = ShadowDialog.getLatestDialog();
        ((EditText) old.findViewById(R.id.dialog_change_password_edit)).setText("pw123456");
        confirm(old);
        StandIns.await(() -> ShadowDialog.getLatestDialog() != old);
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.dialog_input_password_edit)).setText("newpass88");
        ((EditText) change.findViewById(R.id.dialog_input_password_affirm_edit)).setText("newpass88");
        confirm(change);
        StandIns.await(() -> "newpass88".equals(server.table("passwords").get(user.getUserId())));
    }

    @Test
    public void reportsAProblemWithTheCaptchaCode() {
        UserInfo user = DeskLogin.as(server, "反馈人", 3);
        ReportProblemActivity screen = Robolectric.buildActivity(ReportProblemActivity.class).setup().get();
        StandIns.await(() -> screen.problemType != null && server.table("captchas").containsKey(screen.problemType));
        screen.contentEdit.setText("收不到通知");
        screen.contactEdit.setText("13800000000");
        screen.verifyEdit.setText((String) server.table("captchas").get(screen.problemType));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.problem_send).performClick();

        StandIns.await(() -> !server.list("feedback").isEmpty());
        assertEquals(String.valueOf(user.getUserId()), ((java.util.Map<?, ?>) server.list("feedback").get(0)).get("uin"));
    }
}
