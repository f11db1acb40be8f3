/*
 * Finish tap on the drawing screen. It saves the palette bitmap to the image directory, starts its
 * upload and adds it to files. It then returns files to the caller with RESULT_OK and finishes.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.utils.BitmapUtil;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.utils.StorageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SubmitTuyaClickListener implements View.OnClickListener {
    SubmitTuyaClickListener(final SubmitTuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bm = activity.palette.getBitmap();
        // The saved path is stored in imagePath so that the upload and the file entry name the
        // same file.
        activity.imagePath = BitmapUtil.saveBitmapWithTimestamp(bm, StorageUtils.getImageDir());

        List<String> list = new ArrayList<>();
        list.add(activity.imagePath);
        WorkUploadManager.getInstance().uploadFiles(list, 0, activity.fileType, activity.doWorkInfo);

        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.setUrl(activity.imagePath);
        activity.addFile(activity.toFileResources(uploadInfo));

        // The intent carries the whole files list under INTENT_FLAG_OBJ_LIST.
        Intent intent = new Intent();
        intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) activity.files);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final SubmitTuyaActivity activity;
}
