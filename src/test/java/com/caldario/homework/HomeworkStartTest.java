package com.caldario.homework;

import android.content.Intent;
import android.os.Process;

import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.assignwork.ui.AssignHomeWorkActivity;
import com.caldario.homework.modules.bookcase.ui.BookcaseActivity;
import com.caldario.homework.modules.dowork.ui.DoWorkActivity1;
import com.caldario.zuoyelib.utils.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 1: the messaging app's FAST_HOMEWORK intent lands each role on its screen; a scanned QR code. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkStartTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void teacherLandsOnAssign() {
        Map<String, Object> teacher = HwStart.login("13900000001", "Ms Li", 2);
        Intent next = HwStart.route(HwStart.intent(teacher, 0, null, 0));
        assertEquals(AssignHomeWorkActivity.class.getName(), next.getComponent().getClassName());
        HwStart.open(next);
    }

    @Test
    public void studentLandsOnWorkList() {
        Map<String, Object> student = HwStart.login("13900000003", "Tom", 1);
        Intent next = HwStart.route(HwStart.intent(student, 0, null, 0));
        assertEquals(DoWorkActivity1.class.getName(), next.getComponent().getClassName());
        HwStart.open(next);
    }

    @Test
    public void turningTheOnlyOpenScreenKeepsTheApp() {
        Map<String, Object> student = HwStart.login("13900000017", "Ann", 1);
        Intent next = HwStart.route(HwStart.intent(student, 0, null, 0));
        ActivityManager.getInstance().finishAll(); // the routing screen is gone, as are earlier tests' screens
        Robolectric.buildActivity(DoWorkActivity1.class, next).setup().recreate();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void scannedQrCodeLeadsTeacherToAssignAndStudentToTheBook() {
        String qr = "{\"packageId\":\"pkq\",\"cId\":\"c-pkq\",\"moduleIds\":\"15\",\"workType\":101}";
        Map<String, Object> teacher = HwStart.login("13900000004", "Mr Qiu", 2);
        Intent assign = HwStart.route(HwStart.intent(teacher, 4, qr, 0));
        assertEquals(AssignHomeWorkActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals("pkq", ((QrCodeNewspaper) assign.getSerializableExtra("INTENT_FLAG_OBJ")).getPackageId());

        Map<String, Object> student = HwStart.login("13900000005", "Kim", 1);
        Intent book = HwStart.route(HwStart.intent(student, 4, qr, 0));
        assertEquals(BookcaseActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("pkq", ((QrCodeNewspaper) book.getSerializableExtra("INTENT_FLAG_OBJ")).getPackageId());
    }

    @Test
    public void scannedCodeThatIsNoHomeworkCodeEndsTheStart() {
        Map<String, Object> student = HwStart.login("13900000016", "Lee", 1);
        assertEquals(null, HwStart.route(HwStart.intent(student, 4, "http://example.com/poster", 0)));
    }
}
