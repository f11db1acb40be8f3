/*
 * Reads an integer role out of a raw string response and reports it to a ResultCallback. It
 * overrides the single-string success rather than the coded form.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RoleParseCallback
        extends RequestCallback {
    final com.caldario.xixinbase.callback.ResultCallback callback;

    RoleParseCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(int statusCode) {
        if (this.callback != null) {
            this.callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(String content) {
        // The payload is parsed twice: content {"data":"{\"role\":2}"} yields the string under
        // data, then the integer 2, which goes to success.
        try {
            // "data" holds a nested JSON string that carries the role
            String role = new JSONObject(content).getString("data");
            int getData = new JSONObject(role).getInt("role");
            if (this.callback != null) {
                this.callback.success(getData);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            if (this.callback != null) {
                this.callback.failed(0, content);
            }
        }
    }
}
