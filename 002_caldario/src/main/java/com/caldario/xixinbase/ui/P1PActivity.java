/*
 * Provides an abstract drawing screen where the user annotates a background picture on a
 * CWVideoPallete and can record the drawing session into a file. The picture comes from the
 * camera, an album pick, or a path passed in the intent. The videoState field, whose values are
 * listed at its declaration, decides what toggleRecord, fillResultIntent, handleBack and
 * onToolClick do. Menu, dialog and pallete events go through helper listener objects that each
 * receive this activity. Across recreation, onSaveInstanceState writes a pallete snapshot file and
 * a P1PSavedInfo, which saveStateCallBack and onRestoreInstanceState read back. Subclasses decide
 * where the finished image or recording goes by implementing startPatActivity and startPatAnswer.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.media.CWVideoPallete;
import com.caldario.libs.utils.BitmapUtil;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.bean.P1PSavedInfo;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityRecord;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Concrete subclasses must implement the two abstract methods at the end; onToolClick calls them
 * only when the send type is neither 2 nor 4.
 */
public abstract class P1PActivity extends BaseActivity {

    /**
     * True only when restored from a bundle that onSaveInstanceState marked; it stops
     * saveStateCallBack from opening the camera a second time after recreation.
     */
    boolean hasRecycled;
    /**
     * Stays null on a first launch; saveStateCallBack fills it from the bundle, and
     * onRestoreInstanceState applies it only when it is non-null.
     */
    private P1PSavedInfo savedInfo;
    /**
     * Drawable resource for the pen button's top icon, taken from getBrushSelector and saved so
     * the icon can be restored; setButtonIcon treats 0 as the red selector.
     */
    int selBgRes;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Tracks whether the pen is already the active tool, so a second tap on the pen opens the
     * colour popup instead of only reselecting it.
     */
    private boolean penSelected;
    /**
     * Read from the intent extra "p1p_send" with default 1; in onToolClick, 2 returns the result
     * directly, 4 calls startPatAnswer, and any other value calls startPatActivity.
     */
    private int sendType;
    private SimpleDateFormat timeFormat;
    long elapsedTime;
    /**
     * Stored colour that toggleRecord applies when a recording starts; 0 means unset, so the
     * default colour is used instead.
     */
    int takePhotoPenColor;
    /**
     * Stored colour that toggleRecord applies when a recording stops; 0 likewise falls back to the
     * default colour.
     */
    int recordPenColor;
    private Button choseTeacherBtn;
    View menuContainer;
    CWVideoPallete pallete;
    RadioButton penBtn;
    private RadioButton eraserBtn;
    private RadioButton clearBtn;
    RadioButton recorderBtn;
    private RadioButton takePhotoBtn;
    RadioButton previewBtn;
    private RadioButton photoBtn;
    ImageView microImage;
    Chronometer recordTime;
    /**
     * Read from the intent extra "p1p_type" with default 1: type 1 opens the camera on a fresh
     * start, types 2 and 3 load the path passed in the intent, and type 3 also swaps the recorder
     * and preview buttons for camera and album buttons.
     */
    private int p1pType;
    /**
     * The two colour popups are built lazily, one for recording and one for photo drawing, and
     * then reused by showBrushPopup.
     */
    private PopupWindow recordColorPopup;
    private PopupWindow photoColorPopup;
    private SeekBar sizeSeekBar;
    String videoPath;
    Bitmap bgBitmap;
    private final int defaultPenSize = 3;
    private final int imageWidth = 400;
    private final int imageHeight = 500;
    private final int penScale = 2;
    private final int eraserScale = 5;
    // 1: drawing on a photo, 2: recording, 3: recording finished
    int videoState = 1;
    /**
     * With the default of 3, penWidth gives (3+1)*2 = 8 and eraserWidth gives (3+1)*5 = 20.
     */
    int penSize = 3;
    boolean imageLoaded = false;
    /**
     * Stays -1 until something sets it; onToolClick refuses to send only when it is exactly 0, so
     * the initial -1 does not block sending.
     */
    long mediaDuration = -1L;
    int takePhotoPenSize = 3;
    /**
     * Initialised from penSize at construction time, so it starts at 3 and does not follow later
     * changes to penSize.
     */
    int recordPenSize = penSize;
    /**
     * Lets only the first camera result close the screen on cancel; later cancels keep the current
     * picture.
     */
    private boolean firstCameraResult = true;
    /**
     * Passed to pallete.startRecord so the recorder can post its messages back to this activity.
     */
    private Handler handler = new P1PRecordHandler(this);

