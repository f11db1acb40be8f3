package com.caldario.libs.utils;

/**
 * Callback of a request made through AsyncHttpRequest or AsyncLoadData: override the
 * ResultCallback forms that the request's result type delivers.
 */
public abstract class HttpCallback extends ResultCallback {
}
