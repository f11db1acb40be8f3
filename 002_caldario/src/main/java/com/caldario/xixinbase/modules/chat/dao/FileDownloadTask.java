/*
 * Runnable that turns a file message into a download record. It copies the FileInfo fields into a
 * new DownLoadDetailInfo, posts it on the default EventBus as a DownloadEvent with code 1, then
 * saves it through DownloadDao.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.event.DownloadEvent;

import de.greenrobot.event.EventBus;

final class FileDownloadTask implements Runnable {

    final MessageData message;

    FileDownloadTask(MessageData msgdata) {
        message = msgdata;
    }

    @Override
    public void run() {
        DownLoadDetailInfo info = new DownLoadDetailInfo();
        // The message content must be a FileInfo; otherwise the cast throws ClassCastException and
        // nothing is posted or saved.
        FileInfo fileInfo = (FileInfo) message.getMsgContent();
        info.setFileName(fileInfo.getFileName());
        info.setCreateTime(System.currentTimeMillis());
        info.setFromType(1);
        info.setPrefix(fileInfo.getFileFormat());
        info.setDescription(fileInfo.getFileDesc());
        info.setIconUrl(fileInfo.getThumbFileUrl());
        info.setUrl(fileInfo.getFileUrl());
        info.setLength(fileInfo.getFileLength());
        info.setFileSource(fileInfo.getFileSource());
        info.setFileCategory(fileInfo.getFileCategory());
        info.setSavePath(fileInfo.getFileLocalUrl());
        // The event is posted before the record is saved.
        DownloadEvent event = new DownloadEvent(1, info);
        EventBus.getDefault().post(event);
        DownloadDao.save(info);
    }
}
