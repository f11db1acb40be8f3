package com.caldario.xixinbase.modules.friendcircle.bean;

import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;
import com.caldario.xixinbase.modules.friendcircle.widget.PlayVoiceView;
import com.caldario.xixinbase.modules.friendcircle.widget.PublicShareView;

/**
 * Views every friend-circle row holder has. The media views exist only in rows of their view type:
 * 1 pictures, 2 voice, 3 shared article (4 video, 0 text).
 */
public class ViewHolderBase {
	/** Number of view types FriendGroupAdapter itself uses (0 to 4). */
	public static final int ITEM_TYPE_COUT = 5;

	public TextView tvTextContent;
	public TextView tvContentInfo;
	public TextView tvSendFail;
	public MultyPicView viewMulPic;
	public PlayVoiceView playVoiceView;
	public PublicShareView publicShar;
}
