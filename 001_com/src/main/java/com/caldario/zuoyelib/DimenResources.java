/*
 * Collects int ids for dimension resources: text sizes, margins, heights, camera and speech layout
 * sizes, and a run of fields named dp_ or sp_ followed by a number. The class only stores numbers
 * and is read through its static fields. Most ids are compile-time constants copied into callers
 * when they compile. The seven blank finals assigned in the closing static block are read from
 * this class at run time instead.
 */
package com.caldario.zuoyelib;

public final class DimenResources {

	public static final int speech_text_view_text_size = 2131230802;
	
	public static final int center_title_max_width = 2131230731;
	public static final int title_bar_center_size = 2131230809;
    /**
     * Blank final whose id, 2131230803, is set only in the static block, so this field cannot
     * serve as a switch case constant.
     */
    public static final int text_size_default;
    /** >本应用的字体 */
    public static final int text_size_large = 2131230804;
    /** >本应用的字体 */
    public static final int text_size_medium = 2131230805;
    /** >本应用的字体 */
    public static final int text_size_small = 2131230808;
    /** >本应用的字体 */
    public static final int text_size_normal = 2131230807;
    /** >应用最小字体 */
    public static final int text_size_mini = 2131230806;
    /** >应用中分割线的高度 */
    public static final int line_height = 2131230779;
	/**
	 * >屏幕顶部title的height	
	 */
	public static final int title_high = 2131230811;


    /**
	 * 本应用widget的padding	
	 */
	public static final int activity_horizontal_margin = 2131230720;
	/**
	 * 本应用widget的padding	
	 */
	public static final int activity_vertical_margin = 2131230722;

	public static final int title_btn_padding = 2131230810;

	
	public static final int dp_0_5 = 2131230734;
	

	
	public static final int dp_1 = 2131230735;
	

	
	public static final int dp_2 = 2131230750;
	

	
	public static final int dp_2_5 = 2131230751;
	

	
	public static final int dp_3 = 2131230755;
	

	
	public static final int dp_5 = 2131230761;
	

	
	public static final int dp_6 = 2131230764;
	

	
	public static final int dp_7 = 2131230767;
	
	/**
	 * The dp_ fields are not in id order: dp_20 (2131230752) is declared after dp_7 (2131230767),
	 * so neighbours in this list need not have adjacent ids.
	 */
	public static final int dp_20 = 2131230752;


	
	public static final int dp_8 = 2131230769;
	

	
	public static final int dp_10 = 2131230736;
	

	
	public static final int dp_12 = 2131230739;
	

	
	public static final int dp_13 = 2131230741;
	

	
	public static final int dp_14 = 2131230744;
	

	
	public static final int dp_15 = 2131230746;
	

	
	/**
	 * The sp_ run, unlike the dp_ run, is declared in increasing id order, from sp_12 (2131230785)
	 * to sp_20 (2131230791), with sp_22 onward further down.
	 */
	public static final int sp_12 = 2131230785;
	

	
	public static final int sp_13 = 2131230786;
	

	
	public static final int sp_14 = 2131230787;
	

	
	public static final int sp_15 = 2131230788;
	


	
	public static final int sp_16 = 2131230789;
	
	public static final int sp_18 = 2131230790;
	public static final int sp_20 = 2131230791;
	
	public static final int dp_25 = 2131230754;
	public static final int dp_30 = 2131230756;
	public static final int dp_35 = 2131230757;
	public static final int dp_40 = 2131230758;
	public static final int dp_45 = 2131230760;
	public static final int dp_50 = 2131230762;
	public static final int dp_53 = 2131230763;
	public static final int dp_60 = 2131230765;
	public static final int dp_0 = 2131230733;
	public static final int dp_65 = 2131230766;
	public static final int dp_70 = 2131230768;
	public static final int dp_80 = 2131230770;
	public static final int dp_90 = 2131230771;
	public static final int dp_100 = 2131230737;
	public static final int dp_110 = 2131230738;
	public static final int dp_120 = 2131230740;
	/**
	 * dp_135 (2131230743) is declared before dp_130 (2131230742), and dp_400 before dp_160; find
	 * fields by name, not by their position.
	 */
	public static final int dp_135 = 2131230743;
	public static final int dp_130 = 2131230742;
	public static final int dp_140 = 2131230745;
	public static final int dp_150 = 2131230747;
	public static final int dp_170 = 2131230749;
	public static final int dp_400 = 2131230759;
	public static final int dp_160 = 2131230748;
	public static final int dp_200 = 2131230753;
	public static final int more_btn_marginright = 2131230783;
	public static final int more_btn_marginlife = 2131230782;
	
	public static final int sp_22 = 2131230792;

    public static final int sp_30 = 2131230793;


    public static final int sp_40 = 2131230794;

    public static final int libs_dialog_min_width = 2131230776;
    public static final int libs_dialog_title_size = 2131230777;
    public static final int libs_listview_def_footer_height = 2131230778;

    /**
     * word_pic_width and word_pic_height are blank finals set in the static block, so callers read
     * their ids at run time rather than from a compiled-in copy.
     */
    public static final int word_pic_width;
    public static final int word_pic_height;


    public static final int sp_50 = 2131230795;


    public static final int camera_title_bar_height = 2131230729;

    public static final int camera_flashlight_text_size = 2131230728;

    public static final int camera_flashlight_text_margin = 2131230727;

    public static final int camera_bottom_height = 2131230725;

    public static final int camera_title_bar_text_size = 2131230730;

    public static final int camera_bottom_img_w_h = 2131230726;

    public static final int word_speech_line_margin_t_b = 2131230821;

    public static final int word_speech_text_size = 2131230825;
    public static final int word_speech_text_size_word = 2131230826;

    public static final int word_speech_button_height = 2131230814;

    public static final int word_speech_button_text_size = 2131230817;

    public static final int word_speech_describe_text_size = 2131230819;

    public static final int word_speech_go_back_height = 2131230820;

    public static final int word_speech_button_margin = 2131230815;

    public static final int word_speech_button_margin_l_r = 2131230816;

    public static final int word_speech_button_width = 2131230818;

    /**
     * The four speech_text_view_ blank finals below are assigned in the static block;
     * speech_text_view_text_size, declared near the top, is the only field of that group set
     * inline.
     */
    public static final int speech_text_view_margin_left;

    public static final int speech_text_view_left;


    public static final int speech_text_view_score_text_size;

    public static final int speech_text_view_height;

    public static final int word_speech_symbol_text_size = 2131230824;


    public static final int word_spoken_line_height = 2131230827;



    public static final int word_speech_result_text_size = 2131230823;

    public static final int word_speech_result_score_size = 2131230822;

    /**
     * After these two inline ids comes the static block, which must assign every blank final above
     * exactly once or the class will not compile.
     */
    public static final int speech_count_record_margin = 2131230796;
    public static final int speech_score_height = 2131230797;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // Runs when the class is first initialized, for example on the first read of
        // text_size_default, which then yields 2131230803. Reads of inline fields such as sp_12
        // are compiled into the caller and do not trigger it.
        speech_text_view_height = 2131230798;
        speech_text_view_left = 2131230799;
        speech_text_view_margin_left = 2131230800;
        speech_text_view_score_text_size = 2131230801;
        text_size_default = 2131230803;
        word_pic_height = 2131230812;
        word_pic_width = 2131230813;
    }
}
