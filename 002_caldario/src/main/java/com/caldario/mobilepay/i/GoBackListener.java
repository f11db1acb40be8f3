package com.caldario.mobilepay.i;

/**
 * Replaces the plain finish() of the title bar's back button.
 */
public interface GoBackListener {
    void onGoBack();
}
