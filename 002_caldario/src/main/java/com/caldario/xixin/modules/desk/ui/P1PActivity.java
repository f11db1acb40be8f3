/*
 * Hosts a drawing board over a photo taken with the camera or picked from the album, lets the user
 * draw, erase and record the drawing as a video, then hands the result on. Control runs from the
 * intent's p1p_type and p1p_send extras through camera or image loading into the palette, and menu
 * clicks come back into onMenuClick. The shared field videoState drives almost every branch: 1
 * means no recording, 2 means recording in progress, and 3 means a finished recording whose
 * videoPath and videoDuration are reported. The wake lock is created in init, acquired in onResume
 * and released in onPause. Instance state is saved to a screenshot file plus a P1PSavedInfo,
 * reloaded in saveStateCallBack and applied in onRestoreInstanceState. Subclasses supply the two
 * navigation methods used when sending.
 */
package com.caldario.xixin.modules.desk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.P1PSavedInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.MediaUtil;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Declares Movable, but canMove always answers false; subclasses only implement jumpToSelectFriend
 * and jumpToBrowser.
 */
public abstract class P1PActivity extends BaseActivity implements Movable
{
    private SimpleDateFormat timeFormat;

    /**
     * Reset to 0 both when a recording starts and when it stops in toggleRecord.
     */
    long chronoBase;

    /**
     * 拍照按钮
     */
    private RadioButton takePhotoButton;
    private RadioButton photoButton;

    /** 清空按钮 */
    private RadioButton clearButton;

    /** 橡皮擦按钮 */
    private RadioButton eraserButton;

    /** 画笔选择按钮 */
    RadioButton penButton;

    /** 录制按钮 */
    RadioButton recorderButton;

    /** 预览按钮 */
    RadioButton previewButton;

    /** 布局 */
    View menuContainer;

    /**
     * Its click leads to the send branch of onMenuClick, which dispatches on sendType and
     * videoState.
     */
    private Button teacherButton;

    /**
     * Read from the p1p_send extra, default 1: 2 returns a result to the caller, 4 opens the
     * browser, and any other value goes to friend selection.
     */
    private int sendType;

    /** 根据穿过来的类型判断是第一次从相机界面进入还是从浏览页进来 */
    private int type;
    /**
     * Filled only when the activity is recreated from saved state; while it is null,
     * onRestoreInstanceState restores nothing.
     */
    private P1PSavedInfo savedInfo;

    /** 画板 */
    CWVideoPallete palette;

    private final int basePenSize = 3;

    /**
     * Target size, together with imageHeight, for both load paths in loadImage, so a loaded photo
     * is decoded to about 400 by 500.
     */
    private final int imageWidth = 400;

    private final int imageHeight = 500;

    /**
     * Colour applied when recording starts; 0 falls back to red.
     */
    int initColor;

    /**
     * Colour restored when recording stops; 0 falls back to red.
     */
    int recordColor;

    /**
     * Lets a cancelled first camera launch close the activity when it was opened for the camera
     * (type 1); later cancels keep the current image.
     */
    private boolean firstResult = true;

    private final int recordingStateCode = 2;

    /**
     * Results for this request are passed straight back to the caller, which then finishes this
     * activity.
     */
    private final int thumbRequestCode = 5;

    /**
     * 1 = not recording, 2 = recording (recordingStateCode), 3 = finished recording.
     */
    int videoState = 1;

    String lastPath;

    /**
     * Built when recording stops: video directory, separator, current time in milliseconds, then
     * .cwpk appended.
     */
    private String videoPath;

    int penSize = 3;

    int defaultPenSize = 3;

    /**
     * Captured from penSize at construction (3); used to restore stroke and eraser widths after a
     * recording stops.
     */
    int recordPenSize = penSize;

    ImageView microImage;
    Chronometer chronometer;
    Bitmap screenBitmap;
    /**
     * True only after a recreate, so saveStateCallBack does not launch the camera again.
     */
    boolean hasRecycled;
    /**
     * Gates the direct palette.addBitmap call in loadImage for a synchronously returned bitmap.
     */
    boolean drawLoadedImage = false;

	/**
	 * -1 until a duration is known; the send button refuses a duration of exactly 0.
	 */
	long videoDuration = -1;
    /**
     * Drawable shown on the pen button and saved with the state; 0 makes setButtonIcon fall back
     * to the red brush.
     */
    int selBgRes;

