package com.caldario.homework.modules.dowork.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: a student without the service opens a homework resource and buys the VIP service with 习币 at the messaging app's checkout. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void buyVipWithXibiAtMessagingCheckout() {
        ApiServer server = StandIns.start();
        server.<String, Object>table("hw_products").put("pk-vip1", HwStart.map("packageId", "pk-vip1", "productName", "English 3A", "isCan", 2));
        server.<String, Object>table("hw_services").put("pk-vip1", new ArrayList<Object>(Collections.singletonList(HwStart.map("serviceId", 23,
                "priceList", new ArrayList<Object>(Collections.singletonList(HwStart.map("months", 3, "price", 30.0, "unitName", "3个月")))))));
        // is_can answers 2 (not bought): the list asks service_list and offers the VIP service
        @SuppressWarnings("unchecked")
        Map<String, Object>[] users = new Map[2];
        OpenVIPActivity vip = HwStart.next(BookWorkTest.clickResource("vip1", 10, null, users));
        server.table("pay_balance").put(users[1].get("userId"), 50.0); // the student's 习币
        RadioGroup cycles = vip.findViewById(R.id.openVipGroup);
        ((RadioButton) cycles.getChildAt(0)).setChecked(true);
        vip.findViewById(R.id.openVip).performClick();

        HwStart.payWithBalance(vip, "pw");
        assertTrue(vip.isFinishing());
        assertEquals(20.0, (Double) server.table("pay_balance").get(users[1].get("userId")), 0.001);
    }
}
