/*
 * Callback receiving one integer progress value.
 */
package com.caldario.xixinbase.util;

public interface ProgressCallback {
    void onProgress(int progress);
}
