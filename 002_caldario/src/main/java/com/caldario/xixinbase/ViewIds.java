/*
 * Declares named int constants, one hexadecimal literal apiece, inside a final class with no
 * methods and no instance state. Other code reads them by name only. Because each is a public
 * static final int set from a literal, Java treats it as a compile-time constant and copies its
 * value into every class that reads it, so a changed value reaches callers only after they are
 * recompiled. Every literal lies between 0x7f080000 and 0x7f0805ed.
 */
package com.caldario.xixinbase;

/**
 * Being final, the class cannot be subclassed, and every field is static, so no instance is ever
 * needed. As constant expressions the fields can serve as switch case labels, but two fields with
 * equal values cannot label cases in the same switch, so a new constant must not reuse a value
 * that a shared switch already tests.
 */
public final class ViewIds {

	/**
	 * Declaration order does not follow numeric order. This constant and the next two take the
	 * consecutive values 0x7f080003, 0x7f080004 and 0x7f080005, while 0x7f080000 to 0x7f080002
	 * belong to auto_focus and the two chat_item_ constants declared much further down.
	 */
	public static final int decode = 0x7f080003;

	public static final int decode_failed = 0x7f080004;

	public static final int decode_succeeded = 0x7f080005;

	/**
	 * These three are out of sequence: item_check is 0x7f080301, iv_face is 0x7f080303, and img,
	 * declared after both, is 0x7f080302. A constant's position in the file says nothing about its
	 * value.
	 */
	public static final int item_check = 0x7f080301;

	public static final int iv_face = 0x7f080303;

	public static final int img = 0x7f080302;

	/**
	 * Values jump here: tv_name_role is 0x7f0802a9 and the next line is 0x7f08029f. The values in
	 * between, such as 0x7f0802a0 for grade_coverage and 0x7f0802a2 for location_name_tv, are
	 * spread over later declarations. Together they fill 0x7f08029a to 0x7f0802b6 without a gap.
	 */
	public static final int tv_name_role = 0x7f0802a9;
	public static final int grade_answer_photo = 0x7f08029f;
	public static final int grade_coverage = 0x7f0802a0;
	public static final int user_name_tv = 0x7f080299;
	public static final int iv_tools_image = 0x7f08046c;
	public static final int tv_tools_name = 0x7f08046d;
	public static final int hidden_line_view = 0x7f080297;
	public static final int read_tip = 0x7f080295;
	public static final int chat_faces = 0x7f0803a3;

	/**
	 * These four hold the consecutive values 0x7f080376 to 0x7f080379. The brush_ constants near
	 * the end continue the run from 0x7f08037a (brush_rad) to 0x7f080382 (brush_choice_size), and
	 * camera_camera takes 0x7f080383 right after.
	 */
	public static final int comment_face = 0x7f080376;
	public static final int comment_edit = 0x7f080377;
	public static final int comment_send = 0x7f080378;
	public static final int comment_faces = 0x7f080379;

	/**
	 * corp_cancel is 0x7f0803f2 and corp_ok is 0x7f0803f5. tv_turn_left and tv_turn_right,
	 * declared later, hold 0x7f0803f3 and 0x7f0803f4 between them. cropImg is 0x7f0803f0, and
	 * corp_bottom_container, also later, is 0x7f0803f1.
	 */
	public static final int corp_cancel = 0x7f0803f2;
	public static final int corp_ok = 0x7f0803f5;
	public static final int cropImg = 0x7f0803f0;

	/**
	 * With the constants near it and a few declared elsewhere, every value from 0x7f080000 to
	 * 0x7f080014 is taken, with no gap. For example, 0x7f080007 to 0x7f080009 are multy_pic,
	 * play_voice_view and public_share, declared among the camera constants, and 0x7f080011 to
	 * 0x7f080014 are invisible, visible, left and right.
	 */
	public static final int launch_product_query = 0x7f080006;
	public static final int viewstub_multy_pic = 0x7f08000e;
	public static final int viewstub_play_voice_view = 0x7f08000f;
	public static final int viewstub_public_share = 0x7f080010;
	public static final int quit = 0x7f08000a;
	public static final int restart_preview = 0x7f08000b;
	public static final int return_scan_result = 0x7f08000c;
	/**
	 * auto_focus holds 0x7f080000, the smallest value in the class. Every literal begins with
	 * 0x7f08, so none sets the int sign bit, and all of them compare as positive numbers.
	 */
	public static final int auto_focus = 0x7f080000;
	public static final int tag_id = 0x7f08000d;

