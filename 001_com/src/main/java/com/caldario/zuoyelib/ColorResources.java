/*
 * Maps readable color names to int color resource ids, held as public static final fields and read
 * as the class comment shows. Nothing is computed: each field holds one fixed id. Most fields are
 * compile-time constants, so a class that reads them keeps the number it saw when it was compiled.
 * The eight fields filled in by the static block are instead read from this class at run time, and
 * the first such read runs that block.
 */
package com.caldario.zuoyelib;

/**
 * 
 *  颜色资源 id
 *     例如{@link #title_text_color}
                           获取方法   getResources().getColor(ColorResources.title_text_color)
 *
 */
public final class ColorResources {

    /**
     * Each field stores only an id, not a color value; the color itself comes from resolving the
     * id, as in the getColor call shown above.
     */
    public static final int black=2131165188;

    public static final int blue=2131165189;

    public static final int deep_blue =2131165225;

    public static final int blue_pressed=2131165191;

    public static final int brush_black = 2131165203;

    public static final int brush_blue = 2131165204;

    /**
     * word_speech_text_color is a blank final: it gets its id only in the static block at the end,
     * and the compiler requires that block to assign it exactly once.
     */
    public static final int word_speech_text_color;
    public static final int speech_word_result_text_color = 2131165276;
    public static final int speech_word_result_score_color = 2131165275;
    public static final int bookcase_popwind_btn_clicked_color = 2131165196;
    public static final int bookcase_popwind_btn_click_color = 2131165195;

    public static final int shallow_blue = 2131165273;

    public static final int brush_green = 2131165205;

    /**
     * brush_orange, brush_purple and brush_white differ from the other brush_ colors, which are
     * set inline, and are filled in by the static block.
     */
    public static final int brush_orange;

    public static final int brush_purple;

    public static final int brush_white;

    public static final int brush_yellow = 2131165210;

    public static final int transprant_gray = 2131165284;

    public static final int white = 2131165291;

    public static final int content_gray = 2131165223;

    public static final int content_bg = 2131165221;

    public static final int gray = 2131165245;

    public static final int orangered = 2131165268;

    public static final int multy_pic_gray = 2131165266;

    public static final int button_gray = 2131165214;

    /**
     * Assigned in the static block, so unlike inline ids such as white it cannot be used as a case
     * label in a switch.
     */
    public static final int scan_image_color;

    public static final int title_bg_color = 2131165279;

    public static final int tran_gray = 2131165282;

    public static final int green = 2131165246;

    public static final int transparent = 2131165283;

    public static final int brush_rad = 2131165208;

    public static final int unit_preview_item_color = 2131165285;

    public static final int libs_dialog_title_color = 2131165253;

    public static final int libs_dialog_content_color = 2131165252;

    public static final int libs_toast_content_color = 2131165255;

    public static final int libs_dailog_list_text_color = 2131165251;

    public static final int libs_notificateion_text_color = 2131165254;
    
    /**
     * The three score colors are declared together, but their ids are not adjacent (2131165267,
     * 2131165241, 2131165287), so declaration order says nothing about id order.
     */
    public static final int no_pass_score_color = 2131165267;
    public static final int good_score_color = 2131165241;
    public static final int very_good_score_color = 2131165287;
    
    public static final int title_line_color = 2131165280;
    public static final int title_text_color = 2131165281;
    public static final int cw_popmenu_border = 2131165224;

    public static final int menu_text_color = 2131165265;
    public static final int weelseletor_color = 2131165289;
    public static final int weelseletor_line_color = 2131165290;
    public static final int weel_btn_txt_color = 2131165288;

    public static final int bookcase_popwind_menu_selected_item_color = 2131165199;

    public static final int bookcase_popwind_menu_select_color = 2131165198;

    public static final int bookcase_popwind_class_item_color = 2131165197;

    public static final int listview_onclick_color = 2131165263;

    public static final int do_word_rigth_color = 2131165231;

    public static final int do_word_bg_color = 2131165229;

    public static final int do_word_txt_color = 2131165232;

    public static final int do_word_answer_color = 2131165228;

    public static final int do_word_rigth_answer_color = 2131165230;

    public static final int def_line_color = 2131165226;

    public static final int item_def_press = 2131165249;

    /**
     * province_line_border, main_bg_color and iv_change_bg_color below are the remaining blank
     * finals; their ids appear only in the static block.
     */
    public static final int province_line_border;

    public static final int camera_flashlight_text_color = 2131165216;

    public static final int container_color = 2131165220;

    public static final int camera_bar_bg_color = 2131165215;

    public static final int main_bg_color;

    public static final int listener_read_play_bg_color = 2131165261;

    public static final int listener_read_play_text_color = 2131165262;

    public static final int white_transprant_color = 2131165292;

    public static final int submit_homework_hint_txt_color = 2131165277;

    public static final int find_btn_text_normal_color = 2131165239;

    public static final int find_text_pressed_color = 2131165240;

    public static final int iv_change_bg_color;

    public static final int homework_color = 2131165248;
    public static final int selector_titlebar_color = 2131165272;

    public static final int unit_preview_item_color_selected = 2131165286;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // Assigns all eight blank finals declared above. The block runs once, when the class is
        // first initialized, for example on the first read of brush_orange, before that read
        // returns 2131165206.
        brush_orange = 2131165206;
        brush_purple = 2131165207;
        brush_white = 2131165209;
        iv_change_bg_color = 2131165250;
        main_bg_color = 2131165264;
        province_line_border = 2131165269;
        scan_image_color = 2131165271;
        word_speech_text_color = 2131165293;
    }
}
