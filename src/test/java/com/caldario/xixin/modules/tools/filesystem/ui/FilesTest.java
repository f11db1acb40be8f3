package com.caldario.xixin.modules.tools.filesystem.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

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

import standin.StandIns;
import standin.server.ApiServer;

/** Job 6: the files received in chats, by category; deleting a file with its record. */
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
}