	/**
	 * The activity_base_ trio is 0x7f08004f, 0x7f080050 and 0x7f080051, with shadow_view just
	 * below at 0x7f08004e. title_bar, declared in between, is 0x7f080059, and the pay_ and item_
	 * constants nearby fill 0x7f080054 to 0x7f08005a.
	 */
	public static final int activity_base_container = 0x7f08004f;

	public static final int title_bar = 0x7f080059;

	public static final int activity_base_titlebar = 0x7f080050;

	public static final int activity_base_content = 0x7f080051;

	public static final int rl_bottom_view = 0x7f080249;

	public static final int ll = 0x7f08028a;

	public static final int mix_container = 0x7f08028b;
	/**
	 * From chat_main_container (0x7f08005e) to chat_expression_down_view (0x7f08006b), this block
	 * covers every value, but in shuffled order. chat_menu_container_vertical_container is
	 * 0x7f080065 although it is declared after chat_menus at 0x7f080067, and
	 * record_popupWindow_layout (0x7f08006a) sits below chat_expression_down_view.
	 */
	public static final int chat_main_container = 0x7f08005e;

	public static final int chat_main = 0x7f08005f;
	public static final int my_dictation_container_layout = 0x7f080060;
	public static final int my_dictation_list = 0x7f080061;
	public static final int send_msg_layout = 0x7f080062;
	public static final int chat_unread_msg_num_ll = 0x7f080063;
	public static final int chat_unread_msg_num_tx = 0x7f080064;
	public static final int chat_unread_count_tx = 0x7f080066;

	public static final int chat_menus = 0x7f080067;
	public static final int chat_menu_container_vertical_container = 0x7f080065;

	public static final int chat_edit_container = 0x7f080068;

	public static final int chat_tool_container = 0x7f080069;

	public static final int chat_expression_down_view = 0x7f08006b;

	public static final int record_popupWindow_layout = 0x7f08006a;

	/**
	 * search_panel, at 0x7f080045, stands far from the search_panel_ constants, which occupy
	 * 0x7f0805da to 0x7f0805e0.
	 */
	public static final int search_panel = 0x7f080045;

	public static final int handle = 0x7f08026a;

	public static final int handle_button = 0x7f08026b;

	/**
	 * slidingDrawer, handle and handle_button are 0x7f080268, 0x7f08026a and 0x7f08026b. content,
	 * declared much later, fills 0x7f080269 between them. The four shake_ background constants
	 * take 0x7f080264 to 0x7f080267 just below, and shake_friend_listview is 0x7f08026c.
	 */
	public static final int slidingDrawer = 0x7f080268;

	public static final int sv_contain = 0x7f08023d;

	public static final int btn_start_recoder = 0x7f08023e;

	public static final int gv_gridView = 0x7f080248;
	public static final int rl_chatting = 0x7f08028d;
	public static final int ll_unread_msg_flag = 0x7f0802b2;
	public static final int tv_unread_msg_flag = 0x7f0802b3;
	public static final int tv_sendtime = 0x7f0802b4;

	/**
	 * viewpager_express and dot01 to dot03 run consecutively from 0x7f0803b1 to 0x7f0803b4.
	 * ll_right, item_mark, img_add, item_flag and img_next continue the run at 0x7f0803b5 to
	 * 0x7f0803b9.
	 */
	public static final int viewpager_express = 0x7f0803b1;

	public static final int dot01 = 0x7f0803b2;

	public static final int dot02 = 0x7f0803b3;

	public static final int dot03 = 0x7f0803b4;

	public static final int ll_bottom_panel = 0x7f080094;

	/**
	 * isselected is 0x7f08035f. tv_album_name (0x7f08035e) and image (0x7f08035d), declared later,
	 * sit just below it.
	 */
	public static final int isselected = 0x7f08035f;

	/**
	 * The chat input constants around here are scattered, yet together they fill 0x7f08039b to
	 * 0x7f0803b0 without a gap. For instance, chat_change_menu_btn is 0x7f08039d, while
	 * chat_change_menu, declared near the end of the class, is 0x7f08039c.
	 */
	public static final int menu_container_ll = 0x7f0803a9;

	public static final int input_container_ll = 0x7f08039b;

	public static final int chat_edit = 0x7f08039e;

	public static final int send_text_edit = 0x7f0803a1;

	public static final int chat_change_menu_btn = 0x7f08039d;

