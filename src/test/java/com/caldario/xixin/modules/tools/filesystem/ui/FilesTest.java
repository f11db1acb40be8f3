package com.caldario.xixin.modules.tools.filesystem.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;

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

/** Job 6: the files received in chats, by category; deleting a file with its record; downloading a received one. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private static ApiServer server;

    @BeforeClass
    public static void servers() {
        server = StandIns.start();
    }

    private static DownLoadDetailInfo chatFile(String name, int category) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        DownLoadDetailInfo info = new DownLoadDetailInfo();
        info.setFileName(name);
        info.setSavePath(file.getPath());
        info.setLength(3);
        info.setFromType(1);
        info.setFileCategory(category);
        DownloadDao.save(info);
        return info;
    }

    @Test
    public void chatFilesAreListedByCategoryAndDeletedWithTheirRecord() throws Exception {
        DeskLogin.as(server, "文件", 3);
        DownLoadDetailInfo apk = chatFile("game.apk", 1);
        chatFile("notes.doc", 2);
        LaterFileActivity later = Robolectric.buildActivity(LaterFileActivity.class).setup().get();
        StandIns.await(() -> later.appFiles.size() == 1);
        assertEquals("game.apk", later.appFiles.get(0).getFileName());

        MainActivity.fileTotalCheckList.add(later.appFiles.get(0));
        later.scheduleUpdate(true);
        StandIns.await(() -> DownloadDao.queryByFromTypeAndCategory(1, 1).isEmpty() && later.appFiles.isEmpty());
        assertFalse(new File(apk.getSavePath()).exists());
        assertEquals(1, DownloadDao.queryByFromTypeAndCategory(1, 2).size());
    }

    @Test
    public void aReceivedFileIsDownloadedFromItsDetails() throws Exception {
        DeskLogin.as(server, "收文件", 3);
        byte[] body = "第一课 笔记".getBytes("UTF-8");
        server.route("/chatfiles/lesson.txt", req -> ApiServer.bytes(body, "text/plain"));
        DownLoadDetailInfo received = new DownLoadDetailInfo(); // as a chat file message opens it
        received.setFileName("lesson.txt");
        received.setPrefix("txt");
        received.setFileCategory(2);
        received.setLength(body.length);
        received.setUrl(server.baseUrl() + "/chatfiles/lesson.txt");
        received.setSavePath(new File(Environment.getExternalStorageDirectory(), "lesson.txt").getPath());
        FileDetailInfoActivity detail = Robolectric.buildActivity(FileDetailInfoActivity.class,
                new Intent().putExtra("INTENT_FLAG_OBJ", received).putExtra("INTENT_FLAG_JUMP_TYPE", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.downloadButton.performClick(); // 下载

        StandIns.await(() -> new File(received.getSavePath()).length() == body.length
                && detail.openButton.getVisibility() == View.VISIBLE && detail.downloadButton.getVisibility() == View.GONE);
    }

    @Test
    public void aDownloadedDocumentIsOpenedFromItsDetails() throws Exception {
        DeskLogin.as(server, "看文档", 3);
        DownLoadDetailInfo doc = chatFile("plan.doc", 2);
        doc.setPrefix("doc");
        FileDetailInfoActivity detail = Robolectric.buildActivity(FileDetailInfoActivity.class,
                new Intent().putExtra("INTENT_FLAG_OBJ", doc)).setup().get();
        assertEquals("打开", detail.openButton.getText().toString());
        detail.openButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void aDownloadedPdfShowsItsOpenBarAndIsOfferedToEveryViewer() throws Exception {
        DeskLogin.as(server, "看资料", 3);
        DownLoadDetailInfo pdf = chatFile("guide.pdf", 2);
        pdf.setPrefix("pdf");
        FileDetailInfoActivity detail = Robolectric.buildActivity(FileDetailInfoActivity.class,
                new Intent().putExtra("INTENT_FLAG_OBJ", pdf)).setup().get();
        assertEquals(View.VISIBLE, detail.operateLayout.getVisibility()); // not the progress row
        detail.openButton.performClick();
        Intent view = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(null, view.getComponent()); // any pdf viewer, not only the HTML viewer
    }
}