    @Override
    protected int setView() {
        // Registers this activity with the shared manager; onDestroy removes the same entry again.
        ActivityInfoManager.getInstance().addRecord(new ActivityRecord(this, null));
        return R.layout.p1p_main;
    }

    @Override
    protected void findViews() {
        this.menuContainer = findViewById(R.id.p1p_menu_container);
        this.pallete = (CWVideoPallete) findViewById(R.id.p1p_pallete);
        this.clearBtn = (RadioButton) findViewById(R.id.p1p_menus_clear);
        this.eraserBtn = (RadioButton) findViewById(R.id.p1p_menus_eraser);
        this.penBtn = (RadioButton) findViewById(R.id.p1p_menus_pen);
        this.recorderBtn = (RadioButton) findViewById(R.id.p1p_menus_recorder);
        this.takePhotoBtn = (RadioButton) findViewById(R.id.p1p_menus_take_photo);
        this.microImage = (ImageView) findViewById(R.id.p1p_micro);
        this.choseTeacherBtn = (Button) findViewById(R.id.p1p_chose_teacher);
        this.previewBtn = (RadioButton) findViewById(R.id.p1p_menus_preview);
        this.photoBtn = (RadioButton) findViewById(R.id.p1p_menus_photo);
        this.recordTime = (Chronometer) findViewById(R.id.recordTime);
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");
    }