	public static final int chat_menu_container_keyborad = 0x7f0803ab;

	public static final int chat_menu_container_container = 0x7f0803ac;

	public static final int chat_menu_icon = 0x7f0803a7;
	public static final int chat_menu_text = 0x7f0803a8;

	public static final int text_change_iv = 0x7f0803a0;

	public static final int contactitem_catalog = 0x7f080148;
	public static final int left = 0x7f080013;

	public static final int right = 0x7f080014;

	/**
	 * ll_classmember (0x7f0803ba), item_time (0x7f0803bb), ll_contacts (0x7f0803bc), local_mobile
	 * (0x7f0803bd) and item_contacts_name (0x7f0803be) extend the run that starts at
	 * viewpager_express. The run is unbroken from 0x7f0803b1 to 0x7f0803be.
	 */
	public static final int ll_classmember = 0x7f0803ba;

	public static final int ll_contacts = 0x7f0803bc;

	public static final int local_mobile = 0x7f0803bd;

	public static final int container = 0x7f080134;

	public static final int late_tip = 0x7f080149;

	public static final int right_indicate_text = 0x7f0805a6;

	public static final int tv_choose_dir = 0x7f08024a;

	public static final int slide_view_slideLayout = 0x7f0805e2;

	public static final int slide_view_content = 0x7f0805e1;

	/**
	 * delete is 0x7f0805e4. It directly follows slide_view_content (0x7f0805e1),
	 * slide_view_slideLayout (0x7f0805e2) and slide_text1 (0x7f0805e3). The wheel_chooser_
	 * constants continue at 0x7f0805e5 to 0x7f0805e7.
	 */
	public static final int delete = 0x7f0805e4;

	public static final int find_fri_search_listView = 0x7f08056d;

	public static final int app_version_info = 0x7f0804ad;

	/**
	 * The flashlight and camera constants here and below fill 0x7f080384 to 0x7f08038d: flashlight
	 * 0x7f080384, flashlightTyp2 0x7f080387, cameraTitle 0x7f080388, selectCamera 0x7f080389,
	 * through camera_cancel 0x7f08038d.
	 */
	public static final int flashlight = 0x7f080384;
	public static final int flashlightContainer = 0x7f080385;
	public static final int flashlightTyp1 = 0x7f080386;
	public static final int flashlightTyp2 = 0x7f080387;
	public static final int preview_view = 0x7f080534;
	public static final int graff_iv = 0x7f080574;
	public static final int viewfinder_view = 0x7f080535;
	public static final int multy_pic = 0x7f080007;
	public static final int public_share = 0x7f080009;
	public static final int play_voice_view = 0x7f080008;
	public static final int camera_take_photo = 0x7f08038c;
	public static final int camera_source = 0x7f08038b;
	public static final int cameraTitle = 0x7f080388;
	public static final int camera_fra_layout = 0x7f08038a;

	/**
	 * title_bar_center starts a run up to 0x7f0805a6 (right_indicate_text) that mixes names
	 * freely. For example, 0x7f08059f is title_bar_left, 0x7f0805a1 is pro_bar_left and 0x7f0805a3
	 * is title_bar_right. camera, focus and the two underline_menu_ constants then carry it on to
	 * 0x7f0805aa.
	 */
	public static final int title_bar_center = 0x7f08059a;

	public static final int img_add = 0x7f0803b7;

	public static final int img_next = 0x7f0803b9;

	public static final int item_mark = 0x7f0803b6;

	public static final int ll_right = 0x7f0803b5;

	public static final int item_flag = 0x7f0803b8;

	public static final int tv_album_name = 0x7f08035e;

	public static final int item_time = 0x7f0803bb;

	public static final int gv_ope = 0x7f080437;
	public static final int confirm_button = 0x7f080417;

	public static final int cancel_button = 0x7f080416;

	public static final int iv_ope_icon = 0x7f080358;

	public static final int tv_ope_name = 0x7f080359;

	/**
	 * The underscore download_ constants and app_version_info fill 0x7f0804ac to 0x7f0804b0.
	 * downloadProgress, downloadPercent and downloadAppSize, declared later in camel case, are
	 * separate values (0x7f0804c1 to 0x7f0804c3), so the two spellings cannot be swapped for one
	 * another.
	 */
	public static final int download_indicate = 0x7f0804ac;

	public static final int iv_download_failed = 0x7f080581;

	public static final int download_progress = 0x7f0804af;

	public static final int download_percent = 0x7f0804ae;

