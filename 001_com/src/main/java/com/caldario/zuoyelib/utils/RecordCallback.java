/*
 * Listener for recording events; a finished recording reports its output path and duration, and
 * errors carry a code and message.
 */
package com.caldario.zuoyelib.utils;

public interface RecordCallback {
    void onRecordStart();

    void onRecordError(int errorCode, String message);

    void onRecordFinish(String path, int duration);

    void onRecordCancel();

    void onRecordTimeout();

    void onRecordPause();

    void onRecordResume();
}
