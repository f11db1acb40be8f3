package com.caldario.libs.loader.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.caldario.libs.loader.image.listener.ImageLoadingListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	@BeforeClass
	public static void servers() {
		StandIns.start();
	}

	@Test
	public void showsAnImageServedOverHttpThenAnswersFromMemory() {
		ApiServer server = StandIns.start();
		Application app = RuntimeEnvironment.getApplication();
		String url = server.baseUrl() + "/qrcode?data=caldario";
		ImageView view = new ImageView(app);
		Bitmap[] loaded = new Bitmap[1];
		DisplayOptions options = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).build();

		ImageLoader.getInstance().displayImage(url, view, options, new ImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, Object target, Bitmap bitmap) {
				loaded[0] = bitmap;
			}
		});
		StandIns.await(() -> loaded[0] != null);

		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertSame(loaded[0], ((BitmapDrawable) view.getDrawable()).getBitmap());
		assertNotNull(ImageLoader.getInstance().displayImage(url, new ImageView(app), options));
		// saving or collecting a picture copies the file the image manager names
		assertTrue(new java.io.File(com.caldario.xixinbase.util.ImageLoadManager.getInstance().getImagePath(url)).isFile());
	}
}