	public static final int download_app_size = 0x7f0804b0;

	/**
	 * These five run consecutively from 0x7f080411 to 0x7f080415. cancel_button (0x7f080416) and
	 * confirm_button (0x7f080417), declared above, follow them.
	 */
	public static final int youeryuan_btn = 0x7f080411;

	public static final int xiaoxue_btn = 0x7f080412;

	public static final int chuzhong_btn = 0x7f080413;

	public static final int gaozhong_btn = 0x7f080414;

	public static final int daxue_btn = 0x7f080415;

	public static final int shake_friend_listview = 0x7f08026c;

	/**
	 * The cw_dialog_ values go from 0x7f0804a1 to 0x7f0804ab. Among the buttons, cancel is
	 * 0x7f0804a8, neutral 0x7f0804a9, ok 0x7f0804aa and floor 0x7f0804ab.
	 * cw_dialog_button_container, declared much later, fills 0x7f0804a7 between content_container
	 * and the buttons.
	 */
	public static final int cw_dialog_top_layout = 0x7f0804a1;
	public static final int cw_dialog_title_container = 0x7f0804a2;
	public static final int cw_dialog_icon = 0x7f0804a3;
	public static final int cw_dialog_title = 0x7f0804a4;
	public static final int cw_dialog_container = 0x7f0804a5;
	public static final int cw_dialog_content_container = 0x7f0804a6;

	public static final int cw_dialog_button_neutral = 0x7f0804a9;
	public static final int cw_dialog_button_ok = 0x7f0804aa;
	public static final int cw_dialog_button_cancel = 0x7f0804a8;
	public static final int cw_dialog_button_floor = 0x7f0804ab;
	/**
	 * Together with the footer and other header constants near the end, the libs_listview_ values
	 * cover 0x7f0804b1 to 0x7f0804bd. Footer values come first (0x7f0804b1 to 0x7f0804b3), and
	 * libs_listview_header_pb is the highest at 0x7f0804bd.
	 */
	public static final int libs_listview_header_content = 0x7f0804b4;
	public static final int libs_listview_header_text = 0x7f0804b5;

	public static final int libs_listview_header_pb = 0x7f0804bd;

	public static final int updateInfos = 0x7f08049f;

	public static final int msg = 0x7f0804be;

	public static final int toastIcon = 0x7f0804bf;

	public static final int toastMessage = 0x7f0804c0;

	public static final int app_content = 0x7f0805ed;

	public static final int app_time = 0x7f0805eb;

	/**
	 * mulpi_mix_title is 0x7f0804f0 and mulpi_mix_iv is 0x7f0804f1. The two mulpi_mix_title_item_
	 * constants near the end follow at 0x7f0804f2 and 0x7f0804f3.
	 */
	public static final int mulpi_mix_iv = 0x7f0804f1;

	public static final int mulpi_mix_title = 0x7f0804f0;

	public static final int viewer = 0x7f080552;

	public static final int search_panel_content_fl = 0x7f0805dd;

	public static final int choose_school_confirm = 0x7f0805bd;

	public static final int qrcode_bottom_bar = 0x7f080536;

	public static final int rl_read_btn = 0x7f08058d;

	public static final int msg_error_data = 0x7f08028c;

	public static final int shadow_view = 0x7f08004e;

	public static final int pro_bar_center = 0x7f08059e;

	public static final int pro_bar_right = 0x7f0805a4;

	public static final int search_iv = 0x7f080565;

	public static final int item_content = 0x7f080055;

	public static final int view_line = 0x7f0801ea;

	public static final int pay_pro = 0x7f08005a;

	public static final int pay_webview = 0x7f080058;

	public static final int pay_container = 0x7f080057;

	public static final int choose_lv_class_group = 0x7f0803c3;

	public static final int cancel_attention_dialog_tv = 0x7f08040a;

	public static final int cancel_attention_dialog_btn1 = 0x7f08040b;

	public static final int cancel_attention_dialog_btn2 = 0x7f08040c;

	public static final int find_fri_list_container = 0x7f08056c;
	public static final int pro_container = 0x7f080290;
	public static final int find_friend_color_container = 0x7f08056b;
	public static final int chat_menu_container_bottom_container = 0x7f0803aa;
	public static final int search_cancle = 0x7f080566;
	public static final int tv_share_content = 0x7f0802a5;
	public static final int file_name = 0x7f08029b;
	public static final int file_size = 0x7f08029c;
	public static final int file_status = 0x7f08029d;
	public static final int file_send_progress = 0x7f08029e;

