/*
 * GzipApiRequest variant for the file work submission that holds a string built by the caller and
 * returns it, encoded, as the whole request body.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.android.volley.Response;
import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.libs.utils.volley.GzipApiRequest;

import java.util.Map;

final class SubmitFileworkRequest extends GzipApiRequest {

    final String body;

    SubmitFileworkRequest(int method, Map params, Response.ErrorListener errorListener, ApiCallback callback, String body) {
        super(method, params, errorListener, callback);
        this.body = body;
    }

    // the raw string is sent as the request body
    @Override
    public byte[] getBody() {
        // getBytes() here uses the platform default charset, and a null body throws
        // NullPointerException.
        return this.body.getBytes();
    }
}