    /**
     * Created in takePhoto and read, then cleared, in the camera branch of onActivityResult.
     */
    private File cameraFile;

    /**
     * Cached brush popups, one for the recording layout and one for the normal layout, each built
     * on first use.
     */
    private PopupWindow recordBrushPopup;

    private PopupWindow brushPopup;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    private boolean penMode;
    private SeekBar sizeSeekBar;

    /**
     * Passed to palette.startRecord when recording begins.
     */
    private Handler handler = new P1PHandler(this);

    @Override
    protected int setView()
    {
        return R.layout.p1p_main;
    }

    @Override
    protected void findViews()
    {
        menuContainer = findViewById(R.id.p1p_menu_container);
        palette = (CWVideoPallete) findViewById(R.id.p1p_pallete);

        clearButton = (RadioButton) findViewById(R.id.p1p_menus_clear);
        eraserButton = (RadioButton) findViewById(R.id.p1p_menus_eraser);
        penButton = (RadioButton) findViewById(R.id.p1p_menus_pen);
        recorderButton = (RadioButton) findViewById(R.id.p1p_menus_recorder);
        takePhotoButton = (RadioButton) findViewById(R.id.p1p_menus_take_photo);

        microImage = (ImageView) findViewById(R.id.p1p_micro);
        teacherButton = (Button) findViewById(R.id.p1p_chose_teacher);
        previewButton = (RadioButton) findViewById(R.id.p1p_menus_preview);
        photoButton = (RadioButton) findViewById(R.id.p1p_menus_photo);

        chronometer = (Chronometer) findViewById(com.caldario.tp.mobile.R.id.recordTime);
        timeFormat = new SimpleDateFormat("HH:mm:ss");
    }

