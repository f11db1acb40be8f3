/*
 * Supplies the attribute-id arrays and index constants that custom views pass to
 * obtainStyledAttributes and then use to read the returned TypedArray. Each constant named after
 * an array plus an attribute is that attribute's position in the array. For example,
 * NumberProgressBar_progress_text_color, which is 7, reads the eighth entry, 2130771975. Every
 * array is written as literal numbers rather than taken from R.styleable. Most are built in the
 * static initializer, and three are initialized where declared.
 */
package com.caldario.zuoyelib;

/**
 * @ClassName: StyleableResources
 * @Description: 声明的控件属性id值
 */
public final class StyleableResources
{
	/**
	 * Gallery1 has one id, so index 0 is its only valid position.
	 */
	public static final int[] Gallery1;
	public static final int Gallery1_android_galleryItemBackground = 0;

	/**
	 * Ten ids, read through indices 0 to 9. Inserting an id anywhere but the end shifts every
	 * later index.
	 */
	public static final int[] NumberProgressBar;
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

	public static final int[] PinProgressButton;
	public static final int PinProgressButton_pinned = 0;
	public static final int PinProgressButton_progress = 1;
	public static final int PinProgressButton_max = 2;
	public static final int PinProgressButton_circleColor = 3;
	public static final int PinProgressButton_progressColor = 4;

	public static final int[] Themes;
	public static final int Themes_numberProgressBarStyle = 0;

	/**
	 * cwExpandListViwe and flow_indicator get their arrays in the static block. Their index
	 * constants below are declared out of order, and only the value counts.
	 */
	public static final int[] cwExpandListViwe;

	public static final int[] flow_indicator;

	public static final int flow_indicator_count = 0x0;

	/**
	 * point_radius is 5, the last of the six flow_indicator entries. Together with count 0, space
	 * 1, point_size 2, seleted_color 3 and normal_color 4, every slot is used once.
	 */
	public static final int flow_indicator_point_radius = 0x5;

	public static final int flow_indicator_space = 0x1;

	public static final int flow_indicator_point_size = 0x2;

	public static final int cwExpandListViwe_divider = 0x0;

	public static final int cwExpandListViwe_dividerHeight = 0x1;

	public static final int cwExpandListViwe_topLayoutRes = 0x2;

	public static final int cwExpandListViwe_listSelector = 0x3;

	public static final int flow_indicator_point_seleted_color = 0x3;

	public static final int flow_indicator_point_normal_color = 0x4;

	/**
	 * These three arrays hold three, one and six ids, matching index ranges 0–2, 0 and 0–5 below.
	 */
	public static final int[] microphone;

	public static final int[] multy_pic_view;

	public static final int[] progress_button;

	public static final int microphone_microphone_color = 0x0;

	public static final int microphone_microphone_stroke = 0x1;

	public static final int microphone_microphone_image = 0x2;

	public static final int multy_pic_view_picSpace = 0x0;

	public static final int progress_button_progress_color = 0x0;

	public static final int progress_button_buffering_image = 0x1;

	public static final int progress_button_stroke = 0x2;

	public static final int progress_button_sound_play = 0x3;

	public static final int progress_button_sound_stop = 0x4;

	public static final int progress_button_sound_text_size = 0x5;

	/**
	 * Nine ids, and the nine index constants below cover 0 to 8 in scattered order. For example,
	 * relation_menu_select is 8 and reads 2130772012.
	 */
	public static final int relation_menu[] = { 2130772004, 2130772005,
			2130772006, 2130772007, 2130772008, 2130772009, 2130772010,
			2130772011, 2130772012 };

	public static final int relation_menu_left_text = 0x0;

	public static final int relation_menu_right_text = 0x1;

	public static final int relation_menu_normal_background = 0x7;

	public static final int relation_menu_select_background = 0x6;

	public static final int relation_menu_text_size = 0x4;

	public static final int relation_menu_right_selector = 0x3;

	public static final int relation_menu_text_color = 0x5;

	public static final int relation_menu_select = 0x8;

	public static final int relation_menu_left_selector = 0x2;

	/**
	 * relation_menu2_menus reads position 0 and relation_menu2_selector_background position 1.
	 */
	public static final int[] relation_menu2;

	public static final int[] rotateView;

	public static final int relation_menu2_selector_background = 0x1;

	public static final int relation_menu2_menus = 0x0;

	public static final int rotateView_rotate_bg = 0x0;

	public static final int stretch_layout_hide_animation = 0x1;

	public static final int stretch_layout_show_animation = 0x0;

	public static final int[] stretch_layout;

	/**
	 * line_click_background reads 2130772016 and score_color reads 2130772017.
	 */
	public static final int speech_text[] = { 2130772016, 2130772017 };

	public static final int speech_text_line_click_background = 0x0;

	public static final int speech_text_score_color = 0x1;

	public static final int speech_text_view[] = { 2130772018, 2130772019,
			2130772020 };

	public static final int speech_text_view_score_text_size = 0x2;

	/**
	 * Set to 0 in the static block, so unlike its siblings it is not a constant expression and
	 * cannot serve as a switch case label.
	 */
	public static final int speech_text_view_record_drawable;

	public static final int speech_text_view_play_drawable_res = 0x1;

	/**
	 * Runs once at class initialization. Reading any array or speech_text_view_record_drawable
	 * triggers it, while reading only a literal index constant does not.
	 */
	static
	{

		Gallery1 = new int[] { 16842828 };

		NumberProgressBar = new int[] { 2130771968, 2130771969,
				2130771970, 2130771971, 2130771972, 2130771973,
				2130771974, 2130771975, 2130771976, 2130771977 };

		PinProgressButton = new int[] { 2130771978, 2130771979,
				2130771980, 2130771981, 2130771982 };

		Themes = new int[] { 2130771983 };

		cwExpandListViwe = new int[] { 2130771984, 2130771985,
				2130771986, 2130771987 };
		flow_indicator = new int[] { 2130771988, 2130771989,
                2130771990, 2130771991, 2130771992, 2130771993 };
		microphone = new int[] { 2130771994, 2130771995, 2130771996 };
		multy_pic_view = new int[] { 2130771997 };
		progress_button = new int[] { 2130771998, 2130771999,
                2130772000, 2130772001, 2130772002, 2130772003 };
		relation_menu2 = new int[] { 2130772013, 2130772014 };
		rotateView = new int[] { 2130772015 };
		stretch_layout = new int[] { 2130772021, 2130772022 };
		speech_text_view_record_drawable = 0x0;
	}
}
