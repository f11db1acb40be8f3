/*
 * Holds the views and bound MenuItem of one menu cell, kept as the cell's tag so the adapter and
 * click handlers can reach them.
 */
package com.caldario.zuoyelib.widget.flowview;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MenuViewHolder {

	public MenuItem menuItem;
	
	public ImageView iconView;
	
	public TextView titleView;
	
	public ImageView selectedFrame;
	
	public RelativeLayout itemLayout;
		
	final MenuFlowViewPager pager;
	
	public MenuViewHolder(MenuFlowViewPager pager){
		this.pager=pager;
	}
}
