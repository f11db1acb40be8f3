package com.caldario.xixinbase;

/**
 * Raw (sound) resource ids, read from R.
 */
public final class RawRes {
    public static final int shake_sound_male = R.raw.shake_sound_male;
}
