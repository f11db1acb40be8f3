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

    /** The first module the screen's module list shows, once it shows one. */
    static Module shownModule(EPaperActivity epaper) {
        android.widget.ExpandableListAdapter modules = ((android.widget.ExpandableListView)
                epaper.findViewById(com.caldario.homework.mobile.R.id.epager_unit_class_exlistv)).getExpandableListAdapter();
        HwStart.await(() -> modules.getGroupCount() > 0);
        return (Module) modules.getGroup(0);
    }

    @Test
    public void teacherChoosesContentOfSecondBook() {
        Map<String, Object> teacher = HwStart.login("13911110009", "Ms Zhou", 2);
        HwStart.shelve(teacher, HwStart.seedBook("pk91", "English 1A", 15, "v91"));
        HwStart.shelve(teacher, HwStart.seedBook("pk92", "English 1B", 15, "v92"));
        AssignHomeWorkActivity assign = HwStart.start(teacher, 0, null);
        assign.handleItemClick(null, null, 2, 0);
        EPaperActivity epaper = HwStart.next(assign);
        assertEquals("v91", shownModule(epaper).getResourceList().get(0).getVersionId());
        for (int book : new int[] {1, 0}) { // the second book's units (from the server), then the first's (kept)
            android.widget.GridView books = epaper.findViewById(com.caldario.homework.mobile.R.id.book_gridv);
            assertEquals(2, books.getAdapter().getCount());
            books.performItemClick(books.getAdapter().getView(book, null, books), book, book);
            HwStart.await(() -> ("v9" + (book + 1)).equals(shownModule(epaper).getResourceList().get(0).getVersionId()));
        }
    }

    @Test
    public void teacherPagesToMoreBooksAndChoosesOne() {
        Map<String, Object> teacher = HwStart.login("13911110010", "Mr Xu", 2);
        for (int i = 0; i < 16; i++) // a page holds 15
            HwStart.shelve(teacher, HwStart.seedBook("pp" + i, "Book " + i, 15, "vp" + i));
        AssignHomeWorkActivity assign = HwStart.start(teacher, 0, null);
        assign.handleItemClick(null, null, 2, 0);
        EPaperActivity epaper = HwStart.next(assign);
        HwStart.await(() -> epaper.epaperList.size() == 15);
        epaper.onMenuItemClick(null, 0); // the menu's "more" cell
        HwStart.await(() -> epaper.epaperList.size() == 16);
        epaper.onMenuItemClick(epaper.epaperList.get(15), 15);
        HwStart.await(() -> "vp15".equals(shownModule(epaper).getResourceList().get(0).getVersionId()));
        assertEquals(16, epaper.epaperList.size());
    }

    @Test
    public void teacherChoosesBookUnitAndContent() {
        Map<String, Object> teacher = HwStart.login("13911110005", "Mr Chen", 2);
        HwStart.shelve(teacher, HwStart.seedBook("pk7", "English 4B", 15, "v71"));
        AssignHomeWorkActivity assign = HwStart.start(teacher, 0, null);
        assign.handleItemClick(null, null, 2, 0); // menu: related exercises (the teacher's books)
        EPaperActivity epaper = HwStart.next(assign);
        Module module = shownModule(epaper);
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

    @Test
    public void teacherChoosesSentencesOfText() {
        standin.server.ApiServer server = StandIns.start();
        Map<String, Object> teacher = HwStart.login("13911110008", "Mr Qian", 2);
        HwStart.shelve(teacher, HwStart.seedBook("pk8", "English 5A", 10, "v81"));
        Map<String, Object> module0 = (Map<String, Object>) ((java.util.List<?>) server.table("hw_resources").get("pk8/c-pk8")).get(0);
        ((Map<String, Object>) ((java.util.List<?>) module0.get("resourceList")).get(0))
                .put("resourceModuleId", "992a5055-e9d0-453f-ab40-666b4d7030bb"); // a text read sentence by sentence
        server.<String, Object>table("hw_sentences").put("v81", new java.util.ArrayList<Object>(java.util.Arrays.asList(
                HwStart.map("versionId", "s1", "name", "Hello."), HwStart.map("versionId", "s2", "name", "Good morning."))));
        AssignHomeWorkActivity assign = HwStart.start(teacher, 0, null);
        assign.handleItemClick(null, null, 2, 0);
        EPaperActivity epaper = HwStart.next(assign);
        Module module = shownModule(epaper);
        ModuleContent content = module.getResourceList().get(0);
        epaper.onItemClick(0, 0, module.getModuleInfo(), content);

        SelectWordActivity select = HwStart.next(epaper);
        HwStart.await(() -> select.words.size() == 2);
        select.findViewById(com.caldario.homework.mobile.R.id.sentence_to_reading_rbtn).performClick();
        ((android.widget.ListView) select.findViewById(com.caldario.homework.mobile.R.id.lv_word)).performItemClick(null, 1, 1);
        select.findViewById(select.getRightId()).performClick();
        epaper.onActivityResult(8, android.app.Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        content.setCheck(true);
        epaper.onItemCheckChanged(0, 0, true, module.getModuleInfo(), content);
        epaper.submitSelection();

        Work work = (Work) Shadows.shadowOf(epaper).getResultIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        String sent = new com.google.gson.Gson().toJson(work.getWorkreSources().get(0));
        org.junit.Assert.assertTrue(sent, sent.contains("\"versionId\":\"s2\"") && !sent.contains("\"s1\""));
        org.junit.Assert.assertTrue(sent, sent.contains("speekingtype\\\":1"));
    }

    @Test
    public void joyRideBookHidesTheNoDataImage() {
        Map<String, Object> teacher = HwStart.login("13911110012", "Ms He", 2);
        HwStart.seedBook("pj1", "Joy 1", 15, "vj1"); // a joy-ride English book (service 23)
        AssignHomeWorkActivity assign = HwStart.start(teacher, 0, null);
        assign.handleItemClick(null, null, 1, 0); // menu: joy-ride English
        EPaperActivity epaper = HwStart.next(assign);
        shownModule(epaper);
        assertEquals(android.view.View.GONE, epaper.findViewById(com.caldario.homework.mobile.R.id.bookcase_nodata_load_imgv).getVisibility());
    }
}
