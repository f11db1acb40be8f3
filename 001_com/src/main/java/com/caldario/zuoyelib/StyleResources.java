/*
 * Holds Android style resource ids as int constants. Three are read from R.style in the static
 * initializer, and the rest are written as literal numbers.
 */
package com.caldario.zuoyelib;

/**
 * @ClassName: StyleResources
 * @Description: 获取样式资源id的类
 * 
 */
public final class StyleResources
{
	/**
	 * These three animation styles are blank finals, so callers read them at run time and they
	 * follow R.style. The literal ones below are inlined into callers at compile time.
	 */
	public static final int BottomDialogMenuAnim;
	public static final int anim_popup_dir;
	public static final int dialogWindowAnim;
	public static final int btn_gray_style = 2131427340;
	public static final int btn_blue_white_style = 2131427339;
	public static final int editText_style = 2131427343;
	public static final int graff_menus = 2131427344;
	public static final int libs_cw_dialog = 2131427345;
	public static final int take_photo_btn = 2131427358;
	public static final int radio_btn_style = 2131427357;

	public static final int radio_btn_center_style = 2131427348;

	public static final int radio_btn_left_style = 2131427353;

	public static final int radio_btn_right_style = 2131427356;

	public static final int radio_btn_deepblue_style = 2131427349;

	public static final int radio_btn_left_deepblue_style = 2131427351;

	public static final int radio_btn_right_deepblue_style = 2131427354;

	public static final int radio_btn_green_style = 2131427350;

	public static final int radio_btn_left_green_style = 2131427352;

	public static final int radio_btn_right_green_style = 2131427355;

	/**
	 * Runs once, on first use of one of the three blank finals.
	 */
	static
	{
		BottomDialogMenuAnim = R.style.BottomDialogMenuAnim;
		anim_popup_dir = R.style.anim_popup_dir;
		dialogWindowAnim = R.style.dialogWindowAnim;
	}
}
