package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

import java.util.List;

/** A tap on article 0 of a ChatMixPicContainer goes to its MixPicListener. */
class ArticleClickListener implements View.OnClickListener {
	final ChatMixPicContainer container;
	final List<ArticlesInfo> list;

	ArticleClickListener(ChatMixPicContainer container, List<ArticlesInfo> list) {
		this.container = container;
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		if (container.listener == null || 0 >= list.size()) {
			return;
		}
		container.listener.onArticleClick(list.get(0));
	}
}
