/*
 * Collects Android string resource ids as int constants so other code can refer to them through
 * one class. Many are written as integer literals, which makes them compile-time constants that
 * javac copies into every caller. The rest are blank finals filled from the generated R.string
 * fields in the static initializer, so they are read at run time and follow whatever ids the
 * resource build assigns. No text is loaded here: each value is only an id, to be resolved through
 * Android's Resources or Context calls.
 */
package com.caldario.zuoyelib;

/**
 * @ClassName: StringResources
 * @Description: 获取字符串资源id的类
 * 
 */
public final class StringResources
{
	/**
	 * These header hint ids get no value here and are set from R.string in the static block below.
	 * So they are not constant expressions and cannot be case labels in a switch.
	 */
	public static final int libs_listview_header_hint_normal;
	public static final int libs_listview_header_hint_ready;
	public static final int libs_listview_header_hint_loading;
	/**
	 * Literal ids like this one are compile-time constants, and callers get the number baked in
	 * when they compile. Changing it here only takes effect after those callers are rebuilt.
	 */
	public static final int libs_listview_header_last_time = 2131361926;

	public static final int libs_listview_header_last_time_none = 2131361927;
	/**
	 * Unlike the header hints above, the footer hint ids are all literals. The value is used as
	 * written and is not checked against R.string.
	 */
	public static final int libs_listview_footer_hint_normal = 2131361921;

	public static final int libs_listview_footer_hint_ready = 2131361922;

	public static final int libs_listview_footer_hint_fail = 2131361920;

	public static final int libs_listview_footer_data_load_complete = 2131361919;
	/**
	 * Nothing ties a literal number to a resource name. If it is not the id the resource build
	 * assigns, a Resources lookup returns a different string or throws
	 * Resources.NotFoundException.
	 */
	public static final int not_data = 2131361960;
	public static final int load_data_fail = 2131361943;

	public static final int cancel_select = 2131361845;

	public static final int check_remark = 2131361846;

	public static final int select_all = 2131362039;
	public static final int not_work = 2131361963;
	public static final int not_submit = 2131361962;

	public static final int submit_situation = 2131362087;

	public static final int scrawl_check = 2131362037;

	public static final int upload_error = 2131362130;

	public static final int upload_fail = 2131362131;

	public static final int pat_by_pat = 2131361977;

	public static final int remark_check = 2131362024;

	public static final int touchup_speak = 2131362117;

	public static final int touchup_cancel_record = 2131362116;

	public static final int move_cancel_record = 2131361952;

	public static final int text_line = 2131362109;

	public static final int send = 2131362048;

	public static final int send_success = 2131362050;

	public static final int do_work = 2131361865;
	public static final int lllegal_operation = 2131361942;
	public static final int data_exception = 2131361861;

	public static final int remain_time = 2131362019;
	/**
	 * These four pushmsg_center_ ids are literals, while pushmsg_center_no_more_msg further down
	 * is filled in the static block.
	 */
	public static final int pushmsg_center_load_more_ongoing_text = 2131362004;
	public static final int pushmsg_center_pull_release_text = 2131362008;
	public static final int pushmsg_center_pull_down_text = 2131362006;
	public static final int pushmsg_center_pull_down_update_time = 2131362007;
	/**
	 * confirm and complete are assigned from R.string in the static block, so their values are
	 * read when this class is initialized.
	 */
	public static final int confirm;
	public static final int complete;
	public static final int voice = 2131362145;

	public static final int photograph = 2131361980;

	public static final int album = 2131361805;

	public static final int choose_from_album = 2131361848;

	public static final int back = 2131361826;

	/**
	 * cancel and the three flashlight_ ids are blank finals. Each must be assigned exactly once in
	 * the static block or the class will not compile.
	 */
	public static final int cancel;
	public static final int flashlight_auto;
	public static final int flashlight_open;
	public static final int flashlight_close;
	public static final int graff_pen = 2131361899;

	public static final int graff_eraser = 2131361898;

	public static final int graff_preview = 2131361900;

	public static final int graff_rerecorde = 2131361901;

	public static final int graff_retry = 2131361902;

	public static final int graff_clear = 2131361897;
	public static final int answer_submit_failure = 2131361814;

	public static final int answer_submit_success = 2131361815;

	public static final int answer_submiting = 2131361816;

	public static final int app_error_tips = 2131361817;

	/**
	 * app_name is filled from R.string.app_name, so it takes the id the resource build gives that
	 * name.
	 */
	public static final int app_name;

	public static final int speek_error = 2131362074;

	public static final int assign_obj = 2131361823;

	public static final int max_score_tip = 2131361948;
	public static final int max_score = 2131361947;

	public static final int buy_cycle = 2131361840;
	public static final int cycle_prompt = 2131361860;
	public static final int half_year = 2131361903;
	public static final int few_month = 2131361885;
	public static final int one_month = 2131361969;
	public static final int year = 2131362162;