	public static final int search_panel_btn = 0x7f080569;

	public static final int camera_camera = 0x7f080383;

	public static final int back = 0x7f0803f9;

	public static final int item_name = 0x7f080054;

	/**
	 * The record_ constants hold 0x7f0804fa to 0x7f0804fd. The late_tip_ trio (0x7f0804fe to
	 * 0x7f080500) and p1p_container (0x7f080501), all declared later, continue the sequence.
	 */
	public static final int record_anim_image = 0x7f0804fa;

	public static final int record_delete_image = 0x7f0804fb;

	public static final int record_chronometer = 0x7f0804fc;

	public static final int record_prompt_msg = 0x7f0804fd;

	public static final int iv_del_state = 0x7f080523;

	public static final int tools_linear_layout = 0x7f0803ae;

	public static final int iv_select = 0x7f0804c8;

	public static final int ll_content = 0x7f0802eb;

	public static final int id_list_dir = 0x7f0804c4;

	public static final int iv_userhead = 0x7f08028e;
	public static final int tv_title = 0x7f080319;

	public static final int photo_gridview = 0x7f080215;

	public static final int chat_item_content_out_container = 0x7f080001;

	public static final int chat_item_seekbar = 0x7f080002;

	public static final int image_loade_fail = 0x7f0803e7;

	public static final int tv_progress = 0x7f080430;

	public static final int tv_share_title = 0x7f0802a3;

	public static final int tv_cancel = 0x7f08010d;

	public static final int tv_order = 0x7f0802aa;

	public static final int search_panel_search_et = 0x7f08055e;

	public static final int search_friend_layout = 0x7f080563;

	/**
	 * mainPanel (0x7f0803f6), playPanel, titlePanel and back (0x7f0803f9) start a run that the
	 * video and media_player_ constants below continue without a gap up to
	 * media_player_download_tip at 0x7f080407.
	 */
	public static final int mainPanel = 0x7f0803f6;

	public static final int playPanel = 0x7f0803f7;

	public static final int video_file = 0x7f0802a7;

	public static final int camera_cancel = 0x7f08038d;

	public static final int send_text_button = 0x7f0803a5;

	public static final int media_player_pro = 0x7f080404;

	public static final int media_player_text = 0x7f080405;
	public static final int media_player_download_failed = 0x7f080406;
	public static final int media_player_download_tip = 0x7f080407;

	public static final int totalTime = 0x7f0803ff;
	public static final int playOrPause = 0x7f080401;
	public static final int videoVoice = 0x7f080403;

	public static final int voiceIndicate = 0x7f080402;
	public static final int videoTitle = 0x7f0803fa;
	public static final int recordButton = 0x7f0803fb;
	public static final int controlPanel = 0x7f0803fc;

	public static final int iv_micro_state = 0x7f080522;

	public static final int iv_close_pop = 0x7f080520;

	public static final int scan_img_container = 0x7f080551;
	public static final int scan_img_p1p = 0x7f080556;
	public static final int bottom_comment_container = 0x7f080375;

	public static final int grid_tools_item_layout = 0x7f08046b;

	public static final int title_bar_left = 0x7f08059f;
	public static final int title_bar_right = 0x7f0805a3;

	public static final int wheel_chooser_confirm = 0x7f0805e7;

	public static final int location_name_tv = 0x7f0802a2;
	public static final int month = 0x7f0805ba;
	public static final int day = 0x7f0805bb;

	public static final int titlePanel = 0x7f0803f8;

	public static final int my_qrcode_button = 0x7f080537;

	/**
	 * The msg_ layout and text constants span 0x7f08047b to 0x7f080486, but the value order is
	 * left, middle1, middle2, right, only. msg_right_layout (0x7f080482) is numerically above both
	 * middle constants even though it is declared before them.
	 */
	public static final int msg_left_layout = 0x7f08047b;

	public static final int msg_left_text = 0x7f08047c;

	public static final int msg_left_sanjiao_iv = 0x7f08047d;

	public static final int msg_right_layout = 0x7f080482;

	public static final int msg_right_text = 0x7f080483;

	public static final int msg_right_sanjiao_iv = 0x7f080484;

	public static final int msg_middle1_layout = 0x7f08047e;

	public static final int msg_middle1_text = 0x7f08047f;

	public static final int msg_middle2_layout = 0x7f080480;

	public static final int msg_middle2_text = 0x7f080481;

	public static final int msg_only_layout = 0x7f080485;

