package com.caldario.homework.modules.checkwork.adapter;

import android.content.Intent;
import android.net.Uri;

import com.caldario.homework.HwStart;
import com.caldario.homework.modules.checkwork.ui.WorkDetailActivity;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;

/** Fault: the remark button opened the listening page for papers and the paper page for listening. */
@RunWith(RobolectricTestRunner.class)
public class RemarkPagesTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    static Uri remarkPage(WorkDetailActivity screen, int moduleId) {
        WorkDetailAdapter adapter = new WorkDetailAdapter(screen, new ArrayList<com.caldario.zuoyelib.modules.checkwork.bean.WorkDetailBase>(), false);
        adapter.moduleId = moduleId;
        new RemarkClickListener(adapter, 0, "d1", "c1").onClick(null);
        Intent page = Shadows.shadowOf(screen).getNextStartedActivity();
        return Uri.parse(page.getStringExtra("INTENT_STRING_URL"));
    }

    @Test
    public void papersOpenThePaperPageAndListeningTheListeningPage() {
        Map<String, Object> teacher = HwStart.login("r-1", "Ms Rao", 2);
        HwStart.route(HwStart.intent(teacher, 0, null, 0));
        CheckWorkInfo work = new com.google.gson.Gson().fromJson("{\"workId\":\"w1\",\"recordId\":\"r1\",\"workType\":101}", CheckWorkInfo.class);
        WorkDetailActivity screen = Robolectric.buildActivity(WorkDetailActivity.class,
                new Intent().putExtra("INTENT_FLAG_OBJ", work)).setup().get();
        assertEquals("/paper/correct", remarkPage(screen, 5).getPath());
        assertEquals("/paper/correct", remarkPage(screen, 18).getPath());
        Uri listening = remarkPage(screen, 15);
        assertEquals("/listen/correct", listening.getPath());
        assertEquals("c1", listening.getQueryParameter("contentId"));
    }
}
