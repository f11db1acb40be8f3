package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.ui.ArithmeticHomeWorkAnswerActivity;
import com.caldario.homework.modules.dowork.ui.DoArithmeticHomeWorkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;

/** Job 7: the arithmetic drill screens as they stand: pick questions, do them, see the answers. */
@RunWith(RobolectricTestRunner.class)
public class ArithmeticTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void pickDoAndReviewArithmetic() {
        Map<String, Object> teacher = HwStart.login("a-1", "Mr Ding", 2);
        HwStart.route(HwStart.intent(teacher, 0, null, 0)); // the app's start (user and token)
        ArithmeticHomeWorkActivity pick = Robolectric.buildActivity(ArithmeticHomeWorkActivity.class).setup().get();
        assertEquals(10, ((android.widget.ListView) pick.findViewById(R.id.arithmentic_homework_listv)).getAdapter().getCount());
        pick.onItemClick(null, null, 0, 0);
        pick.findViewById(R.id.button_right).performClick(); // the title bar's confirm
        DoArithmeticHomeWorkActivity drill = HwStart.next(pick);
        drill.findViewById(R.id.button_right).performClick(); // submit all answers
        HwStart.<ArithmeticHomeWorkAnswerActivity>next(drill);
    }
}
