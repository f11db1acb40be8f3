package com.caldario.xixinbase.util;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.CwDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing share targets (icon + title, one row each); a tap closes it and calls
 * onItemClick with the row's position.
 */
public abstract class BaseShareDialog {
	protected BaseActivity activity;
	private List<ShareItem> shareItems = new ArrayList<ShareItem>();
	private CwDialog dialog;

	public BaseShareDialog(BaseActivity activity) {
		this.activity = activity;
	}

	public void setShareItems(List<ShareItem> items) {
		shareItems = items == null ? new ArrayList<ShareItem>() : items;
	}

	public List<ShareItem> getShareItems() {
		return shareItems;
	}

	public void show() {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		float d = activity.getResources().getDisplayMetrics().density;
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		dialog = new CwDialog(activity);
		for (int i = 0; i < shareItems.size(); i++) {
			ShareItem item = shareItems.get(i);
			LinearLayout row = new LinearLayout(activity);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding((int) (12 * d), (int) (10 * d), (int) (12 * d), (int) (10 * d));
			ImageView icon = new ImageView(activity);
			if (item.getIconRes() != 0) {
				icon.setImageResource(item.getIconRes());
			}
			row.addView(icon, new LinearLayout.LayoutParams((int) (36 * d), (int) (36 * d)));
			TextView title = new TextView(activity);
			title.setText(item.getTitle());
			title.setPadding((int) (12 * d), 0, 0, 0);
			row.addView(title);
			final int position = i;
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					onItemClick(position);
				}
			});
			list.addView(row);
		}
		dialog.setContentView(list);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	protected abstract void onItemClick(int position);
}
