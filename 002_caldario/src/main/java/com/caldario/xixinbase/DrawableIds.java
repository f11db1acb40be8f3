package com.caldario.xixinbase;

/**
 * Drawable resource ids, read from R.
 */
public final class DrawableIds {
    public static final int duijiao1 = R.drawable.duijiao1;
}
