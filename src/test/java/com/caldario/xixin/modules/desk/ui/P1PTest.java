package com.caldario.xixin.modules.desk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 2: explaining on a photo (拍一拍, P1PActivityImp) and handing the drawing back. */
@RunWith(RobolectricTestRunner.class)
public class P1PTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    @Test
    public void drawingOnAPhotoIsReturnedAsAnImage() throws Exception {
        DeskLogin.as(server, "讲解", 2);
        File photo = new File(Environment.getExternalStorageDirectory(), "board.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent().putExtra("p1p_path", photo.getPath()).putExtra("p1p_type", 2).putExtra("p1p_send", 2);
        P1PActivityImp p1p = Robolectric.buildActivity(P1PActivityImp.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        p1p.findViewById(R.id.p1p_chose_teacher).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(p1p).getResultCode());
        Intent result = shadowOf(p1p).getResultIntent();
        assertEquals(1, result.getIntExtra("p1p_type", -1));
    }
}
