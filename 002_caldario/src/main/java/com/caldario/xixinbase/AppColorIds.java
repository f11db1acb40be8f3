package com.caldario.xixinbase;

/**
 * Colour resource ids, read from R.
 */
public final class AppColorIds {
    public static final int bottom_menu_nor_cor = R.color.bottom_menu_nor_cor;
    public static final int main_bg_color = R.color.main_bg_color;
    public static final int scan_image_color = R.color.scan_image_color;
}
