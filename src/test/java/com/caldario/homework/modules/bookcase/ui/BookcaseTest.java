package com.caldario.homework.modules.bookcase.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.caldario.homework.HwStart;
import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.ui.ListenSpeakWorkActivity;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.modules.assignwork.bean.Module;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: my bookcase, a book's modules, the school shop and adding a book to the bookcase. */
@RunWith(RobolectricTestRunner.class)
public class BookcaseTest {
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void browseBookcaseStudyModuleAndStudyListening() {
        Map<String, Object> reader = HwStart.login("b-1", "Reader", 1);
        Map<String, Object> book = HwStart.seedBook("pkb1", "Fairy Tales", 15, "vb1");
        book.put("isCan", 1); // bought
        HwStart.shelve(reader, book);
        BookcaseActivity shelf = HwStart.start(reader, 2, null);
        HwStart.await(() -> !shelf.epaperList.isEmpty());
        assertEquals("Fairy Tales", shelf.epaperList.get(0).getProductName());

        shelf.onItemClick(null, null, 0, 0);
        BookcaseDetailsActivity details = HwStart.next(shelf);
        HwStart.await(() -> details.modules != null && !details.modules.isEmpty());
        Module module = details.modules.get(0);
        details.onChildItemClick(0, 0, module, module.getModuleInfo(), module.getResourceList().get(0));
        HwStart.await(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null);
        Intent study = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(ListenSpeakWorkActivity.class.getName(), study.getComponent().getClassName());
    }

    @Test
    public void addBookFromSchoolShop() {
        Map<String, Object> teacher = HwStart.login("b-2", "Ms Ma", 2);
        HwStart.seedBook("pkb2", "Science Reader", 15, "vb2");
        BookcaseActivity shelf = HwStart.start(teacher, 2, null);
        new BookcaseButtonClickListener(shelf).onClick(null);
        SchoolShopActivity shop = HwStart.next(shelf);
        HwStart.await(() -> shop.epaperList.stream().anyMatch(e -> "pkb2".equals(e.getPackageId())));
        EpaperInfo book = shop.epaperList.stream().filter(e -> "pkb2".equals(e.getPackageId())).findFirst().get();
        shop.onBookcaseAdd(0, book);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cw_dialog_button_ok).performClick();
        Map<Integer, Map<String, Object>> shelves = StandIns.start().table("hw_bookcase");
        HwStart.await(() -> shelves.get(teacher.get("userId")) != null && shelves.get(teacher.get("userId")).containsKey("pkb2"));
    }

    @Test
    public void buyBookWithXibiAtMessagingCheckout() {
        Map<String, Object> reader = HwStart.login("b-3", "Buyer", 1);
        Map<String, Object> book = HwStart.seedBook("pkb3", "Maths Drills", 15, "vb3");
        book.put("isCan", 2); // not bought yet
        HwStart.shelve(reader, book);
        StandIns.start().<String, Object>table("hw_prices").put("pkb3", new java.util.ArrayList<Object>(java.util.List.of(
                HwStart.map("productid", 3, "offvalue", 100, "cycle", 1, "costprice", 10),
                HwStart.map("productid", 3, "offvalue", 80, "cycle", 2, "costprice", 10))));
        StandIns.start().table("pay_balance").put(reader.get("userId"), 600.0); // 习币
        BookcaseActivity shelf = HwStart.start(reader, 2, null);
        HwStart.await(() -> !shelf.epaperList.isEmpty());
        shelf.onItemClick(null, null, 0, 0);
        BookcaseDetailsActivity details = HwStart.next(shelf);
        HwStart.await(() -> details.modules != null && !details.modules.isEmpty());
        Module module = details.modules.get(0);
        details.onChildItemClick(0, 0, module, module.getModuleInfo(), module.getResourceList().get(0));
        com.caldario.homework.modules.dowork.ui.BuyBookActivity buy = HwStart.next(details);
        android.widget.RadioGroup cycles = buy.findViewById(R.id.buyBookGroup);
        HwStart.await(() -> cycles.getChildCount() > 1);
        ((android.widget.RadioButton) cycles.getChildAt(1)).setChecked(true); // the second cycle
        buy.findViewById(R.id.buyBookConfirm).performClick();

        HwStart.payWithBalance(buy, "pw"); // 576 习币, as the checkout shows
        assertTrue(buy.isFinishing());
        assertEquals(24.0, (Double) StandIns.start().table("pay_balance").get(reader.get("userId")), 0.001);
        details.onChildItemClick(0, 0, module, module.getModuleInfo(), module.getResourceList().get(0)); // bought: it opens
        HwStart.await(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(ListenSpeakWorkActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studyTextModuleOnMyOwnKeepsItsScore() {
        standin.server.ApiServer server = StandIns.start();
        Map<String, Object> reader = HwStart.login("b-4", "Learner", 1);
        Map<String, Object> book = HwStart.seedBook("pkb4", "Phonics", 10, "vb4");
        book.put("isCan", 1); // bought
        Map<String, Object> module0 = (Map<String, Object>) ((java.util.List<?>) server.table("hw_resources").get("pkb4/c-pkb4")).get(0);
        ((Map<String, Object>) ((java.util.List<?>) module0.get("resourceList")).get(0))
                .put("resourceModuleId", "992a5055-e9d0-453f-ab40-666b4d7030bb"); // a text read sentence by sentence
        server.<String, Object>table("hw_files").put("sb4.mp3", new byte[2048]);
        server.<String, Object>table("hw_sentences").put("vb4", new java.util.ArrayList<Object>(java.util.Collections.singletonList(
                HwStart.map("versionId", "sb4", "name", "Good night.", "audioUrl", server.baseUrl() + "/files/get/sb4.mp3"))));
        HwStart.shelve(reader, book);
        BookcaseActivity shelf = HwStart.start(reader, 2, null);
        HwStart.await(() -> !shelf.epaperList.isEmpty());
        shelf.onItemClick(null, null, 0, 0);
        BookcaseDetailsActivity details = HwStart.next(shelf);
        HwStart.await(() -> details.modules != null && !details.modules.isEmpty());
        Module module = details.modules.get(0);
        details.onChildItemClick(0, 0, module, module.getModuleInfo(), module.getResourceList().get(0));

        android.app.ActivityGroup study = HwStart.next(details); // the text's reading tabs
        com.caldario.homework.modules.dowork.ui.ZhujuActivity read =
                (com.caldario.homework.modules.dowork.ui.ZhujuActivity) study.getLocalActivityManager().getCurrentActivity();
        HwStart.awaitClock(() -> org.robolectric.util.ReflectionHelpers.getField(read, "sentences") != null);
        read.onPlayOrPause();
        HwStart.awaitClock(() -> Shadows.shadowOf(study).getResultIntent() != null);
        details.onActivityResult(10, Activity.RESULT_OK, Shadows.shadowOf(study).getResultIntent()); // back from the tabs
        assertTrue(com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache.getInstance()
                .getScore((Integer) reader.get("userId"), "pkb4", "c-pkb4", 10, "vb4") != null);
    }
}
