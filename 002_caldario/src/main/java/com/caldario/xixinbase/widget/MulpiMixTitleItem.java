package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

/** The first article of a several-article message: a large picture with the title over it. */
class MulpiMixTitleItem extends FrameLayout {
	final ImageView picView;
	final TextView titleView;

	MulpiMixTitleItem(Context context) {
		super(context);
		float d = getResources().getDisplayMetrics().density;
		picView = new ImageView(context);
		picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(picView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * d)));
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setBackgroundColor(0x80000000);
		titleView.setPadding((int) (8 * d), (int) (4 * d), (int) (8 * d), (int) (4 * d));
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	void bindArticle(ArticlesInfo article) {
		titleView.setText(article.getTitle());
		MixImages.show(picView, article.getPicUrl());
	}
}
