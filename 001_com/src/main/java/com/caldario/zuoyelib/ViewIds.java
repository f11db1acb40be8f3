/*
 * Mirrors view ids from the generated R.id class into public static final int fields that other
 * code reads as ViewIds members. Each field is a blank final that the one static initializer
 * assigns exactly once, taking the R.id value when ViewIds is first initialized, for example on
 * the first read of any field. Most fields copy the R.id entry of the same name, but popMenuGV and
 * popMenuLV copy entries with other names. Four fields declared after the static block are still
 * assigned inside it. As none is initialized in its declaration, none is a compile-time constant,
 * so none can be a switch case label.
 */
package com.caldario.zuoyelib;

/**
 * A field added here needs one assignment in the static block, and a removed field needs its
 * assignment dropped, because a blank final left unassigned or assigned twice does not compile,
 * wherever in the class its declaration sits.
 */
public final class ViewIds {

	/**
	 * camera is the R.id entry named camera, a different value from LayoutIds.camera, which holds
	 * the R.layout entry of that name, so callers must pick the class that matches the kind of id
	 * a call expects.
	 */
	public final static int left, right, visible, invisible,
			camera, cameraTitle, selectCamera, camera_source,
			camera_take_photo, camera_cancel, camera_camera;

	public final static int go_back_img, title_bar_left, pro_bar_left;
	/**
	 * title_bar likewise mirrors R.id.title_bar and differs from LayoutIds.title_bar, the layout
	 * resource of the same name.
	 */
	public final static int title_bar, video_container, pay_container,
			pay_webview, pay_pro;
	/*****************************************************************
	 * 活动界面
	 ******************************************/
	public final static int activity_base_container;
	public final static int activity_base_titlebar;
	public final static int activity_base_content;

	/*****************************************************************
	 * 布局界面
	 ******************************************/
	public final static int main_container;
	public final static int scroll_horizontalview;

	public final static int brush_rad, book_gridv;
	/**
	 * These fields are declared together but assigned in two groups of the static block: first the
	 * brush fields, then tv_choose_dir, tv_total_count and the flashlight fields.
	 */
	public final static int tv_choose_dir, tv_total_count, flashlightContainer,
			flashlightTyp1, flashlightTyp2, flashlight, brush_orange,
			brush_yellow, brush_blue, brush_purple, brush_green, brush_white,
			brush_black, brush_choice_size;

	public final static int textView1;

	/**
	 * popMenuGV is the one field in this declaration whose name differs from its source: it reads
	 * R.id.popmenu_gv, so a search for the field name will not find the resource.
	 */
	public final static int ll_content, gd_menu, popMenuGV, gridview_menu_selector_gridv;

	public final static int tv_unit_name, iv_image, tv_scrawl, image_scrawl, bottomview,line_scrawlcheck;
	
	public final static int tv_remark, btn_say, iv_close_pop;
	/********************* 自定义进度对话框 ******************************/
	public final static int app_version_info, updateInfos, cw_dialog_container,
			cw_dialog_content_container, msg_status_progressbar,
			cw_dialog_top_layout, cw_dialog_title_container,
			cw_dialog_icon, cw_dialog_title,
			cw_dialog_button_container, cw_dialog_button_cancel,
			cw_dialog_button_neutral, cw_dialog_button_ok,
			cw_dialog_button_floor, noRemainMe, download_indicate,
			download_progress, download_percent, download_voice, download_app_size;

	public final static int iv_voice_anim, iv_download_failed;

	// 裁剪界面参数
	public static final int tv_turn_right, tv_turn_left, corp_cancel,
			corp_ok, corp_bottom_container, cropImg;

	/**
	 * downloadProgress, downloadPercent and downloadAppSize read the camel-case R.id entries,
	 * while download_progress, download_percent and download_app_size declared above read the
	 * underscore entries. They are separate R.id entries, so one set cannot stand in for the
	 * other.
	 */
	public final static int downloadProgress, downloadPercent, downloadAppSize;

	public static final int gv_gridView, btn_confirm;

	public final static int date_wheelView, periodTime_wheelView,
			time_wheelView;

