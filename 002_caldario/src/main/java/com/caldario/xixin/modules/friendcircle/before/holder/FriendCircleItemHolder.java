package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;

/**
 * Holds the child views of one friend circle list row, so each view is looked up once and then
 * reused when the row is recycled. Every field is public and set from outside this class; none is
 * filled here.
 */
public class FriendCircleItemHolder
{
	public TextView nameView;
	public ImageView avatarView;
	public ImageView genderView;
	public TextView ageView;
	public TextView schoolView;
	public TextView contentTextView;
	public MultyPicView multiPicView;
	public TextView forwardNameView;
	public TextView forwardContentView;
	public MultyPicView forwardPicView;
	public TextView timeView;
	public TextView locationView;
	public TextView deleteView;
	public TextView moreTextView;

	public View sendView;
	public ImageView sendIconView;
	public TextView likeNameView;
	public Button sendButton;

	public View retryView;
	public ImageView retryIconView;
	public ProgressBar sendProgressBar;
	public ImageView picIconView;

	public ImageView cancelView;
	public ImageView cancelIconView;
	public ProgressBar cancelProgressBar;
	public ImageView schoolIconView;

	public ActionClickListener commentBar;
	public View headerView;

	public ImageView likeIconView;
	public TextView likeCountView;
	public ImageView commentIconView;
	public TextView commentCountView;
	public ImageView praiseIconView;
	public TextView praiseCountView;

	public LinearLayout commentLayout;
	public LinearLayout praiseLayout;
	public LinearLayout replyLayout;

	public TextView replyTextView;
	public ImageView moreIconView;
	public TextView likeTextView;
	public View moreLayout;
	public View contentView;
}
