/*
 * Plain holder of view references for one friend-circle list row, with no constructor logic and no
 * methods. Every field is public and stays null until code outside the class assigns it.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.widget.MultyPicView;

public class FriendCircleItemHolder
{
	public TextView praiseCountView;
	public ImageView praiseImageView;
	public ImageView commentImageView;
	public TextView commentCountView;
	public TextView transmitCountView;
	public TextView schoolNameView;
	public MultyPicView multiPicView;
	public TextView forwardNameView;
	public TextView forwardContentView;
	public MultyPicView forwardPicView;
	public TextView userNameView;
	public TextView roleView;
	public TextView contentView;
	public TextView statisticsView;

	public View voiceLayout;
	public ImageView voiceAnimView;
	public TextView origTimeView;
	public Button relatedButton;

	public View origVoiceLayout;
	public ImageView voiceFailedView;
	public ProgressBar voiceProgressBar;
	public ImageView faceView;

	public ImageView origVoiceFailedView;
	public ImageView origVoiceAnimView;
	public ProgressBar origVoiceProgressBar;
	public ImageView transmitImageView;

	/**
	 * Row-level click callback. ActionClickListener has no import, so it resolves from this
	 * package.
	 */
	public ActionClickListener actionListener;
	public View operateView;

	public ImageView headFaceView;
	public TextView headNameView;
	public ImageView commentIconView;
	public TextView origTextView;
	public ImageView praiseIconView;
	public TextView timeView;

	public LinearLayout commentLayout;
	public LinearLayout praiseLayout;
	public LinearLayout transmitLayout;

	/**
	 * The fields from here down are set and read only from outside. This class neither groups nor
	 * checks them.
	 */
	public TextView sendFailView;
	public ImageView sexView;
	public TextView origRepostView;
	public View origLayout;
	public View deleteView;
}
