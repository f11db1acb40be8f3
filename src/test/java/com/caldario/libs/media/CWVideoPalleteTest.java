package com.caldario.libs.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.caldario.media.libs.media.listener.MediaEventListener;
import com.caldario.media.libs.storage.SDCardPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class CWVideoPalleteTest {
	@BeforeClass
	public static void servers() {
		StandIns.start();
	}

	@Test
	public void recordedDrawingPacksAndPreparesForPlayback() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CWVideoPallete palette = new CWVideoPallete(activity);
		activity.setContentView(palette);
		boolean[] stopped = new boolean[1];
		palette.setCallback(new PlayerSession() {
			@Override
			public void onRecordStop() {
				stopped[0] = true;
			}
		});
		StandIns.await(() -> palette.getWidth() > 0);
		palette.startRecord(new Handler(Looper.getMainLooper()), 8000);
		View canvas = palette.getChildAt(0);
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 60, 80, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 60, 80, 0));
		String path = new File(Files.createTempDirectory("p1p").toFile(), "video").getPath();
		palette.stopRecord(path, true);
		StandIns.await(() -> stopped[0]);

		String voice = new File(SDCardPath.getSDMediaPath(), "cache/temp/Track.mp3").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
		CWMediaPlayerView player = new CWMediaPlayerView(activity, null);
		int[] prepared = { -1 };
		player.setMediaListener(new MediaEventListener() {
			public void onPrepared(int durationMs) {
				prepared[0] = durationMs;
			}

			public void onProgress(int positionMs, int durationMs) {
			}

			public void onCompletion() {
			}

			public void onError(int what) {
			}
		});
		player.setDataSource(path + ".cwpk");
		player.prepare();
		assertEquals(2000, prepared[0]);
		assertEquals(palette.getWidth(), player.getVideoWidth());
	}
}
