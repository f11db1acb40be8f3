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

/** Job 5: a student opens a words-reading resource; its words come from the stand-in. */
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
        // The word list comes from the stand-in (followread_word_details by the resource's version).
        // Reading the words aloud is not driven here: in Robolectric the word recorder runs away
        // (silent AudioRecord reads at CPU speed) before the engine's result arrives.
        assertEquals("apple", ((com.caldario.zuoyelib.modules.assignwork.bean.WordDetail) read.words.get(0)).getWords());
    }
}
