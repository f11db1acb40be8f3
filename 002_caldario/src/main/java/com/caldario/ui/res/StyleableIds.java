/*
 * Groups styleable tables: each int array lists resource id values for one group, and the int
 * constants that carry the array's name as a prefix are indexes into it.
 */
package com.caldario.ui.res;

public final class StyleableIds {
    // declare styleable variable
    public static final int[] cwExpandListViwe = {2130771987,
        2130771988, 2130771989, 2130771990};
    /**
     * Three entries, addressed by the DateView_ indexes 0 to 2 below.
     */
    public static final int[] DateView = {2130771968,
        2130771969, 2130771970};
    public static final int[] flow_indicator = {2130771991,
        2130771992, 2130771993, 2130771994,
        2130771995, 2130771996};
    public static final int[] multy_pic_view = {2130771997};
    /**
     * Ten entries, the largest table here; the NumberProgressBar_ indexes 0 through 9 address
     * every position.
     */
    public static final int[] NumberProgressBar = {2130771971,
        2130771972, 2130771973,
        2130771974, 2130771975,
        2130771976, 2130771977,
        2130771978, 2130771979,
        2130771980};
    public static final int[] PinProgressButton = {2130771981,
        2130771982, 2130771983, 2130771984,
        2130771985};
    /**
     * Nine entries for relation_menu, addressed by indexes 0 to 8; relation_menu2 below is a
     * separate table with two entries.
     */
    public static final int[] relation_menu = {2130771998,
        2130771999, 2130772000,
        2130772001, 2130772002,
        2130772003, 2130772004,
        2130772005, 2130772006};
    public static final int[] relation_menu2 = {2130772007,
        2130772008};
    public static final int[] rotateView = {2130772009};
    /**
     * stretch_layout has two entries, read by the show and hide animation indexes 0 and 1.
     */
    public static final int[] stretch_layout = {2130772010,
        2130772011};
    public static final int[] Themes = {2130771986};

    /**
     * Index constants follow, and each one equals a position in the array with the same prefix, so
     * reordering an array without renumbering its constants would read the wrong entry.
     */
    public static final int cwExpandListViwe_divider = 0;
    public static final int cwExpandListViwe_dividerHeight = 1;
    public static final int cwExpandListViwe_topLayoutRes = 2;
    public static final int cwExpandListViwe_listSelector = 3;

    public static final int DateView_dateMinTextSize = 0;
    public static final int DateView_textNumMultiple = 1;
    public static final int DateView_textStr = 2;

    /**
     * For example, flow_indicator_point_radius is 5, the last slot of the six-entry flow_indicator
     * array.
     */
    public static final int flow_indicator_count = 0;
    public static final int flow_indicator_space= 1;
    public static final int flow_indicator_point_size = 2;
    public static final int flow_indicator_point_seleted_color = 3;
    public static final int flow_indicator_point_normal_color = 4;
    public static final int flow_indicator_point_radius = 5;

    public static final int multy_pic_view_picSpace = 0;

    /**
     * Indexes 0 to 9 cover all ten NumberProgressBar entries, so an entry added to that array
     * would need its own constant, 10.
     */
    public static final int NumberProgressBar_progress_bar = 0;
    public static final int NumberProgressBar_max_bar = 1;
    public static final int NumberProgressBar_progress_unreached_color = 2;
    public static final int NumberProgressBar_progress_reached_color = 3;
    public static final int NumberProgressBar_progress_reached_bar_height = 4;
    public static final int NumberProgressBar_progress_unreached_bar_height = 5;
    public static final int NumberProgressBar_progress_text_size = 6;
    public static final int NumberProgressBar_progress_text_color = 7;
    public static final int NumberProgressBar_progress_text_offset = 8;
    public static final int NumberProgressBar_progress_text_visibility = 9;

    /**
     * PinProgressButton has five entries, so these indexes stop at 4.
     */
    public static final int PinProgressButton_pinned = 0;
    public static final int PinProgressButton_progress = 1;
    public static final int PinProgressButton_max = 2;
    public static final int PinProgressButton_circleColor = 3;
    public static final int PinProgressButton_progressColor = 4;

    /**
     * relation_menu_select, at 8, is the final index of the nine-entry relation_menu array.
     */
    public static final int relation_menu_left_text = 0;
    public static final int relation_menu_right_text = 1;
    public static final int relation_menu_left_selector = 2;
    public static final int relation_menu_right_selector = 3;
    public static final int relation_menu_text_size = 4;
    public static final int relation_menu_text_color = 5;
    public static final int relation_menu_select_background = 6;
    public static final int relation_menu_normal_background = 7;
    public static final int relation_menu_select = 8;

    public static final int relation_menu2_menus = 0;
    public static final int relation_menu2_selector_background = 1;

    /**
     * Tables with a single entry, such as rotateView, have only index 0.
     */
    public static final int rotateView_rotate_bg = 0;

    public static final int stretch_layout_show_animation = 0;
    public static final int stretch_layout_hide_animation = 1;

    /**
     * Themes_numberProgressBarStyle picks the only entry of the Themes array.
     */
    public static final int Themes_numberProgressBarStyle = 0;


}
