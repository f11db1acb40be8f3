package com.caldario.homework.modules.checkwork.ui;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.ui.QuickHomeworkTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandIns;

/** Job 3: the teacher corrects a student's photo answer by drawing on it (TuyaActivity, ScrawlActivity). */
@RunWith(RobolectricTestRunner.class)
public class DrawCorrectionTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void teacherCorrectsPhotoAnswerByDrawingOnIt() {
        Map<String, Object>[] users = QuickHomeworkTest.quickAnswered("g1");
        Map<String, Object> teacher = users[0], student = users[1];
        HwStart.loginAs(teacher);
        CheckWorkActivity check = HwStart.open(HwStart.route(HwStart.intent(teacher, 1, null, 0)));
        HwStart.await(() -> check.adapter.getCount() > 0);
        check.listView.performItemClick(null, 1, 0);
        WorkDetailActivity detail = HwStart.next(check);
        HwStart.await(() -> !detail.quickDetails.isEmpty());

        Map<?, ?> photo = (Map<?, ?>) ((java.util.List<?>) ((Map<?, ?>) QuickHomeworkTest.dowork(student).get("quickAnswer")).get("workAnswers")).get(0);
        java.util.ArrayList<Integer> sids = new java.util.ArrayList<Integer>(java.util.Collections.singletonList(((Number) photo.get("sid")).intValue()));
        java.util.ArrayList<String> urls = new java.util.ArrayList<String>(java.util.Collections.singletonList((String) photo.get("fileUrl")));
        com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher.startTuya(R.string.work_detail, detail, 2, detail.quickDetails, sids, urls, 0, false, "");
        com.caldario.homework.ui.TuyaActivity tuya = HwStart.next(detail);
        tuya.findViewById(R.id.line_scrawlcheck).performClick();
        com.caldario.homework.ui.ScrawlActivity scrawl = HwStart.next(tuya);
        scrawl.findViewById(R.id.p1p_chose_teacher).performClick(); // send the drawing
        HwStart.await(() -> photo.get("comment") != null);
        QuickHomeworkTest.assertDrawingUploaded(scrawl, String.valueOf(photo.get("comment")));
    }
}
