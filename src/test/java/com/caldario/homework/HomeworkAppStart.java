package com.caldario.homework;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.AppStart;
import standin.StandIns;

/**
 * The homework app's start (README): `mvn -q -B test -Pstart-homework [-Drole=teacher|parent|student]`.
 * A user of that role is logged into the messaging app, which sends the FAST_HOMEWORK intent.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAppStart {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void start() throws Exception {
        String role = System.getProperty("role", "teacher");
        int code = role.equals("student") ? HwStart.STUDENT : role.equals("parent") ? HwStart.PARENT : HwStart.TEACHER;
        Map<String, Object> user = code == HwStart.PARENT // with the parent's child, in the family list the messaging app keeps
                ? HwStart.family(StandIns.start().addUser("13900000000", "pw", role, code), StandIns.start().addUser("13900000001", "pw", "child", HwStart.STUDENT))
                : HwStart.login("13900000000", role, code);
        Intent intent = HwStart.intent(user, 0, null, 0);
        intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager())); // the homework app's MainActivity
        AppStart.launch(intent);
    }
}
