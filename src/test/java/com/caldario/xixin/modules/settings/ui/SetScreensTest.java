package com.caldario.xixin.modules.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tcplib.nettao.SocketCommend;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixin.modules.chat.ui.MyFavoriteActivity;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.ui.InstallActivity;
import com.caldario.xixinbase.util.AppConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;
import standin.server.BaseRoutes;

/** Job 5: phone binding, notification settings and the chat proxy, update check, about, clearing chats, logout, album and favourites. */
@RunWith(RobolectricTestRunner.class)
public class SetScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void phoneIsBoundThenUnbound() throws Exception {
        UserInfo user = DeskLogin.as(server, "绑手机", 1);
        Map<String, Object> mine = server.users().get(user.getUserId());
        org.robolectric.android.controller.ActivityController<AccountAndSafetyActivity> account =
                Robolectric.buildActivity(AccountAndSafetyActivity.class).setup();
        AccountAndSafetyActivity screen = account.get();
        StandIns.await(() -> screen.phoneLayout.isEnabled());
        assertEquals(screen.getString(R.string.no_binding), screen.phoneText.getText().toString());

        screen.phoneLayout.performClick();
        Intent bind = shadowOf(screen).getNextStartedActivity();
        com.caldario.xixin.modules.relation.ui.BindingPhoneNumberActivity binding = Robolectric.buildActivity(
                com.caldario.xixin.modules.relation.ui.BindingPhoneNumberActivity.class, bind).setup().get();
        ((EditText) binding.findViewById(R.id.phone_number)).setText("13812345678");
        binding.findViewById(R.id.bt_confirm_banding).performClick();
        StandIns.await(binding::isFinishing);
        assertEquals("13812345678", mine.get("bindMobile"));

        account.pause().resume();
        StandIns.await(() -> "13812345678".equals(screen.phoneText.getText().toString()));
        Thread.sleep(1100); // the same row's second tap within a second is dropped
        screen.phoneLayout.performClick();
        com.caldario.xixin.modules.relation.ui.BindingPhoneNumberActivity unbinding = Robolectric.buildActivity(
                com.caldario.xixin.modules.relation.ui.BindingPhoneNumberActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        unbinding.findViewById(R.id.bt_confirm_banding).performClick();
        StandIns.await(unbinding::isFinishing);
        assertNull(mine.get("bindMobile"));
    }

