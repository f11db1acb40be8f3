/*
 * Collects free text for a homework answer, shows a character counter that starts at "0/1000", and
 * returns the text to the caller as a list of file resources. The right title-bar button gets a
 * SubmitTextClickListener and the edit field a TextCountWatcher, and both receive this activity.
 * The in-file click listener wraps the text with buildTextFile as a FileResources of type 5 and
 * appends it to files. It then calls submitText, which passes the text to
 * WorkUploadManager.uploadListenAudio, returns files under INTENT_FLAG_OBJ_LIST with RESULT_OK and
 * finishes.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;
import com.caldario.zuoyelib.modules.dowork.bean.QuickAnswer;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitTextWorkActivity extends BaseActivity {
    EditText contentEdit;
    TextView countView;
    private DoWorkInfo doWorkInfo;
    /**
     * The list returned to the caller by submitText and attached to the answer by buildAnswer;
     * each text file is appended here.
     */
    private List<FileResources> files = new ArrayList<FileResources>();
    /**
     * Set to 5 in init and stamped on every text file that buildTextFile creates.
     */
    private int fileType;

    @Override
    protected int setView() {
        return R.layout.activity_text_work;
    }

    @Override
    protected void findViews() {
        contentEdit = (EditText) findViewById(R.id.editText1);
        countView = (TextView) findViewById(R.id.tvnumcount);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(new SubmitTextClickListener(this));
        // Initial counter text before any typing; the text watcher is responsible for updating it
        // afterwards.
        countView.setText("0/" + 1000);
        TextCountWatcher textCountWatcher = new TextCountWatcher(this);
        contentEdit.addTextChangedListener(textCountWatcher);
    }

    @Override
    protected void init() {
        setTitleText(R.string.text_work);
        setRightBtnText(R.string.confirm);
        contentEdit.requestFocus();
        Intent intent = getIntent();
        if (intent != null) {
            // Only buildAnswer reads this work info, and it dereferences it without a null check.
            doWorkInfo = (DoWorkInfo) intent
                    .getSerializableExtra("INTENT_FLAG_OBJ");
        }
        fileType = 5;
    }

    @Override
    protected void loadData() {

    }

    private ThrottledClickListener click = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            // The file is added before submitText runs, so the list returned to the caller already
            // contains this text.
            addFile(buildTextFile());
            submitText(contentEdit.getText().toString());
        }
    };

    final void submitText(String content) {
        WorkUploadManager.getInstance()
                .uploadListenAudio(content);
        Intent intent = new Intent();
        intent.putExtra("INTENT_FLAG_OBJ_LIST",
                (Serializable) files);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Copies the work id, record id and work length from doWorkInfo and attaches the collected
     * files; files is created at construction and never reassigned.
     */
    final QuickAnswer buildAnswer() {
        QuickAnswer answer = new QuickAnswer();
        answer.setDoWorkId(doWorkInfo.getDoworkId());
        answer.setRecordId(doWorkInfo.getRecordId());
        answer.setWorkLong(doWorkInfo.getWorkLong());
        if (files != null) {
            answer.setWorkAnswers(files);
        }
        return answer;
    }

    final void addFile(FileResources file) {
        files.add(file);
    }

    final FileResources buildTextFile() {
        FileResources file = new FileResources();
        // The typed content is stored in the file-name field; the extension and URL stay empty
        // because no file is uploaded for text.
        file.setFileName(contentEdit.getText().toString());
        file.setFileExt("");
        file.setFileUrl("");
        file.setFileType(fileType);
        return file;
    }

}
