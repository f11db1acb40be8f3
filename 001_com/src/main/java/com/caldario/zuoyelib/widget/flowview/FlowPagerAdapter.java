package com.caldario.zuoyelib.widget.flowview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Serves the shared pageViews list to a ViewPager and forwards page events to one
 * FlowPageListener. That listener must be set before any page is selected or scroll callback
 * arrives.
 */
public class FlowPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
	
	private boolean pendingLoop;
	private int lastCount=0;//last page count
	private int scrollCount=0;
	
	private int currentPosition;
	private List<View> pageViews;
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
	
	/**
	 * super is not called, so no change notification reaches the ViewPager. Callers re-set the
	 * adapter instead.
	 */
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
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		if(pageViews.size()>arg1){
			arg0.removeView(pageViews.get(arg1));
		}
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager)arg0).removeView(pageViews.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		// The position tag is read back as an Integer by getItemPosition.
		pageViews.get(arg1).setTag(arg1);//position
		((ViewPager)arg0).addView(pageViews.get(arg1),0);
		return pageViews.get(arg1);
	}

	@Override
	public int getItemPosition(Object arg0) {
		View view=(View) arg0;
		//the page at the current position is recreated, the others stay
		return currentPosition==((Integer) view.getTag()).intValue()?POSITION_NONE:POSITION_UNCHANGED;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Fires only on the second idle state reached on the last page while pendingLoop holds.
		// The listener then receives currentPosition*4, not a scroll state.
		if(pendingLoop && arg0==ViewPager.SCROLL_STATE_IDLE && (lastCount-1)==currentPosition){
			scrollCount++;
			if(scrollCount>1){
				scrollCount=0;
				pendingLoop=false;
				listener.onPageScrollStateChanged(currentPosition*4);
			}
		}
		Log.v("test", "onPageScrollStateChanged:"+arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// pendingLoop stays true only while the latest scroll callback rests exactly on a page
		// other than the first.
		if(arg0!=0 && arg1==0 && arg2==0){
			pendingLoop=true;
		}else{
			pendingLoop=false;
		}
		
		Log.v("test", "onPageScrolled:arg0:"+arg0+" arg1:"+arg1+" arg2:"+arg2);
	}

	@Override
	public void onPageSelected(int arg0) {
		Log.v("test", "onPageSelected:arg0:"+arg0);
		
		this.currentPosition=arg0;
		listener.onPageSelected(arg0);
	}
}
