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
        FileInfo fileinfo = (FileInfo) message.getMsgContent();
        info.setFileName(fileinfo.getFileName());
        info.setCreateTime(System.currentTimeMillis());
        info.setFromType(1);
        info.setPrefix(fileinfo.getFileFormat());
        info.setDescription(fileinfo.getFileDesc());
        info.setIconUrl(fileinfo.getThumbFileUrl());
        info.setUrl(fileinfo.getFileUrl());
        info.setLength(fileinfo.getFileLength());
        info.setFileSource(fileinfo.getFileSource());
        info.setFileCategory(fileinfo.getFileCategory());
        info.setSavePath(fileinfo.getFileLocalUrl());
        DownloadEvent event = new DownloadEvent(1, info);
        EventBus.getDefault().post(event);
        DownloadDao.save(info);
    }
}
