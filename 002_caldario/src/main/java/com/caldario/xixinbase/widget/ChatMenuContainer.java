/*
 * Builds the bottom menu bar of a chat screen from a list of PublicAccountMenu entries and drives
 * the pop-up submenus that hang off it. Each top-level entry becomes an equal-width item. An entry
 * without sub-buttons gets a direct click listener. An entry with sub-buttons gets a
 * ChatMenuContainerVertical, which is added to a separate overlay layout and opened by a click
 * listener on the item. The listener set on this container reaches every submenu, whether the
 * submenu is created before or after setMenuListener is called.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;

import java.util.ArrayList;
import java.util.List;

public class ChatMenuContainer extends LinearLayout {
	private LinearLayout containerLayout;
	private LinearLayout menuContainerLayout;
	/**
	 * Holds every submenu added by addSubMenu; it is set through setTouchOverlay and made GONE by
	 * hideAll.
	 */
	RelativeLayout overlay;
	/**
	 * 数量
	 */
	private int menuCount;

	ChatMenuContainerVertical verticalMenu;
	/**
	 * Every submenu created so far, in creation order; hideAll, collapseOpenMenus and
	 * setMenuListener walk this list.
	 */
	private List<ChatMenuContainerVertical> verticalMenus;

	/**
	 * Natural width of the keyboard-toggle view, handed to each submenu as an extra left shift.
	 */
	private int keyboardWidth;
	MenuListener menuListener;

	public ChatMenuContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ChatMenuContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ChatMenuContainer(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews(){
		verticalMenus=new ArrayList<ChatMenuContainerVertical>();
		LayoutInflater.from(getContext()).inflate(LayoutRes.chat_menu_container, this);
		containerLayout = (LinearLayout) findViewById(ViewIds.chat_menu_container_container);
		menuContainerLayout=(LinearLayout) findViewById(ViewIds.menu_container_ll);
		View view=findViewById(ViewIds.chat_menu_container_keyborad);
		// Measured with UNSPECIFIED specs so that its width is known before any layout pass has
		// run.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		keyboardWidth=view.getMeasuredWidth();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	/**
	 * 设置覆盖层
	 */
	public void setTouchOverlay(RelativeLayout overlay) {
		// Must be called before addMenus is given any entry with sub-buttons, because addSubMenu
		// adds each submenu to this overlay.
		this.overlay = overlay;
		this.overlay.setOnTouchListener(new ChatMenuTouchListener(this));
	}
	
	public void addMenus(List<PublicAccountMenu> list){
		if (list!=null) {
			// Items are appended to the bar in list order; a null list leaves both the bar and
			// menuCount untouched.
			for (int i = 0; i < list.size(); i++) {
				LinearLayout menu=createMenuItem(list.get(i));
				containerLayout.addView(menu);
			}
			menuCount=list.size();
		}
	}
	/**
	 * 设置监听
	 */
	public void setMenuListener(MenuListener listener) {
		menuListener = listener;
		// Submenus made later pick up menuListener in addSubMenu, so this may be called before or
		// after addMenus.
		for (ChatMenuContainerVertical vertical : verticalMenus) {
			vertical.setItemListener(listener);
		}
	}

	/**
	 * 收起所有展开的菜单
	 */
	public void hideAll() {
		for (ChatMenuContainerVertical vertical : verticalMenus) {
			// positionHidden parks each submenu below the overlay's bottom edge at once, with no
			// scroll animation.
			vertical.positionHidden();
		}
		overlay.setVisibility(View.GONE);
	}

	public void show() {
		// The slide starts before the view is made visible; sliding in lasts 30 ms, while sliding
		// out in hide lasts 301 ms.
		slideInFromBottom(menuContainerLayout);
		menuContainerLayout.setVisibility(View.VISIBLE);
	}

	public void hide() {
		slideOutToBottom(menuContainerLayout);
		menuContainerLayout.setVisibility(View.GONE);
	}

	/**
	 * 收起当前展开的
	 */
	public void collapseOpenMenus() {
		for (ChatMenuContainerVertical vertical : verticalMenus) {
			// Only expanded submenus are sent back, since collapse always starts a fresh downward
			// scroll.
			if (vertical.isExpanded()) {
				vertical.collapse();
			}
		}
	}

	/**
	 * 创建菜单条目
	 */
	private LinearLayout createMenuItem(PublicAccountMenu menu) {
		LinearLayout menuItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutRes.chat_menu,
				null);
		TextView menuText = (TextView) menuItem.findViewById(ViewIds.chat_menu_text);
		View menuIcon = menuItem.findViewById(ViewIds.chat_menu_icon);
		menuText.setText(menu.getName());

		// A null or empty sub-button list makes this a leaf: its icon is hidden and a click acts
		// on the entry itself.
		if (menu.getSubButton() == null || menu.getSubButton().isEmpty()) {
			menuIcon.setVisibility(View.GONE);
			menuItem.setOnClickListener(new PublicAccountMenuClickListener(this,menu));
		} else {
			if (menu.getSubButton() != null) {
			}
			addSubMenu(menuItem, menu.getSubButton());
		}
		// Width 0 with weight 1 makes the items split the bar equally; for example, three items on
		// a 720 px bar get 240 px each.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		menuItem.setBackgroundDrawable(getResources().getDrawable(
				DrawableRes.chat_menu_item_selector));
		params.weight = 1f;
		menuItem.setLayoutParams(params);
		return menuItem;
	}

	/**
	 * 添加菜单的子菜单
	 * @param menuView	父菜单视图
	 * @param list			子菜单
	 */
	private void addSubMenu(LinearLayout menuView, List<PublicAccountMenu> list) {
		// menuView is the anchor the submenu centres over, and keyboardWidth becomes its extra
		// left offset.
		ChatMenuContainerVertical verticalMenu = new ChatMenuContainerVertical(getContext(), menuView, keyboardWidth);
		verticalMenu.addItems(list);
		verticalMenu.setItemListener(menuListener);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.alignWithParent=true;
		// Bottom alignment is what lets positionHidden's negative bottom margin push the submenu
		// just out of view.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		verticalMenu.setLayoutParams(params);
		verticalMenu.invalidate();
		overlay.addView(verticalMenu,params);
		verticalMenus.add(verticalMenu);
		System.out.println("menus location="+menuView.getLeft());
		// From here on, a click on the parent item goes through this listener with its submenu
		// instead of acting on the entry.
		menuView.setOnClickListener(new ChatMenuVerticalClickListener(this,10,verticalMenu));
	}
 
	private void slideInFromBottom(View view) {
		// The Y offset runs from one full own height below (1.0) to the resting place (0.0).
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slide.setDuration(30);
		view.startAnimation(slide);
	}

	private void slideOutToBottom(View view) {
		// The reverse of slideInFromBottom: the Y offset runs from the resting place down by one
		// own height.
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		slide.setDuration(301);
		view.startAnimation(slide);
	}
}
