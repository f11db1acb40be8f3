package com.caldario.homework.modules.assignwork.ui;

import android.content.Intent;

import com.caldario.homework.HwStart;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.Work;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;

/** Job 2: the teacher picks textbook content (book on the shelf, unit, module content). */
@RunWith(RobolectricTestRunner.class)
public class EPaperTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void teacherChoosesBookUnitAndContent() {
        Map<String, Object> teacher = HwStart.login("13911110005", "Mr Chen", 2);
        HwStart.shelve(teacher, HwStart.seedBook("pk7", "English 4B", 15, "v71"));
        AssignHomeWorkActivity assign = HwStart.start(teacher, 0, null);
        assign.handleItemClick(null, null, 2, 0); // menu: related exercises (the teacher's books)
        EPaperActivity epaper = HwStart.next(assign);
        HwStart.await(() -> !epaper.moduleList.isEmpty());

        Module module = epaper.moduleList.get(0);
        ModuleContent content = module.getResourceList().get(0);
        content.setCheck(true);
        epaper.onItemCheckChanged(0, 0, true, module.getModuleInfo(), content);
        epaper.submitSelection();

        Intent result = Shadows.shadowOf(epaper).getResultIntent();
        Work work = (Work) result.getSerializableExtra("INTENT_FLAG_OBJ");
        assertEquals("English 4B\u2014Unit 1", work.getPackageName());
        assertEquals("v71", work.getWorkreSources().get(0).getVersionId());
        assertEquals(102, result.getIntExtra("INTENT_FLAG_TYPE", 0));
    }
}
