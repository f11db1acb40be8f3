package com.caldario.xixinbase;

/**
 * Sounds of the shake screen: raw resource ids, read from R.
 */
public final class ShakeStrings {
    public static final int shake_match = R.raw.shake_match;
    public static final int shake_nomatch = R.raw.shake_nomatch;
}
