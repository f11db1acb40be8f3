/*
 * Sends a caller-supplied string as the body of the graffiti count call, while the parent keeps
 * the parameter map used for routing.
 */
package com.caldario.zuoyelib.modules.checkwork.request;

import com.android.volley.Response;
import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.libs.utils.volley.GzipApiRequest;

import java.util.Map;

final class GraffitiRequest extends GzipApiRequest {

    final String requestBody;

    GraffitiRequest(int method, Map appendParams, Response.ErrorListener errorListener, ApiCallback responseListener, String requestBody) {
        super(method, appendParams, errorListener, responseListener);
        this.requestBody = requestBody;
    }

    // Sends the given text as the raw request body.
    @Override
    public byte[] getBody() {
        // String.getBytes() encodes with the platform default charset. A null requestBody throws
        // NullPointerException here.
        return this.requestBody.getBytes();
    }
}
