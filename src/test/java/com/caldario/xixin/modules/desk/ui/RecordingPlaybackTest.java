package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.caldario.media.libs.storage.SDCardPath;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.ui.VideoPlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 2: an explanation recorded on a photo (P1P, .cwpk) is played back from its preview button. */
@RunWith(RobolectricTestRunner.class)
public class RecordingPlaybackTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void recordedExplanationPlaysBack() throws Exception {
        DeskLogin.as(server, "录制", 2);
        File photo = new File(Environment.getExternalStorageDirectory(), "lesson.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent().putExtra("p1p_path", photo.getPath()).putExtra("p1p_type", 3).putExtra("p1p_send", 2);
        P1PActivityImp p1p = Robolectric.buildActivity(P1PActivityImp.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        p1p.findViewById(R.id.p1p_menus_recorder).performClick();
        Thread.sleep(1100); // the same button's second tap within a second is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        p1p.findViewById(R.id.p1p_menus_recorder).performClick();
        StandIns.await(() -> p1p.videoState == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        p1p.findViewById(R.id.p1p_menus_preview).performClick();

        Intent play = shadowOf(p1p).getNextStartedActivityForResult().intent;
        String path = play.getStringExtra("FLAG_PATH_PATH");
        assertTrue(path.endsWith(".cwpk") && new File(path).exists());
        String voice = new File(SDCardPath.getSDMediaPath(), "cache/temp/Track.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals(true, player.findViewById(R.id.playOrPause).getTag());
    }
}
