package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

import java.util.List;

/** A tap on article index of a ChatMixPicContainer goes to its MixPicListener. */
class MixItemClickListener implements View.OnClickListener {
	final ChatMixPicContainer container;
	final List<ArticlesInfo> list;
	final int index;

	MixItemClickListener(ChatMixPicContainer container, List<ArticlesInfo> list, int index) {
		this.container = container;
		this.list = list;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (container.listener == null || index >= list.size()) {
			return;
		}
		container.listener.onArticleClick(list.get(index));
	}
}
