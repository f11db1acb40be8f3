package com.caldario.zuoyelib.utils;

class UpdateErrorListener implements com.android.volley.w {
    final ApkUpdateChecker checker;

    UpdateErrorListener(ApkUpdateChecker checker) {
        this.checker = checker;
    }

    /**
     * Empty body, so nothing reaches the callback from here.
     */
    @Override
    public void a(com.android.volley.ac error) {
    }
}
