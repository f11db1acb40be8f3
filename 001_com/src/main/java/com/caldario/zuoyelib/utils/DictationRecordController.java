/*
 * Runs a voice recording bound to a button and reports the outcome to a RecordCallback.
 * startRecording creates an AudioRecorder that writes to a file named by timestamp and reports to
 * a RecordingHandler. The handler's messages call onRecordingStarted or finishRecording, or set
 * permissionDenied. finishRecording then either keeps the file and delivers it, or deletes it and
 * reports an error.
 */
package com.caldario.zuoyelib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.caldario.libs.audio.recorder.AudioRecorder;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.widget.CustomToast;
import com.caldario.zuoyelib.StringResources;

import java.io.File;

public class DictationRecordController
{
    Context context;
    private AudioRecorder recorder;
    Button button;
    ImageView volumeView;
    private String filePath;
    boolean recording;
    boolean permissionDenied;
    private long recordStartTime;

    private int recordedSeconds = 0;
    /**
     * Created at field initialization, so the handler is bound to the looper of the thread that
     * constructs the controller.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new RecordingHandler(this);

    RecordCallback listener;

    public DictationRecordController(Context context, Button sayButton, ImageView volumeView)
    {
        this.context = context;
        this.button = sayButton;
        this.volumeView = volumeView;
        // Attaches the button's long-click and touch listeners, each holding this controller.
        bindTouchListeners();
    }

    final void startRecording()
    {
        // Cleared on each start so a denial from an earlier attempt does not cause this recording
        // to be discarded.
        this.permissionDenied = false;
        // The file is named by the current time in milliseconds, inside the record directory.
        filePath = StorageUtils.getRecordPath()
                + File.separator
                + System.currentTimeMillis();
        recorder = new AudioRecorder(
                filePath, 8000, handler);
        recorder.start();
    }

    final void onRecordingStarted()
    {
        button.setText(StringResources.finish_dictation);
        if (this.listener != null)
        {
            this.listener.onRecordPause();
            this.listener.onRecordCancel();
            // When a listener is set, the start time that finishRecording measures duration from
            // is taken here.
            recordStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void finishRecording()
    {
        // 语音文件的时长
        long seconds = SystemClock.elapsedRealtime() - recordStartTime;
        recordedSeconds = DisplayUtils.round((float)seconds/1000, 0);
        // The order matters: a denied recording is discarded whatever its length, and a short one
        // is caught before the path is checked. Error code 0 means too short and 1 means no path.
        if (permissionDenied)
        {
            FileUtils.deleteFileByPath(filePath);
            if(listener!=null)
            {
                listener.onRecordResume();
            }
        }
        else if (recordedSeconds < 1)
        {
            FileUtils.deleteFileByPath(filePath);
            CustomToast.buildToast(
                    context,
                    StringResources.record_short,
                    Toast.LENGTH_SHORT,
                    true).show();
            if(listener!=null)
            {
                listener.onRecordResume();
                listener.onRecordError(0, context.getString(StringResources.record_short));
            }
        }
        else if (TextUtils.isEmpty(filePath))
        {
            CustomToast.buildToast(
                    context,
                    StringResources.record_no_file_path,
                    Toast.LENGTH_SHORT,
                    true).show();
            if(listener!=null)
            {
                listener.onRecordError(1, context.getString(StringResources.record_no_file_path));
            }
        }
        else
        {
            if(listener!=null)
            {
                listener.onRecordFinish(filePath, recordedSeconds);
            }
        }
    }

    private void bindTouchListeners()
    {
		button.setOnLongClickListener(new SayLongClickListener(this));

		button.setOnTouchListener(new SayTouchListener(this));

    }

    /**
     * 取消录音
     */
    public void cancelRecording()
    {
        recorder.cancel();
        button.setText(StringResources.send_dictation);
        if(listener!=null)
        {
            listener.onRecordTimeout();
        }

    }

    public void setListener(RecordCallback listener)
    {
        this.listener = listener;
    }
}
