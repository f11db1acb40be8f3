/*
 * Splits menu items across pager pages, menuColumns items per page, each page a GridView of
 * menuColumns columns backed by a MenuGridAdapter. When the item count exceeds moreMenuThreshold
 * and showMoreMenu is on, the last page ends with a load-more tile, or that tile gets a page of
 * its own if the last page is full. Changes take effect on the next rebuildPages, which replaces
 * all pages through setPages. Grid clicks reach the MenuCallback with the cell's item.
 */
package com.caldario.zuoyelib.widget.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class MenuFlowViewPager extends FlowViewPager implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
	
	private MenuCallback menuCallback;
	
	/**
	 * Items per page and grid columns; MenuGridAdapter also reads it to size cells. It must be
	 * above zero, as getViewPages divides by it.
	 */
	int menuColumns=4;
	private int moreMenuThreshold=30;//更多
	private boolean showMoreMenu=true;
	
	private List<MenuItem> menuItems=new ArrayList<MenuItem>();
	
	public MenuFlowViewPager(Context context) {
		this(context, null);
	}
	
	public MenuFlowViewPager(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public MenuFlowViewPager(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
	
	public void setShowMoreMenuByNum(int num){
		// The load-more tile then appears once there are at least num items, since the check is
		// dataSize > num-1.
		moreMenuThreshold=num-1;
	}
	
	public void setShowMenuCount(int count){
		menuColumns=count;
	}
	
	public void setOnMenuCallbackListener(MenuCallback callback){
		menuCallback=callback;
	}
	
	public void setMenuItems(Object items){
		menuItems.clear();
		@SuppressWarnings("unchecked")
		List<MenuItem> list=((List<MenuItem>)items);
		menuItems.addAll(list);
		
		rebuildPages();
	}
	
	public void hideMoreMenu(){
		showMoreMenu=false;
		rebuildPages();
	}
	
	public void showMoreMenu(){
		showMoreMenu=true;
		rebuildPages();
	}
	
	private void rebuildPages(){
		//page list
		List<View> pageList=new ArrayList<View>();
		
		List<MenuItem> subItems=null;
		int pageTotal;//总页数
		
		int dataSize=menuItems.size();//实际数据为准
		System.out.println("dataSize:"+dataSize);
		pageTotal=getViewPages();
		int end=menuColumns;
		
		// Fewer items than columns, including none, make a single page without the load-more tile.
		if(dataSize<menuColumns){
			pageList.add(createMenuPage(menuItems.subList(0, dataSize), false));
		}else{
			int start=0;
			for(int i=0;i<pageTotal;i++){
				// Slices are views backed by menuItems; e.g. 10 items in 4 columns give [0,4),
				// [4,8) and [8,10).
				subItems=menuItems.subList(start, end);
				
				if((i==pageTotal-1) && (dataSize>moreMenuThreshold && showMoreMenu)){
					//设置更多
					
					if(subItems.size()==menuColumns){
						List<MenuItem> items=new ArrayList<MenuItem>();
						pageList.add(createMenuPage(subItems, false));
						pageList.add(createMenuPage(items, true));
					}else{
						pageList.add(createMenuPage(subItems, true));
					}
				}else{
					pageList.add(createMenuPage(subItems, false));
				}
				
				int nextEnd=end+menuColumns;
				
				if(nextEnd>dataSize){
					nextEnd=dataSize;
				}
				start=end;
				end=nextEnd;
			}
		}
		setPages(pageList);
	}
	
	
	/**
	 * get view pages according to data size and columns
	 */
	private int getViewPages(){
		int result=0;
		
		int dataSize=menuItems.size();
		
		if(dataSize%menuColumns==0){
			result=dataSize/menuColumns;
		}else{
			result=dataSize/menuColumns+1;
		}
		
		return result;
	}
	
	/**
	 * @param items
	 * @param endFlag whether the page ends with the load-more item
	 */
	private View createMenuPage(List<MenuItem> items,boolean endFlag){
		View page=View.inflate(getContext(), LayoutIds.book_gridv_layout, null);
		GridView gridView=(GridView) page.findViewById(ViewIds.book_gridv);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		gridView.setAdapter(new MenuGridAdapter(this, getContext(), items, endFlag));
		
		gridView.setNumColumns(menuColumns);
		
		return page;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(menuCallback!=null){
			MenuViewHolder holder=(MenuViewHolder) view.getTag();
			// position is the index within this page's grid; for a newly created load-more tile
			// getView never assigns menuItem, so it is null.
			menuCallback.onMenuItemClick(holder.menuItem, position);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		if(menuCallback!=null){
			MenuViewHolder holder=(MenuViewHolder) view.getTag();
			menuCallback.onMenuItemLongClick(holder.menuItem, position);
		}
		
		return false;
	}
}