    @Override
    protected void initEvent()
    {
        // One listener instance is shared by every menu button.
        P1PMenuClickListener clickListener = new P1PMenuClickListener(this);
        clearButton.setOnClickListener(clickListener);
        eraserButton.setOnClickListener(clickListener);
        penButton.setOnClickListener(clickListener);
        recorderButton.setOnClickListener(clickListener);
        teacherButton.setOnClickListener(clickListener);
        takePhotoButton.setOnClickListener(clickListener);
        previewButton.setOnClickListener(clickListener);
        setRightBtnListener(new P1PTakePhotoClickListener(this));
        photoButton.setOnClickListener(clickListener);
        palette.setCallback(new P1PRecordListener(this));
        chronometer.setOnChronometerTickListener(new P1PChronometerListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        setGoBackListener(new P1PActivityBackListener(this));

        // Keeps the screen on while the activity is in front; the lock is created in init, so init
        // must have run first.
        wakeLock.acquire();

    }

    @Override
    protected void saveStateCallBack(Bundle savedInstanceState)
    {
        if (null != savedInstanceState)
        {
            hasRecycled = savedInstanceState.getBoolean("HAS_P1P_RECYCLED");
            // Screenshot written by onSaveInstanceState; it is null if that save failed, and
            // loadImage then does nothing.
            String lastScreenPath = savedInstanceState.getString("LAST_SCREEN_PIC"); //上一个状态的屏幕截图
            loadImage(lastScreenPath, false);
            palette.clearCanvas();
            //savedInfo里面的是保存的状态（比如画笔的尺寸，颜色）
            savedInfo = (P1PSavedInfo) savedInstanceState.getSerializable("SAVED_INFO_FLAG");

        }

        Logger.e("ttt", "saveStateCallBack:" + hasRecycled);
        // Type 1 opens the camera, types 2 and 3 load the image named by p1p_path, and type 3 also
        // shows the recording and preview controls.
        type = getIntent().getIntExtra("p1p_type", 1);
        sendType = getIntent().getIntExtra("p1p_send", 1);
        // On a recreate (hasRecycled true) the saved screenshot is used instead of opening the
        // camera again.
        if (type == 1 && !hasRecycled)
        {
            Logger.e("ttt", "init takephoto:" + hasRecycled);
            takePhoto();
        } else if (type == 2 || type == 3)
        {
            loadImage(getIntent().getStringExtra("p1p_path"), true);
        }

        if (type == 3)
        {
            hideRightProgressBar();
            recorderButton.setVisibility(View.VISIBLE);
            takePhotoButton.setVisibility(View.GONE);
            photoButton.setVisibility(View.GONE);
            previewButton.setVisibility(View.VISIBLE);
        }
        // Clears the persisted flag that onSaveInstanceState sets to true.
        FileStorage.putBoolean("HAS_P1P_RECYCLED", false);


    }

    /**
     * 恢复状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        Logger.e("ttt", "p1pactivity   onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInfo != null)
        {
            videoState = savedInfo.getVideoState();
            Logger.e("ttt", "p1pactivity  resumeState   videoState:" + videoState);
            // Only a finished recording restores its path and enables preview; any other state
            // disables preview.
            if (videoState == 3)
            {
                videoPath = savedInfo.getVideoPath();
                previewButton.setEnabled(true);
                recorderButton.setText(R.string.graff_rerecorde);
            } else
            {
                recorderButton.setText(R.string.graff_recorder);
                previewButton.setEnabled(false);
            }
            penSize = savedInfo.getPenSize();
            palette.setWidth(sizeToStrokeWidth(penSize));
            // Same formula as strokeWidthFor: a pen size of 2 gives an eraser width of 15.
            palette.setEaserWidth((penSize + 1) * 5);
            // In onMenuClick the pen calls stopPainting and the eraser calls startPainting, so
            // this restores whichever tool was checked.
            if (savedInfo.isChoosePen())
            {
                palette.stopPainting();
            } else
            {
                palette.startPainting();
            }
            setButtonIcon(penButton, savedInfo.getIvSelBg());
            palette.setColor(savedInfo.getPenColor());
        }
    }

    @Override
    protected void init()
    {
        // Starts in pen mode, so the first tap on the pen button opens the brush popup instead of
        // reselecting the tool.
        penMode = true;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness while held.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        //设置画笔的尺寸
        int size = FileStorage.getInt("penSize", 1);
        // The size comes from the persisted value, default 1, so the pen starts at (1+1)*2 = 4
        // and the eraser at (1+1)*5 = 10.
        palette.setEaserWidth(strokeWidthFor(size));
        palette.setWidth(sizeToStrokeWidth(size));
        palette.setColor(Color.RED);
        setRightBtnText(R.string.photograph);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        Logger.e("ttt", "p1pactivity  onSaveInstanceState");
        // Tells saveStateCallBack on recreate not to relaunch the camera.
        outState.putBoolean("HAS_P1P_RECYCLED", true);

        // Saves only once the palette has been laid out, so a zero-height palette saves no
        // screenshot or P1PSavedInfo.
        if (palette != null && palette.getMeasuredHeight() > 0)
        {
            // Fixed file name, so each save overwrites the previous screenshot.
            String path = FileStorage.getImageDir() + File.separator + "tmpSave";
            Bitmap bitmap;
            try
            {
                bitmap = palette.getBitmap();
                outState.putString("LAST_SCREEN_PIC", BitmapUtil.saveBitmap(bitmap, path));
            } catch (Exception e)
            {
                // On failure LAST_SCREEN_PIC stays unset, and the restored path is null.
                e.printStackTrace();
            }

            //保存状态信息（比如画笔的颜色、尺寸）
            P1PSavedInfo info = new P1PSavedInfo();
            // An active recording is stopped with isClick false before its state is written.
            if (videoState == 2)
            {
                toggleRecord(false);
            } else if (videoState == 3)
            {
                info.setVideoPath(videoPath);
            }
            info.setChoosePen(penButton.isChecked());
            info.setPenSize(penSize);
            info.setVideoState(videoState);
            info.setPenColor(palette.getPenColor());
            info.setIvSelBg(selBgRes);
            outState.putSerializable("SAVED_INFO_FLAG", info);
        }
        super.onSaveInstanceState(outState);

        // Also persisted outside the bundle; saveStateCallBack resets it to false.
        FileStorage.putBoolean("HAS_P1P_RECYCLED", true);
    }


    @Override
    protected void loadData()
    {
    }

    final void takePhoto()
    {
        Logger.e("ttt", "jumpToTakePhoto");
        // While recording or after a recording, handleBack(true) asks for confirmation first;
        // handleBack only calls takePhoto again in other states, so the two do not loop.
        if (videoState == recordingStateCode || videoState == 3)
        {
            handleBack(true);
            return;
        }
        cameraFile = MediaUtil.createMediaFile(0);
        // Request code 1 matches the camera branch of onActivityResult.
        ActivityJumper.jumpToSystemCamera(this, cameraFile, 1);
    }

    /**
     * 完成并返回
     */
    private void finishWithResult()
    {
        Intent intent = new Intent();
        // Finishes only when fillResultIntent accepts the current state; during recording it shows
        // a toast and the activity stays open.
        if (fillResultIntent(intent))
        {
            intent.putExtra("type", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 附加结果数据到intent
     */
    public boolean fillResultIntent(Intent intent)
    {
        // State 3 reports the video with p1p_type 3 and its duration; state 1 saves the palette
        // bitmap under a timestamped name and reports p1p_type 1; state 2 shows a toast and
        // returns false; any other state puts a null path and returns true.
        String path = null;
        if (videoState == 3)
        {
            path = videoPath;
            intent.putExtra("p1p_type", 3);
            intent.putExtra("p1p_duration", videoDuration);
        } else if (videoState == recordingStateCode)
        {
            ToastUtil.makeText(this, R.string.complete_recorde, Toast.LENGTH_SHORT, true).setIconType(1).show();
            return false;
        } else if (videoState == 1)
        {
            path = BitmapUtil.saveBitmapWithTimestamp(palette.getBitmap(), FileStorage.getImageDir());
            intent.putExtra("p1p_type", 1);
        }
        intent.putExtra("p1p_path", path);
        return true;
    }

    void setButtonIcon(RadioButton rb, int sizeSrc)
    {
        // Index 1 is the top compound drawable; the new icon takes its bounds, and a button with
        // no top drawable is left as it is.
        Drawable draw = rb.getCompoundDrawables()[1];
        if (null != draw)
        {
            if (sizeSrc == 0) sizeSrc = R.drawable.red_brush_selector;
            Resources res = getResources();
            Drawable drawable = res.getDrawable(sizeSrc);
            drawable.setBounds(draw.getBounds());
            rb.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * isClick is true only for a menu tap; onPause and onSaveInstanceState pass false.
     */
    void toggleRecord(boolean isClick)
    {
        switch (videoState)
        {
            case 1: {
                //自由拍
                recorderButton.setText(R.string.complete);
                int fullColor = initColor;
                if (fullColor == 0) fullColor = Color.RED;
                palette.setColor(fullColor);
                penButton.setChecked(true);
                selBgRes = colorToBrushRes(fullColor);
                setButtonIcon(penButton, selBgRes);
                // Set before startRecord so the popups and dialogs already see the recording
                // state.
                videoState = 2;
                palette.startRecord(handler, 8 * 1000);
                findViewById(R.id.p1p_micro_container).setVisibility(View.VISIBLE);

                setButtonIcon(recorderButton, R.drawable.take_photo_record);
                chronoBase = 0;
                chronometer.start();

                break;
            }
            // This branch does not change videoState.
            case 2: {
                //录制结束
                videoPath = new StringBuilder(FileStorage.getVideoDir()).append(File.separator)
                        .append(new Date().getTime()).toString();
                // stopRecord receives the path without the suffix; the field gets .cwpk appended
                // below, and that suffixed path is what preview and send use.
                palette.stopRecord(videoPath, isClick);
                int defaultColor = recordColor;
                if (defaultColor == 0) defaultColor = Color.RED;
                palette.setColor(defaultColor);
                palette.setWidth(sizeToStrokeWidth(recordPenSize));
                palette.setEaserWidth(strokeWidthFor(recordPenSize));
                selBgRes = colorToBrushRes(defaultColor);
                setButtonIcon(penButton, selBgRes);
                penButton.setChecked(true);
                videoPath += ".cwpk";
                findViewById(R.id.p1p_micro_container).setVisibility(View.GONE);
                setButtonIcon(recorderButton, R.drawable.take_photo_luzhi);

                chronometer.setText("00:00:00");
                chronoBase = 0;
                chronometer.stop();

                break;
            }
            case 3: {
                confirmReRecord();
                break;
            }

        }
    }

    /**
     * Keeps pen and eraser mutually exclusive; any id other than the pen selects the eraser.
     */
    private void selectTool(int id)
    {
        if (id == R.id.p1p_menus_pen)
        {
            penButton.setChecked(true);
            eraserButton.setChecked(false);
        } else
        {
            penButton.setChecked(false);
            eraserButton.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == 1)
        {
            // 相机
            if (resultCode == RESULT_OK)
            {
                // If the captured file is missing, path stays null and loadImage ignores it.
                if (cameraFile != null && cameraFile.exists())
                {
                    path = cameraFile.getPath();
                    cameraFile = null;
                }
                loadImage(path, true);
                lastPath = path;
            } else if (firstResult && type == 1)
            {
                finish();
            }
            firstResult = false;
        } else if (2 == requestCode)
        {

            // 相册
            if (resultCode == RESULT_OK && null != data)
            {
                Uri uri = data.getData();
                // Resolves the album Uri to a file path through the DATA column; if the query
                // yields no row, the Uri's own path is used. The cursor is closed on both
                // branches.
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null,
                        null, null);
                if (null != cursor && cursor.moveToNext())
                {
                    path = cursor.getString(0);
                    cursor.close();
                } else
                {
                    if (null != cursor) cursor.close();
                    path = uri.getPath();
                }

                loadImage(path, true);
                lastPath = path;
            }
        } else if (requestCode == thumbRequestCode)
        {
            if (resultCode == RESULT_OK)
            {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 拍照或者选择图片后加载画图界面
     */
    void loadImage(String path, boolean addToView)
    {
        if (null != path)
        {
            File file = new File(path);
            if (file.exists())
            {
                String filename = "file://" + path;

                screenBitmap = ImageLoader.getInstance().loadImage(filename, new ImageSize(imageWidth, imageHeight),
                        new DisplayOptionsBuilder().cacheInMemory(false).cacheOnDisk(false).loadSync(true).build(),
                        new P1PPicLoadListener(this, addToView), filename);

                //已同步得到位图时直接画到画板上
                if (drawLoadedImage && screenBitmap != null) palette.addBitmap(screenBitmap, addToView);
            } else
            {
                ImageSize imageSize = new ImageSize(imageWidth, imageHeight);
                Object displayOptions = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).build();
                ImageLoadManager.getInstance().loadImage(path, imageSize,
                        new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).build(),
                        new P1PPicLoadCompleteListener(this, addToView), path);
            }
        }


    }

    /**
     * forResult true comes from takePhoto and continues to the camera; false comes from the back
     * key and finishes. During or after a recording, a dialog is shown instead and its OK listener
     * receives forResult.
     */
    void handleBack(boolean forResult)
    {
        if (videoState == recordingStateCode || videoState == 3)
        {
            CwDialog dialog = new CwDialog(this, false, false);
            dialog.setTitle(R.string.tips);
            dialog.setTitleTextColor(Color.BLACK);
            int resId = -1;
            if (videoState == recordingStateCode)
            {
                resId = R.string.recordeing_back;
            } else if (videoState == 3)
            {
                resId = R.string.recorde_complete_back;
            }
            dialog.setMessageRes(resId);
            dialog.setCancelButtonRes(R.string.cancel, null, true);
            dialog.setOkButtonRes(R.string.confirm, new P1PExitDialogListener(this, forResult));
            dialog.show();
            return;
        }
        if (forResult)
        {
            if (videoState != 1) resetPalette();
            takePhoto();
        } else
        {
            finish();
        }
    }

    // 重新录制
    private void confirmReRecord()
    {
        CwDialog dialog = new CwDialog(this, false, false);
        dialog.setTitle(R.string.tip);
        dialog.setTitleTextColor(Color.BLACK);
        dialog.setMessageRes(R.string.re_recorde_tip);
        dialog.setCancelButtonRes(R.string.cancel, null, true);
        dialog.setOkButtonRes(R.string.confirm, new P1PClearDialogListener(this));
        dialog.show();
    }

    /**
     * Hides the microphone indicator, cancels any recording and removes the background bitmap
     * between two canvas resets.
     */
    final void resetPalette()
    {
        findViewById(R.id.p1p_micro_container).setVisibility(View.GONE);

        palette.cancelRecord();
        palette.resetCanvas();
        palette.addBitmap(null, false);
        palette.resetCanvas();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // 方向改变时固定为竖屏
        try
        {
            // Both orientation branches request portrait, so the screen is locked to portrait
            // whatever the change.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause()
    {
        Logger.e("ttt", "onpause");

        super.onPause();
        wakeLock.release();
        if (palette != null && palette.isRecording())
        {
            // Leaving the screen ends an active recording as a non-click stop.
            toggleRecord(false);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        Logger.e("ttt", "p1pactivity onDestroy");
        // Recycles only a bitmap that is not already recycled and drops the reference.
        if (null != screenBitmap && !screenBitmap.isRecycled())
        {
            screenBitmap.recycle();
            screenBitmap = null;
        }
        palette.release();
        ActivityInfoManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is always consumed here and routed through handleBack, so a recording prompts
            // before the activity closes.
            handleBack(false);
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showPopup(PopupWindow popup)
    {
        // The popup sits at the bottom left of p1p_container, offset 30 dp across and 60 dp up,
        // converted to pixels.
        int width = DeviceUtils.dipToPx(30.0F);
        int height = DeviceUtils.dipToPx(60.0F);
        popup.showAtLocation((View) findViewById(R.id.p1p_container), Gravity.BOTTOM | Gravity.LEFT, width, height);
    }



    /**
     * Each layout's popup is built once and cached; later calls reuse it, so the listeners and
     * seek bar below are set up only on the first show.
     */
    private void showBrushPopup(View v)
    {

        View content = null;
        // 录制中使用不同的布局
        if (videoState == recordingStateCode)
        {
            if (recordBrushPopup != null)
            {
                showPopup(recordBrushPopup);
                return;
            }
            // The recording layout offers only red, black and blue.
            content = LayoutInflater.from(this).inflate(R.layout.brush_color_luzhi, null);
        } else
        {
            if (brushPopup != null)
            {
                showPopup(brushPopup);
                return;
            }
            content = LayoutInflater.from(this).inflate(R.layout.brush_color, null);
        }
        PopupWindow pw = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // A background drawable is set so that touching outside dismisses the popup.
        pw.setBackgroundDrawable(new BitmapDrawable());

        showPopup(pw);

        ImageView ivRed = (ImageView) content.findViewById(R.id.brush_rad);
        ImageView ivBlack = (ImageView) content.findViewById(R.id.brush_black);
        ImageView ivBlue = (ImageView) content.findViewById(R.id.brush_blue);
        P1PBrushColorClickListener listener = new P1PBrushColorClickListener(this, ivRed, R.drawable.brush_rad);
        ivRed.setOnClickListener(listener);
        ivBlue.setOnClickListener(listener);
        ivBlack.setOnClickListener(listener);

        // 画笔粗细选择
        sizeSeekBar = (SeekBar) content.findViewById(R.id.brush_choice_size);
        // Starts the seek bar from the persisted pen size, default 1.
        int size = FileStorage.getInt("penSize", 1);
        sizeSeekBar.setProgress(size);
        sizeSeekBar.setOnSeekBarChangeListener(new P1PPenSizeChangeListener(this));

        if (videoState != recordingStateCode)
        {
            ImageView ivYellow = (ImageView) content.findViewById(R.id.brush_yellow);
            ImageView ivOrange = (ImageView) content.findViewById(R.id.brush_orange);
            ImageView ivPurple = (ImageView) content.findViewById(R.id.brush_purple);
            ImageView ivWhite = (ImageView) content.findViewById(R.id.brush_white);
            ImageView ivGreen = (ImageView) content.findViewById(R.id.brush_green);
            ivYellow.setOnClickListener(listener);
            ivOrange.setOnClickListener(listener);
            ivPurple.setOnClickListener(listener);
            ivWhite.setOnClickListener(listener);
            ivGreen.setOnClickListener(listener);
            brushPopup = pw;
        } else
        {
            recordBrushPopup = pw;
        }

    }

    /**
     * Closes whichever brush popup is currently showing.
     */
    final void dismissPopups()
    {
        if (recordBrushPopup != null && recordBrushPopup.isShowing())
        {
            recordBrushPopup.dismiss();
        }
        if (brushPopup != null && brushPopup.isShowing())
        {
            brushPopup.dismiss();
        }
    }

    /**
     * Pen stroke width: a size of 3 gives (3 + 1) * 2 = 8.
     */
    int sizeToStrokeWidth(int size)
    {
        return (size + 1) * 2;
    }

    /**
     * The eraser width, five times (size + 1) as on restore.
     */
    final int strokeWidthFor(int size)
    {
        return (size + 1) * 5;
    }

    /**
     * Maps a pen colour to its brush icon selector; a colour that matches none of them, including
     * red, gives the red selector.
     */
    private int colorToBrushRes(int color)
    {
        int res = R.drawable.red_brush_selector;
        if (color == Color.YELLOW)
        {
            res = R.drawable.yellow_brush_selector;
        } else if (color == getResources().getColor(R.color.brush_orange))
        {
            res = R.drawable.orange_brush_selector;
        } else if (color == Color.GREEN)
        {
            res = R.drawable.green_brush_selector;
        } else if (color == getResources().getColor(R.color.brush_purple))
        {
            res = R.drawable.purple_brush_selector;
        } else if (color == Color.BLUE)
        {
            res = R.drawable.blue_brush_selector;
        } else if (color == getResources().getColor(R.color.brush_white))
        {
            res = R.drawable.white_brush_selector;
        } else if (color == Color.BLACK)
        {
            res = R.drawable.black_brush_selector;
        }
        return res;
    }

    /**
     * 界面按钮事件监听
     */
    void onMenuClick(View v)
    {
        int id = v.getId();

        if (id == R.id.p1p_chose_teacher)
        {// 选择老师
            // Only a duration of exactly 0 is refused; the default of -1 passes.
            if (videoDuration == 0)
            {
                ToastUtil.makeText(this, R.string.toast_mediaDuration_short, Toast.LENGTH_SHORT, true).show();
                return;
            }
            if (sendType == 2)
            {
                finishWithResult();
                return;
            } else if (sendType == 4)
            {
                // Passes the original p1p_path and an empty title with type 1; the subclass also
                // requires fillResultIntent to succeed.
                jumpToBrowser(P1PActivity.this, getIntent().getStringExtra("p1p_path"), "", 1,
                        R.string.p1p_anwser);
                return;
            }
            // Cleared before the state check, including when recording is still in progress.
            palette.clearCanvas();
            if (videoState == 3)
            {// 录制结束跳转
                jumpToSelectFriend(this, R.string.pat_by_pat,
                        videoDuration, videoPath, 3, sendType);
            } else if (videoState == recordingStateCode)
            {
                ToastUtil.makeText(this, R.string.complete_recorde, Toast.LENGTH_SHORT, true).setIconType(1).show();
            } else if (videoState == 1)
            {
                // 拍照
                jumpToSelectFriend(this, R.string.pat_by_pat, 0,
                        BitmapUtil.saveBitmapWithTimestamp(palette.getBitmap(), FileStorage.getImageDir()),
                        1, sendType);
            }

        } else if (id == R.id.p1p_menus_pen)
        {// 画笔按钮
            // 如果已经选中，点击之后需要显示popup
            if (penMode)
            {
                showBrushPopup(penButton);
            } else
            {
                selectTool(R.id.p1p_menus_pen);
            }
            palette.clearCanvas();
            palette.stopPainting();
            penMode = true;
        } else if (id == R.id.p1p_menus_eraser)
        {// 橡皮擦
            penMode = false;
            palette.clearCanvas();
            selectTool(R.id.p1p_menus_eraser);
            palette.startPainting();
        } else if (id == R.id.p1p_menus_clear)
        {// 清除按钮
            // Clears and resets the canvas, then returns to the pen tool.
            palette.clearCanvas();
            palette.resetCanvas();
            selectTool(R.id.p1p_menus_pen);
            palette.stopPainting();
            penMode = true;
        } else if (id == R.id.p1p_menus_recorder)
        {// 录制 or 播放结束按钮
            palette.clearCanvas();
            toggleRecord(true);
        } else if (id == R.id.p1p_menus_take_photo)
        {
            takePhoto();
        } else if (id == R.id.p1p_menus_preview)
        {
            XiXinJumpActivityManager.jumpToPlayVideo(P1PActivity.this, -1, "", videoPath,
                    2, videoDuration, 2, true);
        } else if (id == R.id.p1p_menus_photo)
        {
            // Request code 2 matches the album branch of onActivityResult.
            ActivityJumper.jumpToSystemAlbum(P1PActivity.this, R.string.pat_by_pat,
                    2);
        }
    }

    @Override
    public void activityAnimationComplete()
    {
        super.activityAnimationComplete();
        // Registers this activity as the Movable handler only once the entry animation has
        // finished.
        setActivityCanMoveHandler(this);
    }

    @Override
    public boolean canMove()
    {
        return false;
    }

    /**
     * Called from the send button with the saved image or recorded video path; type is 1 for a
     * photo and 3 for a video.
     */
    public abstract void jumpToSelectFriend(Activity from, int Title, long mediaDuration, String path, int type,
                                            int sendType);

    public abstract void jumpToBrowser(Activity from, String url, String title, int type, int title_string);

}