	public static final int msg_only_text = 0x7f080486;

	/**
	 * pin_progress (0x7f08049e), updateInfos (0x7f08049f) and noRemainMe (0x7f0804a0) sit directly
	 * below cw_dialog_top_layout at 0x7f0804a1.
	 */
	public static final int pin_progress = 0x7f08049e;

	public static final int lv_storage = 0x7f080595;

	public static final int search_panel_box_anim_rl = 0x7f0805db;

	public static final int search_panel_line = 0x7f0805dc;

	public static final int tools_gridview = 0x7f0803af;

	public static final int tools_express_layout = 0x7f0803b0;

	public static final int content = 0x7f080269;

	public static final int btn_cancel = 0x7f080438;

	public static final int btn_say = 0x7f080526;

	public static final int tv_voice_tip = 0x7f080525;

	public static final int rl_play_voice = 0x7f080365;

	public static final int iv_bg = 0x7f0805c4;

	public static final int tv_voice_timeout = 0x7f0805b1;

	public static final int invisible = 0x7f080011;

	public static final int visible = 0x7f080012;

	public static final int bottom_contain = 0x7f080554;

	public static final int choose_school_cancel = 0x7f0805bc;

	public static final int widget_ad_indicator = 0x7f0805b6;

	public static final int widget_ad_pager = 0x7f0800e3;

	public static final int app_down_lv = 0x7f0800fa;

	public static final int notification_icon = 0x7f0805ea;

