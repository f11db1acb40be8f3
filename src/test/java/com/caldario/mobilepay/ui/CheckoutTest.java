package com.caldario.mobilepay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.mobilepay.view.PayMain;
import com.caldario.mobilepay.view.PayMethodContainer;
import com.caldario.pay.api.PayHelper;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.modules.desk.adapter.AppCenterAdapter;
import com.caldario.xixin.modules.desk.ui.AppCenterActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Set;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 1: pay for an app or an order at the checkout (MOBILEPAYACTION). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private static int row(AppCenterAdapter center, int appId) {
        for (int i = 0; i < center.getCount(); i++)
            if (((AppInfo) center.getItem(i)).getAppId() == appId)
                return i;
        return -1;
    }

    /** The app center's pay button takes a 5 元 app to the checkout; paid with 习币, the app is bought and can be added. */
    /** Pays with 习币 and this pay password, once the checkout has read the balance. */
    private static void payWithBalance(MainActivity checkout, String password) {
        StandIns.await(() -> checkout.findViewById(PayMethodContainer.payMethodVirtual).isEnabled());
        ((CheckBox) checkout.findViewById(PayMethodContainer.payMethodVirtual)).setChecked(true);
        ((EditText) checkout.findViewById(PayMethodContainer.payMethodPasswordET)).setText(password);
        checkout.findViewById(PayMain.payOk).performClick();
    }

    @Test
    public void paysAnAppWithBalance() {
        UserInfo user = DeskLogin.as(server, "买家", 3);
        server.table("desk_apps").put(71, Map.of("appId", 71, "appName", "口算", "type", "Web", "url", "http://x/", "charge", 5.0));
        server.table("pay_balance").put(user.getUserId(), 10.0);
        AppCenterActivity apps = Robolectric.buildActivity(AppCenterActivity.class).setup().get();
        ListView list = (ListView) apps.findViewById(R.id.lv_app_center);
        AppCenterAdapter center = (AppCenterAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StandIns.await(() -> row(center, 71) >= 0);
        center.getView(row(center, 71), null, list).findViewById(R.id.app_open).performClick();
        Intent pay = shadowOf(apps).getNextStartedActivity();

        MainActivity checkout = Robolectric.buildActivity(MainActivity.class, pay).setup().get();
        payWithBalance(checkout, "pw123456");

        StandIns.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent status = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PayStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(0, status.getIntExtra("pay_result", -1));
        assertTrue(((Set<?>) server.table("desk_paid").get(user.getUserId())).contains(71));
        assertEquals(5.0, (Double) server.table("pay_balance").get(user.getUserId()), 0.001);
        shadowOf(checkout).receiveResult(status, Activity.RESULT_OK, new Intent().putExtra("pay_result", 0));
        shadowOf(apps).receiveResult(pay, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        TextView button = (TextView) center.getView(row(center, 71), null, list).findViewById(R.id.app_open);
        assertEquals(apps.getString(R.string.app_state_add), button.getText().toString());
    }

    /** A wrong pay password buys nothing: the checkout stays open and the balance is kept. */
    @Test
    public void wrongPayPasswordBuysNothing() {
        UserInfo user = DeskLogin.as(server, "买家二", 3);
        server.table("pay_balance").put(user.getUserId(), 10.0);
        Intent intent = new Intent().putExtra("PAY_DETAIL",
                PayHelper.buildPayBundle(user.getUserId(), "买家二", "书", "", 5, "书", 1, "http://x/appstore/payApp?payPassword=%s&appId=72&userId=" + user.getUserId()));
        MainActivity checkout = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        payWithBalance(checkout, "guess");

        StandIns.await(() -> checkout.findViewById(PayMain.payOk).isEnabled());
        assertEquals(null, shadowOf(checkout).getNextStartedActivity());
        assertEquals(10.0, (Double) server.table("pay_balance").get(user.getUserId()), 0.001);
    }

    /** A pay password with '&' reaches the order's notify URL whole: the app is paid. */
    @Test
    public void payPasswordWithAmpersandPays() {
        UserInfo user = DeskLogin.as(server, "买家三", 3);
        server.table("pay_passwords").put(user.getUserId(), "pw&2024");
        server.table("pay_balance").put(user.getUserId(), 10.0);
        server.table("desk_apps").put(73, Map.of("appId", 73, "appName", "字帖", "type", "Web", "url", "http://x/", "charge", 5.0));
        Intent intent = new Intent().putExtra("PAY_DETAIL", PayHelper.buildPayBundle(user.getUserId(), "买家三", "字帖", "", 5, "字帖", 1,
                server.baseUrl() + "/appstore/payApp?payPassword=%s&appId=73&userId=" + user.getUserId()));
        MainActivity checkout = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        payWithBalance(checkout, "pw&2024");

        StandIns.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertEquals(0, shadowOf(checkout).getNextStartedActivity().getIntExtra("pay_result", -1));
        assertEquals(5.0, (Double) server.table("pay_balance").get(user.getUserId()), 0.001);
    }

    /** The homework app's Bundle order, paid with UnionPay: the bank stand-in leaves it unpaid. */
    @Test
    public void unionPayOrderFromTheHomeworkAppStaysUnpaid() {
        UserInfo user = DeskLogin.as(server, "家长", 4);
        Intent intent = new Intent("com.caldario.xixin.MOBILEPAYACTION", Uri.parse("caldario://mobile_pay"));
        intent.putExtra("PAY_DETAIL", PayHelper.buildPayBundle(user.getUserId(), "家长", "VIP", "", 30, "VIP", 1, "http://x/notify"));
        MainActivity checkout = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        android.widget.ListView methods = (android.widget.ListView) checkout.findViewById(PayMethodContainer.payMethodLV);
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        checkout.findViewById(PayMain.payOk).performClick();

        StandIns.await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        Intent bank = shadowOf(checkout).getNextStartedActivityForResult().intent;
        shadowOf(checkout).receiveResult(bank, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        Intent status = shadowOf(checkout).getNextStartedActivity();
        assertEquals(1, status.getIntExtra("pay_result", -1));
        assertTrue(server.table("pay_orders").values().toString().contains("payStatus=0"));
    }
}
