package com.caldario.xixin;

import android.content.Intent;

import com.caldario.xixin.ui.LaunchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppStart;
import standin.StandIns;

/** The messaging app's start (README): `mvn -q -B test -Pstart-messaging`. */
@RunWith(RobolectricTestRunner.class)
public class MessagingAppStart {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void start() throws Exception {
        AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
    }
}
