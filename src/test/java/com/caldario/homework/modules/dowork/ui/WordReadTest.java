package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.view.View;

import com.caldario.homework.HwStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a student reads the words of a resource aloud; the speech engine scores, the answer is sent. */
@RunWith(RobolectricTestRunner.class)
public class WordReadTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void studentReadsWordsAloud() {
        ApiServer server = StandIns.start();
        server.<String, Object>table("hw_files").put("apple.mp3", new byte[2048]); // the model sound
        server.<String, Object>table("hw_words").put("v-wr1", new ArrayList<Object>(Collections.singletonList(
                HwStart.map("wId", "w1", "words", "apple", "wordFile", server.baseUrl() + "/files/get/apple.mp3", "wordType", 1))));
        @SuppressWarnings("unchecked")
        Map<String, Object>[] users = new Map[2];
        Activity screen = BookWorkTest.openResource("wr1", 10, "{\"readtimes\":1,\"passscorce\":0,\"speekingtype\":3}", users);
        assertTrue(String.valueOf(screen), screen instanceof WordReadActivity);
        WordReadActivity read = (WordReadActivity) screen;
        HwStart.awaitClock(() -> read.words != null && !read.words.isEmpty());
        read.findViewById(com.caldario.homework.mobile.R.id.playOrPause).performClick();
        Map<?, ?> resource = (Map<?, ?>) ((List<?>) QuickHomeworkTest.dowork(users[1]).get("workResources")).get(0);
        HwStart.awaitClock(() -> resource.get("answer") != null);
        Map<?, ?> word = (Map<?, ?>) ((List<?>) ((Map<?, ?>) resource.get("answer")).get("workAnswers")).get(0);
        assertEquals("w1", word.get("versionId"));
        String recording = (String) ((Map<?, ?>) ((List<?>) word.get("answers")).get(0)).get("audioUrl");
        assertTrue(recording, recording.startsWith(server.baseUrl() + "/files/get/"));
        // the recording's volume is no engine error: the screen never says the engine failed
        String failed = read.getString(com.caldario.zuoyelib.StringResources.speek_init_status_failure);
        for (android.widget.Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            ArrayList<View> found = new ArrayList<View>();
            toast.getView().findViewsWithText(found, failed, View.FIND_VIEWS_WITH_TEXT);
            assertTrue(failed, found.isEmpty());
        }
    }
}
