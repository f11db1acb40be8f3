/*
 * Single hook that ConfirmClickListener runs when its dialog button is clicked.
 */
package com.caldario.zuoyelib.utils;

public interface ConfirmCallback {
    void onConfirm();
}
