/*
 * Volley error listener given to each update request; its handler body is empty, so it takes no
 * action itself.
 */
package com.caldario.zuoyelib.utils;

class UpdateErrorListener implements com.android.volley.Response.ErrorListener {
    final ApkUpdateChecker checker;

    UpdateErrorListener(ApkUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
