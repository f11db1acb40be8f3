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
        HwStart.await(() -> works.values().stream().anyMatch(w -> "English 3A".equals(w.get("workName"))));
        Map<String, Object> work = works.values().stream().filter(w -> "English 3A".equals(w.get("workName"))).findFirst().get();
        assertEquals(Collections.singletonList(student.get("userId")), work.get("students"));
        assertEquals(teacher.get("userId"), work.get("publishUserId"));
    }
}
