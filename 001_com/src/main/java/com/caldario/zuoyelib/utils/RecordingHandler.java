/*
 * Turns AudioRecorder messages into controller updates. Code 9 carries a level under "db" that
 * picks one of eight volume images; 0 calls onRecordingStarted, 1 calls finishRecording, and 4
 * marks permission as denied. Other codes are ignored.
 */
package com.caldario.zuoyelib.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldario.libs.widget.CustomToast;
import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.StringResources;

class RecordingHandler extends Handler
{

    final DictationRecordController controller;

    RecordingHandler(DictationRecordController controller)
    {
        this.controller = controller;
    }

    public void handleMessage(Message msg)
    {
        if (msg.what == 9)
        {
            Bundle b = msg.getData();
            double amp = b.getDouble("db");
            // The thresholds are checked from the lowest up; for example, 33.0 fails the first two
            // tests and shows voice_laba2, and any level of 55.0 or above shows voice_laba7. A NaN
            // level matches no test and leaves the image unchanged.
            if (amp < 25.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba0);
            }
            else if (amp >= 25.0 && amp < 31.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba1);
            }
            else if (amp >= 31.0 && amp < 35.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba2);
            }
            else if (amp >= 35.0 && amp < 39.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba3);
            }
            else if (amp >= 39.0 && amp < 45.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba4);
            }
            else if (amp >= 45.0 && amp < 50.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba5);
            }
            else if (amp >= 50.0 && amp < 55.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba6);
            }
            else if (amp >= 55.0)
            {
                controller.volumeView.setBackgroundResource(DrawableRes.voice_laba7);
            }
        }
        else if (msg.what == 0)
        {
            controller.onRecordingStarted();
        }
        else if (msg.what == 1)
        {
            controller.finishRecording();
        }
        else if (msg.what == 4)
        {
            // This flag makes the next finishRecording delete the file instead of delivering it;
            // the listener gets code 4, and the same message appears as a long toast.
            controller.permissionDenied = true;
            controller.button.setText(StringResources.send_dictation);
            if(controller.listener!=null)
            {
                controller.listener.onRecordError(msg.what, "亲,没录音权限哦!");
            }
            CustomToast.buildToast(
                    controller.context,
                    "亲,没录音权限哦!",
                    Toast.LENGTH_LONG,
                    true)
                    .setIconType(0).show();
        }
    }

}
