package com.caldario.xixin.modules.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.tp.mobile.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceStore;
import com.baidu.mapapi.search.core.PoiInfo;
import com.caldario.xixin.modules.relation.ui.AddressBookActivity;
import com.caldario.xixinbase.modules.chat.bean.CardInfo;
import com.caldario.xixin.modules.tools.filesystem.ui.FileActivityGroup;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ImageCompressor;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.TextInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import standin.StandIns;
import standin.chat.ChatServer;
import standin.server.ApiServer;

/** Issue 5 job 9: what the chat screen sends, each from its tool or key to the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void olderPagesLoadAndTheDraftIsKept() {
        ChatRoom room = new ChatRoom(server);
        LinkedList<MsgContent> history = new LinkedList<MsgContent>();
        for (int i = 0; i < 20; i++) {
            TextInfo text = new TextInfo();
            text.setContent("m" + i);
            history.add(text);
        }
        SessionDao.sendMessage(history, room.chat.mSession, true);
        room.chat.mChatInputContainer.setDraft("see you");
        room.close();

        room.open(room.peer);
        assertEquals("see you", room.chat.mChatInputContainer.getDraft());
        assertEquals(15, room.chat.mListData.size());
        shadowOf(room.chat.mListView).getOnScrollListener().onScrollStateChanged(room.chat.mListView,
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        StandIns.await(() -> room.chat.mListData.size() == 20);
        assertEquals("m0", room.chat.mListData.get(0).getDescription());
        room.close();
    }

    @Test
    public void toolsStayHiddenUntilTheirButtonIsTappedThenSlideUp() {
        ChatRoom room = new ChatRoom(server);
        View tools = room.chat.findViewById(R.id.chat_tool_container);
        View screen = (View) tools.getParent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tools.getTop() >= screen.getHeight() - 1);
        room.chat.findViewById(R.id.send_show_tools).performClick();
        // a frame early in the slide: the panel is partly on screen
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        room.chat.toolsLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tools.getTop() < screen.getHeight() - 1 && tools.getBottom() > screen.getHeight());
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        room.chat.toolsLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getHeight(), tools.getBottom());
        room.close();
    }

    @Test
    public void emojiIsSent() {
        ChatRoom room = new ChatRoom(server);
        room.chat.mBtnFace.performClick();
        GridView faces = (GridView) room.chat.expressPager.getAdapter().instantiateItem(room.chat.expressPager, 0);
        faces.performItemClick(null, 0, 0);
        room.chat.mBtnSend.performClick();
        MessageData sent = room.sent(0);
        assertEquals("[f000]", ((TextInfo) sent.getMsgContent()).getContent());
        room.close();
    }

    @Test
    public void voiceIsSentAndPlayedByThePeer() throws Exception {
        // the device's decoder: every sound lasts 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatRoom room = new ChatRoom(server);
        room.chat.findViewById(R.id.chat_change_view).performClick();
        room.chat.mBtnSay.performLongClick();
        Thread.sleep(100);
        room.chat.mBtnSay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        MediaInfo voice = (MediaInfo) room.sent(2).getMsgContent();
        assertEquals(3, voice.getMediaDuration());
        assertNotNull(ChatServer.get().getFile(voice.getMediaUrl().substring(voice.getMediaUrl().indexOf('|') + 1)));

        room.switchToPeer();
        MessageData received = room.sent(2);
        room.bubble(received).performClick();
        StandIns.await(() -> AudioPromptPlayer.getInstance().isPlaying());
        room.close();
    }

    @Test
    public void pictureFromTheAlbumIsSent() throws Exception {
        File photo = ChatRoom.picture();
        ChatRoom room = new ChatRoom(server);
        room.chat.findViewById(R.id.send_show_tools).performClick();
        ((GridView) room.chat.findViewById(R.id.tools_gridview)).performItemClick(null, 2, 2);
        ScanImageActivity scan = Robolectric.buildActivity(ScanImageActivity.class, room.started()).setup().get();
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_SELETER_IMAGE_PATH", photo.getPath()));
        scan.findViewById(R.id.scan_image_save).performClick();
        room.result(shadowOf(scan).getResultIntent());
        MediaInfo picture = (MediaInfo) room.sent(1).getMsgContent();
        assertEquals(40, picture.getWidth());
        assertNotNull(ChatServer.get().getFile(picture.getMediaUrl().substring(picture.getMediaUrl().indexOf('|') + 1)));
        room.close();
    }

    @Test
    public void locationIsSent() {
        BDLocation here = new BDLocation();
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        LocationClient.setSource(here);
        PoiInfo school = new PoiInfo();
        school.name = "School";
        school.address = "1 Lake Road";
        school.location = new LatLng(30.2745, 120.1555);
        PlaceStore.add(school);
        ChatRoom room = new ChatRoom(server);
        room.chat.findViewById(R.id.send_show_tools).performClick();
        ((GridView) room.chat.findViewById(R.id.tools_gridview)).performItemClick(null, 4, 4);
        MyLocationActivity map = Robolectric.buildActivity(MyLocationActivity.class, room.started()).setup().get();
        StandIns.await(() -> map.poiList != null && !map.poiList.isEmpty());
        map.findViewById(R.id.button_right).performClick();
        room.result(shadowOf(map).getResultIntent());
        LocationInfo sent = (LocationInfo) room.sent(6).getMsgContent();
        assertEquals("1 Lake Road", sent.getLabel());
        assertNotNull(sent.getTmpNetPath());
        room.close();
    }

    @Test
    public void contactCardIsSent() {
        ChatRoom room = new ChatRoom(server);
        server.<Integer, Set<Integer>>table("rel_friends").put(room.me.getUserId(), new HashSet<Integer>(List.of(room.peer.getUserId())));
        // accepted once the login's own refresh (which may have read the list before the friend) has released its request
        StandIns.await(() -> RelationDao.getInstance().refreshFriendList());
        room.chat.findViewById(R.id.send_show_tools).performClick();
        ((GridView) room.chat.findViewById(R.id.tools_gridview)).performItemClick(null, 5, 5);
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, room.started()).setup().get();
        ListView contacts = (ListView) book.findViewById(R.id.address_book_list);
        StandIns.await(() -> ((HeaderViewListAdapter) contacts.getAdapter()).getWrappedAdapter().getCount() == 1);
        book.onItemClick(0);
        room.result(shadowOf(book).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        CardInfo card = (CardInfo) room.sent(10).getMsgContent();
        assertEquals(room.peer.getUserId(), card.getUserId());
        assertEquals("Peer", card.getUserName());
        room.close();
    }

    @Test
    public void chosenFileIsSent() throws Exception {
        StandIns.allowActivityGroups();
        File doc = new File(FileStorage.getImageDir(), "plan" + server.nextId() + ".txt");
        Files.write(doc.toPath(), "plan".getBytes());
        ChatRoom room = new ChatRoom(server);
        room.chat.findViewById(R.id.send_show_tools).performClick();
        ((GridView) room.chat.findViewById(R.id.tools_gridview)).performItemClick(null, 7, 7);
        FileActivityGroup files = Robolectric.buildActivity(FileActivityGroup.class, room.started()).setup().get();
        DownLoadDetailInfo ticked = new DownLoadDetailInfo();
        ticked.setFileName(doc.getName());
        ticked.setSavePath(doc.getPath());
        ticked.setLength(4);
        ticked.setPrefix("txt");
        MainActivity.fileTotalCheckList.add(ticked);
        files.findViewById(R.id.tv_send).performClick();
        room.result(shadowOf(files).getResultIntent());
        FileInfo sent = (FileInfo) room.sent(16).getMsgContent();
        assertEquals(doc.getName(), sent.getFileName());
        assertEquals("plan", new String(new java.net.URL(sent.getFileUrl()).openStream().readAllBytes()));
        room.close();
    }

    @Test
    public void favouritePictureIsSent() throws Exception {
        ChatRoom room = new ChatRoom(server);
        Favorite kept = new Favorite();
        kept.setcContentType(1);
        kept.setFilePath(ChatRoom.picture().getPath());
        FavoriteDao.save(kept, kept.getFilePath());
        room.chat.findViewById(R.id.send_show_tools).performClick();
        ((GridView) room.chat.findViewById(R.id.tools_gridview)).performItemClick(null, 6, 6);
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class, room.started()).setup().get();
        ((GridView) favourites.findViewById(R.id.my_favorite_img_list)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cw_dialog_button_ok).performClick();
        room.result(shadowOf(favourites).getResultIntent());
        MediaInfo sent = (MediaInfo) room.sent(1).getMsgContent();
        assertEquals(kept.getFilePath(), sent.getLocalPath());
        assertTrue(sent.getMediaUrl().contains("|"));
        room.close();
    }

    @Test
    public void samePictureNameInTwoFoldersIsCompressedApart() throws Exception {
        String[] copies = new String[2];
        for (int i = 0; i < 2; i++) {
            File folder = new File(FileStorage.getImageDir(), "album" + server.nextId());
            folder.mkdirs();
            File photo = new File(folder, "IMG_1.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(1200, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            copies[i] = ImageCompressor.compressFile(photo.getPath());
        }
        assertNotEquals(copies[0], copies[1]);
    }
}
