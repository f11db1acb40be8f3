/*
 * Maps names to fixed int values in a single static table, with no methods and no mutable state.
 * Some fields take their value in the declaration and become compile-time constants that callers
 * copy into their own code. The rest are blank finals filled in by the one static block at the
 * end, which runs once when the class is first initialized. Both kinds are read the same way by
 * name but differ in how callers compile against them, as the comments below point out.
 */
package com.caldario.xixinbase;

/**
 * Final and static-only; callers use StringIds.name and never need an instance.
 */
public final class StringIds {
    /**
     * Declared value 2131427339. At the other end of the file, zhengze is assigned last in the
     * static block and holds 2131428447.
     */
    public static final int action_sensitive_information = 2131427339;
    public static final int add_discussion_failed = 2131427349;
    public static final int add_discussion_member = 2131427350;
    public static final int add_failed = 2131427351;
    /**
     * add_favorite has no initializer and gets 2131427355 in the static block. It is therefore not
     * a constant variable: case StringIds.add_favorite would not compile in a switch, while case
     * StringIds.add_failed on the line above would.
     */
    public static final int add_favorite;
    public static final int add_friend_fail = 2131427357;
    public static final int add_succeed = 2131427366;
    public static final int agree_add_class = 2131427393;
    public static final int agree_add_friend = 2131427394;
    public static final int agree_add_qun = 2131427395;
    public static final int agree_apply = 2131427396;
    public static final int agree_binding_relation = 2131427397;
    /**
     * album is set to 2131427400 later. Reading it initializes this class if that has not happened
     * yet. A read of a constant field such as already_cls is replaced by its number when the
     * caller is compiled and does not touch this class at all.
     */
    public static final int album;
    public static final int already_cls = 2131427411;
    public static final int already_family = 2131427412;
    public static final int already_friend = 2131427413;
    public static final int answer = 2131427417;
    public static final int answered_system_autoComment = 2131427418;
    public static final int answered_to_comment = 2131427419;
    /**
     * app_center_native_app (2131427422) and app_center_recom_app (2131427423) differ by one but
     * belong to different groups. The first is assigned in the static block, the second in its
     * declaration.
     */
    public static final int app_center_native_app;
    public static final int app_center_recom_app = 2131427423;
    public static final int app_down_complete = 2131427424;
    /**
     * From app_down_continue through app_down_title every field is a blank final except
     * app_down_load. The static block gives them the consecutive values 2131427425 to 2131427438,
     * leaving 2131427428 to app_down_load, which is set in its declaration; app_down_complete just
     * above holds 2131427424.
     */
    public static final int app_down_continue;
    public static final int app_down_install;
    public static final int app_down_installed;
    public static final int app_down_load = 2131427428;
    public static final int app_down_open;
    public static final int app_down_pause;
    public static final int app_down_reload;
    public static final int app_down_status_complete;
    public static final int app_down_status_error;
    public static final int app_down_status_installed;
    public static final int app_down_status_pause;
    public static final int app_down_status_per;
    public static final int app_down_stop;
    public static final int app_down_title;
    public static final int app_error_tips = 2131427439;
    /**
     * app_name is read at run time from the value 2131427441 set in the static block. Callers
     * compiled earlier therefore see a changed number here without being recompiled, unlike
     * callers of the constant fields.
     */
    public static final int app_name;
    public static final int before_minute = 2131427459;
    public static final int before_yestoday;
    /**
     * button_cancel and button_ok get the neighbouring values 2131427484 and 2131427485 in the
     * static block.
     */
    public static final int button_cancel;
    public static final int button_ok;
    public static final int camera_recording = 2131427489;
    /**
     * cancel, cancel_attention_text and cancel_dictation are deferred (2131427490, 2131427493,
     * 2131427494), while cancel_attention between them is a constant at 2131427492. A switch over
     * these four names can use only cancel_attention as a case label.
     */
    public static final int cancel;
    public static final int cancel_attention = 2131427492;
    public static final int cancel_attention_text;
    public static final int cancel_dictation;
    public static final int chat = 2131427501;
    public static final int chat_transmit_to_friend = 2131427503;
    public static final int chat_unread_msg_num = 2131427504;
    public static final int check_user = 2131427507;
    public static final int choolse_province = 2131427511;
    public static final int choose_area = 2131427512;
    public static final int choose_from_album = 2131427513;
    public static final int class_grade = 2131427525;
    public static final int class_name = 2131427530;
    public static final int class_no_child = 2131427531;
    public static final int click_reload = 2131427539;
    /**
     * collect_success, complete, confirm and confirm_finish are all blank finals scattered among
     * constants, with static-block values 2131427542, 2131427550, 2131427555 and 2131427564.
     */
    public static final int collect_success;
    public static final int comfirm_dissolve_class = 2131427544;
    public static final int comfirm_dissolve_qun = 2131427545;
    public static final int complete;
    public static final int complete_recorde = 2131427552;
    public static final int confirm;
    public static final int confirm_addressbook = 2131427556;
    public static final int confirm_del = 2131427558;
    public static final int confirm_empty = 2131427561;
    public static final int confirm_empty_with_friend = 2131427562;
    public static final int confirm_finish;
    public static final int confirm_send = 2131427566;
    public static final int confirm_send_group = 2131427567;
    public static final int confirm_shared = 2131427568;
    public static final int confrim_re_send = 2131427569;
    /**
     * connect_camera_failed, content_hit and content_is_error come from the static block as
     * 2131427571, 2131427577 and 2131427578.
     */
    public static final int connect_camera_failed;
    public static final int content_hit;
    public static final int content_is_error;
    public static final int contest_info_share_choose_title = 2131427590;
    public static final int contest_info_share_class_circle = 2131427591;
    public static final int contest_info_share_friends = 2131427592;
    public static final int contest_info_share_friends_circle = 2131427593;
    public static final int continue_attention = 2131427610;
    public static final int copy = 2131427612;
    public static final int copy_success = 2131427613;
    public static final int count = 2131427614;
    public static final int create_discussion_failed = 2131427625;
    public static final int create_notification = 2131427632;
    public static final int cut_screen_error = 2131427636;
    public static final int del_favorite_video = 2131427643;
    public static final int del_file = 2131427644;
    /**
     * del_success, delete and delete_from_favorite are deferred to 2131427647, 2131427648 and
     * 2131427653, while delete_not_spacing and delete_with_spacing below them are constants.
     */
    public static final int del_success;
    public static final int delete;
    public static final int delete_from_favorite;
    public static final int delete_not_spacing = 2131427656;
    public static final int delete_with_spacing = 2131427657;
    public static final int dialog_btn_cancel = 2131427663;
    public static final int dialog_btn_ok = 2131427664;
    public static final int dialog_btn_share_continue = 2131427665;
    public static final int dialog_msg_shareMsg_tooLong = 2131427667;
    public static final int dialog_title_action = 2131427668;
    public static final int discollect_success = 2131427669;
    public static final int discussion_limit_eighty = 2131427671;
    /**
     * downing_update (2131427683) and downloading (2131427690) are set in the static block,
     * between the constant download_ fields at 2131427686 to 2131427688.
     */
    public static final int downing_update;
    public static final int download_error = 2131427686;
    public static final int download_failed = 2131427687;
    public static final int download_to_share = 2131427688;
    public static final int downloading;
    public static final int err_data = 2131427703;
    public static final int expression = 2131427718;
    public static final int family = 2131427719;
    public static final int favorite = 2131427722;
    public static final int favorite_del = 2131427723;
    public static final int favorite_exist = 2131427725;
    public static final int favorite_send_tip = 2131427728;
    public static final int favorite_send_to_friends = 2131427729;
    public static final int favorite_share_to_ccricle = 2131427730;
    public static final int favorite_share_to_fcricle = 2131427731;
    public static final int file_deleted = 2131427739;
    public static final int file_is_error = 2131427743;
    public static final int file_size = 2131427747;
    public static final int finish = 2131427754;
    /**
     * finish_dictation through friend_circle are six blank finals in a row. The static block sets
     * them to 2131427755, then 2131427757 to 2131427760, then 2131427762.
     */
    public static final int finish_dictation;
    public static final int flashlight_auto;
    public static final int flashlight_close;
    public static final int flashlight_open;
    public static final int folder_exist;
    public static final int friend_circle;
    public static final int friend_group = 2131427764;
    /**
     * go_back is deferred to 2131427780, while go_back_num and go_back_num_max below it are
     * constants at 2131427781 and 2131427782.
     */
    public static final int go_back;
    public static final int go_back_num = 2131427781;
    public static final int go_back_num_max = 2131427782;
    public static final int graff = 2131427785;
    public static final int graff_clear = 2131427786;
    public static final int graff_eraser = 2131427787;
    public static final int graff_pen = 2131427788;
    public static final int graff_preview = 2131427789;
    public static final int graff_recorder = 2131427790;
    public static final int graff_rerecorde = 2131427791;
    public static final int graff_retry = 2131427792;
    public static final int group_list_all = 2131427806;
    /**
     * have_no_external_storage, input_condition and invalidate_voice get 2131427828, 2131427838
     * and 2131427847 from the static block.
     */
    public static final int have_no_external_storage;
    public static final int here_is_new_msg = 2131427830;
    public static final int homeword_notification1 = 2131427833;
    public static final int image_loade_fail = 2131427836;
    public static final int input_condition;
    public static final int input_search_content = 2131427843;
    public static final int invalidate_voice;
    public static final int invitation = 2131427853;
    public static final int keyWord_find_school = 2131427873;
    public static final int later = 2131427875;
    public static final int libs_listview_footer_data_load_complete = 2131427878;
    /**
     * The libs_listview_ fields are split between both groups. The footer data-load-complete and
     * header hint-complete fields are constants. The footer fail, normal and ready fields are
     * filled with 2131427879 to 2131427881, and the header loading, normal, ready and last-time
     * fields with 2131427883 to 2131427887.
     */
    public static final int libs_listview_footer_hint_fail;
    public static final int libs_listview_footer_hint_normal;
    public static final int libs_listview_footer_hint_ready;
    public static final int libs_listview_header_hint_complete = 2131427882;
    public static final int libs_listview_header_hint_loading;
    public static final int libs_listview_header_hint_normal;
    public static final int libs_listview_header_hint_ready;
    public static final int libs_listview_header_last_time;
    public static final int libs_listview_header_last_time_none;
    /**
     * load_pic_failed is deferred to 2131427889.
     */
    public static final int load_pic_failed;
    public static final int login_error_time_out = 2131427905;
    public static final int most_ten_people = 2131427933;
    /**
     * move_and_zoom and move_cancel receive 2131427934 and 2131427935, just after most_ten_people
     * at 2131427933.
     */
    public static final int move_and_zoom;
    public static final int move_cancel;
    public static final int msg_press_pop_p1p = 2131427936;
    public static final int msg_press_pop_share = 2131427937;
    public static final int msg_press_pos_transmit = 2131427938;
    public static final int my_code = 2131427943;
    public static final int my_family = 2131427944;
    public static final int my_friends = 2131427945;
    public static final int name_card = 2131427949;
    public static final int name_code = 2131427950;
    /**
     * net_error_time_out and no_camera_permission are assigned 2131427956 and 2131427966 in the
     * static block.
     */
    public static final int net_error_time_out;
    public static final int no_camera_permission;
    public static final int no_net = 2131427978;
    public static final int no_search = 2131427983;
    public static final int none_role = 2131427987;
    public static final int not = 2131427988;
    /**
     * not_support_type and null_photo take 2131427996 and 2131428000 from the static block, just
     * before the constant number_limit at 2131428001.
     */
    public static final int not_support_type;
    public static final int null_photo;
    public static final int number_limit = 2131428001;
    public static final int off_line_already = 2131428002;
    public static final int operate_failed = 2131428008;
    /**
     * p1p_anwser is a blank final set to 2131428018, while p1p_video below it is a constant at
     * 2131428020.
     */
    public static final int p1p_anwser;
    public static final int p1p_video = 2131428020;
    public static final int parent = 2131428021;
    public static final int pat_by_pat = 2131428053;
    public static final int pay_center = 2131428055;
    public static final int photo = 2131428077;
    public static final int photograph = 2131428078;
    public static final int picture_image_loading = 2131428081;
    public static final int picture_load_image_failed = 2131428082;
    public static final int picture_next_album = 2131428083;
    public static final int picture_previous_album = 2131428084;
    public static final int picture_save_fail = 2131428085;
    public static final int picture_save_succeed = 2131428086;
    /**
     * piece and play_failed are deferred to 2131428087 and 2131428088, and please_input_content
     * further down to 2131428093.
     */
    public static final int piece;
    public static final int play_failed;
    public static final int please_choose_role = 2131428090;
    public static final int please_input_content;
    public static final int please_select_member = 2131428098;
    public static final int please_select_people = 2131428099;
    public static final int public_refresh_failed = 2131428116;
    public static final int pull_to_refresh_footer_hint_ready = 2131428120;
    /**
     * The four pull_to_refresh_header_ hint fields get 2131428121 to 2131428124 in the static
     * block. They sit between two constants: the footer hint at 2131428120 and the header
     * last-time field at 2131428125.
     */
    public static final int pull_to_refresh_header_hint_loading;
    public static final int pull_to_refresh_header_hint_normal;
    public static final int pull_to_refresh_header_hint_normal2;
    public static final int pull_to_refresh_header_hint_ready;
    public static final int pull_to_refresh_header_last_time = 2131428125;
    public static final int pull_to_refresh_network_error = 2131428126;
    public static final int pull_to_refresh_no_more_data = 2131428127;
    public static final int pull_to_refresh_refreshing_label = 2131428128;
    public static final int pushmsg_center_load_more_ongoing_text = 2131428129;
    /**
     * pushmsg_center_no_more_msg is the one deferred field in its group, set to 2131428130 among
     * constants holding 2131428129 and 2131428131.
     */
    public static final int pushmsg_center_no_more_msg;
    public static final int pushmsg_center_pull_down_text = 2131428131;
    public static final int pushmsg_center_pull_down_update_time = 2131428132;
    public static final int pushmsg_center_pull_release_text = 2131428133;
    public static final int pushmsg_center_pull_up_text = 2131428134;
    public static final int qr_code_hint = 2131428140;
    public static final int question_onceMore = 2131428141;
    public static final int quit_class_and_del = 2131428142;
    public static final int quit_discussion_and_del = 2131428143;
    public static final int quit_qun_and_del = 2131428144;
    public static final int qun_group = 2131428150;
    public static final int re_recorde_tip = 2131428154;
    public static final int read_all = 2131428155;
    public static final int receive_msg = 2131428161;
    /**
     * record_short is set later to 2131428168, just below recorde_complete_back at 2131428169.
     */
    public static final int record_short;
    public static final int recorde_complete_back = 2131428169;
    public static final int recordeing_back = 2131428170;
    public static final int refuse = 2131428175;
    public static final int refuse_apply = 2131428176;
    public static final int refused = 2131428177;
    public static final int relation = 2131428181;
    public static final int request_fail = 2131428192;
    public static final int request_success = 2131428193;
    /**
     * rich_scan is filled in with 2131428195, and save_success, save_to_graph and scan_failed
     * below get 2131428206, 2131428207 and 2131428209.
     */
    public static final int rich_scan;
    public static final int role_jiazhang = 2131428196;
    public static final int role_student = 2131428197;
    public static final int role_teacher = 2131428201;
    public static final int save_favorite = 2131428204;
    public static final int save_folder = 2131428205;
    public static final int save_success;
    public static final int save_to_graph;
    public static final int scan_add_me = 2131428208;
    public static final int scan_failed;
    public static final int school_qun_group = 2131428214;
    /**
     * search is deferred to 2131428218.
     */
    public static final int search;
    public static final int select = 2131428225;
    public static final int select_children = 2131428226;
    public static final int select_class = 2131428227;
    public static final int select_class_grade = 2131428228;
    public static final int select_class_member = 2131428229;
    public static final int select_family_member = 2131428230;
    public static final int select_friend = 2131428231;
    public static final int select_group = 2131428232;
    public static final int select_group_mamager = 2131428233;
    public static final int select_group_member = 2131428234;
    public static final int select_paid_teachers = 2131428235;
    public static final int select_qun_group = 2131428236;
    public static final int select_relation_member = 2131428237;
    public static final int select_school_group = 2131428238;
    public static final int select_school_member = 2131428239;
    public static final int select_teacher = 2131428240;
    public static final int select_teacher_answer = 2131428241;
    public static final int selected_confirm = 2131428242;
    public static final int send = 2131428243;
    /**
     * send_dictation (2131428245) and shake (2131428278) are blank finals, while send and
     * shake_friend next to them are constants.
     */
    public static final int send_dictation;
    public static final int send_name_card_to_chat = 2131428250;
    public static final int shake;
    public static final int shake_friend = 2131428279;
    public static final int share_copy_linker = 2131428282;
    /**
     * Six share_ fields are deferred: share_friend_cirlce, share_image_hint, share_send_friend,
     * share_to_friend, share_video_hint and share_voice_hint. They get 2131428284, 2131428285,
     * 2131428289, 2131428291, 2131428292 and 2131428293, interleaved with constant share_ fields.
     */
    public static final int share_friend_cirlce;
    public static final int share_image_hint;
    public static final int share_leave_a_msg_to_friend = 2131428286;
    public static final int share_link_hint = 2131428287;
    public static final int share_see_pulic_account = 2131428288;
    public static final int share_send_friend;
    public static final int share_to_friend;
    public static final int share_video_hint;
    public static final int share_voice_hint;
    public static final int slide_more = 2131428309;
    public static final int start_discussion = 2131428311;
    public static final int statusreq = 2131428314;
    public static final int student = 2131428315;
    public static final int students = 2131428317;
    public static final int submit = 2131428319;
    public static final int tack_pic = 2131428327;
    public static final int take_photo_share = 2131428328;
    public static final int teacher = 2131428329;
    public static final int teacher_comment = 2131428330;
    public static final int teacher_info = 2131428331;
    public static final int tip = 2131428336;
    /**
     * tips is set to 2131428338 in the static block, while tip above it is a constant at
     * 2131428336.
     */
    public static final int tips;
    public static final int title_mobile_broadcast = 2131428345;
    public static final int toast_balance_notEnough = 2131428347;
    public static final int toast_file_problem = 2131428348;
    public static final int toast_getBalance_faied = 2131428349;
    public static final int toast_mediaDuration_short = 2131428350;
    public static final int toast_mostly_choose_friends = 2131428351;
    /**
     * toast_mostly_pictures holds 2131428352 from the static block, between the constants
     * toast_mostly_choose_friends at 2131428351 and toast_mostly_videos at 2131428353.
     */
    public static final int toast_mostly_pictures;
    public static final int toast_mostly_videos = 2131428353;
    public static final int toast_send_fail = 2131428354;
    public static final int toast_share_failed = 2131428356;
    public static final int toast_share_success = 2131428357;
    public static final int toast_transmit_failed = 2131428358;
    public static final int toast_transmit_success = 2131428359;
    /**
     * today is deferred to 2131428360, one below the constant tomorrow at 2131428361.
     */
    public static final int today;
    public static final int tomorrow = 2131428361;
    public static final int turn_left = 2131428368;
    public static final int turn_right = 2131428369;
    public static final int unknown_source = 2131428379;
    /**
     * Five of the six update_ fields are blank finals, assigned 2131428382, 2131428383,
     * 2131428386, 2131428387 and 2131428392. update_no_remain_me is a constant at 2131428388.
     */
    public static final int update_background;
    public static final int update_download_complete;
    public static final int update_immediately;
    public static final int update_info;
    public static final int update_no_remain_me = 2131428388;
    public static final int update_temporary;
    public static final int vedio_path_wrong = 2131428404;
    public static final int verify_message = 2131428412;
    /**
     * version_code, version_too_low_alert and version_too_low_info receive the consecutive values
     * 2131428413 to 2131428415 in the static block.
     */
    public static final int version_code;
    public static final int version_too_low_alert;
    public static final int version_too_low_info;
    public static final int video_file = 2131428420;
    public static final int vidoe_decode_error = 2131428423;
    public static final int voice = 2131428424;
    /**
     * voice_not_found is deferred to 2131428426.
     */
    public static final int voice_not_found;
    public static final int work_msg = 2131428428;
    public static final int xsearch_loading = 2131428440;
    /**
     * yestoday and zhengze close the list as blank finals, assigned 2131428443 and 2131428447.
     */
    public static final int yestoday;
    public static final int zhengze;

