/*
 * Serves a list of prepared page views to a ViewPager and, once bindPager is called, also receives
 * that pager's page events. Selections are kept in currentPosition and forwarded to the
 * FlowPageListener; an idle settle on the last page is forwarded only on the second time it is
 * seen. The owner shares the view list and re-sets the adapter after changing it, as
 * notifyDataSetChanged here only records the size.
 */
package com.caldario.zuoyelib.widget.flowview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FlowPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
	
	private boolean pendingLoop;
	private int lastCount=0;//last page count
	private int scrollCount=0;
	
	private int currentPosition;
	private List<View> pageViews;
	/**
	 * Used without a null check, so setPageListener must be called before the pager reports any
	 * page event.
	 */
	private FlowPageListener listener;
	
	public FlowPagerAdapter(List<View> pageViews) {
		this.pageViews=pageViews;
	}
	
	public void bindPager(ViewPager viewPager){
		viewPager.setOnPageChangeListener(this);
	}
	
	public void setPageListener(FlowPageListener listener){
		this.listener=listener;
	}
	
	@Override
	public void notifyDataSetChanged() {
		//only records the page count
		lastCount=pageViews.size();
	}

	@Override
	public int getCount() {
		return pageViews==null?0:pageViews.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Skips removal when the list has shrunk below this position since the page was created.
		if(pageViews.size()>position){
			container.removeView(pageViews.get(position));
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public Object instantiateItem(View container, int position) {
		pageViews.get(position).setTag(position);//position
		((ViewPager)container).addView(pageViews.get(position),0);
		return pageViews.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Relies on the Integer tag set in instantiateItem; an object without that tag would fail
		// here.
		View view=(View) object;
		//the page at the current position is recreated, the others stay
		return currentPosition==((Integer) view.getTag()).intValue()?POSITION_NONE:POSITION_UNCHANGED;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// While pendingLoop holds, counts idle settles on the last page as given by lastCount; on
		// the second it resets and reports currentPosition*4, e.g. 8 on page 2 when lastCount is
		// 3.
		if(pendingLoop && state==ViewPager.SCROLL_STATE_IDLE && (lastCount-1)==currentPosition){
			scrollCount++;
			if(scrollCount>1){
				scrollCount=0;
				pendingLoop=false;
				listener.onPageScrollStateChanged(currentPosition*4);
			}
		}
		Log.v("test", "onPageScrollStateChanged:"+state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// True only when the pager rests exactly on a page other than the first; any other report
		// clears it.
		if(position!=0 && positionOffset==0 && positionOffsetPixels==0){
			pendingLoop=true;
		}else{
			pendingLoop=false;
		}
		
		Log.v("test", "onPageScrolled:arg0:"+position+" arg1:"+positionOffset+" arg2:"+positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		Log.v("test", "onPageSelected:arg0:"+position);
		
		this.currentPosition=position;
		listener.onPageSelected(position);
	}
}
