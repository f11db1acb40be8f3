package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

import java.util.List;

/** A long tap on article 0 of a ChatMixPicContainer goes to its MixPicListener. */
class ArticleLongClickListener implements View.OnLongClickListener {
	final ChatMixPicContainer container;
	final List<ArticlesInfo> list;

	ArticleLongClickListener(ChatMixPicContainer container, List<ArticlesInfo> list) {
		this.container = container;
		this.list = list;
	}

	@Override
	public boolean onLongClick(View v) {
		if (container.listener == null || 0 >= list.size()) {
			return false;
		}
		container.listener.onArticleLongClick(list.get(0));
		return true;
	}
}
