package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.ui.AssignHomeWorkTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a student answers a quick homework with a photo. */
@RunWith(RobolectricTestRunner.class)
public class QuickHomeworkTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The student's homework record on the stand-in, or null. */
    public static Map<String, Object> dowork(Map<String, Object> student) {
        for (Map<String, Object> d : StandIns.start().<String, Map<String, Object>>table("hw_doworks").values())
            if (student.get("userId").equals(d.get("submitUserId")))
                return d;
        return null;
    }

    /** A teacher publishes a quick homework; the student opens it from the list: its screen. */
    static DoWorkQuickDetailActivity quickOpened(String tag, Map<String, Object>[] users) {
        ApiServer server = StandIns.start();
        Map<String, Object> student = server.addUser("s-" + tag, "pw", "Student " + tag, 1);
        Map<String, Object> teacher = HwStart.login("t-" + tag, "Teacher " + tag, 2);
        AssignHomeWorkTest.publishQuick(teacher, student, "Draw a cat", AssignHomeWorkTest.photo());
        HwStart.await(() -> dowork(student) != null);
        users[0] = teacher;
        users[1] = student;

        HwStart.loginAs(student);
        DoWorkActivity1 list = HwStart.start(student, 0, null);
        HwStart.await(() -> list.adapter.getGroupCount() > 0);
        list.listView.performItemClick(null, 0, 0);
        return HwStart.next(list);
    }

    /** A teacher publishes a quick homework; the student opens it from the list and sends a photo. */
    public static Map<String, Object>[] quickAnswered(String tag) {
        @SuppressWarnings("unchecked")
        Map<String, Object>[] users = new Map[2];
        DoWorkQuickDetailActivity detail = quickOpened(tag, users);
        detail.findViewById(R.id.submitImg).performClick();
        SubmitWorkActivity submit = HwStart.next(detail);
        submit.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("cropedImagePath", AssignHomeWorkTest.photo()));
        submit.submit();
        HwStart.await(() -> dowork(users[1]).get("quickAnswer") != null);
        return users;
    }

    /** The student's homework list, under 已批阅 (read) or 未批阅, and the status its first homework shows. */
    public static String listedStatus(Map<String, Object> student, boolean read) {
        HwStart.loginAs(student);
        DoWorkActivity1 list = HwStart.start(student, 0, null);
        if (read)
            ((android.widget.RadioButton) list.popupWindow.getContentView().findViewById(R.id.doWorkRead)).setChecked(true);
        HwStart.await(() -> list.adapter.getGroupCount() > 0 && !list.isShowMiddleProgressBar()); // the server's list, not the cached one
        return ((android.widget.TextView) list.adapter.getGroupView(0, false, null, list.listView)
                .findViewById(R.id.doWorkGroupStatus)).getText().toString();
    }

    /** The uploaded drawing is a picture of the drawing surface, which fills the screen below its tools. */
    public static void assertDrawingUploaded(Activity screen, String url) {
        assertTrue(url, url.startsWith(StandIns.start().baseUrl() + "/files/get/"));
        android.view.View surface = screen.findViewById(R.id.p1p_pallete);
        byte[] png = (byte[]) StandIns.start().table("hw_files").get(url.substring(url.lastIndexOf('/') + 1));
        android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        assertTrue("surface " + surface.getHeight(), surface.getHeight() > 100);
        assertEquals(surface.getWidth() + "x" + surface.getHeight(), picture.getWidth() + "x" + picture.getHeight());
    }

    @Test
    public void studentSeesTheTeachersTextAndPhoto() {
        @SuppressWarnings("unchecked")
        Map<String, Object>[] users = new Map[2];
        DoWorkQuickDetailActivity detail = quickOpened("q0", users);
        android.widget.TextView name = detail.findViewById(R.id.doWorkQuickName);
        HwStart.await(() -> name.getText().toString().endsWith("\nDraw a cat"));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.doWorkQuickMulty).getVisibility());
        assertEquals("拍照作业", ((android.widget.TextView) ((android.view.ViewGroup) detail.findViewById(R.id.submitImg)).getChildAt(0)).getText().toString());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.button_right).getVisibility()); // the title bar's right button is unused here
    }

    @Test
    public void studentSendsPhotoAnswer() {
        Map<String, Object> student = quickAnswered("q1")[1];
        Map<?, ?> answer = (Map<?, ?>) dowork(student).get("quickAnswer");
        String url = (String) ((Map<?, ?>) ((List<?>) answer.get("workAnswers")).get(0)).get("fileUrl");
        assertTrue(url, url.startsWith(StandIns.start().baseUrl() + "/files/get/"));
    }

    @Test
    public void studentAnswersWithTextVoiceOrDrawing() {
        @SuppressWarnings("unchecked")
        Map<String, Object>[] users = new Map[2];
        DoWorkQuickDetailActivity detail = quickOpened("q2", users);
        detail.findViewById(R.id.submitText).performClick();
        SubmitTextWorkActivity text = HwStart.next(detail);
        text.contentEdit.setText("A cat has four legs.");
        text.findViewById(text.getRightId()).performClick();
        HwStart.await(() -> dowork(users[1]).get("quickAnswer") != null);
        Map<?, ?> answer = (Map<?, ?>) ((List<?>) ((Map<?, ?>) dowork(users[1]).get("quickAnswer")).get("workAnswers")).get(0);
        assertEquals(5, ((Number) answer.get("fileType")).intValue());
        assertEquals("A cat has four legs.", answer.get("fileName"));

        detail = quickOpened("q3", users);
        detail.findViewById(R.id.submitTuya).performClick();
        SubmitTuyaActivity tuya = HwStart.next(detail);
        assertEquals("提交", ((android.widget.TextView) tuya.findViewById(R.id.p1p_chose_teacher)).getText().toString());
        tuya.findViewById(R.id.p1p_chose_teacher).performClick(); // send the drawing
        HwStart.await(() -> dowork(users[1]).get("quickAnswer") != null);
        answer = (Map<?, ?>) ((List<?>) ((Map<?, ?>) dowork(users[1]).get("quickAnswer")).get("workAnswers")).get(0);
        assertEquals(1, ((Number) answer.get("fileType")).intValue());
        assertDrawingUploaded(tuya, (String) answer.get("fileUrl"));

        detail = quickOpened("q4", users);
        detail.findViewById(R.id.submitAudio).performClick();
        SubmitWorkActivity voice = HwStart.next(detail);
        AssignHomeWorkTest.holdToTalk(voice.voiceButton);
        HwStart.awaitClock(() -> voice.voicePlayer.getVisibility() == android.view.View.VISIBLE); // recorded
        voice.submit();
        HwStart.await(() -> dowork(users[1]).get("quickAnswer") != null);
        answer = (Map<?, ?>) ((List<?>) ((Map<?, ?>) dowork(users[1]).get("quickAnswer")).get("workAnswers")).get(0);
        assertEquals(2, ((Number) answer.get("fileType")).intValue());
        assertTrue(String.valueOf(answer), ((String) answer.get("fileUrl")).startsWith(StandIns.start().baseUrl() + "/files/get/"));
    }
}
