package com.caldario.xixinbase.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The card of a one-article message: title, time, picture, summary. */
class SingleMixItem extends LinearLayout {
	final TextView titleView;
	final TextView timeView;
	final ImageView picView;
	final TextView descView;

	SingleMixItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextSize(17);
		addView(titleView);
		timeView = new TextView(context);
		timeView.setTextSize(12);
		addView(timeView);
		picView = new ImageView(context);
		picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(picView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * getResources().getDisplayMetrics().density)));
		descView = new TextView(context);
		addView(descView);
	}

	void reset() {
		titleView.setText("");
		timeView.setText("");
		timeView.setVisibility(GONE);
		descView.setText("");
		picView.setImageDrawable(null);
	}

	void bindArticle(ArticlesInfo article, String userName, int type) {
		titleView.setText(article.getTitle());
		descView.setText(article.getDescription());
		MixImages.show(picView, article.getPicUrl());
	}

	void setTime(long millis) {
		timeView.setVisibility(VISIBLE);
		timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis)));
	}

	/** Work notices show no picture when they have none. */
	void setWorkNoticeMode() {
		if (picView.getDrawable() == null) {
			picView.setVisibility(View.GONE);
		}
	}
}

/** Loads an article picture when the image loader runs (nothing without a URL). */
class MixImages {
	static void show(ImageView view, String url) {
		if (TextUtils.isEmpty(url)) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(url, view);
		}
	}
}
