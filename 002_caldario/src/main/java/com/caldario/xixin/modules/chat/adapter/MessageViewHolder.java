package com.caldario.xixin.modules.chat.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Base holder for the views of one chat row. Subclasses add fields for each message layout.
 */
public class MessageViewHolder {
	ViewGroup ll_content;
	ImageView iv_userhead;
	LinearLayout tvStatus;
	ImageView read_tip;
	ProgressBar pb_send_status;
	Button res_add_friend;
	SeekBar das_seekbar;
	TextView txt_sendtime;
	TextView contentText;
	LinearLayout unread_tv;
	TextView tv_status_data;
	TextView tv_username;
	public TextView getContentText() {
		return contentText;
	}

	public ViewGroup getContentLayout() {
		return ll_content;
	}

	/**
	 * Set true by RemoveMessageAnimationListener when the row's message is removed; getView then
	 * inflates a fresh row instead of reusing this one.
	 */
	boolean is_new_msg;
}