	public static final int expire = 2131361884;

	public static final int sub_answer_ = 2131362079;
	public static final int new_submit = 2131361954;

	public static final int close = 2131361850;
	public static final int subAgain = 2131362078;
	public static final int speech_word_score = 2131362071;
	public static final int listener_word_read_play = 2131361941;
	public static final int speech_word_again = 2131362066;
	public static final int speech_word_compare = 2131362067;
	public static final int speech_result = 2131362063;
	public static final int speech_result_complete = 2131362064;
	public static final int speech_word_excellent = 2131362069;
	public static final int submit_success = 2131362088;
	public static final int buy_fail_hint = 2131361841;
	public static final int buy_success_hint = 2131361842;
	/**
	 * error_time sits among literals but is a blank final set in the static block.
	 */
	public static final int error_time;
	public static final int submiting = 2131362093;
	/**
	 * The pull_to_refresh_ ids without a value are set in the static block. The ones for
	 * last_time, footer_hint_ready, no_more_data, network_error and request_data_error keep their
	 * literal numbers.
	 */
	public static final int pull_to_refresh_header_hint_normal;
	public static final int pull_to_refresh_header_hint_ready;
	public static final int pull_to_refresh_header_hint_loading;
	public static final int pull_to_refresh_header_last_time = 2131361998;

	public static final int pull_to_refresh_header_hint_normal2;
	public static final int pull_to_refresh_footer_pull_label;
	public static final int pull_to_refresh_footer_pull_ready;
	public static final int pull_to_refresh_footer_hint_ready = 2131361991;

	public static final int pull_to_refresh_refreshing_label;

	public static final int pull_to_refresh_no_more_data = 2131362000;

	public static final int pull_to_refresh_network_error = 2131361999;

	public static final int pull_to_refresh_request_data_error = 2131362002;

	/**
	 * piece, tuya_remark, load_pic_failed and toast_mostly_pictures are blank finals filled from
	 * R.string in the static block.
	 */
	public static final int piece;
	public static final int tuya_remark;
	public static final int load_pic_failed;
	public static final int toast_mostly_pictures;
	/**
	 * The listener_read_ ids are all literals, and their numbers do not follow declaration order.
	 */
	public static final int listener_read_all = 2131361930;
	public static final int listener_read_back = 2131361931;
	public static final int listener_read_xuanduan = 2131361938;

	public static final int listener_read_play = 2131361933;
	public static final int listener_read_resume = 2131361936;
	public static final int listener_read_puase = 2131361934;

	public static final int listener_read_duli = 2131361932;

	public static final int listener_read_resume_play = 2131361937;
	public static final int listener_read_puase_play = 2131361935;
	public static final int listener_read_zhuju = 2131361939;
	/**
	 * Every id from confirm_finish to update_immediately is a blank final. photo and delete right
	 * after them are literals again.
	 */
	public static final int confirm_finish;
	public static final int giveup_tuya;
	public static final int download_apk_failed;
	public static final int downing_update;
	public static final int downloading;
	public static final int update_temporary;
	public static final int update_info;
	public static final int update_background;
	public static final int update_download_complete;
	public static final int update_immediately;
	public static final int photo = 2131361979;
	public static final int delete = 2131361864;
	public static final int move_and_zoom;
	public static final int move_cancel;

	public static final int lear_message = 2131361917;

	public static final int lear_title = 2131361918;
	public static final int pushmsg_center_no_more_msg;
	/**
	 * update_no_remain_me is a literal, even though the other update_ ids are read from R.string.
	 */
	public static final int update_no_remain_me = 2131362127;
	/**
	 * hint through create_file_failure are blank finals set in the static block.
	 */
	public static final int hint;
	public static final int no_camera_permission;
	public static final int connect_camera_failed;
	public static final int create_file_failure;
	public static final int sound_rate_error_repeat_no = 2131362058;
	public static final int sound_rate_error_repeat_yes = 2131362059;
	public static final int submit_un_complete = 2131362091;
	public static final int submit_error = 2131362083;
	public static final int upload_tryagain = 2131362136;
	public static final int take_photo_share = 2131362106;
	public static final int share_text = 2131362054;
	public static final int submit_error_1 = 2131362084;
	/**
	 * Every id from here to speek_init_status_normal is a blank final. sound_rate_error_repeat_no
	 * and sound_rate_error_repeat_yes above stay literals.
	 */
	public static final int sound_lib_out_of_date;
	public static final int sound_read_worng_text;
	public static final int sound_voice_too_short;
	public static final int sound_volume_abnormal;
	public static final int sound_noise_too_large;
	public static final int sound_rate_error;
	public static final int record_no_file_path;
	public static final int record_short;
	public static final int speech_tag_holder;
	public static final int speech_word_do_better;
	public static final int speech_word_good_job;
	public static final int speech_word_url_invalid_1;
	public static final int speech_word_url_invalid_2;
	public static final int speek_init_status_failure;
	public static final int speek_init_status_normal;
	public static final int study_desk = 2131362077;
	public static final int turn_left = 2131362118;
	public static final int turn_right = 2131362119;
	public static final int unselect_grade = 2131362121;
	