    @Test
    public void notificationSettingsAndTheChatProxyAreKept() {
        DeskLogin.as(server, "设置者", 1);
        MsgSetActivity screen = Robolectric.buildActivity(MsgSetActivity.class).setup().get();
        ((android.widget.CompoundButton) screen.findViewById(R.id.iv_group)).setChecked(false);
        ((android.widget.CompoundButton) screen.findViewById(R.id.iv_proxy)).setChecked(true);
        assertFalse(StorageUtils.getBooleanPref(AppConfig.getGroupMessageKey(), true));
        assertTrue(StorageUtils.getBooleanPref(AppConfig.getProxyKey(), false));
        assertTrue(SocketCommend.getInstance().isUseProxy());

        MsgSetActivity again = Robolectric.buildActivity(MsgSetActivity.class).setup().get();
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.iv_proxy)).isChecked());
        ((android.widget.CompoundButton) again.findViewById(R.id.iv_proxy)).setChecked(false);
        assertFalse(SocketCommend.getInstance().isUseProxy());
    }

    @Test
    public void updateCheckOffersTheNewVersionAndFetchesIt() throws Exception {
        DeskLogin.as(server, "更新者", 1);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // no release on the server: the check ends, and a later tap checks again
        set.findViewById(R.id.set_update_apk_layout).performClick();
        StandIns.await(() -> set.updateProgress.getVisibility() != android.view.View.VISIBLE);
        BaseRoutes.publishRelease(server, 99999, "9.9.9", "新功能");
        Thread.sleep(1100); // the row takes taps a second apart
        try {
            set.findViewById(R.id.set_update_apk_layout).performClick();
            StandIns.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            TextView title = offer.findViewById(R.id.cw_dialog_title);
            assertTrue(title.getText().toString().contains("9.9.9"));
            offer.findViewById(R.id.cw_dialog_button_cancel).performClick(); // later: the check ends
            assertNotEquals(android.view.View.VISIBLE, set.updateProgress.getVisibility());
            Thread.sleep(1100);
            set.findViewById(R.id.set_update_apk_layout).performClick();
            StandIns.await(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick(); // update now
            StandIns.await(() -> shadowOf(set).peekNextStartedActivity() != null);
            Intent install = shadowOf(set).getNextStartedActivity();
            assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
            assertNotEquals(android.view.View.VISIBLE, set.updateProgress.getVisibility());
        } finally {
            server.table("releases").remove("xixin"); // the server is shared by the whole test JVM
        }
    }

    @Test
    public void setScreenOpensAboutClearsChatsAndLogsOut() {
        DeskLogin.as(server, "退出者", 1);
        SessionDao.createOrUpdateSession("", 5001, "老同学", 6, 1001, "你好", 0, 0, true);
        assertNotNull(SessionHistoryDao.findByUserAndType(5001, 6));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        set.findViewById(R.id.set_aboutxixing_layout).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.bt_new_function).performClick();
        assertEquals("com.caldario.xixin.ui.GuideActivity", shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        set.findViewById(R.id.set_del_all_chat_recard_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        StandIns.await(() -> SessionHistoryDao.findByUserAndType(5001, 6) == null);

        set.findViewById(R.id.btn_login_out).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        logout.findViewById(R.id.cw_dialog_button_ok).performClick();
        XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
        StandIns.await(() -> !app.isLoggedIn() && !logout.isShowing());
        assertEquals("com.caldario.xixin.ui.LoginActivity", shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabOpensAlbumAndFavouritesWhoseImageIsSentOrShared() throws Exception {
        UserInfo user = DeskLogin.as(server, "收藏者", 1);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.me_myphonto_layout).performClick();
        Intent album = shadowOf(me).getNextStartedActivity();
        assertEquals("com.caldario.xixin.modules.person.ui.PersonalAlbumActivity", album.getComponent().getClassName());
        assertEquals(user.getUserId(), album.getIntExtra("user_id", 0));
        me.findViewById(R.id.me_mycollect_layout).performClick();
        assertEquals("com.caldario.xixin.modules.chat.ui.MyFavoriteActivity",
                shadowOf(me).getNextStartedActivityForResult().intent.getComponent().getClassName());

        java.io.File image = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "fav.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Favorite favourite = new Favorite();
        favourite.setcContentType(1);
        favourite.setFilePath(image.getPath());
        FavoriteDao.save(favourite, image.getPath());
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class,
                new Intent().putExtra("INTENT_FLAG_CHAT", true)).setup().get();
        android.widget.GridView grid = favourites.findViewById(R.id.my_favorite_img_list);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Intent viewer = shadowOf(favourites).getNextStartedActivityForResult().intent;

        FavoriteScanImageActivity send = Robolectric.buildActivity(FavoriteScanImageActivity.class, viewer).setup().get();
        send.findViewById(R.id.scan_image_menu).performClick();
        ProfileTest.tap(ShadowDialog.getLatestDialog(), send.getString(R.string.send_to_friend));
        Intent toFriend = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(1007, toFriend.getIntExtra("INTENT_FLAG_JUMP_TYPE", 0));
        assertEquals(image.getPath(), ((MediaInfo) ((java.util.List<?>) toFriend.getSerializableExtra("INTENT_FLAG_OBJ_LIST")).get(0)).getLocalPath());

        FavoriteScanImageActivity share = Robolectric.buildActivity(FavoriteScanImageActivity.class, viewer).setup().get();
        share.findViewById(R.id.scan_image_menu).performClick();
        ProfileTest.tap(ShadowDialog.getLatestDialog(), share.getString(R.string.shared_to_class_circle));
        Intent toCircle = shadowOf(share).getNextStartedActivity();
        assertEquals("com.caldario.xixin.modules.friendcircle.before.WriteShuoShuoActivity", toCircle.getComponent().getClassName());
        assertEquals(1, toCircle.getStringArrayListExtra("pic_url").size());
    }
}
