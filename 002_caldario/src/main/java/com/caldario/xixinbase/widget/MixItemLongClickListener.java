package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

import java.util.List;

/** A long tap on article index of a ChatMixPicContainer goes to its MixPicListener. */
class MixItemLongClickListener implements View.OnLongClickListener {
	final ChatMixPicContainer container;
	final List<ArticlesInfo> list;
	final int index;

	MixItemLongClickListener(ChatMixPicContainer container, List<ArticlesInfo> list, int index) {
		this.container = container;
		this.list = list;
		this.index = index;
	}

	@Override
	public boolean onLongClick(View v) {
		if (container.listener == null || index >= list.size()) {
			return false;
		}
		container.listener.onArticleLongClick(list.get(index));
		return true;
	}
}
