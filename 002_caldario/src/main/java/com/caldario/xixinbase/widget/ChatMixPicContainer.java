/*
 * Renders one chat message's article list as a vertical stack of picture-and-text items.
 * bindMessage clears the old children and picks the layout from the article count. One article
 * gets a SingleMixItem; two or more get a title item for the first article and a row item for each
 * later one. Every item gets click and long-click listeners built with this container and the
 * list, plus the article index for rows.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.WorkNoticeInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;

import java.util.List;

/**
 * 图文混排
 */
public class ChatMixPicContainer extends LinearLayout {
	/**
	 * Kept for the click listener classes, all of which are built with this container.
	 */
	MixPicListener listener;

	public ChatMixPicContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChatMixPicContainer(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setGravity(Gravity.CENTER);
		setOrientation(VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	}

	public void bindMessage(
			final MessageData data, List<ArticlesInfo> list, int type) {
		MsgContent msgContent = data.getMsgContent();
		String userName = data.getUserName();
		// A null list falls back to the message content, which must then be an ArticleListInfo.
		if (list == null) {
			list = ((ArticleListInfo) msgContent).getList();
		}
		// Clearing first lets the same container be bound again without keeping the previous
		// message's items.
		removeAllViews();
		// An empty list leaves the container with no children.
		if (list != null && list.size() == 1) {
			SingleMixItem singleMix = new SingleMixItem(getContext());
			singleMix.reset();
			singleMix.bindArticle(list.get(0), userName, type);
			// Type 13 uses the message creation time. Type 14 reads the notice's publish time as
			// seconds and multiplies it by 1000, so "90" becomes 90000. Other types set no time.
			if (type == 13) {
				singleMix.setTime(data.getCreatTime());
			} else if (type == 14) {
				singleMix.setWorkNoticeMode();
				singleMix.setTime(Long.parseLong(((WorkNoticeInfo)data.getMsgContent()).getPublishTime()) * 1000);
			}
			singleMix.setOnClickListener(new ArticleClickListener(this,list));
			singleMix.setOnLongClickListener(new ArticleLongClickListener(this,list));
			addView(singleMix);
		} else if (list != null && list.size() > 1) {
			MulpiMixTitleItem mulpiMixT = new MulpiMixTitleItem(getContext());
			mulpiMixT.bindArticle(list.get(0));
			addView(mulpiMixT);
			mulpiMixT.setOnClickListener(new MixTitleClickListener(this,list));
			mulpiMixT.setOnLongClickListener(new MixTitleLongClickListener(this,list));
			// Rows start at index 1 because the title item shows article 0, and each row's
			// listeners get that row's own index i.
			for (int i = 1; i < list.size(); i++) {
				MulpiMixItem mulpiMix = new MulpiMixItem(getContext());
				mulpiMix.bindArticle(list.get(i));
				addView(mulpiMix);
				mulpiMix.setOnClickListener(new MixItemClickListener(this,list,i));
				mulpiMix.setOnLongClickListener(new MixItemLongClickListener(this,list,i));
			}
		}
	}

	public void setListener(MixPicListener listener) {
		this.listener = listener;
	}

	/** Same as bindMessage. */
	public void setData(MessageData data, List<ArticlesInfo> list, int type) {
		bindMessage(data, list, type);
	}

	/** Same as setListener. */
	public void setOnArticleClickListener(MixPicListener listener) {
		setListener(listener);
	}

}