	public final static int libs_listview_footer_hint_textview,
			libs_listview_header_text, libs_listview_footer_progressbar,
			libs_listview_header_arrow, libs_listview_header_hint_textview,
			libs_listview_header_time, libs_listview_header_progressbar,
			libs_listview_footer_content, libs_listview_header_content,
			libs_listview_header_splite,iv_select;
	/**
	 * The id_ prefix is part of the R.id names, so id_list_dir reads R.id.id_list_dir; it is not
	 * the same value as LayoutIds.list_dir, which comes from R.layout.list_dir.
	 */
	public static final int id_list_dir, id_dir_item_image, id_dir_item_name,
			id_dir_item_count;

	public final static int wheelView_item, confirm_btn, cancle_btn, wheel_lin,
			chronometer, iv_micro_state, iv_del_state, tv_voice_tip;

	public final static int scan_img_container;
	public final static int scan_img_close, scan_img_tip, scan_img_menu;
	public final static int resultContainer, result,resultScore, resultText,score,words;
	
	public final static int p1p_container,p1p_pallete ,p1p_menu_container,p1p_menus_pen,p1p_menus_eraser,p1p_menus_clear,p1p_menus_preview,p1p_menus_photo;
	public final static int p1p_chose_teacher,p1p_menus_take_photo;
	/**
	 * The voice_view_ fields are all assigned together near the end of the static block, next to
	 * rl_play_voice, which is declared apart at the bottom of the class.
	 */
	public final static int voice_view_play_del_imgv, voice_view_play_layout,
			voice_view_play_sec_tv, voice_view_play_sechint_tv,
			voice_view_play_anim_imgv, voice_view_layout,
			voice_view_download_probar, voice_view_download_fail_imgv;

	public final static int rl_bottom_view;

	public final static int  see_photo_title_container;

	public final static int voice_view;
	public final static int tv_voice_text;
	public final static int voice_iv_del, voice_state_contain;
	/**
	 * Each do_arithmetic_homework_ field reads the R.id entry with the same full name, and all
	 * twelve are assigned in one run, in the same order as they are declared here.
	 */
	public final static int do_arithmetic_homework_topic_rLayout;
	public final static int do_arithmetic_homework_bg_imgv;
	public final static int do_arithmetic_homework_main_rLayout;
	public final static int do_arithmetic_homework_title_rLayout;
	public final static int do_arithmetic_homework_topic_tv;
	public final static int do_arithmetic_homework_time_tv;
	public final static int do_arithmetic_homework_variable1_tv;
	public final static int do_arithmetic_homework_symbol_tv;
	public final static int do_arithmetic_homework_variable2_tv;
	public final static int do_arithmetic_homework_equalto_tv;
	public final static int do_arithmetic_homework_answer_rLayout;
	public final static int do_arithmetic_homework_answer_edit;
	
	public final static int popMenuLV;

	public final static int viewer;

	public final static int tv_popmenu;
	
	public final static int guide_indicator,guide_indicator_tv;
	
	/**
	 * The fields in this declaration are assigned in scattered places of the static block rather
	 * than in one group; speech, for instance, is set well apart from sentences and symbol.
	 */
	public final static int sentences,pretations,speech,symbol,pro_bar_center, 
	pro_bar_right,title_bar_center,title_center,title_bar_right,button_right,unitPic,   
	tv_voice_timeout;
	
	public final static int camera_fra_layout;

	/**
	 * Generic names such as container, delete and layout are R.id entries with exactly those
	 * names, and an R.id entry is one value for every layout that declares that id.
	 */
	public final static int container, delete, focus, go_back_title,
			iv_pop_center, layout, menu_gridv_item, btn_cancle;

	public final static int item_book_icon, item_book_seleted_frame,
			item_book_title, item_ebook_rlayout, iv_item_image, iv_item_select;

	public final static int slide_text1, slide_view_content, slide_view_slideLayout;

