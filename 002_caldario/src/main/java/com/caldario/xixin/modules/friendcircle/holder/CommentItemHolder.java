/*
 * Holder of view references for one comment row, extending ViewHolderBase. It adds only public
 * fields, which start null and are filled and read by outside code.
 */
package com.caldario.xixin.modules.friendcircle.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.bean.ViewHolderBase;

public class CommentItemHolder extends ViewHolderBase {
	/** 头像 */
	public ImageView	avatarView;
	/** 昵称 */
	public TextView		nameView;
	/** 内容 */
	public TextView		contentView;
	/** 时间 */
	public TextView		timeView;
	/** 更多 */
	public View			moreView;
	/** 赞 */
	public View			likeView;
	/** 评论 */
	public View			commentView;
	/** 分割线 */
	public View	divider;
	/** 回复 */
	public View			replyView;
	/** 删除 */
	public View			deleteView;
	/** 回复图标 */
	public ImageView	replyIconView;
	/** 回复的布局 */
	public ViewGroup	replyContainer;
}
