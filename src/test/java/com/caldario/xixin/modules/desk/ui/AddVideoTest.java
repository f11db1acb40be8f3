package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixinbase.modules.desk.callback.DeskDownload;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 2: a video for the 中国好孩子 portal: media sign-in, upload, then AddVideoInfo. */
@RunWith(RobolectricTestRunner.class)
public class AddVideoTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void uploadedVideoIsRegisteredWithTheChosenNameAndTag() throws Exception {
        DeskLogin.as(server, "好孩子", 1);
        File video = new File(Environment.getExternalStorageDirectory(), "show.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        AddVideoActivity screen = Robolectric.buildActivity(AddVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_online_recorder).performClick();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_native_upload).performClick(); // 本地上传
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        screen.videoNameText.setText("我的舞蹈");
        screen.tagAdapter.setSelectedIndex(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.deleteAndExitButton.performClick();

        StandIns.await(() -> screen.getString(R.string.upload_succeed).equals(screen.progressText.getText().toString()));
        Map<?, ?> registered = (Map<?, ?>) server.table("goodchild_videos").values().iterator().next();
        assertEquals("我的舞蹈", registered.get("videoName"));
        assertEquals("2", registered.get("categoryId"));
    }

    @Test
    public void failedUploadIsShownAndClosesTheLoadingView() {
        DeskLogin.as(server, "好孩子", 1);
        AddVideoActivity screen = Robolectric.buildActivity(AddVideoActivity.class).setup().get();
        // a picked video that can't be read (gone since it was picked)
        screen.videoPath = new File(Environment.getExternalStorageDirectory(), "gone.mp4").getPath();
        screen.videoNameText.setText("我的歌");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.deleteAndExitButton.performClick();

        StandIns.await(() -> screen.getString(R.string.upload_fail_please_try)
                .equals(screen.progressText.getText().toString()));
        assertFalse(DeskDownload.loadingDialog.isShowing());
    }
}
