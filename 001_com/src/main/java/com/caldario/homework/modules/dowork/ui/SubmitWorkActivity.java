/*
 * Lets the user attach pictures (workType 1, the default) or a single voice recording (other
 * types) to a homework item and submit them. preCreate reads the work info and type, and init
 * builds either the picture grid with its pick dialog or the voice panel. In voice mode a
 * DictationRecordController reports back through the RecordCallback methods, while a chronometer
 * counts seconds and ends recording at maxVoiceSeconds. Pictures arrive through onActivityResult
 * into picPaths, and hasContent records whether something is ready. submit hands the paths to
 * WorkUploadManager, converts them to FileResources, returns them under INTENT_FLAG_OBJ_LIST and
 * closes.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.PicGridAdapter;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.utils.DictationRecordController;
import com.caldario.zuoyelib.utils.DisplayUtils;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.utils.RecordCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;
import com.caldario.zuoyelib.utils.taskmanager.TaskManager;
import com.caldario.zuoyelib.widget.ButtonListDialog;
import com.caldario.zuoyelib.widget.voiceview.DelBtnCallbackListener;
import com.caldario.zuoyelib.widget.voiceview.PlayVoiceView;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitWorkActivity extends BaseActivity
        implements RecordCallback {
    /**
     * choosePic refuses when the path count reaches this value.
     */
    int maxPicCount = 9;
    /**
     * Recording limit in seconds: from tick 50 the tip counts down, and at tick 60 the tick
     * handler calls finishRecording.
     */
    int maxVoiceSeconds = 60;
    /**
     * Length reported by the recorder in seconds; it is multiplied by 1000 before it reaches the
     * player.
     */
    private int voiceSeconds;
    /**
     * Incremented once per chronometer tick; reset to 0 by onRecordPause and resetVoice.
     */
    int elapsedSeconds = 0;
    Button submitButton;
    LinearLayout voiceContainer;
    Button voiceButton;
    DictationRecordController voiceRecorder;
    PlayVoiceView voicePlayer;
    ButtonListDialog photoDialog;
    private String voicePath;
    private DoWorkInfo doWorkInfo;
    private int uploadCount = 0;
    private PicGridAdapter picAdapter;
    private GridView picGrid;
    private Button cancelButton;
    private ProgressBar progressBar;
    private TextView typeLabel;
    private ImageView micIcon;
    private ImageView deleteIcon;
    private TextView voiceTip;
    /**
     * 1 selects the picture layout; any other value selects the voice layout. Defaults to 1 when
     * the intent lacks the extra.
     */
    private int workType;
    /**
     * Filled by addUploadFiles during submit and returned to the caller. The local path list in
     * submit's voice branch shadows this field only inside that block; the putExtra after the
     * branch uses this field.
     */
    private List<FileResources> files = new ArrayList<FileResources>();
    Map<String, FileResources> fileMap = new HashMap<String, FileResources>();
    /**
     * The list handed to PicGridAdapter; it is mutated in place, and the adapter is re-set after
     * each change.
     */
    ArrayList<String> picPaths = new ArrayList<String>();
    private Chronometer voiceTimer;
    /**
     * Set when pictures exist or a recording finishes and cleared by resetVoice; submit refuses to
     * proceed while it is false.
     */
    private boolean hasContent = false;
    private OnItemClickListener picClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {

            // In picture mode, only the cell at index picPaths.size() opens the picker. For
            // example, with 3 pictures, tapping position 3 opens it and positions 0 to 2 do
            // nothing. In type 2, any cell opens it.
            if (workType == 1) {
                if (position == picPaths.size()) {
                    choosePic();
                }
            } else if (workType == 2) {
                choosePic();
            }
        }
    };
    /**
     * Registered with TaskManager in onResume and removed in onPause, so it only hears events
     * while the activity is in front.
     */
    private TaskListener taskListener = new SubmitWorkTaskCallback(this);
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {

            switch (v.getId()) {
                case R.id.btn_cancel:
                    SubmitWorkActivity.this.finish();
                    break;
                case R.id.btn_submit:
                    submit();
                    break;
                case R.id.click_voice_btn:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void preCreate() {
        Intent intent = getIntent();
        if (intent != null) {
            doWorkInfo = (DoWorkInfo) intent
                    .getSerializableExtra("INTENT_FLAG_OBJ");
            workType = intent.getIntExtra("INTENT_FLAG_TYPE", 1);
        }

    }

    @Override
    protected int setView() {
        return R.layout.activity_submit_homework;
    }

    @Override
    protected void findViews() {
        DisplayUtils.setup(this);
        voiceContainer = (LinearLayout) findViewById(R.id.voice_state_contain);
        voicePlayer = (PlayVoiceView) findViewById(R.id.homework_vioce_rlayout);
        voicePlayer.initView();
        picGrid = (GridView) findViewById(R.id.gd_pic);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        submitButton = (Button) findViewById(R.id.btn_submit);
        voiceButton = (Button) findViewById(R.id.click_voice_btn);
        typeLabel = (TextView) findViewById(R.id.tv_word_type);
        progressBar = (ProgressBar) findViewById(R.id.pro_bar);
    }

    @Override
    protected void initEvent() {
        // Setting a click listener, even null, makes the layout clickable, so taps inside it are
        // consumed there without any action.
        findViewById(R.id.layout_1).setOnClickListener(null);
        picGrid.setOnItemClickListener(picClickListener);
        cancelButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        voiceButton.setOnClickListener(clickListener);
        // Deleting the recorded voice in the player returns the panel to its recording state and
        // clears hasContent.
        voicePlayer.setDelBtnCallbackListener(new DelBtnCallbackListener() {

            @Override
            public void onDelete() {
                resetVoice();

            }
        });

    }

    @Override
    protected void init() {
        hideTitleBar();
        // The timer, icons, tip and recorder are looked up only in the voice branch, and
        // photoDialog only in the picture branch. resetVoice and the record callbacks therefore
        // rely on the voice branch having run, and choosePic on the picture branch.
        if (workType == 1) {
            typeLabel.setText(R.string.add_pic_homework);
            picGrid.setVisibility(View.VISIBLE);
            picAdapter = new PicGridAdapter(this, picPaths);
            picGrid.setAdapter(picAdapter);
            submitButton.setText(R.string.submit_homework);
            setupPhotoDialog();
        } else {
            voiceContainer.setVisibility(View.VISIBLE);
            typeLabel.setText(R.string.add_voice_homework);
            voiceTimer = (Chronometer) findViewById(R.id.chronometer);
            micIcon = (ImageView) findViewById(R.id.iv_micro_state);
            deleteIcon = (ImageView) findViewById(R.id.iv_del_state);
            voiceTip = (TextView) findViewById(R.id.tv_voice_tip);
            voiceRecorder = new DictationRecordController(this, voiceButton, micIcon);
            voiceRecorder.setListener(this);
            // Runs once per chronometer tick. At tick 52 the tip shows 8 remaining seconds with
            // the countdown icon. At tick 60 (maxVoiceSeconds) recording is finished through the
            // controller.
            voiceTimer.setOnChronometerTickListener(new OnChronometerTickListener() {
                public void onChronometerTick(Chronometer cArg) {

                    elapsedSeconds++;
                    int progress = elapsedSeconds;
                    if (progress == 0) {
                        voiceTip.setText(R.string.move_cancel);
                        deleteIcon.setVisibility(View.INVISIBLE);
                        micIcon.setVisibility(View.VISIBLE);
                        deleteIcon.setImageResource(R.drawable.state_delete);
                        voiceTip.setVisibility(View.VISIBLE);
                    } else {
                        if (progress >= 50) {
                            if (progress < maxVoiceSeconds) {
                                deleteIcon.setVisibility(View.VISIBLE);
                                micIcon.setVisibility(View.INVISIBLE);
                                deleteIcon.setImageResource(R.drawable.leave_count);
                                voiceTip.setText(MessageFormat.format(getString(R.string.remaining_seconds), maxVoiceSeconds - progress));
                                voiceTip.setVisibility(View.VISIBLE);
                            } else {
                                voiceRecorder.finishRecording();
                            }
                        }
                    }
                }
            });
            // Puts the voice panel into its idle state before the first recording.
            resetVoice();
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TaskManager.getInstance().addListener(taskListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaskManager.getInstance().removeListener(taskListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == 0) {
                // The camera result's path is forwarded to the crop screen rather than added
                // directly.
                String path = intent.getStringExtra("PAHT_FLAG_PATH");
                IntentHelper.openCropImage(this, R.string.work_fast, path, 3, 1);

            }//裁剪
            else if (requestCode == 2) {
                // A multi-select result replaces the whole selection rather than appending to it.
                ArrayList<String> paths = intent.getStringArrayListExtra("IMAGE_URLS");
                if (paths != null) {
                    setPicPaths(paths);
                }

            }//多选图片
            else if (requestCode == 3) {
                // A cropped image is appended as one more picture.
                String path = intent.getStringExtra("cropedImagePath");
                if (path != null) {
                    addPicPath(path);
                }
            } else if (requestCode == 5) {
                // This result also replaces the current selection.
                ArrayList<String> paths = intent.getStringArrayListExtra("path_list");
                setPicPaths(paths);
            }

        }

    }

    private void addPicPath(String path) {

        picPaths.add(path);
        // Re-setting the adapter makes the grid rebuild its cells from the updated list; after an
        // add the size is at least 1, so hasContent becomes true.
        picGrid.setAdapter(picAdapter);
        if (picPaths.size() != 0) {
            hasContent = true;
        } else {
            hasContent = false;
        }
    }

    private void setPicPaths(ArrayList<String> paths) {
        picPaths.clear();
        // Cleared and refilled in place so the adapter keeps seeing the same list; an empty result
        // clears hasContent.
        picPaths.addAll(paths);
        picGrid.setAdapter(picAdapter);
        if (picPaths.size() > 0) {
            hasContent = true;
        } else {
            hasContent = false;
        }
    }

    @Override
    public void onRecordStart() {
        // Swaps the mic icon for the delete icon and shows the cancel hint while recording is
        // active.
        voiceTip.setVisibility(View.VISIBLE);
        voiceTip.setText(R.string.cancel_dictation);
        deleteIcon.setVisibility(View.VISIBLE);
        deleteIcon.setImageResource(R.drawable.state_delete);
        micIcon.setVisibility(View.GONE);
    }

    @Override
    public void onRecordCancel() {
        voiceTip.setVisibility(View.VISIBLE);
        voiceTip.setText(R.string.move_cancel);
        deleteIcon.setVisibility(View.GONE);
        micIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordTimeout() {

    }

    @Override
    public void onRecordPause() {
        // Restarts the seconds counter and the chronometer from the current time; this is the only
        // place the timer is started.
        elapsedSeconds = 0;
        voiceTimer.setBase(SystemClock.elapsedRealtime());
        voiceTimer.start();
    }

    @Override
    public void onRecordFinish(String encodedPath, int voiceLength) {
        // resetVoice runs first because it clears hasContent and shows the recorder. The player is
        // then shown with the new file and hasContent is set afterwards. voiceLength 12 becomes
        // 12000 ms for the player.
        resetVoice();
        voicePath = encodedPath;
        voiceSeconds = voiceLength;
        voicePlayer.setVoiceTime(voiceSeconds * 1000);
        voicePlayer.setVoiceLocalPath(voicePath);
        voiceContainer.setVisibility(View.GONE);
        voicePlayer.setVisibility(View.VISIBLE);
        voiceButton.setVisibility(View.GONE);
        hasContent = true;


    }

    @Override
    public void onRecordResume() {
        resetVoice();
    }

    @Override
    public void onRecordError(int error, String message) {
        resetVoice();
    }

    /**
     * Stops the timer, shows 00:00, hides the player and clears hasContent. After a deletion or
     * error, submit therefore refuses until a new recording finishes.
     */
    final void resetVoice() {
        elapsedSeconds = 0;
        voiceTimer.stop();
        voiceTimer.setText("00:00");
        voiceContainer.setVisibility(View.VISIBLE);
        voicePlayer.setVisibility(View.GONE);
        micIcon.setVisibility(View.VISIBLE);
        micIcon.setBackgroundResource(R.drawable.laba0);
        deleteIcon.setVisibility(View.GONE);
        voiceTip.setVisibility(View.INVISIBLE);
        voiceButton.setVisibility(View.VISIBLE);
        hasContent = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_UP events reaching the activity are consumed; all other actions go to the default
        // handling.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    final void submit() {
        if (hasContent) {
            if (workType == 1) {
                // Picture mode passes 0 and voice mode passes 1 to the upload manager. Each path
                // also becomes a FileResources entry in the returned list, and the submit button
                // is disabled.
                WorkUploadManager.getInstance().uploadFiles(picPaths, 0, workType, doWorkInfo);
                addUploadFiles(picPaths);
                submitButton.setEnabled(false);
            } else {
                List<String> files = new ArrayList<String>();
                files.add(voicePath);
                addUploadFiles(files);
                WorkUploadManager.getInstance().uploadFiles(files, 1, workType, doWorkInfo);
                submitButton.setEnabled(false);
            }
            Intent intent = new Intent();
            // Returns the field list of FileResources, not the local path list, and closes the
            // screen.
            intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) files);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Shown when there are no pictures and no finished recording.
            showToastAlert("请输入要上传的作业!");
        }
    }

    private void addUploadFiles(List<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            // Each local path becomes an UploadInfo with an empty name and suffix and a size of 1,
            // and the path is stored as its URL.
            UploadInfo uploadInfo = new UploadInfo();
            uploadInfo.setFileName("");
            uploadInfo.setFileSize(1L);
            uploadInfo.setSurfix("");
            uploadInfo.setUrl(paths.get(i));
            addFile(toFileResources(uploadInfo));
        }

    }

    private FileResources toFileResources(UploadInfo uploadInfo) {
        FileResources file = new FileResources();
        file.setFileName(uploadInfo.getFileName());
        file.setFileExt(uploadInfo.getSurfix());
        file.setFileUrl(uploadInfo.getUrl());
        // The file type is the work type, so picture and voice entries differ by type.
        file.setFileType(workType);
        return file;
    }

    private void addFile(FileResources file) {
        files.add(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice player when the activity is destroyed.
        voicePlayer.release();
    }

    final void choosePic() {
        // With 8 pictures the dialog opens; with 9 or more a toast refuses.
        if (picPaths.size() >= maxPicCount) {
            showToastAlert("目前只支持九张图片哦!");
        } else {
            photoDialog.show();
        }
    }

    private void setupPhotoDialog() {
        photoDialog = new ButtonListDialog(this);
        // The labels and the listeners are built in the same order, three entries each, so each
        // label sits at the same index as its listener.
        ArrayList<String> content = new ArrayList<String>();
        content.add(getString(R.string.photograph));
        content.add(getString(R.string.choose_from_album));
        content.add(getString(R.string.cancel));

        photoDialog.setShowCheck(false);

        photoDialog.setItems(content);
        ArrayList<OnClickListener> clickListeners = new ArrayList<OnClickListener>();
        clickListeners.add(new PhotoPickClickListener(this));
        clickListeners.add(new MultiPhotoPickClickListener(this));
        clickListeners.add(new DismissClickListener(this));

        photoDialog.setClickListeners(clickListeners);

    }

}
