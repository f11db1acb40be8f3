package com.caldario.xixin.modules.friendcircle.ui;

import static com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivityTest.login;
import static com.caldario.xixin.modules.friendcircle.ui.FriendCircleActivityTest.openFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.ui.SelectPhotoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.StandIns;

/** Posts with pictures, voice and a shared article: published, shown and opened. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleMediaTest {

	@BeforeClass
	public static void servers() {
		FriendCircleActivityTest.servers();
	}

	/** Publishes through FCPublicActivity as the jump manager opens it, and waits for the send. */
	static void publish(java.util.function.Consumer<android.app.Activity> jump) {
		TcpManager.getInstance().connect();
		StandIns.await(() -> TcpManager.getInstance().getConnectState() == 2);
		android.app.Activity chat = Robolectric.buildActivity(FriendCircleActivity.class).setup().get();
		jump.accept(chat);
		Intent intent = shadowOf(chat).getNextStartedActivity();
		FCPublicActivity publisher = Robolectric.buildActivity(FCPublicActivity.class, intent).setup().get();
		publisher.findViewById(publisher.getRightId()).performClick();
		StandIns.await(() -> publisher.isFinishing());
	}

	static File file(String name, byte[] data) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Files.write(f.toPath(), data);
		return f;
	}

	@Test
	public void picturePostIsUploadedShownAndSaved() throws Exception {
		login("Quin");
		File png = file("p.png", android.util.Base64.decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
		publish(host -> FriendCircleJumpManager.jumpToPublicWithPic(CircleType.FRIEND_CIRCLE,
				host, R.string.go_back, "a picture", png.getPath()));
		FriendCircleActivity feed = openFeed();
		FriendGroupMsg post = feed.mMainMsgList.get(0);
		assertEquals(1, post.getResource().getType());
		assertTrue(post.getResourceUrl().contains("/files//"));

		View row = feed.mAdapter.getView(0, null, feed.getListView());
		View picture = ((android.view.ViewGroup) row.findViewById(R.id.multy_pic)).getChildAt(0);
		assertEquals(View.VISIBLE, picture.getVisibility());
		picture.performClick();
		StandIns.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
	}

	@Test
	public void albumPictureIsPickedInTheGridForThePublisher() throws Exception {
		login("Tia");
		File png = file("album.png", android.util.Base64.decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
				MatrixCursor images = new MatrixCursor(p);
				images.addRow(new Object[] { png.getPath() });
				return images;
			}
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		FCPublicActivity publisher = Robolectric.buildActivity(FCPublicActivity.class).setup().get();
		publisher.showPicMenu();
		java.util.ArrayList<View> album = new java.util.ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album,
				publisher.getString(R.string.choose_from_album), View.FIND_VIEWS_WITH_TEXT);
		album.get(0).performClick();
		SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class,
				shadowOf(publisher).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.select_photo_grid);
		StandIns.await(() -> grid.getAdapter() != null);
		View cell = grid.getAdapter().getView(0, null, grid);
		cell.findViewById(R.id.iv_item_image).performClick();
		assertTrue(((CheckBox) cell.findViewById(R.id.iv_item_select)).isChecked());
		picker.findViewById(R.id.select_photo_confirm).performClick();
		assertEquals(png.getPath(), shadowOf(picker).getResultIntent().getStringArrayListExtra("path_list").get(0));
	}

	@Test
	public void voicePostIsUploadedAndItsVoiceFetchedToPlay() throws Exception {
		login("Rae");
		File mp3 = file("v.mp3", new byte[] { 1, 2, 3, 4 });
		publish(host -> FriendCircleJumpManager.jumpToPublicWithMedia(host,
				R.string.go_back, CircleType.FRIEND_CIRCLE, 4, "a voice", mp3.getPath(), 4, 3));
		FriendCircleActivity feed = openFeed();
		FriendGroupMsg post = feed.mMainMsgList.get(0);
		assertEquals(2, post.getResource().getType());

		View row = feed.mAdapter.getView(0, null, feed.getListView());
		row.findViewById(R.id.play_voice_view).performClick();
		File cached = new File(com.caldario.xixinbase.util.FileStorage.getVoiceDir(),
				com.caldario.libs.utils.StringHashUtil.hash(post.getResource().getUrlList().get(0).getUrl()));
		StandIns.await(() -> cached.exists());
	}

	@Test
	public void videoPostIsSent() {
		login("Uma");
		publish(host -> FriendCircleJumpManager.jumpToPublicWithMedia(host,
				R.string.go_back, CircleType.FRIEND_CIRCLE, 3, "a video", "http://example.org/v.mp4", 10, 5));
		FriendCircleActivity feed = openFeed();
		assertEquals(3, feed.mMainMsgList.get(0).getResource().getType());
		assertEquals("http://example.org/v.mp4", feed.mMainMsgList.get(0).getResourceUrl());
	}

	@Test
	public void sharedArticleOpensInTheBrowser() {
		login("Sam");
		ArticlesInfo article = new ArticlesInfo();
		article.setTitle("School news");
		article.setContentUrl("http://example.org/news");
		publish(host -> FriendCircleJumpManager.jumpToPublicWithArticle(host,
				R.string.go_back, 1, article));
		FriendCircleActivity feed = openFeed();
		assertEquals(4, feed.mMainMsgList.get(0).getResource().getType());

		View row = feed.mAdapter.getView(0, null, feed.getListView());
		row.findViewById(R.id.public_share).performClick();
		Intent browser = shadowOf(feed).getNextStartedActivity();
		assertEquals("http://example.org/news", ((ArticlesInfo) browser.getSerializableExtra("article")).getContentUrl());
	}
}
