package com.caldario.xixinbase;

/**
 * Layout resource ids, read from R.
 */
public final class LayoutRes {
    public static final int activity_base = R.layout.activity_base;
    public static final int activity_record_video = R.layout.activity_record_video;
    public static final int activity_search_result = R.layout.activity_search_result;
    public static final int activity_shake = R.layout.activity_shake;
    public static final int adapter_chat_menu = R.layout.adapter_chat_menu;
    public static final int adapter_donwload_item = R.layout.adapter_donwload_item;
    public static final int adapter_shake_friend_item = R.layout.adapter_shake_friend_item;
    public static final int chat_menu = R.layout.chat_menu;
    public static final int chat_menu_container = R.layout.chat_menu_container;
    public static final int chat_menu_container_vertical = R.layout.chat_menu_container_vertical;
    public static final int chat_tools = R.layout.chat_tools;
    public static final int dialog_cancel_attention_layout = R.layout.dialog_cancel_attention_layout;
    public static final int dialog_sdk = R.layout.dialog_sdk;
    public static final int friendcircle_picture_indicator = R.layout.friendcircle_picture_indicator;
    public static final int layout_widget_progresssbar = R.layout.layout_widget_progresssbar;
    public static final int libs_apk_update_info = R.layout.libs_apk_update_info;
    public static final int loading_contentview = R.layout.loading_contentview;
    public static final int popmenu = R.layout.popmenu;
    public static final int popmenu_item = R.layout.popmenu_item;
    public static final int see_photo = R.layout.see_photo;
    public static final int voice_layout = R.layout.voice_layout;
    public static final int widget_choose_area = R.layout.widget_choose_area;
    public static final int widget_label = R.layout.widget_label;
    public static final int widget_wheel_chooser = R.layout.widget_wheel_chooser;
}
