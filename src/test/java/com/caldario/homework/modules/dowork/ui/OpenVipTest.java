package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: a student without the service opens a homework resource and buys the VIP service at the messaging app's checkout. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void buyVipThroughMessagingCheckoutWhichAnswersUnpaid() {
        ApiServer server = StandIns.start();
        server.<String, Object>table("hw_products").put("pk-vip1", HwStart.map("packageId", "pk-vip1", "productName", "English 3A", "isCan", 2));
        server.<String, Object>table("hw_services").put("pk-vip1", new ArrayList<Object>(Collections.singletonList(HwStart.map("serviceId", 23,
                "priceList", new ArrayList<Object>(Collections.singletonList(HwStart.map("months", 3, "price", 30.0, "unitName", "3个月")))))));
        // is_can answers 2 (not bought): the list asks service_list and offers the VIP service
        OpenVIPActivity vip = HwStart.next(BookWorkTest.clickResource("vip1", 10, null, null));
        RadioGroup cycles = vip.findViewById(R.id.openVipGroup);
        ((RadioButton) cycles.getChildAt(0)).setChecked(true);
        vip.findViewById(R.id.openVip).performClick();

        Intent checkout = Shadows.shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals("com.caldario.xixin.MOBILEPAYACTION", checkout.getAction());
        Bundle order = checkout.getBundleExtra("PAY_DETAIL");
        assertEquals(30.0, order.getDouble("price"), 0.001);
        assertTrue(order.getString("notifyUrl"), order.getString("notifyUrl").startsWith(server.baseUrl()));
        assertTrue(order.getString("notifyUrl"), order.getString("notifyUrl").contains("months=3"));
        // the messaging app's checkout (UnionPay stand-in) answers: not paid
        Shadows.shadowOf(vip).receiveResult(checkout, Activity.RESULT_OK, new Intent().putExtra("pay_result", 1));
        assertTrue(vip.isFinishing());
    }
}
