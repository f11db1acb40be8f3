package com.caldario.xixinbase.widget.gallery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A menu sliding up from the bottom: items ({drawable id as text, label}) in a grid of the given
 * number of columns; a tap closes it and reports the item's index.
 */
abstract class IconGridMenu {
	private final Dialog dialog;

	IconGridMenu(Context context, List<String[]> items, int columns) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		float d = context.getResources().getDisplayMetrics().density;
		GridLayout grid = new GridLayout(context);
		grid.setColumnCount(Math.max(1, columns));
		grid.setBackgroundColor(Color.WHITE);
		int pad = (int) (12 * d);
		grid.setPadding(pad, pad, pad, pad);
		int cell = context.getResources().getDisplayMetrics().widthPixels / Math.max(1, columns) - 2 * pad / Math.max(1, columns);
		for (int i = 0; i < items.size(); i++) {
			String[] item = items.get(i);
			LinearLayout box = new LinearLayout(context);
			box.setOrientation(LinearLayout.VERTICAL);
			box.setGravity(Gravity.CENTER);
			ImageView icon = new ImageView(context);
			try {
				icon.setImageResource(Integer.parseInt(item[0]));
			} catch (RuntimeException e) {
				// not a drawable id: the label alone
			}
			box.addView(icon, new LinearLayout.LayoutParams((int) (48 * d), (int) (48 * d)));
			TextView label = new TextView(context);
			label.setText(item.length > 1 ? item[1] : "");
			label.setGravity(Gravity.CENTER);
			box.addView(label);
			final int index = i;
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					onPick(index);
				}
			});
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
			lp.width = cell;
			grid.addView(box, lp);
		}
		dialog.setContentView(grid);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	abstract void onPick(int index);

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
