package com.caldario.zuoyelib.modules.checkwork.quickwork;

import com.caldario.homework.HwStart;
import com.caldario.homework.modules.dowork.ui.QuickHomeworkTest;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;

/** Fault: queryRemarkList/queryCheck on each other's endpoints. */
@RunWith(RobolectricTestRunner.class)
public class QuickWorkManagerTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void remarkListAsksForTheStudentsFileAnswers() {
        Map<String, Object>[] users = QuickHomeworkTest.quickAnswered("m1");
        Map<String, Object> d = QuickHomeworkTest.dowork(users[1]);
        HwStart.loginAs(users[0]);
        HwStart.route(HwStart.intent(users[0], 0, null, 0));
        Object[] answer = new Object[1];
        QuickWorkManager.getInstance().queryRemarkList((String) d.get("workId"), (String) d.get("recordId"), new ItemCallback() {
            @Override
            public void onDefault(Object data) {
                answer[0] = data;
            }

            @Override
            public void onSelect(Object data) {
            }

            @Override
            public void onEvent(int type, Object data) {
            }
        });
        HwStart.await(() -> answer[0] != null);
        List<?> list = (List<?>) answer[0];
        assertEquals(users[1].get("userId"), ((QuickWorkDetail) list.get(0)).getSubmitUserId());
        org.junit.Assert.assertTrue(StandIns.start().requests().stream().anyMatch(r ->
                r.path.equals("/v1/expandwork/fileworks") && d.get("workId").equals(r.param("workId"))));
    }
}
