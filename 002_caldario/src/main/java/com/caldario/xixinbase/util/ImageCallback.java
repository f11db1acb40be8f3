package com.caldario.xixinbase.util;

/**
 * Handed to AddressDatabase.check by a screen that needs to write pictures to storage.
 */
public interface ImageCallback {
}
