package com.caldario.xixinbase.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.PinyinUtils;
import com.caldario.xixinbase.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The A-Z strip beside a contact list: touching a letter shows it large and scrolls the list to
 * the first person whose name starts with it. setUsers sorts the people by the pinyin of their
 * names (in the background) and returns them sorted to the list's adapter data.
 */
public class LetterSideBar extends View {
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	Map<String, Integer> letterIndexMap;
	boolean indexEnabled = true;
	TextView letterHintView;
	private ListView listView;
	private List<UserInfo> users;
	private boolean showLetters = true;
	private boolean showLetterDialog = true;
	private boolean touchHighlight = true;
	private boolean overlayEnabled = true;
	private boolean touched;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final LetterSideBarHandler handler = new LetterSideBarHandler(this);
	private final OnLetterSelectedListener selectListener = new LetterSideBarSelectListener(this);

	public LetterSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		getViewTreeObserver().addOnGlobalLayoutListener(new LetterSideBarLayoutListener(this));
	}

	/** Adds the large letter shown while a letter is touched over the screen. */
	void onLayoutReady() {
		if (letterHintView != null || !(getContext() instanceof Activity))
			return;
		ViewGroup content = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
		if (content == null)
			return;
		letterHintView = new TextView(getContext());
		letterHintView.setTextSize(40);
		letterHintView.setTextColor(Color.WHITE);
		letterHintView.setBackgroundColor(0xAA000000);
		letterHintView.setGravity(Gravity.CENTER);
		letterHintView.setVisibility(INVISIBLE);
		int size = (int) (80 * getResources().getDisplayMetrics().density);
		content.addView(letterHintView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/** Sorts the people in the background; the list shows them in that order. */
	public void setUsers(List<UserInfo> users) {
		this.users = users;
		if (users != null)
			TaskExecutor.getInstance().execute(new LetterSideBarLoadTask(this, new ArrayList<UserInfo>(users)), 10);
	}

	public void setUserList(List<UserInfo> users) {
		setUsers(users);
	}

	public void updateLetters(List<UserInfo> users) {
		setUsers(users);
	}

	private static String letterOf(UserInfo user) {
		String pinyin = PinyinUtils.getPinyin(user.getUserName());
		char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	/** The people sorted by letter, then pinyin ("#" last). */
	List<UserInfo> buildIndex(List<UserInfo> list) {
		Collections.sort(list, new Comparator<UserInfo>() {
			@Override
			public int compare(UserInfo a, UserInfo b) {
				String la = letterOf(a), lb = letterOf(b);
				if (!la.equals(lb))
					return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
				return PinyinUtils.getPinyin(a.getUserName()).compareTo(PinyinUtils.getPinyin(b.getUserName()));
			}
		});
		return list;
	}

	/** Keeps the sorted people in the screen's list and where each letter starts. */
	void applyIndex(List<UserInfo> sorted) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < sorted.size(); i++) {
			String letter = letterOf(sorted.get(i));
			if (!map.containsKey(letter))
				map.put(letter, i);
		}
		letterIndexMap = map;
		if (users != null) {
			users.clear();
			users.addAll(sorted);
		}
		if (listView != null && listView.getAdapter() instanceof android.widget.BaseAdapter)
			((android.widget.BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		else if (listView != null && listView.getAdapter() instanceof android.widget.HeaderViewListAdapter) {
			android.widget.ListAdapter inner = ((android.widget.HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
			if (inner instanceof android.widget.BaseAdapter)
				((android.widget.BaseAdapter) inner).notifyDataSetChanged();
		}
		invalidate();
	}

	void showHint(String letter) {
		if (!showLetterDialog || !overlayEnabled || letterHintView == null)
			return;
		letterHintView.setText(letter);
		letterHintView.setVisibility(VISIBLE);
		handler.removeMessages(4);
		handler.sendEmptyMessageDelayed(4, 800);
	}

	void scrollToLetter(String letter) {
		if (listView != null)
			listView.setSelection(letterIndexMap.get(letter) + listView.getHeaderViewsCount());
	}

	public void setShowLetters(boolean show) {
		showLetters = show;
		setVisibility(show ? VISIBLE : GONE);
	}

	public void setShowLetterDialog(boolean show) {
		showLetterDialog = show;
	}

	public void setTouchHighlight(boolean highlight) {
		touchHighlight = highlight;
	}

	public void setOverlayEnabled(boolean enabled) {
		overlayEnabled = enabled;
	}

	public void setIndexEnabled(boolean enabled) {
		indexEnabled = enabled;
	}

	/** The strip is shown over a friends list. */
	public void showMyFriends(boolean show) {
		setShowLetters(show);
	}

	/** The strip is shown over a group's member list. */
	public void showGroupMembers(boolean show) {
		setShowLetters(show);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!showLetters)
			return;
		if (touched && touchHighlight)
			canvas.drawColor(0x22000000);
		float step = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			boolean present = letterIndexMap != null && letterIndexMap.containsKey(LETTERS[i]);
			paint.setColor(present ? Color.rgb(0x2B, 0x7C, 0xD3) : Color.GRAY);
			canvas.drawText(LETTERS[i], getWidth() / 2f, step * (i + 0.75f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touched = true;
			selectListener.onLetterSelected(LETTERS[index]);
			break;
		default:
			touched = false;
			break;
		}
		invalidate();
		return true;
	}
}
