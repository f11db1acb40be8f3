/*
 * Extends P1PActivity. After the parent's init, it reads the work info, fixes the file type at 1,
 * and attaches SubmitTuyaClickListener to the inherited chooseTeacherButton. toFileResources
 * converts an UploadInfo into a FileResources of that type, and addFile collects the results in
 * files. The constructor creates the list before any lifecycle call.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.Intent;

import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;
import com.caldario.zuoyelib.ui.P1PActivity;

import java.util.ArrayList;
import java.util.List;

public class SubmitTuyaActivity extends P1PActivity {

    List<FileResources> files;
    DoWorkInfo doWorkInfo;
    int fileType;

    public SubmitTuyaActivity() {
        files = new ArrayList<FileResources>();
    }

    @Override
    public void init() {
        super.init();
        // Loads the INTENT_FLAG_OBJ extra and sets fileType; the listener is attached only
        // afterwards.
        dismissPopups();
        chooseTeacherButton.setOnClickListener(new SubmitTuyaClickListener(this));
    }

    private void dismissPopups() {
        Intent intent = getIntent();
        if (intent != null) {
            doWorkInfo = (DoWorkInfo) intent
                    .getSerializableExtra("INTENT_FLAG_OBJ");
        }
        fileType = 1;
    }

    /**
     * Maps the upload's name, suffix and URL one to one, with the type fixed at 1.
     */
    final FileResources toFileResources(UploadInfo uploadInfo) {
        FileResources file = new FileResources();
        file.setFileName(uploadInfo.getFileName());
        file.setFileExt(uploadInfo.getSurfix());
        file.setFileUrl(uploadInfo.getUrl());
        file.setFileType(fileType);
        return file;
    }

    final void addFile(FileResources file) {
        files.add(file);
    }
}
