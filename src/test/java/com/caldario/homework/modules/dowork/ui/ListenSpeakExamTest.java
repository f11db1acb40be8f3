package com.caldario.homework.modules.dowork.ui;

import android.view.ViewGroup;
import android.widget.GridView;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkStage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a timed listening and speaking exam: listen, choose, answer by voice, and send. */
@RunWith(RobolectricTestRunner.class)
public class ListenSpeakExamTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<Object>(Arrays.asList(items));
    }

    private static Map<String, Object> option(String id, int isAnswer, String body) {
        return HwStart.map("id", id, "isAnswer", isAnswer, "value", list(HwStart.map("body", body, "attachments", list())));
    }

    @Test
    public void studentListensChoosesSpeaksAndSubmits() {
        ApiServer server = StandIns.start();
        server.<String, Object>table("hw_files").put("part1.mp3", new byte[2048]);
        server.<String, Object>table("hw_files").put("q2.mp3", new byte[2048]);
        Map<String, Object> choice = HwStart.map("type", 1, "versionId", "q1", "moduleId", "m15",
                "trunk", HwStart.map("body", "Which one?", "attachments", list()),
                "options", list(option("o1", 1, "A"), option("o2", 0, "B")), "children", list());
        Map<String, Object> spoken = HwStart.map("type", 5, "versionId", "q2", "moduleId", "m15",
                "trunk", HwStart.map("body", "Say it.", "attachments", list(HwStart.map("fileType", 2, "url", server.baseUrl() + "/files/get/q2.mp3"))),
                "options", list(), "children", list());
        Map<String, Object> part = HwStart.map("questions", list(choice, spoken),
                "scores", list(HwStart.map("score", 5), HwStart.map("score", 5)),
                "templateSettings", HwStart.map("content", "Part 1", "audioUrl", server.baseUrl() + "/files/get/part1.mp3",
                        "listeningAndSpeakingRule", HwStart.map("lookTime", 1, "answerTime", 1, "audioViews", 1)));
        server.<String, Object>table("hw_exams").put("v-ls1", HwStart.map("versionId", "v-ls1", "moduleId", "15",
                "totalScore", 10, "limitTime", 5, "items", list(part)));
        @SuppressWarnings("unchecked")
        Map<String, Object>[] users = new Map[2];
        ListenSpeakWorkActivity exam = (ListenSpeakWorkActivity) BookWorkTest.openResource("ls1", 15, null, users);
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick(); // start answering
        // the part's audio plays, then question 1 (a choice) is shown for its look time
        HwStart.awaitClock(() -> exam.answerState == WorkStage.LOOK);
        ((ViewGroup) exam.optionsLayout.getChildAt(0)).getChildAt(0).performClick(); // "A"
        // question 2's audio plays, then the answer is recorded for its answer time; the end sends all
        Map<?, ?> resource = (Map<?, ?>) ((List<?>) QuickHomeworkTest.dowork(users[1]).get("workResources")).get(0);
        HwStart.awaitClock(() -> resource.get("answer") != null);
        assertTrue(exam.isFinishing());
        assertTrue(String.valueOf(resource.get("workLong")), ((Number) resource.get("workLong")).intValue() > 0); // the exam clock ran
        List<?> answers = (List<?>) ((Map<?, ?>) resource.get("answer")).get("workAnswers");
        assertEquals(2, answers.size());
        Map<?, ?> chosen = (Map<?, ?>) answers.get(0);
        assertEquals("q1", chosen.get("versionId"));
        assertEquals(5.0, ((Number) chosen.get("score")).doubleValue(), 0);
        assertEquals("o1", ((Map<?, ?>) ((List<?>) chosen.get("answers")).get(0)).get("optionId"));
        Map<?, ?> said = (Map<?, ?>) answers.get(1);
        assertEquals("q2", said.get("versionId"));
        String recording = (String) ((Map<?, ?>) ((List<?>) said.get("answers")).get(0)).get("audioUrl");
        assertTrue(recording, recording.startsWith(server.baseUrl() + "/files/get/"));
    }

    /** An exam of one part holding these questions, 5 points each, whose audio plays audioViews times, opened by its student and started: its first question shows. */
    @SafeVarargs
    private static ListenSpeakWorkActivity startedExam(String tag, int audioViews, Map<String, Object>... questions) {
        ApiServer server = StandIns.start();
        server.<String, Object>table("hw_files").put(tag + ".mp3", new byte[2048]);
        List<Object> scores = list();
        for (int i = 0; i < questions.length; i++)
            scores.add(HwStart.map("score", 5));
        Map<String, Object> part = HwStart.map("questions", list((Object[]) questions), "scores", scores,
                "templateSettings", HwStart.map("content", "Part 1", "audioUrl", server.baseUrl() + "/files/get/" + tag + ".mp3",
                        "listeningAndSpeakingRule", HwStart.map("lookTime", 1, "answerTime", 1, "audioViews", audioViews)));
        server.<String, Object>table("hw_exams").put("v-" + tag, HwStart.map("versionId", "v-" + tag, "moduleId", "15",
                "totalScore", 5 * questions.length, "limitTime", 5, "items", list(part)));
        ListenSpeakWorkActivity exam = (ListenSpeakWorkActivity) BookWorkTest.openResource(tag, 15, null, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        HwStart.awaitClock(() -> exam.answerState == WorkStage.LOOK);
        return exam;
    }

    @Test
    public void questionsSentWithoutChildrenStart() {
        startedExam("ls2", 1, HwStart.map("type", 1, "versionId", "q3", "moduleId", "m15",
                "trunk", HwStart.map("body", "Which one?", "attachments", list()),
                "options", list(option("o3", 1, "A"), option("o4", 0, "B")))); // no "children"
    }

    @Test
    public void answerCardOpensTheTappedQuestion() {
        ListenSpeakWorkActivity exam = startedExam("ls3", 1,
                HwStart.map("type", 1, "versionId", "q5", "moduleId", "m15", "trunk", HwStart.map("body", "Which one?", "attachments", list()),
                        "options", list(option("o5", 1, "A"), option("o6", 0, "B")), "children", list()),
                HwStart.map("type", 1, "versionId", "q6", "moduleId", "m15", "trunk", HwStart.map("body", "And this?", "attachments", list()),
                        "options", list(option("o7", 0, "C"), option("o8", 1, "D")), "children", list()));

        exam.showAnswerCard(); // as its text does outside an exam; it lists "1.1" and "1.2"
        GridView card = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_question_no);
        card.performItemClick(card.getAdapter().getView(1, null, card), 1, 1); // "1.2" (threw ClassCastException)
        assertEquals(1, exam.smallQuestionIndex);
    }

    @Test
    public void partAudioHeardTwiceIsPlayedAgain() {
        startedExam("ls4", 2, HwStart.map("type", 1, "versionId", "q9", "moduleId", "m15",
                "trunk", HwStart.map("body", "Which one?", "attachments", list()),
                "options", list(option("o9", 1, "A"), option("o10", 0, "B")), "children", list())); // threw NullPointerException
    }
}
