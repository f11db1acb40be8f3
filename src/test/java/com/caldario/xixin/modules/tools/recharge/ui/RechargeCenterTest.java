package com.caldario.xixin.modules.tools.recharge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.modules.tools.recharge.launch.RechargeLauncher;
import com.caldario.xixinbase.bean.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 7: recharge an account with UnionPay; the bank stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeCenterTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void rechargeOrderGoesToUnionPayAndEndsUnpaid() {
        UserInfo user = DeskLogin.as(server, "充值人", 4);
        RechargeCenterActivity center = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        assertEquals(String.valueOf(user.getUserId()), ((EditText) center.findViewById(R.id.et_account)).getText().toString());
        center.findViewById(R.id.tv_money3).performClick();
        center.doClick(center.findViewById(R.id.tv_goto_recharge));

        StandIns.await(() -> shadowOf(center).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bank = shadowOf(center).getNextStartedActivityForResult();
        assertEquals("com.unionpay.uppay.PayActivity", bank.intent.getComponent().getClassName());
        shadowOf(center).getNextStartedActivity();
        shadowOf(center).receiveResult(bank.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));

        StandIns.await(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent result = shadowOf(center).getNextStartedActivity();
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("INTENT_FLAG_TYPE", true));
        assertEquals(user.getUserId(), result.getIntExtra("INTENT_FLAG_ID", 0));
    }

    @Test
    public void successNamesTheRecipientWhoseNameHasABracket() {
        DeskLogin.as(server, "充值人", 4);
        RechargeCenterActivity center = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        RechargeLauncher.showRechargeResult(center, R.string.recharge_center, 42, "小明:)", 50, true);
        RechargeResultActivity result = Robolectric.buildActivity(RechargeResultActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        assertEquals("本次给 小明:)(42) 充值 50元,充值成功!", ((TextView) result.findViewById(R.id.tv_content)).getText().toString());
    }
}
