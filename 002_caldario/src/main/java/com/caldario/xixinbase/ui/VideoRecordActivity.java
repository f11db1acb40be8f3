/*
 * Screen that records video into a CameraPreview added at runtime. init takes the shared
 * VideoRecorder and CameraHelper and makes this screen the recorder's listener and the preview's
 * callback, so it needs cameraPreview from findViews. When the preview surface changes,
 * onSurfaceChanged builds a record config from the current camera and the preview and gives it to
 * the recorder. Record button clicks go to VideoRecordClickListener, countdown ticks are posted to
 * the UI thread, saved paths are logged, and onPause stops and releases the recorder.
 */
package com.caldario.xixinbase.ui;

import android.hardware.Camera;
import android.widget.Button;
import android.widget.FrameLayout;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.util.CameraHelper;
import com.caldario.xixinbase.util.RecordConfig;
import com.caldario.xixinbase.util.RecorderListener;
import com.caldario.xixinbase.util.VideoRecorder;
import com.caldario.xixinbase.widget.CameraPreview;
import com.caldario.xixinbase.widget.PreviewCallback;

public class VideoRecordActivity extends BaseActivity implements RecorderListener, PreviewCallback
{
    /**
     * Log tag passed to Logger.
     */
    private final String TAG = VideoRecordActivity.class.getSimpleName();
    Button recordButton;
    private CameraPreview cameraPreview;
    private CameraHelper cameraHelper;
    VideoRecorder recorder;
    @Override
    protected int setView()
    {
        return LayoutRes.activity_record_video;
    }

    @Override
    protected void findViews()
    {
        // The preview is created in code and added to the sv_contain frame rather than declared in
        // the layout.
        FrameLayout cameraPreviewParent = (FrameLayout) findViewById(ViewIds.sv_contain);
        cameraPreview = new CameraPreview(this);
        cameraPreviewParent.addView(cameraPreview);
        recordButton = (Button) findViewById(ViewIds.btn_start_recoder);
    }

    @Override
    protected void initEvent()
    {
        recordButton.setOnClickListener(new VideoRecordClickListener(this));
    }

    @Override
    protected void loadData()
    {
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stop comes before release so a recording in progress is ended before the recorder gives
        // up its resources.
        recorder.stopRecording();
        recorder.release();
    }
    
    @Override
    protected void init()
    {
        // From here on the recorder's callbacks (saved, error, countdown) arrive in this activity.
        recorder = VideoRecorder.getInstance();
        recorder.setListener(this);
        cameraPreview.setPreviewEnabled(true);
        cameraPreview.setPreviewCallback(this);
        cameraHelper = CameraHelper.getInstance();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPreviewStart()
    {        
    }
    @Override
    public void onPreviewStop()
    {        
    }
    @Override
    public void onSurfaceChanged()
    {
        Camera camera = cameraHelper.getCamera();
        // The config is rebuilt on every surface change, so it always carries the camera
        // CameraHelper holds at that moment.
        RecordConfig builder = recorder.getConfigBuilder().setCamera(camera).setPreview(cameraPreview);
        recorder.setConfig(builder);
    }
    @Override
    public void onVideoSaved(String videoPath)
    {
        Logger.e(TAG,"video path is " +videoPath);
    }
    @Override
    public void onRecordError()
    {        
    }
    @Override
    public void onCountdownTick(int time)
    {
        // Each tick is wrapped in a runnable posted through runOnUiThread, so the work it does
        // runs on the main thread whatever thread reports the tick.
        runOnUiThread(new VideoRecordCountdownRunnable(this,time));
    }
}
