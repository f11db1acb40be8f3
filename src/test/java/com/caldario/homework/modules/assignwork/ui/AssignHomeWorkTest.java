package com.caldario.homework.modules.assignwork.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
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
        WorkResources r = new WorkResources();
        r.setModuleId(15);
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
