/*
 * GzipApiRequest subclass that overrides getBody so the request body is exactly the given string;
 * bodyParams still go to the superclass.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.android.volley.Response;
import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.libs.utils.volley.GzipApiRequest;

import java.util.Map;

/**
 * 以给定字符串作为请求体发送的请求
 */
final class RawBodyRequest extends GzipApiRequest {
    final String body;

    RawBodyRequest(int method, Map<String, String> bodyParams, Response.ErrorListener errorListener, ApiCallback callback, String body) {
        super(method, bodyParams, errorListener, callback);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // String.getBytes uses the platform default charset; a null body throws
        // NullPointerException here.
        return body.getBytes();
    }
}
