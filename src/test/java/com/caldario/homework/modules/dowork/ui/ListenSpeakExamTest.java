package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a timed listening and speaking exam opens from the homework and loads its paper. */
@RunWith(RobolectricTestRunner.class)
public class ListenSpeakExamTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void examLoadsFromTheStandIn() {
        ApiServer server = StandIns.start();
        Map<String, Object> rule = HwStart.map("lookTime", 5, "answerTime", 10, "audioViews", 1);
        Map<String, Object> part = HwStart.map("templateSettings", HwStart.map("listeningAndSpeakingRule", rule, "content", "Part 1"),
                "questions", new ArrayList<Object>());
        server.<String, Object>table("hw_exams").put("v-ls1", HwStart.map("versionId", "v-ls1", "moduleId", "15",
                "totalScore", 10, "limitTime", 300, "items", new ArrayList<Object>(Collections.singletonList(part))));
        Activity screen = BookWorkTest.openResource("ls1", 15, null, null);
        assertTrue(String.valueOf(screen), screen instanceof ListenSpeakWorkActivity);
        ListenSpeakWorkActivity exam = (ListenSpeakWorkActivity) screen;
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick(); // start answering
        HwStart.await(() -> exam.exam != null);
        assertEquals(1, exam.exam.getItems().size());
    }
}
