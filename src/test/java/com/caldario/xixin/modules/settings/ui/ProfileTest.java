package com.caldario.xixin.modules.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.async.RelationSyncTest;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.widget.WheelChooserView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 5: editing my personal info; on the Me tab changing my school and identity; my and a class's QR code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    static void tap(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void personalInfoIsEditedAndSaved() throws Exception {
        UserInfo user = DeskLogin.as(server, "编辑者", 1);
        Map<String, Object> mine = server.users().get(user.getUserId());
        PersonalInformationActivity screen = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();

        screen.findViewById(R.id.personal_info_head_layout).performClick();
        tap(ShadowDialog.getLatestDialog(), screen.getString(R.string.choose_from_album));
        File photo = new File(Environment.getExternalStorageDirectory(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_SELETER_IMAGE_PATH", photo.getPath()));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("cropedImagePath", photo.getPath()));
        StandIns.await(() -> String.valueOf(mine.get("avatar")).contains("/avatar/" + user.getUserId() + "_"));

        idle();
        screen.findViewById(R.id.personal_info_name_layout).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dialog_update_user_name_edit)).setText("王小明");
        name.findViewById(R.id.cw_dialog_button_ok).performClick();
        StandIns.await(() -> "王小明".equals(((TextView) screen.findViewById(R.id.personal_info_name)).getText().toString()));

        idle();
        screen.findViewById(R.id.personal_info_sex_layout).performClick();
        tap(ShadowDialog.getLatestDialog(), screen.getString(R.string.man));
        StandIns.await(() -> screen.getString(R.string.man).equals(((TextView) screen.findViewById(R.id.personal_info_sex)).getText().toString()));

        idle();
        screen.findViewById(R.id.personal_info_birthday_layout).performClick();
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((WheelChooserView) birthday.findViewById(ViewIds.year)).setCurrentItem(10);
        birthday.findViewById(ViewIds.wheel_chooser_confirm).performClick();
        StandIns.await(() -> mine.get("birthday") != null);
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(((Number) mine.get("birthday")).longValue() * 1000L);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 10, born.get(Calendar.YEAR));

        idle();
        screen.findViewById(R.id.personal_info_region_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.wheel_chooser_confirm).performClick();
        StandIns.await(() -> mine.get("nowAddress") != null);
        assertTrue(((TextView) screen.findViewById(R.id.personal_info_region)).getText().length() > 0);
        assertEquals(1, mine.get("sex"));
    }

    @Test
    public void meTabChangesSchoolAndIdentityAndShowsQrCodes() {
        UserInfo user = DeskLogin.as(server, "两校老师", 2);
        for (String name : new String[] { "东校", "西校" }) {
            int id = (int) server.nextId();
            server.table("rel_schools").put(id, new java.util.LinkedHashMap<String, Object>(Map.of("schoolId", id, "schoolName", name)));
            GroupInfo created = (GroupInfo) RelationSyncTest.call(cb -> RelationDao.getInstance().requestClassCreate(name + "一班", 1, 2, id, cb));
            if (name.equals("西校")) // where he also learns
                server.<Long, Map<Integer, Integer>>table("rel_members").get(created.getClassId()).put(user.getUserId(), 1);
        }
        // right after login the main screen takes his school: the Me tab shows his identity
        StandIns.allowActivityGroups();
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIns.await(() -> ((XiXinApplication) RuntimeEnvironment.getApplication()).getCurrentSchool() != null);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        StandIns.await(() -> "老师".equals(((TextView) me.findViewById(R.id.tv_id_name)).getText().toString()));
        me.findViewById(R.id.me_change_school_layout).performClick();
        ChangeSchoolActivity change = Robolectric.buildActivity(ChangeSchoolActivity.class,
                shadowOf(me).getNextStartedActivityForResult().intent).setup().get();
        android.widget.ListView schools = change.findViewById(R.id.change_school_lv);
        StandIns.await(() -> schools.getAdapter().getCount() == 2);
        int west = "西校".equals(((SchoolDetail) schools.getAdapter().getItem(0)).getSchoolName()) ? 0 : 1;
        schools.performItemClick(null, west, west);
        assertEquals("西校", ((TextView) me.findViewById(R.id.tv_school_name)).getText().toString());
        assertEquals("西校", ((XiXinApplication) RuntimeEnvironment.getApplication()).getCurrentSchool().getSchoolName());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        MeActivity reopened = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView identity = reopened.findViewById(R.id.tv_id_name);
        StandIns.await(() -> "老师".equals(identity.getText().toString()));
        reopened.findViewById(R.id.me_change_identity_layout).performClick();
        IdentityChangeActivity roles = Robolectric.buildActivity(IdentityChangeActivity.class,
                shadowOf(reopened).getNextStartedActivity()).setup().get();
        android.widget.ListView list = roles.findViewById(R.id.listview);
        StandIns.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        assertEquals(roles.getString(R.string.students), identity.getText().toString());

        Robolectric.buildActivity(MyQRCodeActivity.class).setup();
        GroupInfo myClass = new GroupInfo();
        myClass.setGroupId(4321);
        myClass.setClassName("西校一班");
        Robolectric.buildActivity(MyQRCodeActivity.class, new Intent().putExtra("INTENT_FLAG_TYPE", 1)
                .putExtra("INTENT_FLAG_USER_INFO", myClass)).setup();
        StandIns.await(() -> qrOf("" + user.getUserId()) && qrOf("4321"));
    }

    private static boolean qrOf(String id) {
        return server.requests().stream().anyMatch(r -> r.path.equals("/qrcode")
                && String.valueOf(r.param("data")).replace(" ", "").equals("{\"id\":" + id + "}"));
    }
}
