package com.caldario.xixinbase.util;

/**
 * Handed to the picture screen's helpers by the screen that shows the pictures.
 */
public interface ScanCallback {
}
