/*
 * Holder of view references for one text post row, extending ViewHolderBase. Its content and
 * reply-content fields are SpanTextView rather than plain TextView, and it has no behavior of its
 * own.
 */
package com.caldario.xixin.modules.friendcircle.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.bean.ViewHolderBase;
import com.caldario.xixinbase.modules.friendcircle.widget.SpanTextView;

public class TextItemHolder extends ViewHolderBase {
	/** 头像 */
	public ImageView		avatarView;
	/** 昵称 */
	public TextView			nameView;
	/** 内容 */
	public SpanTextView		contentView;
	/** 转发内容 */
	public SpanTextView		replyContentView;
	/** 时间 */
	public TextView			timeView;
	/** 位置 */
	public TextView			locationView;
	/** 更多 */
	public View				moreView;
	/** 赞 */
	public View				likeView;
	/** 评论 */
	public View				replyView;
	/** 分割线 */
	public View				divider;

	/**
	 * Typed as a TextView, unlike moreView, which is a plain View.
	 */
	public TextView 		moreTextView;

}
