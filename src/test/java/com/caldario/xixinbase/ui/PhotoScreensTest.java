package com.caldario.xixinbase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.caldario.libs.utils.DownloadManager;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.DownLoad;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.MediaUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 14: preview pictures and send one, crop a picture, see a download arrive, view one picture full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	private static String picture(String name, int color) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getAbsolutePath();
	}

	@Test
	public void previewsAndSendsAPicture() throws Exception {
		String red = picture("red.png", Color.RED);
		String blue = picture("blue.png", Color.BLUE);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanImageActivity.class);
		intent.putExtra("IMAGE_URLS", new String[] { red, blue });
		intent.putExtra("CURRENT_INDEX", 1);
		intent.putExtra("INTENT_FLAG_TYPE", 1);
		ScanImageActivity preview = Robolectric.buildActivity(ScanImageActivity.class, intent).setup().get();
		assertEquals(2, preview.imagePager.getAdapter().getCount());
		assertEquals(1, preview.imagePager.getCurrentItem());

		preview.findViewById(R.id.scan_image_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertEquals(blue, shadowOf(preview).getResultIntent().getStringExtra("IMAGE_URLS"));
	}

	@Test
	public void cropsAPicture() throws Exception {
		String red = picture("crop.png", Color.RED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImgActivity.class);
		intent.putExtra("imagePath", red);
		CropImgActivity crop = Robolectric.buildActivity(CropImgActivity.class, intent).setup().get();
		crop.findViewById(R.id.corp_ok).performClick();
		StandIns.await(crop::isFinishing);

		String cropped = shadowOf(crop).getResultIntent().getStringExtra("cropedImagePath");
		assertTrue(new File(cropped).length() > 0);
	}

	private static long toasts(String text) {
		return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().filter(toast -> {
			ArrayList<View> found = new ArrayList<View>();
			toast.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			return !found.isEmpty();
		}).count();
	}

	@Test
	public void aPictureThatCannotBeWrittenIsReportedAsNotSaved() throws Exception {
		String red = picture("keep.png", Color.RED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanImageActivity.class);
		intent.putExtra("IMAGE_URLS", new String[] { red });
		ScanImageActivity viewer = Robolectric.buildActivity(ScanImageActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pager lays out its page
		StandIns.await(() -> viewer.currentImage != null);

		File pictures = new File(FileStorage.getPictureDir());
		assertTrue(pictures.delete() && pictures.createNewFile()); // a file where the pictures folder should be
		try {
			viewer.findViewById(R.id.scan_image_save).performClick();
			String failed = viewer.getString(R.string.picture_save_fail);
			StandIns.await(() -> toasts(failed) == 1);
			// the same when a chat's picture is saved from its menu
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // a toast's text shows again after 3 s
			MediaUtil.saveImage(viewer, red);
			StandIns.await(() -> toasts(failed) == 2);
		} finally {
			pictures.delete();
		}
	}

	/** A file the server serves, to be saved in the cache folder. */
	private static DownLoadDetailInfo served(String name, byte[] body) {
		// as in a fresh start of the app: the download screen makes the download queues, off the main thread
		ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
		ReflectionHelpers.setStaticField(DownLoad.class, "instance", null);
		server.route("/apps/" + name, req -> ApiServer.bytes(body, "application/vnd.android.package-archive"));
		DownLoadDetailInfo info = new DownLoadDetailInfo();
		info.setUrl(server.baseUrl() + "/apps/" + name);
		info.setFileName(name);
		info.setSavePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getAbsolutePath());
		return info;
	}

	/** The download screen, opened to fetch the file. */
	private static DownLoadActivity downloading(DownLoadDetailInfo info) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", true);
		intent.putExtra("INTENT_FLAG_OBJ", info);
		return Robolectric.buildActivity(DownLoadActivity.class, intent).setup().get();
	}

	@Test
	public void downloadsAFileIntoTheList() throws Exception {
		byte[] body = new byte[4096];
		DownLoadDetailInfo info = served("demo.apk", body);
		DownLoadActivity downloads = downloading(info);

		StandIns.await(() -> new File(info.getSavePath()).length() == body.length);
		StandIns.await(() -> downloads.adapter != null && downloads.adapter.getCount() > 0);
		assertEquals("demo.apk", ((DownLoadDetailInfo) downloads.adapter.getItem(0)).getFileName());
		assertTrue(DownLoad.getInstance().getAllTasks().size() >= 1);
	}

	@Test
	public void anInterruptedDownloadIsSavedWhole() throws Exception {
		byte[] body = new byte[4096];
		DownLoadDetailInfo info = served("again.apk", body);
		File part = new File(info.getSavePath() + ".tmp"); // left by an earlier, interrupted download
		try (FileOutputStream out = new FileOutputStream(part)) {
			out.write(new byte[1000]);
		}
		downloading(info);

		// the server sends the whole file again (200), which is saved from its start
		StandIns.await(() -> new File(info.getSavePath()).exists() && !part.exists());
		assertEquals(body.length, new File(info.getSavePath()).length());
	}

	@Test
	public void showsAPictureFullScreen() throws Exception {
		byte[] png = java.nio.file.Files.readAllBytes(new File(picture("avatar.png", Color.GREEN)).toPath());
		server.route("/avatars/green.png", req -> ApiServer.bytes(png, "image/png"));
		// as a profile opens its avatar
		Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityJumper.jumpToCwSeeImage(profile, R.string.go_back, server.baseUrl() + "/avatars/green.png");
		CWSeeImageActivity viewer = Robolectric.buildActivity(CWSeeImageActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		StandIns.await(() -> viewer.bitmap != null);
		assertEquals(64, viewer.bitmap.getWidth());
		viewer.findViewById(R.id.show_image_large).performClick();
		assertTrue(viewer.isFinishing());
	}
}
