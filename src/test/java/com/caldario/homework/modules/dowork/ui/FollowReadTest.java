package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;

import com.caldario.homework.HwStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a student reads a text aloud sentence by sentence; the speech engine scores, the answer is sent. */
@RunWith(RobolectricTestRunner.class)
public class FollowReadTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** A teacher publishes a text to read aloud (book "pk-" + tag); the student reads it; returns teacher and student. */
    public static Map<String, Object>[] textRead(String tag) {
        ApiServer server = StandIns.start();
        server.<String, Object>table("hw_files").put("se-" + tag + ".mp3", new byte[2048]); // the model sound
        server.<String, Object>table("hw_sentences").put("v-" + tag, new ArrayList<Object>(Collections.singletonList(
                HwStart.map("versionId", "se1", "name", "I like apples.", "audioUrl", server.baseUrl() + "/files/get/se-" + tag + ".mp3"))));
        @SuppressWarnings("unchecked")
        Map<String, Object>[] users = new Map[2];
        Activity screen = BookWorkTest.openResource(tag, 10, "{\"readtimes\":1,\"passscorce\":0,\"speekingtype\":0}", users);
        assertTrue(String.valueOf(screen), screen instanceof ZhujuActivity);
        ZhujuActivity read = (ZhujuActivity) screen;
        HwStart.awaitClock(() -> read.sentences != null && !read.sentences.isEmpty());
        read.onPlayOrPause();
        Map<?, ?> resource = (Map<?, ?>) ((List<?>) QuickHomeworkTest.dowork(users[1]).get("workResources")).get(0);
        HwStart.awaitClock(() -> resource.get("answer") != null);
        return users;
    }

    @Test
    public void studentReadsTextSentenceBySentence() {
        Map<String, Object>[] users = textRead("fr1");
        Map<?, ?> resource = (Map<?, ?>) ((List<?>) QuickHomeworkTest.dowork(users[1]).get("workResources")).get(0);
        Map<?, ?> sentence = (Map<?, ?>) ((List<?>) ((Map<?, ?>) resource.get("answer")).get("workAnswers")).get(0);
        assertEquals("se1", sentence.get("versionId"));
        String recording = (String) ((Map<?, ?>) ((List<?>) sentence.get("answers")).get(0)).get("audioUrl");
        assertTrue(recording, recording.startsWith(StandIns.start().baseUrl() + "/files/get/"));
    }
}
