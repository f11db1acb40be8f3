package com.caldario.xixin.sdk;

import android.os.IInterface;

/**
 * The callback another app hands in with a share request (the AIDL callback interface of the
 * share SDK).
 */
public interface XixinCallback extends IInterface {
}