	/**
	 * From _et_search to the end of the class, declarations follow ASCII name order rather than
	 * value order. Uppercase and underscore sort by character code, so downloadAppSize precedes
	 * download_voice and searchBox_case_bg precedes search_panel_bg. _et_search itself is
	 * 0x7f080564, between search_friend_layout (0x7f080563) and search_iv (0x7f080565).
	 */
	public static final int _et_search = 0x7f080564;
	public static final int ad_item_v = 0x7f080286;
	public static final int adapter_chat_menu_line = 0x7f0802b6;
	public static final int adapter_chat_menu_textview = 0x7f0802b5;
	public static final int app_down_img = 0x7f0802de;
	public static final int app_down_install = 0x7f0802dd;
	public static final int app_down_item_right_ll = 0x7f0802dc;
	public static final int app_down_name = 0x7f0802e0;
	public static final int app_down_pb = 0x7f0802e1;
	public static final int app_down_status = 0x7f0802df;
	public static final int app_name = 0x7f080374;
	public static final int brush_black = 0x7f080381;
	public static final int brush_blue = 0x7f08037d;
	public static final int brush_choice_size = 0x7f080382;
	public static final int brush_green = 0x7f08037f;
	public static final int brush_orange = 0x7f08037c;
	public static final int brush_purple = 0x7f08037e;
	public static final int brush_rad = 0x7f08037a;
	public static final int brush_white = 0x7f080380;
	public static final int brush_yellow = 0x7f08037b;
	public static final int button_right = 0x7f0805a5;
	public static final int camera = 0x7f0805a7;
	public static final int center_view = 0x7f0804e6;
	public static final int chat_change_menu = 0x7f08039c;
	public static final int chat_change_view = 0x7f08039f;
	public static final int chat_menu_conatinaer = 0x7f0803ad;
	public static final int chronometer = 0x7f080524;
	public static final int close_see_photo = 0x7f080572;
	public static final int collect = 0x7f080400;
	public static final int corp_bottom_container = 0x7f0803f1;
	public static final int cw_dialog_button_container = 0x7f0804a7;
	public static final int downloadAppSize = 0x7f0804c3;
	public static final int downloadPercent = 0x7f0804c2;
	public static final int downloadProgress = 0x7f0804c1;
	public static final int download_voice = 0x7f080291;
	public static final int file_photo = 0x7f08029a;
	public static final int find_friend_search_layout = 0x7f08056a;
	public static final int focus = 0x7f0805a8;
	public static final int go_back_img = 0x7f0805a0;
	public static final int go_back_title = 0x7f0805a2;
	public static final int group_no_search = 0x7f08056e;
	public static final int id_dir_item_count = 0x7f0804c7;
	public static final int id_dir_item_image = 0x7f0804c5;
	public static final int id_dir_item_name = 0x7f0804c6;
	public static final int image = 0x7f08035d;
	public static final int image_loading = 0x7f0803e8;
	public static final int indecator = 0x7f08046a;
	public static final int item_contacts_name = 0x7f0803be;
	public static final int item_send = 0x7f080056;
	public static final int iv_item_image = 0x7f080479;
	public static final int iv_item_select = 0x7f08047a;
	public static final int iv_paipai_pic = 0x7f0802ac;
	public static final int iv_pop_center = 0x7f08059d;
	public static final int iv_share_icon = 0x7f08052f;
	public static final int iv_voice_anim = 0x7f080367;
	public static final int iv_xixin = 0x7f0805ec;
	public static final int late_tip_go = 0x7f080500;
	public static final int late_tip_tanhao = 0x7f0804fe;
	public static final int late_tip_tv = 0x7f0804ff;
	public static final int libs_listview_footer_content = 0x7f0804b1;
	public static final int libs_listview_footer_hint_textview = 0x7f0804b3;
	public static final int libs_listview_footer_progressbar = 0x7f0804b2;
	public static final int libs_listview_header_arrow = 0x7f0804b8;
	public static final int libs_listview_header_hint_textview = 0x7f0804b6;
	public static final int libs_listview_header_hint_tv = 0x7f0804bb;
	public static final int libs_listview_header_progressbar = 0x7f0804b9;
	public static final int libs_listview_header_splite = 0x7f0804ba;
	public static final int libs_listview_header_time = 0x7f0804b7;
	public static final int libs_listview_header_wv = 0x7f0804bc;
	public static final int ll_info = 0x7f080588;
	public static final int location_iv = 0x7f0802a1;
	public static final int lodingbar = 0x7f080571;
	public static final int msg_status_button = 0x7f0802af;
	public static final int msg_status_layout = 0x7f0802ae;
	public static final int msg_status_progressbar = 0x7f0802b0;
	public static final int mulpi_mix_title_item_iv = 0x7f0804f2;
	public static final int mulpi_mix_title_item_title = 0x7f0804f3;
	public static final int my_dictation_send_new = 0x7f0803a2;
	public static final int name_title_tv = 0x7f080296;
	public static final int noRemainMe = 0x7f0804a0;
	/**
	 * The p1p_ constants and recordTime (0x7f080505) cover 0x7f080501 to 0x7f08050e. Their values
	 * go container, pallete, micro_container, micro, recordTime, menu_container, then the menus_
	 * entries from recorder (0x7f080507) to take_photo (0x7f08050d), and last chose_teacher.
	 */
	public static final int p1p_chose_teacher = 0x7f08050e;
	public static final int p1p_container = 0x7f080501;
	public static final int p1p_menu_container = 0x7f080506;
	public static final int p1p_menus_clear = 0x7f08050a;
	public static final int p1p_menus_eraser = 0x7f080509;
	public static final int p1p_menus_pen = 0x7f080508;
	public static final int p1p_menus_photo = 0x7f08050c;
	public static final int p1p_menus_preview = 0x7f08050b;
	public static final int p1p_menus_recorder = 0x7f080507;
	public static final int p1p_menus_take_photo = 0x7f08050d;
	public static final int p1p_micro = 0x7f080504;
	public static final int p1p_micro_container = 0x7f080503;
	public static final int p1p_pallete = 0x7f080502;
	public static final int pat_pat_iv = 0x7f080573;
	public static final int playerTime = 0x7f0803fe;
	public static final int popMenuLV = 0x7f08051e;
	public static final int pro_bar_left = 0x7f0805a1;
	public static final int progress = 0x7f0804e5;
	public static final int recordTime = 0x7f080505;
	public static final int rectangle_playview_layout = 0x7f0805b0;
	public static final int round_download_voice = 0x7f0805ae;
	public static final int round_iv_download_failed = 0x7f0805af;
	public static final int round_iv_voice_anim = 0x7f0805ac;
	public static final int round_iv_voice_anim_bg = 0x7f0805ad;
	public static final int round_playview_layout = 0x7f0805ab;
	/**
	 * The scan_img_ constants here (0x7f080557 to 0x7f08055b) extend a run from scan_img_container
	 * (0x7f080551). viewer, see_photo_title_container, bottom_contain, send_graff_layout and
	 * scan_img_p1p, declared elsewhere, take 0x7f080552 to 0x7f080556.
	 */
	public static final int scan_img_close = 0x7f080559;
	public static final int scan_img_graff = 0x7f080557;
	public static final int scan_img_menu = 0x7f08055b;
	public static final int scan_img_send = 0x7f080558;
	public static final int scan_img_tip = 0x7f08055a;
	public static final int searchBox_case_bg = 0x7f080560;
	public static final int searchBox_input_magnifier_layout = 0x7f080561;
	public static final int searchBox_real_bg = 0x7f08055d;
	public static final int searchBox_real_btn = 0x7f08055f;
	public static final int search_panel_bg = 0x7f0805da;
	public static final int search_panel_delete_iv = 0x7f080568;
	public static final int search_panel_lv = 0x7f0805de;
	public static final int search_panel_nodata_tv = 0x7f0805df;
	public static final int search_panel_pb = 0x7f0805e0;
	public static final int search_panel_top_ll = 0x7f080567;
	public static final int see_photo_layout = 0x7f08056f;
	public static final int see_photo_title_container = 0x7f080553;
	public static final int seekbarProgress = 0x7f0803fd;
	public static final int selectCamera = 0x7f080389;
	public static final int send_graff_layout = 0x7f080555;
	public static final int send_iv = 0x7f080575;
	public static final int send_show_tools = 0x7f0803a6;
	public static final int shake_green = 0x7f080265;
	public static final int shake_item_icon_iv = 0x7f080356;
	public static final int shake_item_name_mtv = 0x7f080357;
	public static final int shake_shake_background = 0x7f080264;
	public static final int shake_shake_green = 0x7f080267;
	public static final int shake_shake_tree = 0x7f080266;
	public static final int show_image_large = 0x7f080570;
	/**
	 * The single_mix_item_ values are not in name order: title 0x7f080587, name 0x7f080589, date
	 * 0x7f08058a, pic 0x7f08058b and content 0x7f08058c. ll_info takes 0x7f080588, and rl_read_btn
	 * follows at 0x7f08058d.
	 */
	public static final int single_mix_item_content = 0x7f08058c;
	public static final int single_mix_item_date = 0x7f08058a;
	public static final int single_mix_item_name = 0x7f080589;
	public static final int single_mix_item_pic = 0x7f08058b;
	public static final int single_mix_item_title = 0x7f080587;
	public static final int slide_text1 = 0x7f0805e3;
	public static final int text_f_change_iv = 0x7f0803a4;
	public static final int title_center = 0x7f08059b;
	public static final int title_selector = 0x7f08059c;
	public static final int tv_back_client = 0x7f080432;
	public static final int tv_back_xixin = 0x7f080431;
	public static final int tv_complain = 0x7f0802ab;
	public static final int tv_grab = 0x7f0802ad;
	public static final int tv_notification = 0x7f0802a8;
	public static final int tv_popmenu = 0x7f08051f;
	public static final int tv_sendtime_layout = 0x7f0802b1;
	public static final int tv_share_Img = 0x7f0802a4;
	public static final int tv_total_count = 0x7f08024b;
	public static final int tv_turn_left = 0x7f0803f3;
	public static final int tv_turn_right = 0x7f0803f4;
	public static final int tv_username = 0x7f08028f;
	public static final int tv_voice_text = 0x7f08054c;
	public static final int underline_menu_container = 0x7f0805a9;
	public static final int underline_menu_line = 0x7f0805aa;
	public static final int user_head_iv = 0x7f080298;
	public static final int video_container = 0x7f08005b;
	public static final int video_photo = 0x7f0802a6;
	public static final int voice_chatcontent_time = 0x7f080293;
	public static final int voice_chatcontent_volume = 0x7f080292;
	public static final int voice_state_contain = 0x7f080521;
	public static final int volume_width = 0x7f080294;
	/**
	 * The wheel_chooser_ pair here and wheel_chooser_confirm (0x7f0805e7), declared much earlier,
	 * fill 0x7f0805e5 to 0x7f0805e7. The widget_ad_ and widget_cwlv_ constants take 0x7f0805b5 to
	 * 0x7f0805bf, apart from widget_ad_pager at 0x7f0800e3.
	 */
	public static final int wheel_chooser_bottom_container = 0x7f0805e5;
	public static final int wheel_chooser_cancel = 0x7f0805e6;
	public static final int widget_ad_container = 0x7f0805b5;
	public static final int widget_cwlv_elv = 0x7f0805be;
	public static final int widget_cwlv_ll = 0x7f0805bf;
	/**
	 * year is 0x7f0805b9, and month (0x7f0805ba) and day (0x7f0805bb) follow it.
	 * choose_school_cancel and choose_school_confirm then take 0x7f0805bc and 0x7f0805bd.
	 */
	public static final int year = 0x7f0805b9;
}
