/*
 * Handles the video sign-in reply by reading a token and a success flag from the JSON text. On
 * success it starts the video upload with the wrapped callback, which carries the chain on; any
 * other outcome ends in callback.failed.
 */
package com.caldario.xixinbase.modules.desk.appinfo;

import android.app.Activity;

import com.caldario.libs.utils.StringHashUtil;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.callback.DeskRequests;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback extends ResultCallback {
    final AppDeskManager manager;
    final Activity activity;
    final String videoPath;
    final ResultCallback callback;

    TokenCallback(AppDeskManager manager, Activity activity,
            String videoPath, ResultCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.videoPath = videoPath;
        this.callback = callback;
    }

    @Override
    public void success(Object data) {
        Boolean isSuccess = false;
        try {
            JSONObject result = new JSONObject(data.toString());
            String token = result.getString("token");
            isSuccess = result.getBoolean("success");
            if (isSuccess) {
                // The bucket name is the lowercased hash of the token with "video" appended; for
                // example, token abc hashes the text abcvideo.
                final String bucketName = StringHashUtil.hash(token + "video")
                        .toLowerCase();
                DeskRequests.uploadVideo(activity, videoPath, token,
                        bucketName, callback);
            } else {
                if (callback != null) {
                    callback.failed(2, "token is not success");
                }
            }
        } catch (JSONException e) {
            // A missing token or success key, or text that is not a JSON object, lands here and is
            // reported as code 2.
            e.printStackTrace();
            if (callback != null) {
                callback.failed(2, "JSONException");
            }
        }
    }

    @Override
    public void failed(int reason, Object data) {
        if (callback != null) {
            callback.failed(reason, data);
        }
    }

    /**
     * Drops the received reason and reports code 3 downstream.
     */
    @Override
    public void failed(int reason) {
        if (callback != null) {
            callback.failed(3);
        }
    }
}