    @Override
    protected void initEvent() {
        // One listener instance is shared by every menu button, and it is given this activity to
        // call back into.
        P1PMenuClickListener clickListener = new P1PMenuClickListener(this);
        this.clearBtn.setOnClickListener(clickListener);
        this.eraserBtn.setOnClickListener(clickListener);
        this.penBtn.setOnClickListener(clickListener);
        this.recorderBtn.setOnClickListener(clickListener);
        this.choseTeacherBtn.setOnClickListener(clickListener);
        this.takePhotoBtn.setOnClickListener(clickListener);
        this.previewBtn.setOnClickListener(clickListener);
        setRightBtnListener(new P1PRightBtnListener(this));
        this.photoBtn.setOnClickListener(clickListener);
        this.pallete.setCallback(new P1PPalleteListener(this));
        this.recordTime.setOnChronometerTickListener(new P1PChronometerTickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The go-back listener is set again on every resume.
        setGoBackListener(new P1PGoBackListener(this));
        // The wake lock is created in init and acquired here, then released in onPause, so each
        // acquire has a matching release.
        this.wakeLock.acquire();
    }

    @Override
    protected void saveStateCallBack(Bundle savedInstanceState) {
        // The bundle only holds values when the activity is recreated; these keys are the ones
        // written by onSaveInstanceState.
        if (savedInstanceState != null) {
            this.hasRecycled = savedInstanceState.getBoolean("HAS_P1P_RECYCLED");
            // Reloads the snapshot of the previous pallete as the background, with isNew false; a
            // missing snapshot path is simply ignored by loadBackground.
            loadBackground(savedInstanceState.getString("LAST_SCREEN_PIC"), false);
            this.pallete.clearCanvas();
            this.savedInfo = (P1PSavedInfo) savedInstanceState.getSerializable("SAVED_INFO_FLAG");
        }
        Logger.e("ttt", "saveStateCallBack:" + this.hasRecycled);
        this.p1pType = getIntent().getIntExtra("p1p_type", 1);
        this.sendType = getIntent().getIntExtra("p1p_send", 1);
        // The camera opens automatically only on a fresh type 1 start; after recreation
        // hasRecycled is true, so the user is not sent back to the camera.
        if (this.p1pType == 1 && !this.hasRecycled) {
            Logger.e("ttt", "init takephoto:" + this.hasRecycled);
            jumpToTakePhoto();
        } else if (this.p1pType == 2 || this.p1pType == 3) {
            loadBackground(getIntent().getStringExtra("p1p_path"), true);
        }
        if (this.p1pType == 3) {
            hideRightProgressBar();
            this.recorderBtn.setVisibility(View.GONE);
            this.takePhotoBtn.setVisibility(View.VISIBLE);
            this.photoBtn.setVisibility(View.VISIBLE);
            this.previewBtn.setVisibility(View.GONE);
        }
        // Resets the shared flag that onSaveInstanceState sets to true, so the preference only
        // reports a save that has not been consumed yet.
        StorageUtils.setBooleanPref("HAS_P1P_RECYCLED", false);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.e("ttt", "p1pactivity   onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        // savedInfo is only present when onSaveInstanceState found the pallete already measured;
        // otherwise the defaults from init remain in place.
        if (this.savedInfo != null) {
            this.videoState = this.savedInfo.getVideoState();
            Logger.e("ttt", "p1pactivity  resumeState   videoState:" + this.videoState);
            // A finished recording restores its file path and enables preview; any other saved
            // state shows the plain record text and disables preview.
            if (this.videoState == 3) {
                this.videoPath = this.savedInfo.getVideoPath();
                this.previewBtn.setEnabled(true);
                this.recorderBtn.setText(R.string.graff_rerecorde);
            } else {
                this.recorderBtn.setText(R.string.graff_recorder);
                this.previewBtn.setEnabled(false);
            }
            this.penSize = this.savedInfo.getPenSize();
            // Uses the same formulas as penWidth and eraserWidth, so a saved size of 3 restores
            // widths of 8 and 20.
            this.pallete.setWidth((this.penSize + 1) * 2);
            this.pallete.setEaserWidth((this.penSize + 1) * 5);
            // Mirrors onToolClick, where choosing the pen calls stopPainting and choosing the
            // eraser calls startPainting.
            if (this.savedInfo.isChoosePen()) {
                this.pallete.stopPainting();
            } else {
                this.pallete.startPainting();
            }
            setButtonIcon(this.penBtn, this.savedInfo.getIvSelBg());
            this.pallete.setColor(this.savedInfo.getPenColor());
        }
    }

    @Override
    protected void init() {
        // The pen counts as the selected tool from the start, so the first pen tap opens the
        // colour popup.
        this.penSelected = true;
        this.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Flag value 26 is passed as given; the lock is only acquired in onResume.
        this.wakeLock = this.powerManager.newWakeLock(26, "My Lock");
        this.pallete.setEaserWidth(eraserWidth(this.penSize));
        this.pallete.setWidth(penWidth(this.penSize));
        // The same default colour value that toggleRecord falls back to when no stored colour is
        // set.
        this.pallete.setColor(-65536);
        setRightBtnText(R.string.photograph);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.e("ttt", "p1pactivity  onSaveInstanceState");
        // Marks the bundle so the recreated instance sets hasRecycled and skips the automatic
        // camera launch.
        outState.putBoolean("HAS_P1P_RECYCLED", true);
        // Nothing but the flag is saved until the pallete has been laid out, because before that
        // there is no canvas to snapshot.
        if (this.pallete != null && this.pallete.getMeasuredHeight() > 0) {
            // The snapshot always uses the same file name, so each save overwrites the previous
            // one.
            String snapshotPath = FileStorage.getImageDir() + File.separator + "tmpSave";
            try {
                outState.putString("LAST_SCREEN_PIC", BitmapUtil.saveBitmap(this.pallete.getBitmap(), snapshotPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            P1PSavedInfo p1pSavedInfo = new P1PSavedInfo();
            // A running recording is stopped first, with fromUser false; toggleRecord does not
            // change videoState for that case, so the stored state is still 2.
            if (this.videoState == 2) {
                toggleRecord(false);
            } else if (this.videoState == 3) {
                p1pSavedInfo.setVideoPath(this.videoPath);
            }
            // The pen button's checked state decides on restore whether painting is stopped for
            // the pen or started for the eraser.
            p1pSavedInfo.setChoosePen(this.penBtn.isChecked());
            p1pSavedInfo.setPenSize(this.penSize);
            p1pSavedInfo.setVideoState(this.videoState);
            p1pSavedInfo.setPenColor(this.pallete.getPenColor());
            p1pSavedInfo.setIvSelBg(this.selBgRes);
            outState.putSerializable("SAVED_INFO_FLAG", p1pSavedInfo);
        }
        super.onSaveInstanceState(outState);
        // The flag is also written to preferences, mirroring the bundle entry, and
        // saveStateCallBack clears it again.
        StorageUtils.setBooleanPref("HAS_P1P_RECYCLED", true);
    }

    @Override
    protected void loadData() {
    }

    /**
     * While recording, the user must confirm in a dialog before leaving for the camera; otherwise
     * the camera opens with request code 1, which onActivityResult handles.
     */
    final void jumpToTakePhoto() {
        Logger.e("ttt", "jumpToTakePhoto");
        if (this.videoState == 2) {
            FileStorage.showConfirmDialog(this, R.string.tips, R.string.camera_recording, R.string.tack_pic,
                    new P1PTakePhotoConfirmListener(this));
        } else {
            ActivityJumper.jumpToCamera(this, getIntent().getIntExtra("GO_BACK_ID", DEF_GO_BACK), 1);
        }
    }

    /**
     * Finishes only when fillResultIntent accepts the current state, so during a recording the
     * screen stays open and only a toast appears.
     */
    void sendResult() {
        Intent intent = new Intent();
        if (fillResultIntent(intent)) {
            intent.putExtra("type", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Returns false only in state 2, after showing a toast. State 3 sends the recording path with
     * type 3 and its duration. State 1 saves the pallete bitmap under a timestamped name and sends
     * that path with type 1. Any other state still returns true, with a null path.
     */
    public boolean fillResultIntent(Intent intent) {
        String path = null;
        if (this.videoState == 3) {
            path = this.videoPath;
            intent.putExtra("p1p_type", 3);
            intent.putExtra("p1p_duration", this.mediaDuration);
        } else {
            if (this.videoState == 2) {
                ToastUtil.makeText(this, R.string.complete_recorde, Toast.LENGTH_SHORT, true).setIconType(1).show();
                return false;
            }
            if (this.videoState == 1) {
                path = BitmapUtil.saveBitmapWithTimestamp(this.pallete.getBitmap(), FileStorage.getImageDir());
                intent.putExtra("p1p_type", 1);
            }
        }
        intent.putExtra("p1p_path", path);
        return true;
    }

    /**
     * Only the top compound drawable is replaced, and it keeps the old drawable's bounds so the
     * button layout does not change. If the button has no top drawable, nothing happens.
     */
    void setButtonIcon(RadioButton radioButton, int resId) {
        Drawable topDrawable = radioButton.getCompoundDrawables()[1];
        if (topDrawable != null) {
            // A resource id of 0, such as an unset selBgRes, falls back to the red brush selector.
            Drawable newDrawable = getResources().getDrawable(resId == 0 ? R.drawable.red_brush_selector : resId);
            newDrawable.setBounds(topDrawable.getBounds());
            radioButton.setCompoundDrawables(null, newDrawable, null, null);
        }
    }

    /**
     * In state 1 this starts a recording and moves to state 2. In state 2 it stops the recording
     * and writes the file, but does not change videoState here. In state 3 it only asks whether to
     * record again. fromUser is passed on to stopRecord.
     */
    void toggleRecord(boolean fromUser) {
        // Default colour used whenever the stored colour for the new phase is 0.
        int color = -65536;
        switch (this.videoState) {
            case 1:
                this.recorderBtn.setText(R.string.complete);
                if (this.takePhotoPenColor != 0) {
                    color = this.takePhotoPenColor;
                }
                this.pallete.setWidth(penWidth(this.takePhotoPenSize));
                this.pallete.setEaserWidth(eraserWidth(this.takePhotoPenSize));
                this.pallete.setColor(color);
                this.penBtn.setChecked(true);
                // The pen icon is switched to the selector matching the applied colour and saved
                // in selBgRes so onSaveInstanceState can store it.
                this.selBgRes = getBrushSelector(color);
                setButtonIcon(this.penBtn, this.selBgRes);
                this.videoState = 2;
                // The handler receives recorder messages; 8000 is passed to the pallete unchanged.
                this.pallete.startRecord(this.handler, 8000);
                findViewById(R.id.p1p_micro_container).setVisibility(View.VISIBLE);
                setButtonIcon(this.recorderBtn, R.drawable.take_photo_record);
                // The counter is reset before the chronometer starts, so each recording counts
                // from zero.
                this.elapsedTime = 0L;
                this.recordTime.start();
                break;
            case 2:
                // The file name is the current time in milliseconds. stopRecord gets the bare
                // path, and ".cwpk" is added to the field only afterwards, so a name like
                // "<videoDir>/<millis>" becomes "<videoDir>/<millis>.cwpk" in videoPath.
                this.videoPath = FileStorage.getVideoDir() + File.separator + new Date().getTime();
                this.pallete.stopRecord(this.videoPath, fromUser);
                if (this.recordPenColor != 0) {
                    color = this.recordPenColor;
                }
                this.pallete.setColor(color);
                this.pallete.setWidth(penWidth(this.recordPenSize));
                this.pallete.setEaserWidth(eraserWidth(this.recordPenSize));
                this.selBgRes = getBrushSelector(color);
                setButtonIcon(this.penBtn, this.selBgRes);
                this.penBtn.setChecked(true);
                this.videoPath += ".cwpk";
                findViewById(R.id.p1p_micro_container).setVisibility(View.GONE);
                setButtonIcon(this.recorderBtn, R.drawable.take_photo_luzhi);
                // Resets the visible timer text and stops the chronometer, so the next recording
                // starts from a clean display.
                this.recordTime.setText("00:00:00");
                this.elapsedTime = 0L;
                this.recordTime.stop();
                break;
            case 3:
                showReRecordDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps pen and eraser mutually exclusive; any id other than the pen selects the eraser.
     */
    private void selectTool(int toolId) {
        if (toolId == R.id.p1p_menus_pen) {
            this.penBtn.setChecked(true);
            this.eraserBtn.setChecked(false);
        } else {
            this.penBtn.setChecked(false);
            this.eraserBtn.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera, 2 the system album, and 5 a screen whose OK result is
        // passed straight back to this activity's caller.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                loadBackground(data.getStringExtra("PAHT_FLAG_PATH"), true);
            } else if (this.firstCameraResult && this.p1pType == 1) {
                finish();
            }
            this.firstCameraResult = false;
        } else if (2 == requestCode) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // Asks the content resolver for the "_data" column to get a file path. If no row
                // comes back, it falls back to the URI's own path, and the cursor is closed on
                // both branches.
                Cursor query = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                String path;
                if (query != null && query.moveToNext()) {
                    path = query.getString(0);
                    query.close();
                } else {
                    if (query != null) {
                        query.close();
                    }
                    path = uri.getPath();
                }
                loadBackground(path, true);
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    void loadBackground(String path, boolean isNew) {
        if (path != null) {
            if (new File(path).exists()) {
                String fileUri = "file://" + path;
                // The value returned by loadImage is kept in bgBitmap so onDestroy can recycle it;
                // it is handed to the pallete here only when imageLoaded is already true, and
                // otherwise handling is left to the listener.
                Bitmap bitmap = this.bgBitmap = ImageLoader.getInstance().loadImage(fileUri, new ImageSize(400, 500),
                        new DisplayOptionsBuilder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).build(),
                        new P1PLocalImageListener(this, isNew), fileUri);
                if (this.imageLoaded) {
                    this.pallete.addBitmap(bitmap, isNew);
                }
            } else {
                ImageLoader.getInstance().loadImage(path, new ImageSize(400, 500),
                        new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).build(),
                        new P1PRemoteImageListener(this, isNew), path);
            }
        }
    }

    /**
     * With no recording in progress or finished, retakePhoto true goes back to the camera and
     * false finishes. In states 2 and 3 a confirmation dialog appears first, and its listener
     * carries the same retakePhoto choice.
     */
    void handleBack(boolean retakePhoto) {
        if (this.videoState != 2 && this.videoState != 3) {
            if (retakePhoto) {
                if (this.videoState != 1) {
                    resetPallete();
                }
                jumpToTakePhoto();
            } else {
                finish();
            }
        } else {
            CwDialog dialog = new CwDialog(this, false, false);
            dialog.setTitle(R.string.tips);
            dialog.setTitleTextColor(-16777216);
            // The -1 placeholder is always replaced, because this branch is only reached in state
            // 2 or 3.
            int messageId = -1;
            if (this.videoState == 2) {
                messageId = R.string.recordeing_back;
            } else if (this.videoState == 3) {
                messageId = R.string.recorde_complete_back;
            }
            dialog.setMessageRes(messageId);
            dialog.setCancelButtonRes(R.string.cancel, null, true);
            dialog.setOkButtonRes(R.string.confirm, new P1PBackConfirmListener(this, retakePhoto));
            dialog.show();
        }
    }

    /**
     * Shown by toggleRecord in state 3; only the confirm button has a listener, and cancel just
     * closes the dialog.
     */
    private void showReRecordDialog() {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setTitle(R.string.tip);
        dialog.setTitleTextColor(-16777216);
        dialog.setMessageRes(R.string.re_recorde_tip);
        dialog.setCancelButtonRes(R.string.cancel, null, true);
        dialog.setOkButtonRes(R.string.confirm, new P1PReRecordConfirmListener(this));
        dialog.show();
    }

    /**
     * Cancels any running recording, clears both the strokes and the background, and returns to
     * state 1 so the screen is back to plain drawing.
     */
    final void resetPallete() {
        findViewById(R.id.p1p_micro_container).setVisibility(View.GONE);
        if (this.pallete.isRecording()) {
            this.pallete.cancelRecord();
        }
        this.pallete.resetCanvas();
        this.pallete.addBitmap(null, false);
        this.videoState = 1;
    }

    /**
     * Requests portrait in both landscape and portrait; an exception is only printed, and super
     * still runs afterwards.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Releases the wake lock acquired in onResume. A running recording is stopped with fromUser
     * false, so leaving the screen ends the recording instead of letting it continue.
     */
    @Override
    protected void onPause() {
        Logger.e("ttt", "onpause");
        super.onPause();
        this.wakeLock.release();
        if (this.pallete != null && this.pallete.isRecording()) {
            toggleRecord(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Recycles the background bitmap only if it has not been recycled already, releases the
     * pallete, and removes the record added in setView.
     */
    @Override
    protected void onDestroy() {
        Logger.e("ttt", "p1pactivity onDestroy");
        if (this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
            this.bgBitmap.recycle();
            this.bgBitmap = null;
        }
        this.pallete.release();
        ActivityInfoManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The back key is always consumed and sent to handleBack(false), which may ask for
     * confirmation instead of closing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack(false);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Anchors the popup at the bottom left of the main container, offset 30dp and 60dp, converted
     * to pixels.
     */
    private void showPopup(PopupWindow popupWindow) {
        popupWindow.showAtLocation((View) findViewById(R.id.p1p_container), Gravity.LEFT | Gravity.BOTTOM, DeviceUtils.dipToPx(30.0f),
                DeviceUtils.dipToPx(60.0f));
    }

    /**
     * Keeps two cached popups. The recording popup offers three colours, and the photo popup adds
     * five more. Each popup is built once, on first use, and later calls only show it again.
     * sizeSeekBar points to the seek bar of whichever popup was built last.
     */
    private void showBrushPopup(View view) {
        View inflate;
        if (this.videoState == 2) {
            if (this.recordColorPopup != null) {
                showPopup(this.recordColorPopup);
                return;
            }
            inflate = LayoutInflater.from(this).inflate(R.layout.brush_color_luzhi, null);
        } else {
            if (this.photoColorPopup != null) {
                showPopup(this.photoColorPopup);
                return;
            }
            inflate = LayoutInflater.from(this).inflate(R.layout.brush_color, null);
        }
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background together with outside-touchable and focusable lets a touch outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        showPopup(popupWindow);
        ImageView redView = (ImageView) inflate.findViewById(R.id.brush_rad);
        ImageView blackView = (ImageView) inflate.findViewById(R.id.brush_black);
        ImageView blueView = (ImageView) inflate.findViewById(R.id.brush_blue);
        // One listener handles every colour view in the popup.
        P1PBrushColorClickListener colorListener = new P1PBrushColorClickListener(this, redView, R.drawable.brush_rad);
        redView.setOnClickListener(colorListener);
        blueView.setOnClickListener(colorListener);
        blackView.setOnClickListener(colorListener);
        this.sizeSeekBar = (SeekBar) inflate.findViewById(R.id.brush_choice_size);
        // The size bar starts at the current penSize, so it matches the active width when the
        // popup is first built.
        this.sizeSeekBar.setProgress(this.penSize);
        this.sizeSeekBar.setOnSeekBarChangeListener(new P1PPenSizeChangeListener(this));
        if (this.videoState != 2) {
            ImageView yellowView = (ImageView) inflate.findViewById(R.id.brush_yellow);
            ImageView orangeView = (ImageView) inflate.findViewById(R.id.brush_orange);
            ImageView purpleView = (ImageView) inflate.findViewById(R.id.brush_purple);
            ImageView whiteView = (ImageView) inflate.findViewById(R.id.brush_white);
            ImageView greenView = (ImageView) inflate.findViewById(R.id.brush_green);
            yellowView.setOnClickListener(colorListener);
            orangeView.setOnClickListener(colorListener);
            purpleView.setOnClickListener(colorListener);
            whiteView.setOnClickListener(colorListener);
            greenView.setOnClickListener(colorListener);
            this.photoColorPopup = popupWindow;
        } else {
            this.recordColorPopup = popupWindow;
        }
    }

    /**
     * Safe to call when neither popup has been built yet, because each popup is checked for null
     * first.
     */
    final void dismissPopups() {
        if (this.recordColorPopup != null && this.recordColorPopup.isShowing()) {
            this.recordColorPopup.dismiss();
        }
        if (this.photoColorPopup != null && this.photoColorPopup.isShowing()) {
            this.photoColorPopup.dismiss();
        }
    }

    /**
     * Maps a size to a stroke width, for example size 0 gives 2 and size 3 gives 8.
     */
    int penWidth(int size) {
        return (size + 1) * 2;
    }

    /**
     * The eraser is 2.5 times the pen width for the same size, for example size 3 gives 20 against
     * a pen width of 8.
     */
    final int eraserWidth(int size) {
        return (size + 1) * 5;
    }

    /**
     * Maps a stroke colour to the matching pen icon selector. Three colours are compared with
     * colour resources and the rest with fixed values. Any colour that matches none of them,
     * including the default, gets the red selector.
     */
    int getBrushSelector(int color) {
        int selector = R.drawable.red_brush_selector;
        if (color == -256) {
            selector = R.drawable.yellow_brush_selector;
        } else if (color == getResources().getColor(R.color.brush_orange)) {
            selector = R.drawable.orange_brush_selector;
        } else if (color == -16711936) {
            selector = R.drawable.green_brush_selector;
        } else if (color == getResources().getColor(R.color.brush_purple)) {
            selector = R.drawable.purple_brush_selector;
        } else if (color == -16776961) {
            selector = R.drawable.blue_brush_selector;
        } else if (color == getResources().getColor(R.color.brush_white)) {
            selector = R.drawable.white_brush_selector;
        } else if (color == -16777216) {
            selector = R.drawable.black_brush_selector;
        }
        return selector;
    }

    /**
     * Dispatches menu clicks by view id; every branch except the send button also changes the
     * pallete's drawing mode or opens another screen.
     */
    void onToolClick(View view) {
        int id = view.getId();
        if (id == R.id.p1p_chose_teacher) {
            // A duration of exactly 0 blocks sending with a toast; the initial -1 passes this
            // check.
            if (this.mediaDuration == 0L) {
                ToastUtil.makeText(this, R.string.toast_mediaDuration_short, Toast.LENGTH_SHORT, true).show();
            } else if (this.sendType == 2) {
                sendResult();
            } else if (this.sendType == 4) {
                startPatAnswer(this, getIntent().getStringExtra("p1p_path"), "", 1, R.string.p1p_anwser);
            } else {
                // For the other send types the canvas is cleared before forwarding: a finished
                // recording sends its path as kind 3, drawing saves a timestamped image and sends
                // it as kind 1, and an active recording only shows a toast.
                this.pallete.clearCanvas();
                if (this.videoState == 3) {
                    startPatActivity(this, R.string.pat_by_pat, this.mediaDuration, this.videoPath, 3, this.sendType);
                } else if (this.videoState == 2) {
                    ToastUtil.makeText(this, R.string.complete_recorde, Toast.LENGTH_SHORT, true).setIconType(1).show();
                } else if (this.videoState == 1) {
                    String path = BitmapUtil.saveBitmapWithTimestamp(this.pallete.getBitmap(), FileStorage.getImageDir());
                    startPatActivity(this, R.string.pat_by_pat, this.mediaDuration, path, 1, this.sendType);
                }
            }
        } else if (id == R.id.p1p_menus_pen) {
            // The first tap after using the eraser only reselects the pen; a tap while the pen is
            // already active opens the colour popup.
            if (this.penSelected) {
                showBrushPopup(this.penBtn);
            } else {
                selectTool(R.id.p1p_menus_pen);
            }
            this.pallete.clearCanvas();
            this.pallete.stopPainting();
            this.penSelected = true;
        } else if (id == R.id.p1p_menus_eraser) {
            this.penSelected = false;
            this.pallete.clearCanvas();
            selectTool(R.id.p1p_menus_eraser);
            this.pallete.startPainting();
        } else if (id == R.id.p1p_menus_clear) {
            this.pallete.clearCanvas();
            this.pallete.resetCanvas();
            this.pallete.stopPainting();
            this.penBtn.setChecked(true);
            this.penSelected = true;
        } else if (id == R.id.p1p_menus_recorder) {
            this.pallete.clearCanvas();
            toggleRecord(true);
        } else if (id == R.id.p1p_menus_take_photo) {
            jumpToTakePhoto();
        } else if (id == R.id.p1p_menus_preview) {
            // Plays the file from the last finished recording, passing mediaDuration along.
            ActivityJumper.jumpToPlayVideo(this, -1, "", this.videoPath, 2, this.mediaDuration, 2, true);
        } else if (id == R.id.p1p_menus_photo) {
            // Opens the system album with request code 2, whose result onActivityResult turns into
            // a new background.
            ActivityJumper.jumpToSystemAlbum(this, R.string.pat_by_pat, 2);
        }
    }

    /**
     * Called from onToolClick with fileKind 3 for a finished recording and 1 for a saved image,
     * together with the send type from the intent.
     */
    public abstract void startPatActivity(Activity activity, int titleId, long duration, String path, int fileKind, int sendType);

    /**
     * Called from onToolClick when the send type is 4, with the intent's "p1p_path" as questionId,
     * an empty title, 1 and the answer title resource.
     */
    public abstract void startPatAnswer(Activity activity, String questionId, String title, int isFromSearch, int type);
}
