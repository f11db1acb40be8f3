package com.caldario.xixinbase.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Avatars of chat sessions. A group session without its own avatar gets one made of the first
 * four members' avatars in a 2x2 grid, saved as a picture and set on the session.
 */
public class AvatarLoader {
	private static AvatarLoader instance;
	private static final int SIZE = 120;

	public static synchronized AvatarLoader getInstance() {
		if (instance == null)
			instance = new AvatarLoader();
		return instance;
	}

	/** Shows the session's avatar, making the group one first when the session has none. */
	public void displayAvatar(String[] urls, SessionHistory history, ImageView imageView, Activity activity) {
		if (history.getAvatar() != null && history.getAvatar().length() > 0)
			activity.runOnUiThread(new AvatarLoadTask(this, new AvatarRequest(this, urls, history, imageView, activity)));
		else
			loadSessionAvatar(urls, history, imageView, activity);
	}

	/** Loads the members' avatars and sets the grid made of them as the session's avatar. */
	public void loadSessionAvatar(final String[] urls, final SessionHistory history, final ImageView imageView,
			final Activity activity) {
		if (urls == null || urls.length == 0)
			return;
		final int count = Math.min(urls.length, 4);
		final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		LoadCounter counter = new LoadCounter(this, 0);
		BitmapCallback callback = new BitmapCallback() {
			@Override
			public void onBitmapReady(Bitmap bitmap, LoadCounter loadCounter) {
				synchronized (bitmaps) {
					bitmaps.add(bitmap);
					if (bitmaps.size() < count)
						return;
				}
				String path = saveGrid(bitmaps, history.getUserId());
				if (path == null)
					return;
				history.setAvatar("file://" + path);
				if (imageView != null && activity != null)
					activity.runOnUiThread(new AvatarLoadTask(AvatarLoader.this,
							new AvatarRequest(AvatarLoader.this, urls, history, imageView, activity)));
			}
		};
		for (int i = 0; i < count; i++)
			ImageLoader.getInstance().loadImage(urls[i], new ImageSize(SIZE / 2, SIZE / 2), AppConfig.avatarOptions,
					new BitmapLoadListener(this, counter, callback, urls[i]));
	}

	private static String saveGrid(List<Bitmap> bitmaps, int sessionId) {
		Bitmap grid = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(grid);
		canvas.drawColor(Color.LTGRAY);
		int half = SIZE / 2;
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap b = bitmaps.get(i);
			if (b != null)
				canvas.drawBitmap(b, null, new Rect((i % 2) * half, (i / 2) * half, (i % 2 + 1) * half, (i / 2 + 1) * half), null);
		}
		File file = new File(FileStorage.getImageDir(), "session_avatar_" + sessionId + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			grid.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
