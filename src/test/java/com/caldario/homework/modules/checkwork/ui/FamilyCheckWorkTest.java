package com.caldario.homework.modules.checkwork.ui;

import com.caldario.homework.HwStart;
import com.caldario.homework.modules.assignwork.ui.AssignHomeWorkTest;
import com.caldario.homework.modules.dowork.ui.QuickHomeworkTest;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a parent sees the child's homework (the child from the messaging app's family list). */
@RunWith(RobolectricTestRunner.class)
public class FamilyCheckWorkTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void parentSeesChildsHomework() {
        ApiServer server = StandIns.start();
        Map<String, Object> child = server.addUser("s-f1", "pw", "Lily", 1);
        Map<String, Object> teacher = HwStart.login("t-f1", "Mr Hu", 2);
        AssignHomeWorkTest.publishQuick(teacher, child, "Count to ten", AssignHomeWorkTest.photo());
        HwStart.await(() -> QuickHomeworkTest.dowork(child) != null);

        Map<String, Object> parent = HwStart.family(server.addUser("p-f1", "pw", "Lily's mum", 4), child); // the messaging app's family list

        FamilyCheckWorkActivity family = HwStart.start(parent, 0, null);
        HwStart.await(() -> family.adapter.getCount() > 0);
        DoWorkInfo work = (DoWorkInfo) family.adapter.getItem(0);
        assertEquals(String.valueOf(child.get("userId")), String.valueOf(work.getSubmitUserId()));
    }

    @Test
    public void parentWithoutClassesPullsToRefresh() {
        Map<String, Object> parent = HwStart.login("p-f2", "Mr Bo", 4); // no child bound: no class
        FamilyCheckWorkActivity family = HwStart.start(parent, 0, null);
        family.onRefresh(); // the list's pull-to-refresh
        assertEquals(0, family.adapter.getCount());
    }

    @Test
    public void parentOpensTheClassMenu() {
        ApiServer server = StandIns.start();
        Map<String, Object> child = server.addUser("s-f3", "pw", "Tom", 1);
        AssignHomeWorkTest.publishQuick(HwStart.login("t-f3", "Mr Li", 2), child, "Read a page", AssignHomeWorkTest.photo());
        HwStart.await(() -> QuickHomeworkTest.dowork(child) != null);
        FamilyCheckWorkActivity family = HwStart.start(HwStart.family(server.addUser("p-f3", "pw", "Tom's dad", 4), child), 0, null);
        HwStart.await(() -> family.adapter.getCount() > 0);

        family.getRightBtn().performClick(); // the class menu
        assertNotEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getHeight()); // 0: nothing shows
    }
}
