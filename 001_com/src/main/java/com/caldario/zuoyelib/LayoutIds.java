/*
 * Copies generated layout resource ids from R.layout into public static final int fields of the
 * same names, which other code reads as LayoutIds members. Every field is a blank final that the
 * static initializer assigns once, reading R.layout when the class is first initialized. None of
 * the fields is initialized in its declaration, so none is a compile-time constant. Callers
 * therefore read each value at run time rather than inlining it, and none can serve as a switch
 * case label.
 */
package com.caldario.zuoyelib;

/**
 * Every field declared here must be assigned exactly once in the static block below. A blank final
 * left unassigned or assigned twice does not compile, so adding a layout field also means adding
 * its assignment.
 */
public final class LayoutIds {

	public final static int touch_focus_camera, camera, def_line,
			weelselector_layout, libs_cw_dialog, libs_list_view,
			libs_listview_header, libs_listview_footer, libs_apk_update_info,
			libs_download_notice_view,book_gridv_layout,flow_scrollview_layout,item_gridview_menu_layout,
			flow_viewpage_layout,remarkbottomlayout,remarkbottomlayout_iitem,item_image_grid,speech_result;

	public final static int scan_image_title;

	public final static int item_homework_class_menu;

	public final static int popuwindow_menu, popwindowmenu_item, word_result_item ,
			unit_speech,gridview_menu_selector_layout;
	
	public static final int popmenu, popmenu_item;
	
	public final static int p1p_main;
	public final static int title_bar,
			layout_widget_progress_bar;

	public final static int widget_slide_view, popwindow_recoder_voice,
			popmenu_gridview, popmenu_gv_item;

	public final static int  libs_update_download;
	
	public final static int play_voice_rectangle_view,voice_layout,voice_pic,play_voice_round_view,play_voice_common_view;

	public final static int activity_base, activity_browser, activity_select_photo,activity_scan_image;
	
	public static final int view_do_arithmetic_homework_layout;
	
	public final static int crop_headimg_layout;
	
	public final static int net_prompt;

	public final static int list_dir, list_dir_item, brush_color,
			speech_text_view, wheels_layout;
	
	static {

		// Statement order in this block has no effect on the results, since each line reads only
		// its own R.layout field and no field is computed from another.
		voice_pic = R.layout.voice_pic;
		play_voice_round_view = R.layout.play_voice_round_view;
		play_voice_rectangle_view = R.layout.play_voice_rectangle_view;
		play_voice_common_view = R.layout.play_voice_common_view;
		voice_layout = R.layout.voice_layout;
		gridview_menu_selector_layout = R.layout.gridview_menu_selector_layout;
		activity_base = R.layout.activity_base;
		activity_browser = R.layout.activity_browser;
		activity_select_photo = R.layout.activity_select_photo;
		activity_scan_image = R.layout.activity_scan_image;
		scan_image_title = R.layout.scan_image_title;

		popmenu = R.layout.popmenu;
		p1p_main = R.layout.p1p_main;
		touch_focus_camera = R.layout.touch_focus_camera;
		// This title_bar is a layout id from R.layout, a different value from ViewIds.title_bar,
		// which holds the R.id entry of the same name.
		title_bar = R.layout.title_bar;
		layout_widget_progress_bar = R.layout.layout_widget_progress_bar;

		widget_slide_view = R.layout.widget_slide_view;
		popwindow_recoder_voice = R.layout.popwindow_recoder_voice;

		book_gridv_layout = R.layout.book_gridv_layout;
	
		flow_scrollview_layout = R.layout.flow_scrollview_layout;

		flow_viewpage_layout = R.layout.flow_viewpage_layout;
		
		popmenu_item = R.layout.popmenu_item;
		
		item_homework_class_menu = R.layout.item_homework_class_menu;

		popuwindow_menu = R.layout.popuwindow_menu;
		item_gridview_menu_layout = R.layout.item_gridview_menu_layout;
		
		popmenu_gridview = R.layout.popmenu_gridview;
		
		popmenu_gv_item = R.layout.popmenu_gv_item;

		remarkbottomlayout = R.layout.remarkbottomlayout;
		remarkbottomlayout_iitem = R.layout.remarkbottomlayout_iitem;
		word_result_item = R.layout.word_result_item;
		
		popwindowmenu_item = R.layout.popwindowmenu_item;
		unit_speech = R.layout.unit_speech;
		
		item_image_grid = R.layout.item_image_grid;
		
		speech_result = R.layout.speech_result;
		speech_text_view = R.layout.speech_text_view;
	
		// network
		net_prompt = R.layout.net_prompt;

		view_do_arithmetic_homework_layout = R.layout.view_do_arithmetic_homework_layout;
		
		crop_headimg_layout = R.layout.crop_headimg_layout;
		
		weelselector_layout = R.layout.weelselector_layout;
		wheels_layout = R.layout.wheels_layout;
		
		libs_cw_dialog = R.layout.libs_cw_dialog;

		libs_list_view = R.layout.libs_list_view;
		libs_listview_header = R.layout.libs_listview_header;
		libs_listview_footer = R.layout.libs_listview_footer;
		libs_apk_update_info = R.layout.libs_apk_update_info;
		libs_download_notice_view = R.layout.libs_download_notice_view;
		
		libs_update_download = R.layout.libs_update_download;

		list_dir_item = R.layout.list_dir_item;
		list_dir =R.layout.list_dir;
		
		brush_color=R.layout.brush_color;

		def_line = R.layout.def_line;

		// camera here comes from R.layout, while ViewIds.camera comes from R.id, so the two
		// equally named fields hold different values.
		camera = R.layout.camera;
		
	}
}
