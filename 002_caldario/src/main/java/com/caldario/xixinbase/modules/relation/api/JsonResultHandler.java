/*
 * Parses a raw response string as JSON and reads its integer ret and errcode to decide the
 * outcome. Success hands the whole JSONObject to the callback, and failures pass a code only.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResultHandler extends HttpCallback {
    final ResultCallback callback;

    JsonResultHandler(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(final String response) {
        try {
            final JSONObject json = new JSONObject(response);
            // getInt throws JSONException if ret or errcode is missing or not numeric. That lands
            // in the catch and reports failed(-1), even though the text was valid JSON.
            final int ret = json.getInt("ret");
            final int errcode = json.getInt("errcode");
            if (this.callback != null) {
                if (ret == 0 && errcode == 0) {
                    this.callback.success(json);
                }
                else {
                    this.callback.failed(errcode);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.failed(-1);
            }
        }
    }

    @Override
    public void error(final int errorCode) {
        if (this.callback != null) {
            this.callback.failed(errorCode);
        }
    }
}
