/*
 * Handles the face upload reply on the personal information screen by parsing the reply string as
 * JSON and, when ret is "0", sending the nested image value as the sixth argument of
 * updatePersonalInfo.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadFaceCallback extends ResultCallback {

    final PersonalInformationActivity activity;

    UploadFaceCallback(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Object obj)
    {
        String responseText;
        try {
            responseText = (String) obj;
            JSONObject response = new JSONObject(responseText);
            // Only ret "0" triggers the update. Other values, and JSON errors, hide the progress
            // bar and show the upload error.
            if ("0".equals(response.getString("ret"))) {
                // data is itself a JSON string and is parsed a second time; for example a data of
                // {"image":"a.jpg"} yields a.jpg, and the progress bar is not hidden on this path.
                String image = response.getString("data");
                image = (new JSONObject(image)).getString("image");
                activity.updatePersonalInfo(null, null, null, null, null, image);
            } else {
                activity.hideMiddleProgressBar();
                activity.showToastError(R.string.upload_face_failed);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideMiddleProgressBar();
            activity.showToastError(R.string.upload_face_failed);
        }
    }

    /**
     * A request failure ends the same way as a bad reply: progress bar hidden and the
     * upload-failed toast shown.
     */
    @Override
    public void failed(int errorCode)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.upload_face_failed);
    }
}
