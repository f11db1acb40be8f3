/*
 * Callback reporting progress as a current amount against a maximum, both as longs.
 */
package com.caldario.xixinbase.listener;

public interface OnProgressListener
{
    void onProgress(long max, long progress);
}
