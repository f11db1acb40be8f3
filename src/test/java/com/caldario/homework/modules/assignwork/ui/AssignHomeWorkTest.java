package com.caldario.homework.modules.assignwork.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QuicklyWork;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.modules.assignwork.bean.UserInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Work;
import com.caldario.zuoyelib.modules.assignwork.bean.WorkResources;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;

/** Job 2: a teacher assigns a book's resource to a student from the assign screen. */
@RunWith(RobolectricTestRunner.class)
public class AssignHomeWorkTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** A book work as the e-paper screen hands it back: one follow-read text resource. */
    public static Work bookWork(String packageId, String versionId) {
        return bookWork(packageId, versionId, 15, null);
    }

    /** A book work with one resource of that module (requirement: RequirementContent JSON or null). */
    public static Work bookWork(String packageId, String versionId, int moduleId, String requirement) {
        WorkResources r = new WorkResources();
        r.setModuleId(moduleId);
        r.setRequirementContent(requirement);
        r.setVersionId(versionId);
        r.setResourceName("Unit 1 text");
        r.setResourceType("text");
        Work work = new Work();
        work.setPackageId(packageId);
        work.setPackageName("English 3A");
        work.setWorkreSources(new ArrayList<WorkResources>(Collections.singletonList(r)));
        return work;
    }

    /** The teacher's steps on the assign screen: content, a student, a deadline, confirm. */
    public static void publish(Map<String, Object> teacher, Map<String, Object> student, Work work) {
        AssignHomeWorkActivity screen = HwStart.start(teacher, 0, null);
        screen.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("INTENT_FLAG_OBJ", work));
        chooseAndConfirm(screen, student);
    }

    /** Quick homework: what the compose screen hands back (text and a photo), then confirm. */
    public static void publishQuick(Map<String, Object> teacher, Map<String, Object> student, String text, String photo) {
        AssignHomeWorkActivity screen = HwStart.start(teacher, 0, null);
        QuicklyWork quick = new QuicklyWork();
        quick.setTextIsNull(true); // "true" marks the part as present
        quick.setTextContent(text);
        quick.setPicIsNull(true);
        quick.setPicFilePaths(new ArrayList<String>(Collections.singletonList(photo)));
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("quicklyWork", quick));
        chooseAndConfirm(screen, student);
    }

    static void chooseAndConfirm(AssignHomeWorkActivity screen, Map<String, Object> student) {
        UserInfo target = new UserInfo();
        target.setUserId((Integer) student.get("userId"));
        target.setUserName((String) student.get("userName"));
        target.setCheck(true);
        ArrayList<CheckableItem> targets = new ArrayList<CheckableItem>(Collections.singletonList(target));
        screen.onActivityResult(6, Activity.RESULT_OK, new Intent().putExtra("INTENT_VALUE_PUBLIC_TYPE", 0)
                .putExtra("INTENT_ASSIGN_OBJECT_LIST", targets));
        screen.onTimeSelected("tomorrow", System.currentTimeMillis() + 86400000L);
        screen.submitAssign();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cw_dialog_button_ok).performClick();
    }

    /** Holds the "hold to talk" button for two seconds, then lifts the finger. */
    public static void holdToTalk(android.view.View say) {
        say.performLongClick();
        long end = android.os.SystemClock.elapsedRealtime() + 2000;
        HwStart.awaitClock(() -> android.os.SystemClock.elapsedRealtime() > end);
        say.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A small picture file, as the camera would leave it. */
    public static String photo() {
        try {
            java.io.File f = java.io.File.createTempFile("photo", ".jpg");
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            }
            return f.getPath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void teacherPublishesQuickHomeworkWithTextAndPhoto() {
        ApiServer server = StandIns.start();
        Map<String, Object> student = server.addUser("13911110003", "pw", "Ben", 1);
        Map<String, Object> teacher = HwStart.login("13911110004", "Ms Zhao", 2);
        publishQuick(teacher, student, "Read page 5", photo());

        Map<String, Map<String, Object>> works = server.table("hw_works");
        HwStart.await(() -> works.values().stream().anyMatch(w -> ((List<?>) w.get("students")).contains(student.get("userId"))));
        Map<String, Object> work = works.values().stream().filter(w -> ((List<?>) w.get("students")).contains(student.get("userId"))).findFirst().get();
        List<?> files = (List<?>) server.table("hw_packages").get(work.get("recordId"));
        assertEquals(2, files.size());
        assertEquals("Read page 5", ((Map<?, ?>) files.get(0)).get("fileDesc"));
        String url = (String) ((Map<?, ?>) files.get(1)).get("fileUrl");
        org.junit.Assert.assertTrue(url, url.startsWith(server.baseUrl() + "/files/get/"));
    }

    @Test
    public void teacherPublishesBookResourceToStudent() {
        ApiServer server = StandIns.start();
        Map<String, Object> student = server.addUser("13911110001", "pw", "Amy", 1);
        Map<String, Object> teacher = HwStart.login("13911110002", "Mr Wang", 2);
        publish(teacher, student, bookWork("pk1", "v1"));

        Map<String, Map<String, Object>> works = server.table("hw_works");
        HwStart.await(() -> works.values().stream().anyMatch(w -> teacher.get("userId").equals(w.get("publishUserId"))));
        Map<String, Object> work = works.values().stream().filter(w -> teacher.get("userId").equals(w.get("publishUserId"))).findFirst().get();
        assertEquals(Collections.singletonList(student.get("userId")), work.get("students"));
        assertEquals("English 3A", work.get("workName"));
    }

    @Test
    public void teacherComposesQuickHomeworkWithVoice() {
        ApiServer server = StandIns.start();
        Map<String, Object> student = server.addUser("13911110006", "pw", "Cai", 1);
        Map<String, Object> teacher = HwStart.login("13911110007", "Ms Lin", 2);
        AssignHomeWorkActivity assign = HwStart.start(teacher, 0, null);
        assign.handleItemClick(null, null, 0, 0); // menu: quick homework
        HomeWorkQuicklySpreadActivity compose = HwStart.next(assign);
        compose.findViewById(R.id.attachmentVoice_layout).performClick();
        android.widget.Button say = (android.widget.Button) compose.voiceDialog.findViewById(R.id.btn_say);
        holdToTalk(say);
        HwStart.awaitClock(() -> compose.voiceDuration > 0);
        compose.submit(); // the confirm button (its click throttle counts real time)
        assign.onActivityResult(1, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(compose).getResultIntent());
        chooseAndConfirm(assign, student);

        Map<String, Map<String, Object>> works = server.table("hw_works");
        HwStart.await(() -> works.values().stream().anyMatch(w -> teacher.get("userId").equals(w.get("publishUserId"))));
        Object recordId = works.values().stream().filter(w -> teacher.get("userId").equals(w.get("publishUserId"))).findFirst().get().get("recordId");
        Map<?, ?> voice = (Map<?, ?>) ((List<?>) server.table("hw_packages").get(recordId)).get(0);
        assertEquals(2, ((Number) voice.get("fileType")).intValue());
        byte[] sound = (byte[]) server.table("hw_files").get(voice.get("fileName"));
        org.junit.Assert.assertTrue(sound != null && sound.length > 0);
    }
}