	/**
	 * The dictation ids, sentence and the version_too_low_ pair are blank finals, and more is a
	 * literal.
	 */
	public static final int finish_dictation;
	public static final int cancel_dictation;
	public static final int send_dictation;
	public static final int sentence;
	public static final int version_too_low_info;
	public static final int version_too_low_alert;
	public static final int more = 2131361949;
    /**
     * version_code holds the id of a string resource, not a version number. It has to be resolved
     * through Resources.getString to get the text.
     */
    public static final int version_code;
	/**
	 * Runs once, when the class is first initialized. Reading any blank-final field triggers that,
	 * but reading only a literal field does not, since javac inlines it. Assignment order has no
	 * effect because each statement reads only an R.string field.
	 */
	static
	{
		libs_listview_header_hint_normal = R.string.libs_listview_header_hint_normal;
		libs_listview_header_hint_ready = R.string.libs_listview_header_hint_ready;
		libs_listview_header_hint_loading = R.string.libs_listview_header_hint_loading;

		pull_to_refresh_header_hint_normal = R.string.pull_to_refresh_header_hint_normal;
		pull_to_refresh_header_hint_ready = R.string.pull_to_refresh_header_hint_ready;
		pull_to_refresh_header_hint_loading = R.string.pull_to_refresh_header_hint_loading;

		pull_to_refresh_header_hint_normal2 = R.string.pull_to_refresh_header_hint_normal2;
		pull_to_refresh_footer_pull_label = R.string.pull_to_refresh_footer_pull_label;
		pull_to_refresh_footer_pull_ready = R.string.pull_to_refresh_footer_pull_ready;
		pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
		// Each right-hand side names the R.string field with the target's name. A renamed or
		// removed resource therefore breaks the compile here rather than failing at run time.
		confirm = R.string.confirm;
		complete = R.string.complete;
		cancel = R.string.cancel;
		update_temporary = R.string.update_temporary;
		app_name = R.string.app_name;
		version_code = R.string.version_code;
		flashlight_auto =R.string.flashlight_auto;
		flashlight_open =R.string.flashlight_open;
		flashlight_close =R.string.flashlight_close;
		hint =R.string.hint;
        no_camera_permission =R.string.no_camera_permission;
		connect_camera_failed =R.string.connect_camera_failed;
		create_file_failure =R.string.create_file_failure;
		tuya_remark =R.string.tuya_remark;
		update_background =R.string.update_background;
		update_download_complete =R.string.update_download_complete;
		update_immediately =R.string.update_immediately;
		update_info =R.string.update_info;
		load_pic_failed =R.string.load_pic_failed;
		toast_mostly_pictures =R.string.toast_mostly_pictures;
		download_apk_failed =R.string.download_apk_failed;
		downing_update =R.string.downing_update;
		downloading =R.string.downloading;
		sound_read_worng_text =R.string.sound_read_worng_text;
		sound_voice_too_short =R.string.sound_voice_too_short;
		sound_volume_abnormal =R.string.sound_volume_abnormal;
		sound_noise_too_large =R.string.sound_noise_too_large;
		sound_rate_error =R.string.sound_rate_error;
		record_no_file_path =R.string.record_no_file_path;
		record_short =R.string.record_short;
		sound_lib_out_of_date =R.string.sound_lib_out_of_date;
		speech_tag_holder =R.string.speech_tag_holder;
		speech_word_do_better =R.string.speech_word_do_better;
		speech_word_good_job =R.string.speech_word_good_job;
		speek_init_status_failure =R.string.speek_init_status_failure;
		speech_word_url_invalid_1 =R.string.speech_word_url_invalid_1;
		speech_word_url_invalid_2 =R.string.speech_word_url_invalid_2;
		speek_init_status_normal =R.string.speek_init_status_normal;
		error_time = R.string.error_time;
		confirm_finish = R.string.confirm_finish;
		giveup_tuya = R.string.giveup_tuya;
		// pushmsg_center_no_more_msg is the only pushmsg_center_ id taken from R.string.
		pushmsg_center_no_more_msg = R.string.pushmsg_center_no_more_msg;
		cancel_dictation = R.string.cancel_dictation;
        finish_dictation = R.string.finish_dictation;
        send_dictation = R.string.send_dictation;
        piece = R.string.piece;
        sentence = R.string.sentence;
        move_and_zoom = R.string.move_and_zoom;
        move_cancel = R.string.move_cancel;
        version_too_low_info = R.string.version_too_low_info;
        version_too_low_alert = R.string.version_too_low_alert;
	}
}
