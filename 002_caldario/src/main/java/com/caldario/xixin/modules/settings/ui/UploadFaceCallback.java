package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the avatar upload response. The expected form is {"ret":"0","data":"{\"image\":...}"}.
 */
class UploadFaceCallback extends ResultCallback {

    final PersonalInformationActivity activity;

    UploadFaceCallback(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Object obj)
    {
        String s;
        try {
            // The response must be a String; any other type throws ClassCastException here.
            s = (String) obj;
            JSONObject jsonobject = new JSONObject(s);
            // Only ret "0" triggers the update. Other values, and JSON errors, hide the progress
            // bar and show the upload error.
            if ("0".equals(jsonobject.getString("ret"))) {
                String s1 = jsonobject.getString("data");
                // The "data" field is itself a JSON string, so it is parsed a second time to read
                // "image".
                s1 = (new JSONObject(s1)).getString("image");
                activity.updatePersonalInfo(null, null, null, null, null, s1);
            } else {
                activity.hideMiddleProgressBar();
                activity.showToastError(R.string.upload_face_failed);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            activity.hideMiddleProgressBar();
            activity.showToastError(R.string.upload_face_failed);
        }
    }

    @Override
    public void failed(int errorCode)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.upload_face_failed);
    }
}
