package com.caldario.xixinbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.xixinbase.R;

/**
 * The school-stage picker sliding up from the bottom: five toggles (kindergarten, primary, junior,
 * senior, university: items one to five, ids youeryuan_btn ... daxue_btn), then cancel (sixth,
 * cancel_button) and done (seventh, confirm_button). The screen's listeners get the clicks and
 * mark toggles with set*Selected.
 */
public class BottomMenuDialog extends Dialog {
	private static final int[] IDS = { R.id.youeryuan_btn, R.id.xiaoxue_btn, R.id.chuzhong_btn, R.id.gaozhong_btn,
			R.id.daxue_btn, R.id.cancel_button, R.id.confirm_button };
	private static final String[] LABELS = { "幼儿园", "小学", "初中", "高中", "大学", "取消", "完成" };
	private final Button[] buttons = new Button[IDS.length];

	public BottomMenuDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < IDS.length; i++) {
			Button b = new Button(context);
			b.setId(IDS[i]);
			b.setText(LABELS[i]);
			buttons[i] = b;
			list.addView(b, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		setContentView(list);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	public void showMenu() {
		show();
	}

	private void listen(int index, View.OnClickListener l) {
		buttons[index].setOnClickListener(l);
	}

	public void setFirstItemListener(View.OnClickListener l) { listen(0, l); }

	public void setSecondItemListener(View.OnClickListener l) { listen(1, l); }

	public void setThirdItemListener(View.OnClickListener l) { listen(2, l); }

	public void setFourthItemListener(View.OnClickListener l) { listen(3, l); }

	public void setFifthItemListener(View.OnClickListener l) { listen(4, l); }

	public void setSixthItemListener(View.OnClickListener l) { listen(5, l); }

	public void setSeventhItemListener(View.OnClickListener l) { listen(6, l); }

	private void mark(int index, boolean selected) {
		buttons[index].setSelected(selected);
		buttons[index].setTextColor(selected ? 0xFF2CA8E8 : Color.BLACK);
	}

	public void setKindergartenSelected(boolean s) { mark(0, s); }

	public void setPrimarySelected(boolean s) { mark(1, s); }

	public void setJuniorSelected(boolean s) { mark(2, s); }

	public void setSeniorSelected(boolean s) { mark(3, s); }

	public void setUniversitySelected(boolean s) { mark(4, s); }
}
