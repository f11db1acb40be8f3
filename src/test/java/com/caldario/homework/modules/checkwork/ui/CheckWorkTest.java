package com.caldario.homework.modules.checkwork.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.adapter.QuickWorkAdapter;
import com.caldario.homework.modules.dowork.ui.QuickHomeworkTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;
import com.caldario.homework.modules.assignwork.ui.AssignHomeWorkTest;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;

/** Job 3: the teacher checks a submitted quick homework and remarks and grades it. */
@RunWith(RobolectricTestRunner.class)
public class CheckWorkTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void teacherRemarksAndGradesSubmittedWork() {
        Map<String, Object>[] users = QuickHomeworkTest.quickAnswered("c1");
        Map<String, Object> teacher = users[0], student = users[1];
        assertEquals("已提交", QuickHomeworkTest.listedStatus(student, false)); // not yet reviewed
        HwStart.loginAs(teacher);
        CheckWorkActivity check = HwStart.open(HwStart.route(HwStart.intent(teacher, 1, null, 0)));
        HwStart.await(() -> check.adapter.getCount() > 0);
        check.listView.performItemClick(null, 1, 0); // position 0 is the pull-to-refresh header
        WorkDetailActivity detail = HwStart.next(check);
        HwStart.await(() -> !detail.quickDetails.isEmpty());
        assertEquals(student.get("userId"), (Integer) detail.quickDetails.get(0).getSubmitUserId());
        assertEquals("批量点评", detail.bottomButtonText.getText().toString()); // the word of the filter it opens on

        detail.findViewById(R.id.btn_submited).performClick();
        detail.bottomButton.performClick();
        RemarkActivity remark = HwStart.next(detail);
        remark.setAllChecked(true);
        ((EditText) remark.findViewById(R.id.et_own_remark)).setText("Well done");
        ((EditText) remark.findViewById(R.id.et_score)).setText("90");
        remark.validateAndSubmit();
        HwStart.await(() -> ((Map<?, ?>) QuickHomeworkTest.dowork(student).get("quickAnswer")).get("comment") != null);
        Map<?, ?> answer = (Map<?, ?>) QuickHomeworkTest.dowork(student).get("quickAnswer");
        assertEquals("Well done", answer.get("comment"));
        assertEquals(90, answer.get("workLevel"));
        assertEquals("已读", QuickHomeworkTest.listedStatus(student, true)); // reviewed

        Map<String, Object> parent = HwStart.family(StandIns.start().addUser("p-c1", "pw", "Parent c1", 4), student); // the student's parent sees the score
        FamilyCheckWorkActivity family = HwStart.start(parent, 0, null);
        HwStart.await(() -> family.adapter.getCount() > 0);
        family.listView.performItemClick(null, 1, 0);
        android.app.Activity work = HwStart.next(family);
        android.widget.TextView score = work.findViewById(R.id.doWorkQuickScore);
        HwStart.await(() -> score.getText().length() > 0);
        assertEquals("成绩：90", score.getText().toString());
    }

    @Test
    public void teacherRemindsStudentsWhoHaveNotSubmitted() {
        ApiServer server = StandIns.start();
        Map<String, Object> student = server.addUser("s-r1", "pw", "Lazy", 1);
        Map<String, Object> teacher = HwStart.login("t-r1", "Ms Sun", 2);
        AssignHomeWorkTest.publishQuick(teacher, student, "Sing a song", AssignHomeWorkTest.photo());
        HwStart.await(() -> QuickHomeworkTest.dowork(student) != null);

        CheckWorkActivity check = HwStart.open(HwStart.route(HwStart.intent(teacher, 1, null, 0)));
        HwStart.await(() -> check.adapter.getCount() > 0);
        android.view.View row = check.adapter.getView(0, null, check.listView); // whom the work went to
        assertEquals("Lazy", ((android.widget.TextView) row.findViewById(R.id.checkWorkReviceName)).getText().toString());
        check.listView.performItemClick(null, 1, 0);
        WorkDetailActivity detail = HwStart.next(check);
        detail.findViewById(R.id.btn_no_submit).performClick();
        detail.bottomButton.performClick();
        HwStart.await(() -> QuickHomeworkTest.dowork(student).get("reminded") != null);
    }

    @Test
    public void teacherListensToStudentRecordings() {
        Map<String, Object> teacher = com.caldario.homework.modules.dowork.ui.FollowReadTest.textRead("lr1")[0];
        HwStart.loginAs(teacher);
        CheckWorkActivity check = HwStart.open(HwStart.route(HwStart.intent(teacher, 1, null, 0)));
        HwStart.await(() -> check.adapter.getCount() > 0);
        check.listView.performItemClick(null, 1, 0);
        WorkDetailActivity detail = HwStart.next(check);
        HwStart.await(() -> !detail.childDetails.isEmpty()); // the resource's submissions
        android.view.View play = detail.adapter.getView(0, null, detail.listView).findViewById(R.id.progress_btn);
        assertEquals(android.view.View.VISIBLE, ((android.view.View) play.getParent()).getVisibility());
        play.performClick();
        HwStart.awaitClock(() -> detail.getCurrVoiceView() == play); // the student's recordings play
    }

    @Test
    public void recycledRowWithoutVoiceHidesTheVoiceButton() {
        Map<String, Object> teacher = HwStart.login("r-2", "Ms Fu", 2);
        HwStart.route(HwStart.intent(teacher, 0, null, 0));
        Gson gson = new Gson();
        WorkDetailActivity screen = Robolectric.buildActivity(WorkDetailActivity.class, new Intent().putExtra("INTENT_FLAG_OBJ",
                gson.fromJson("{\"workId\":\"w2\",\"recordId\":\"r2\",\"workType\":101}", CheckWorkInfo.class))).setup().get();
        ArrayList<QuickWorkDetail> rows = new ArrayList<>();
        rows.add(gson.fromJson("{\"workAnswers\":[{\"fileType\":2,\"fileUrl\":\"http://127.0.0.1/a.mp3\"}]}", QuickWorkDetail.class));
        rows.add(gson.fromJson("{\"workAnswers\":[{\"fileType\":5,\"fileName\":\"Done\"}]}", QuickWorkDetail.class));
        QuickWorkAdapter adapter = new QuickWorkAdapter(screen, rows);
        View row = adapter.getView(1, adapter.getView(0, null, null), null); // the second student's row reuses the first's view
        assertEquals(View.GONE, row.findViewById(R.id.play_voice_view).getVisibility()); // no voice: no button to play the first's
    }
}
