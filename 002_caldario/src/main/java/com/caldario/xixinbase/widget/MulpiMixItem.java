package com.caldario.xixinbase.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

/** A further article of a several-article message: title left, small picture right. */
class MulpiMixItem extends LinearLayout {
	final TextView titleView;
	final ImageView picView;

	MulpiMixItem(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		float d = getResources().getDisplayMetrics().density;
		setPadding((int) (10 * d), (int) (6 * d), (int) (10 * d), (int) (6 * d));
		titleView = new TextView(context);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		picView = new ImageView(context);
		picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(picView, new LayoutParams((int) (48 * d), (int) (48 * d)));
	}

	void bindArticle(ArticlesInfo article) {
		titleView.setText(article.getTitle());
		MixImages.show(picView, article.getPicUrl());
	}
}
