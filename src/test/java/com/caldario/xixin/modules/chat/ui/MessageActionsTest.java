package com.caldario.xixin.modules.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.media.CWVideoPallete;
import com.caldario.libs.media.PlayerSession;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.ui.FCPublicActivity;
import com.caldario.xixin.modules.settings.ui.MeActivity;
import com.caldario.xixin.ui.SelectFriendActivity;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixin.ui.VideoPlayActivity;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.widget.gallery.GalleryPopupWindow;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

import standin.StandIns;
import standin.server.ApiServer;

/** Issue 5 job 9: what the chat does with a message already in it. */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    /** Long-presses the view and taps the item of the message menu. */
    private static void menu(View pressed, int item) {
        pressed.performLongClick();
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
    }

    @Test
    public void messageIsResentCopiedCollectedAndDeleted() throws Exception {
        ChatRoom room = new ChatRoom(server);
        TcpManager.getInstance().stop(RuntimeEnvironment.getApplication());
        room.type("copy me");
        StandIns.await(() -> !room.chat.mListData.isEmpty() && room.chat.mListData.get(0).getMsgSendStatus() == -1);
        MessageData text = room.chat.mListData.get(0);
        ChatDao.getInstance().connectMsgPushService();
        StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
        room.row(text).findViewById(R.id.msg_status_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        assertEquals(text, room.sent(0));
        room.switchToPeer();
        text = room.sent(0);
        assertEquals("copy me", text.getDescription());

        menu(room.bubble(text), R.id.msg_left_layout);
        ClipboardManager clipboard = (ClipboardManager) room.chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        room.chat.sendMedia(ChatRoom.picture().getPath(), 1);
        MessageData picture = room.sent(1);
        menu(room.row(picture).findViewById(R.id.grade_answer_photo), R.id.msg_left_layout);
        StandIns.await(() -> FavoriteDao.queryByContentType(1).size() == 1);

        menu(room.bubble(text), R.id.msg_right_layout);
        MessageData deleted = text;
        StandIns.await(() -> !room.chat.mListData.contains(deleted));
        for (MessageData stored : MessageDao.getMessagesByTime(room.chat.mSession.get_id(), -1, 10, true)) {
            assertFalse(stored.get_id() == deleted.get_id());
        }
        room.close();
    }

    @Test
    public void textIsForwardedToAnotherChat() {
        ChatRoom room = new ChatRoom(server);
        int kim = ChatLogin.addUser(server, "Kim");
        SessionHistory toKim = SessionDao.createOrUpdateSession(null, kim, "Kim", 6, 1001, "hi", 0, 0, true);
        room.type("pass it on");
        menu(room.bubble(room.sent(0)), R.id.msg_middle1_layout);
        ChatRoom.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                room.chat.getString(R.string.chat_transmit_to_friend)).performClick();
        SelectFriendActivity chats = Robolectric.buildActivity(SelectFriendActivity.class, room.started()).setup().get();
        ListView list = (ListView) chats.findViewById(R.id.lv_later_chat);
        StandIns.await(() -> ChatRoom.withText(list, "Kim") != null);
        list.performItemClick(null, list.getPositionForView(ChatRoom.withText(list, "Kim")), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        StandIns.await(() -> {
            for (MessageData m : MessageDao.getMessagesByTime(toKim.get_id(), -1, 10, true)) {
                if ("pass it on".equals(m.getDescription()) && m.getMsgSendStatus() == 0) {
                    return true;
                }
            }
            return false;
        });
        room.result(shadowOf(chats).getResultIntent());
        room.close();
    }

    @Test
    public void textIsSharedToTheFriendCircle() {
        ChatRoom room = new ChatRoom(server);
        room.type("good news");
        menu(room.bubble(room.sent(0)), R.id.msg_middle1_layout);
        ChatRoom.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                room.chat.getString(R.string.contest_info_share_friends_circle)).performClick();
        FCPublicActivity publisher = Robolectric.buildActivity(FCPublicActivity.class,
                shadowOf(room.chat).getNextStartedActivity()).setup().get();
        assertEquals("good news", ((EditText) publisher.findViewById(R.id.write_ss_edit)).getText().toString());
        publisher.findViewById(publisher.getRightId()).performClick();
        StandIns.await(() -> publisher.isFinishing());
        room.close();
    }

    @Test
    public void chatPicturesAreBrowsed() throws Exception {
        ChatRoom room = new ChatRoom(server);
        String first = ChatRoom.picture().getPath();
        room.chat.sendMedia(first, 1);
        MessageData picture = room.sent(1);
        room.chat.sendMedia(ChatRoom.picture().getPath(), 1);
        StandIns.await(() -> room.sent(1) != picture);
        room.row(picture).findViewById(R.id.grade_answer_photo).performClick();
        StandIns.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof GalleryPopupWindow);
        GalleryPopupWindow viewer = (GalleryPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // in a window of the screen's thread
        assertTrue(viewer.isShowing() && viewer.getContentView().isAttachedToWindow());
        assertEquals(first, viewer.getCurrentPath());
        room.close();
    }

    @Test
    public void receivedPictureIsShownCollectedAndViewed() throws Exception {
        ChatRoom room = new ChatRoom(server);
        room.chat.sendMedia(ChatRoom.picture().getPath(), 1);
        room.sent(1);
        room.switchToPeer();
        MessageData picture = room.sent(1);
        ImageView shown = (ImageView) room.row(picture).findViewById(R.id.grade_answer_photo);
        // the downloaded picture, drawn with rounded corners in place of the placeholder
        StandIns.await(() -> shown.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        shown.performLongClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(room.chat.getString(R.string.msg_press_pop_share),
                ((TextView) menu.findViewById(R.id.msg_middle1_text)).getText().toString());
        menu.findViewById(R.id.msg_left_layout).performClick();
        StandIns.await(() -> FavoriteDao.queryByContentType(1).size() == 1);
        assertTrue(new File(FavoriteDao.queryByContentType(1).get(0).getFilePath()).isFile());

        // tapped, it opens in the viewer, which shows the downloaded file
        shown.performClick();
        StandIns.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof GalleryPopupWindow);
        View pages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIns.await(() -> showsPicture(pages));
        room.close();
    }

    /** Whether a page under the view shows a picture. */
    private static boolean showsPicture(View view) {
        if (view instanceof PhotoView) {
            return ((PhotoView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsPicture(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void receivedClipIsWatched() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatRoom room = new ChatRoom(server);
        // a pai-yi-pai clip as CWVideoPallete records it: one stroke
        CWVideoPallete palette = new CWVideoPallete(room.chat);
        room.chat.addContentView(palette, new ViewGroup.LayoutParams(200, 150));
        StandIns.await(() -> palette.getWidth() > 0);
        boolean[] stopped = new boolean[1];
        palette.setCallback(new PlayerSession() {
            @Override
            public void onRecordStop() {
                stopped[0] = true;
            }
        });
        palette.startRecord(new Handler(Looper.getMainLooper()), 8000);
        palette.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        palette.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 60, 80, 0));
        String clip = new File(FileStorage.getImageDir(), "clip" + server.nextId()).getPath();
        palette.stopRecord(clip, true);
        StandIns.await(() -> stopped[0]);
        room.chat.mStrMediaTime = 3;
        room.chat.sendMedia(clip + ".cwpk", 3);
        room.sent(3);

        room.switchToPeer();
        room.bubble(room.sent(3)).performClick();
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, room.started()).setup().get();
        // the clip came from the chat server, unpacked with its 3 s voice and started
        StandIns.await(() -> video.findViewById(R.id.playOrPause).isEnabled());
        assertEquals("00:00:03", ((TextView) video.findViewById(R.id.totalTime)).getText().toString());
        room.close();
    }

    @Test
    public void favouriteIsDeletedFromTheMeTab() throws Exception {
        StandIns.start();
        ChatLogin.as(server, "Me");
        for (int i = 0; i < 2; i++) {
            Favorite kept = new Favorite();
            kept.setcContentType(1);
            kept.setFilePath(ChatRoom.picture().getPath());
            FavoriteDao.save(kept, kept.getFilePath());
        }
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.me_mycollect_layout).performClick();
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        favourites.findViewById(favourites.getRightId()).performClick();
        GridView grid = (GridView) favourites.findViewById(R.id.my_favorite_img_list);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.choosen_img).performClick();
        favourites.findViewById(R.id.favorite_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        assertEquals(1, FavoriteDao.queryByContentType(1).size());
        assertEquals(1, grid.getAdapter().getCount());
    }
}