    static {
        add_favorite = 2131427355;
        album = 2131427400;
        app_center_native_app = 2131427422;
        app_down_continue = 2131427425;
        app_down_install = 2131427426;
        app_down_installed = 2131427427;
        app_down_open = 2131427429;
        app_down_pause = 2131427430;
        app_down_reload = 2131427431;
        app_down_status_complete = 2131427432;
        app_down_status_error = 2131427433;
        app_down_status_installed = 2131427434;
        app_down_status_pause = 2131427435;
        app_down_status_per = 2131427436;
        app_down_stop = 2131427437;
        app_down_title = 2131427438;
        app_name = 2131427441;
        before_yestoday = 2131427460;
        button_cancel = 2131427484;
        button_ok = 2131427485;
        cancel = 2131427490;
        cancel_attention_text = 2131427493;
        cancel_dictation = 2131427494;
        collect_success = 2131427542;
        complete = 2131427550;
        confirm = 2131427555;
        confirm_finish = 2131427564;
        connect_camera_failed = 2131427571;
        content_hit = 2131427577;
        content_is_error = 2131427578;
        del_success = 2131427647;
        delete = 2131427648;
        delete_from_favorite = 2131427653;
        downing_update = 2131427683;
        downloading = 2131427690;
        finish_dictation = 2131427755;
        flashlight_auto = 2131427757;
        flashlight_close = 2131427758;
        flashlight_open = 2131427759;
        folder_exist = 2131427760;
        friend_circle = 2131427762;
        go_back = 2131427780;
        have_no_external_storage = 2131427828;
        input_condition = 2131427838;
        invalidate_voice = 2131427847;
        libs_listview_footer_hint_fail = 2131427879;
        libs_listview_footer_hint_normal = 2131427880;
        libs_listview_footer_hint_ready = 2131427881;
        libs_listview_header_hint_loading = 2131427883;
        libs_listview_header_hint_normal = 2131427884;
        libs_listview_header_hint_ready = 2131427885;
        libs_listview_header_last_time = 2131427886;
        libs_listview_header_last_time_none = 2131427887;
        load_pic_failed = 2131427889;
        move_and_zoom = 2131427934;
        move_cancel = 2131427935;
        net_error_time_out = 2131427956;
        no_camera_permission = 2131427966;
        not_support_type = 2131427996;
        null_photo = 2131428000;
        p1p_anwser = 2131428018;
        piece = 2131428087;
        play_failed = 2131428088;
        please_input_content = 2131428093;
        pull_to_refresh_header_hint_loading = 2131428121;
        pull_to_refresh_header_hint_normal = 2131428122;
        pull_to_refresh_header_hint_normal2 = 2131428123;
        pull_to_refresh_header_hint_ready = 2131428124;
        pushmsg_center_no_more_msg = 2131428130;
        record_short = 2131428168;
        rich_scan = 2131428195;
        save_success = 2131428206;
        save_to_graph = 2131428207;
        scan_failed = 2131428209;
        search = 2131428218;
        send_dictation = 2131428245;
        shake = 2131428278;
        share_friend_cirlce = 2131428284;
        share_image_hint = 2131428285;
        share_send_friend = 2131428289;
        share_to_friend = 2131428291;
        share_video_hint = 2131428292;
        share_voice_hint = 2131428293;
        tips = 2131428338;
        toast_mostly_pictures = 2131428352;
        today = 2131428360;
        update_background = 2131428382;
        update_download_complete = 2131428383;
        update_immediately = 2131428386;
        update_info = 2131428387;
        update_temporary = 2131428392;
        version_code = 2131428413;
        version_too_low_alert = 2131428414;
        version_too_low_info = 2131428415;
        voice_not_found = 2131428426;
        yestoday = 2131428443;
        zhengze = 2131428447;
    }
}
