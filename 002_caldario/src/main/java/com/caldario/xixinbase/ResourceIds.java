/*
 * Holds named int values and nothing else: no methods, no instances needed and no state that
 * changes. Most fields get their value in the declaration, so they are compile-time constants.
 * Four are blank finals that the static block at the end fills in once, when the class is first
 * initialized. Callers read either kind the same way, as ResourceIds.name.
 */
package com.caldario.xixinbase;

/**
 * Final and made only of static fields, so every use is a static read such as ResourceIds.AppTheme
 * and no object of this type is needed.
 */
public final class ResourceIds {

    /**
     * A value given in its declaration is a constant expression, so code compiled against it
     * copies the number into its own class file. Changing the number here means recompiling every
     * user, or those users keep the old value.
     */
    public static final int AppBaseTheme = 2131492864;
    public static final int AppTheme = 2131492865;
    public static final int MMListCatalog = 2131492867;
    public static final int NumberProgressBar_Beauty_Red = 2131492868;
    public static final int NumberProgressBar_Default = 2131492869;
    public static final int NumberProgressBar_Funny_Orange = 2131492870;
    public static final int NumberProgressBar_Grace_Yellow = 2131492871;
    public static final int NumberProgressBar_Passing_Green = 2131492872;
    public static final int NumberProgressBar_Relax_Blue = 2131492873;
    public static final int NumberProgressBar_Twinkle_Night = 2131492874;
    public static final int NumberProgressBar_Warning_Red = 2131492875;
    public static final int PinProgressButton = 2131492876;
    /**
     * Declaration order is not numeric order. This field holds 2131492962 while the next holds
     * 2131492950, so code must not assume the values rise with their position in the list.
     */
    public static final int libs_cw_dialog = 2131492962;
    public static final int discussion_item_image = 2131492950;
    public static final int discussion_item_name = 2131492951;
    public static final int choose_friend_set_arrow = 2131492930;
    public static final int create_group_edit = 2131492941;
    public static final int create_group_txt_tip = 2131492942;
    public static final int set_arrow = 2131492982;
    public static final int marginLeft_divider_style = 2131492968;
    public static final int listView_divider_style = 2131492964;
    public static final int chat_tools = 2131492924;
    /**
     * Blank final with no initializer here; the static block gives it 2131492989. The compiler
     * rejects the class unless that block assigns it exactly once.
     */
    public static final int share_dialog_anim;
    public static final int chat_tools_iv = 2131492925;
    public static final int chat_tools_tv = 2131492926;
    /**
     * Also deferred to the static block, where it gets 2131492885. Because it is not a constant
     * expression, it cannot be a switch case label, and callers read it from this class at run
     * time instead of inlining it.
     */
    public static final int anim_popup_dir;
    public static final int h_fill_w_fill = 2131492958;
    public static final int chat_text_name_style = 2131492923;
    public static final int take_photo_btn = 2131492991;

    public static final int graff_menus = 2131492957;
    //白色setting样式
    public static final int setting_text_white = 2131492987;
    //后退按钮text
    public static final int setting_text_back = 2131492984;
    //菜单项text
    public static final int setting_text_menu = 2131492986;
    public static final int setting_textview = 2131492988;
    public static final int indicate_text = 2131492960;
    public static final int dot_style = 2131492952;
    public static final int find_text_style = 2131492955;
    //没有数据背景
    public static final int image_no_data_bg = 2131492959;

    /**
     * custom_dialog and dialog_bottom_style follow the same deferred pattern and receive
     * 2131492944 and 2131492949 in the static block.
     */
    public static final int custom_dialog;
    public static final int dialog_bottom_style;

    /**
     * The chat_content_ fields run from 2131492891 to 2131492922, each one more than the line
     * above, 32 values in all. The numbers 2131492923 to 2131492926 in that range belong to
     * chat_text_name_style and the chat_tools fields further up.
     */
    public static final int chat_content_audio_time = 2131492891;
    public static final int chat_content_card_hidden_line = 2131492892;
    public static final int chat_content_card_icon_container = 2131492893;
    public static final int chat_content_card_img_icon = 2131492894;
    public static final int chat_content_card_name = 2131492895;
    public static final int chat_content_card_out_container = 2131492896;
    public static final int chat_content_card_out_container_right = 2131492897;
    public static final int chat_content_container = 2131492898;
    public static final int chat_content_file = 2131492899;
    public static final int chat_content_file_icon = 2131492900;
    public static final int chat_content_left_head = 2131492901;
    public static final int chat_content_location_container = 2131492902;
    public static final int chat_content_location_container_left = 2131492903;
    public static final int chat_content_location_img_icon = 2131492904;
    public static final int chat_content_location_name = 2131492905;
    public static final int chat_content_location_out_container_right = 2131492906;
    public static final int chat_content_out_container = 2131492907;
    public static final int chat_content_out_container_right = 2131492908;
    public static final int chat_content_progress = 2131492909;
    public static final int chat_content_read_tip = 2131492910;
    public static final int chat_content_right_container = 2131492911;
    public static final int chat_content_right_head = 2131492912;
    public static final int chat_content_seekbar = 2131492913;
    public static final int chat_content_text_content = 2131492914;
    public static final int chat_content_text_content_left = 2131492915;
    public static final int chat_content_text_content_right = 2131492916;
    public static final int chat_content_video_file = 2131492917;
    public static final int chat_content_video_img_icon = 2131492918;
    public static final int chat_content_video_img_icon_container = 2131492919;
    public static final int chat_content_video_out_container = 2131492920;
    public static final int chat_content_video_out_container_right = 2131492921;
    public static final int chat_content_video_time = 2131492922;
    public static final int chat_user_name = 2131492927;
    public static final int chat_user_right_name = 2131492928;

    static {
        // Assigns the four blank finals declared above. None of these lines reads another field,
        // so their order does not matter.
        anim_popup_dir = 2131492885;
        custom_dialog = 2131492944;
        dialog_bottom_style = 2131492949;
        share_dialog_anim = 2131492989;
    }
}
