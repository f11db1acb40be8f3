/*
 * Callback that ShakeDetector invokes when it detects a shake.
 */
package com.caldario.xixinbase.listener;

public interface OnShakeListener
{
    void onShake();
}
