package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

/** Told taps and long taps on the articles of a ChatMixPicContainer. */
public interface MixPicListener {
	void onArticleClick(ArticlesInfo article);

	void onArticleLongClick(ArticlesInfo article);
}
