package com.caldario.xixinbase;

/**
 * Animation resource ids, read from R.
 */
public final class AnimRes {
    public static final int all_menu_in = R.anim.all_menu_in;
    public static final int all_menu_out = R.anim.all_menu_out;
}