	static {

		// The static block runs once, when ViewIds is initialized on its first active use, and
		// sets every field from R.id in one pass; the order of statements does not change any
		// result, since no field is computed from another.
		left = R.id.left;
		right = R.id.right;
		visible = R.id.visible;
		invisible = R.id.invisible;
		
		gridview_menu_selector_gridv = R.id.gridview_menu_selector_gridv;

		camera = R.id.camera;
		cameraTitle = R.id.cameraTitle;
		selectCamera = R.id.selectCamera;
		camera_source = R.id.camera_source;
		camera_take_photo = R.id.camera_take_photo;
		camera_cancel = R.id.camera_cancel;
		camera_camera = R.id.camera_camera;
		go_back_img = R.id.go_back_img;
		title_bar_left = R.id.title_bar_left;
		pro_bar_left = R.id.pro_bar_left;
		title_bar = R.id.title_bar;

		video_container = R.id.video_container;
		pay_container = R.id.pay_container;
		pay_webview = R.id.pay_webview;
		pay_pro = R.id.pay_pro;

		activity_base_container = R.id.activity_base_container;
		activity_base_titlebar = R.id.activity_base_titlebar;
		activity_base_content = R.id.activity_base_content;

		main_container = R.id.main_container;
		scroll_horizontalview = R.id.scroll_horizontalview;

		textView1 = R.id.textView1;

		rl_bottom_view = R.id.rl_bottom_view;
		see_photo_title_container = R.id.see_photo_title_container;
		brush_rad = R.id.brush_rad;
		brush_orange = R.id.brush_orange;
		brush_yellow = R.id.brush_yellow;
		brush_blue = R.id.brush_blue;
		brush_purple = R.id.brush_purple;
		brush_green = R.id.brush_green;
		brush_white = R.id.brush_white;
		brush_black = R.id.brush_black;
		brush_choice_size = R.id.brush_choice_size;

		tv_choose_dir = R.id.tv_choose_dir;
		tv_total_count = R.id.tv_total_count;
		flashlightContainer = R.id.flashlightContainer;
		flashlightTyp1 = R.id.flashlightTyp1;
		flashlightTyp2 = R.id.flashlightTyp2;
		flashlight = R.id.flashlight;

		book_gridv = R.id.book_gridv;
		gv_gridView = R.id.gv_gridView;
		ll_content = R.id.ll_content;
		gd_menu = R.id.gd_menu;
		popMenuGV = R.id.popmenu_gv;

		tv_unit_name = R.id.tv_unit_name;

		image_scrawl = R.id.image_scrawl;
		iv_image = R.id.iv_image;
		tv_scrawl = R.id.tv_scrawl;
		bottomview = R.id.bottomview;
		line_scrawlcheck = R.id.line_scrawlcheck;
		
		tv_remark= R.id.tv_remark;
		btn_say= R.id.btn_say;
		iv_close_pop = R.id.iv_close_pop;
		/********************* 自定义进度对话框 ******************************/
		app_version_info = R.id.app_version_info;
		updateInfos = R.id.updateInfos;
		cw_dialog_container = R.id.cw_dialog_container;
		cw_dialog_content_container = R.id.cw_dialog_content_container;
		msg_status_progressbar = R.id.msg_status_progressbar;
		noRemainMe = R.id.noRemainMe;
		cw_dialog_top_layout = R.id.cw_dialog_top_layout;
		cw_dialog_title_container = R.id.cw_dialog_title_container;
		cw_dialog_icon = R.id.cw_dialog_icon;
		cw_dialog_title = R.id.cw_dialog_title;
		cw_dialog_button_container = R.id.cw_dialog_button_container;
		cw_dialog_button_cancel = R.id.cw_dialog_button_cancel;
		cw_dialog_button_neutral = R.id.cw_dialog_button_neutral;
		cw_dialog_button_ok = R.id.cw_dialog_button_ok;
		cw_dialog_button_floor = R.id.cw_dialog_button_floor;

		downloadProgress = R.id.downloadProgress;
		downloadPercent = R.id.downloadPercent;
		downloadAppSize = R.id.downloadAppSize;
		/******************** 裁剪界面 *******************************/
		tv_turn_right = R.id.tv_turn_right;
		tv_turn_left = R.id.tv_turn_left;
		corp_cancel = R.id.corp_cancel;
		corp_ok = R.id.corp_ok;
		corp_bottom_container = R.id.corp_bottom_container;
		cropImg = R.id.cropImg;

		btn_confirm = R.id.btn_confirm;

		download_indicate = R.id.download_indicate;
		download_progress = R.id.download_progress;
		download_percent = R.id.download_percent;
		download_app_size = R.id.download_app_size;
		download_voice = R.id.download_voice;
		libs_listview_footer_progressbar = R.id.libs_listview_footer_progressbar;
		libs_listview_footer_hint_textview = R.id.libs_listview_footer_hint_textview;
		libs_listview_footer_content = R.id.libs_listview_footer_content;

		libs_listview_header_content = R.id.libs_listview_header_content;
		libs_listview_header_text = R.id.libs_listview_header_text;
		libs_listview_header_hint_textview = R.id.libs_listview_header_hint_textview;
		libs_listview_header_time = R.id.libs_listview_header_time;
		libs_listview_header_arrow = R.id.libs_listview_header_arrow;
		libs_listview_header_splite = R.id.libs_listview_header_splite;
		libs_listview_header_progressbar = R.id.libs_listview_header_progressbar;

		id_list_dir = R.id.id_list_dir;
		id_dir_item_image = R.id.id_dir_item_image;
		id_dir_item_name = R.id.id_dir_item_name;
		id_dir_item_count = R.id.id_dir_item_count;
		iv_select = R.id.iv_select;

		/********************* 滚轮选择器 ******************************/
		wheelView_item = R.id.wheelView_item;
		date_wheelView = R.id.date_wheelView;
		periodTime_wheelView = R.id.periodTime_wheelView;
		time_wheelView = R.id.time_wheelView;
		confirm_btn = R.id.confirm_btn;
		cancle_btn = R.id.cancle_btn;
		/********************* 朗读评测 ******************************/
		speech = R.id.speech;
		iv_micro_state = R.id.iv_micro_state;
		iv_del_state = R.id.iv_del_state;
		tv_voice_tip = R.id.tv_voice_tip;

		chronometer = R.id.chronometer;
		wheel_lin = R.id.wheel_lin;

		resultContainer = R.id.resultContainer;
		result= R.id.result;
		resultScore= R.id.resultScore;
		scan_img_container = R.id.scan_img_container;
		scan_img_close = R.id.scan_img_close;
		scan_img_tip = R.id.scan_img_tip;
		scan_img_menu = R.id.scan_img_menu;
		resultText = R.id.resultText;
		score= R.id.score;
		words = R.id.words;
		
		// The p1p_ fields keep the prefix exactly as it appears in R.id; p1p_chose_teacher and
		// p1p_menus_take_photo, declared on their own line, are set in the same run.
		p1p_container= R.id.p1p_container;
		p1p_pallete= R.id.p1p_pallete;
		p1p_menu_container= R.id.p1p_menu_container;
		p1p_menus_pen=R.id.p1p_menus_pen;
		p1p_menus_eraser=R.id.p1p_menus_eraser;
		p1p_menus_clear=R.id.p1p_menus_clear;
		p1p_menus_preview=R.id.p1p_menus_preview;
		p1p_menus_photo=R.id.p1p_menus_photo;
		p1p_chose_teacher=R.id.p1p_chose_teacher;
		p1p_menus_take_photo=R.id.p1p_menus_take_photo;
		
		voice_view_play_layout=R.id.voice_view_play_layout;
		voice_view_play_sec_tv=R.id.voice_view_play_sec_tv;
		voice_view_play_sechint_tv=R.id.voice_view_play_sechint_tv;
		voice_view_play_anim_imgv=R.id.voice_view_play_anim_imgv;
		voice_view_play_del_imgv=R.id.voice_view_play_del_imgv;
	
		voice_view_layout=R.id.voice_view_layout;
		voice_view_download_probar=R.id.voice_view_download_probar;
		voice_view_download_fail_imgv=R.id.voice_view_download_fail_imgv;
		// rl_play_voice, like gridview_item_tv, netPromptLayout and guide_pager below, is declared
		// only after this block. The assignment still compiles because a field named as the left
		// side of a simple assignment is not a forward reference. Since its declaration carries no
		// initializer, nothing later overwrites the value set here.
		rl_play_voice = R.id.rl_play_voice;
		
		 gridview_item_tv= R.id.gridview_item_tv;
		 
		 viewer = R.id.viewer;
		 tv_popmenu= R.id.tv_popmenu;
		// network
		netPromptLayout = R.id.netPromptLayout;
		
		guide_pager = R.id.guide_pager;
		
		guide_indicator = R.id.guide_indicator;
		guide_indicator_tv = R.id.guide_indicator_tv;
		
		tv_voice_text = R.id.tv_voice_text;
		voice_view = R.id.voice_view;
		
		iv_download_failed = R.id.iv_download_failed;
		iv_voice_anim = R.id.iv_voice_anim;
		
		voice_iv_del = R.id.voice_iv_del;
		
		voice_state_contain = R.id.voice_state_contain;
		
		do_arithmetic_homework_topic_rLayout = R.id.do_arithmetic_homework_topic_rLayout;
		do_arithmetic_homework_bg_imgv = R.id.do_arithmetic_homework_bg_imgv;
		do_arithmetic_homework_main_rLayout = R.id.do_arithmetic_homework_main_rLayout;
		do_arithmetic_homework_title_rLayout = R.id.do_arithmetic_homework_title_rLayout;
		do_arithmetic_homework_topic_tv = R.id.do_arithmetic_homework_topic_tv;
		do_arithmetic_homework_time_tv = R.id.do_arithmetic_homework_time_tv;
		do_arithmetic_homework_variable1_tv = R.id.do_arithmetic_homework_variable1_tv;
		do_arithmetic_homework_symbol_tv = R.id.do_arithmetic_homework_symbol_tv;
		do_arithmetic_homework_variable2_tv = R.id.do_arithmetic_homework_variable2_tv;
		do_arithmetic_homework_equalto_tv = R.id.do_arithmetic_homework_equalto_tv;
		do_arithmetic_homework_answer_rLayout = R.id.do_arithmetic_homework_answer_rLayout;
		do_arithmetic_homework_answer_edit = R.id.do_arithmetic_homework_answer_edit;

		// popMenuLV takes R.id.popuwindow_menu_listid, a name unlike the field's and the second
		// such mismatch after popMenuGV, so trace this field by the resource name.
		popMenuLV = R.id.popuwindow_menu_listid;
		
		/** title_bar_content_fra */
		title_bar_center = R.id.title_bar_center;
		title_bar_right = R.id.title_bar_right;
		pro_bar_center = R.id.pro_bar_center;
		pro_bar_right = R.id.pro_bar_right;
		title_center = R.id.title_center;
		
		sentences = R.id.sentences;
		pretations = R.id.pretations;
		symbol = R.id.symbol;
		button_right = R.id.button_right;
		unitPic = R.id.unitPic;
		camera_fra_layout = R.id.camera_fra_layout;
		tv_voice_timeout = R.id.tv_voice_timeout;

		container = R.id.container;
		delete = R.id.delete;
		focus = R.id.focus;
		go_back_title = R.id.go_back_title;
		iv_pop_center = R.id.iv_pop_center;
		layout = R.id.layout;
		menu_gridv_item = R.id.menu_gridv_item;
		btn_cancle = R.id.btn_cancle;

		item_book_icon = R.id.item_book_icon;
		item_book_seleted_frame = R.id.item_book_seleted_frame;
		item_book_title = R.id.item_book_title;
		item_ebook_rlayout = R.id.item_ebook_rlayout;
		iv_item_image = R.id.iv_item_image;
		iv_item_select = R.id.iv_item_select;

		// These last three assignments end the block; after it, every field in the class,
		// including those declared below, holds its R.id value.
		slide_text1 = R.id.slide_text1;
		slide_view_content = R.id.slide_view_content;
		slide_view_slideLayout = R.id.slide_view_slideLayout;

	}

	
	/**
	 * These four fields sit after the static block, yet they are blank finals assigned inside it.
	 * Java runs static initializers and field initializers in textual order, and these
	 * declarations have no initializers, so their position does not change the values they hold.
	 */
	public static final int rl_play_voice;

	public static final int gridview_item_tv;
	public final static int netPromptLayout ;
	public final static int guide_pager;
	
}
