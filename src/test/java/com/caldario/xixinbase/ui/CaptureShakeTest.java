package com.caldario.xixinbase.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldario.xixin.modules.relation.ui.DetailInfoActivity;
import com.caldario.xixin.ui.CaptureActivityImp;
import com.caldario.xixin.ui.ShakeActivityImp;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 13: a scanned card code opens what it stands for; a shake finds people. */
@RunWith(RobolectricTestRunner.class)
public class CaptureShakeTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	@org.junit.Before
	public void sounds() {
		// the beep and shake sounds: any file plays as a short clip
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
	}

	private static void login(String account) {
		server.addUser(account, "pw123456", "扫码人", 2);
		final Object[] done = new Object[1];
		LoginHelper.login((XiXinApplication) RuntimeEnvironment.getApplication(), account, "pw123456", true,
				new ResultCallback() {
					@Override
					public void success(Object data) {
						done[0] = data;
					}
				});
		StandIns.await(() -> done[0] != null);
	}

	@Test
	public void scannedUserCardOpensTheUser() {
		login("13900000501");
		// a silent phone: the scan screen plays no beep (vibrates only)
		((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(
				android.content.Context.AUDIO_SERVICE)).setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
		CaptureActivityImp capture = Robolectric.buildActivity(CaptureActivityImp.class).setup().get();
		capture.handleDecode(new Result("http://qr.vendor.example/qr/card?type=0&id=77", null, null,
				BarcodeFormat.QR_CODE), null);
		StandIns.await(() -> shadowOf(capture).peekNextStartedActivity() != null);

		Intent user = shadowOf(capture).getNextStartedActivity();
		assertEquals(DetailInfoActivity.class.getName(), user.getComponent().getClassName());
		assertEquals(77, user.getIntExtra("user_id", 0));
	}

	@Test
	public void scannedHomeworkCodeInstallsTheHomeworkAppFromTheAppsOwnFolder() {
		login("13900000503");
		((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(
				android.content.Context.AUDIO_SERVICE)).setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
		CaptureActivityImp capture = Robolectric.buildActivity(CaptureActivityImp.class).setup().get();
		capture.handleDecode(new Result("http://qr.vendor.example/qr/card?type=8&id=1", null, null,
				BarcodeFormat.QR_CODE), null);
		StandIns.await(() -> shadowOf(capture).peekNextStartedActivity() != null);

		Intent install = shadowOf(capture).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(capture.getFilesDir(), new java.io.File(install.getData().getPath()).getParentFile());
	}

	@Test
	public void shakeFindsAFriend() {
		login("13900000502");
		UserInfo friend = new UserInfo();
		friend.setUserId(88);
		friend.setUserName("摇到的人");
		RelationDB.getInstance().addMember(5, 3L, friend);

		ShakeActivity shake = Robolectric.buildActivity(ShakeActivityImp.class).setup().get();
		UserInfo noAnswer = new UserInfo(); // each answer of a shake replaces the list
		for (int i = 0; i < 20 && shake.friendAdapter == null; i++) { // a shake finds 0-4 people at random
			shake.users.add(noAnswer);
			shake.shakeListener.onSwipe();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			StandIns.await(() -> !shake.users.contains(noAnswer));
		}

		assertEquals(1, shake.users.size());
		assertEquals(88, shake.users.get(0).getUserId());
	}
}
