/*
 * Abstract layout that inflates a ViewPager with a dot indicator and a text indicator, and keeps
 * the page views in a list it shares with a FlowPagerAdapter. addPage and setPages change that
 * list, re-set the adapter so the pager rebuilds its pages, go back to the current page and pick
 * which indicator to show. Selections come back from the adapter through onPageSelected, which
 * updates the active indicator. Subclasses must supply onPageScrollStateChanged.
 */
package com.caldario.zuoyelib.widget.flowview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowViewPager extends RelativeLayout implements FlowPageListener{
	
	/**
	 * 引导view
	 */
	private ViewPager viewPager;
	/**
	 * 引导页view list
	 */
	private List<View> pageViews;
	
	private FlowPagerAdapter pagerAdapter;
	
	/**
	 * 页指示器
	 */
	private FlowIndicator indicator;
	
	private TextView indicatorText;
	
	/**
	 * show the text indicator once the page count reaches this
	 * default 10
	 */
	private int defaultTextThreshold=10;
	/**
	 * Page count at or above which the text replaces the dots; it is read only in updateIndicator.
	 */
	private int textIndicatorSize=defaultTextThreshold;
	/**
	 * Overwritten by every updateIndicator call, so setTextGuideIndicator lasts only until the
	 * next addPage or setPages.
	 */
	private boolean textIndicatorShown=false;
	
	private int pageCount;
	private int currentPage;
	
	public FlowViewPager(Context context) {
		this(context, null);
	}
	
	public FlowViewPager(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public FlowViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initViews(context);
	}
	
	public void addPage(View pageView){
		pageViews.add(pageView);
		
		pageCount=pageViews.size();
		
		viewPager.setAdapter(pagerAdapter);
		// Re-setting the adapter makes the pager drop and rebuild its pages; setCurrentItem then
		// returns to the last selected page.
		viewPager.setCurrentItem(currentPage);
		
		indicator.setCount(pageCount);
		updateIndicator();
	}
	
	public void setPages(List<View> pageList){
		// Detaches the old page views from the pager before the shared list is replaced.
		viewPager.removeAllViews();
		
		pageViews.clear();
		pageViews.addAll(pageList);
		pageCount=pageViews.size();
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage);
		
		indicator.setCount(pageCount);
		updateIndicator();
	}
	
	public void resetToFirstPage(){
		viewPager.setCurrentItem(0);
		// Sets the dot directly as well as the pager, rather than relying on the selection
		// callback.
		indicator.setCurrentItem(0);
	}
	
	public void setTextIndicatorSize(int maxSize){
		textIndicatorSize=maxSize;
	}
	
	public void setTextGuideIndicator(boolean isShow){
		textIndicatorShown=isShow;
	}
	
	private void updateIndicator(){
		//system default page indicator
		if(pageCount<textIndicatorSize){
			indicator.setVisibility(View.VISIBLE);
			indicatorText.setVisibility(View.GONE);
			textIndicatorShown=false;
		}else{//project page indicator
			indicatorText.setVisibility(View.VISIBLE);
			indicator.setVisibility(View.GONE);
			textIndicatorShown=true;
			
			indicatorText.setText(formatPageText(currentPage+1, pageCount));
		}
	}
	
	/**
	 * initial views
	 */
	private void initViews(Context context){
		LayoutInflater.from(getContext()).inflate(LayoutIds.flow_viewpage_layout, this);
		viewPager=(ViewPager) findViewById(ViewIds.guide_pager);
		indicator=(FlowIndicator) findViewById(ViewIds.guide_indicator);
		indicatorText=(TextView) findViewById(ViewIds.guide_indicator_tv);
		initAdapter();
	}
	
	private void initAdapter(){
		pageViews=new ArrayList<View>();
		pagerAdapter=new FlowPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		
		//最后添加监听器
		pagerAdapter.bindPager(viewPager);
		pagerAdapter.setPageListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		currentPage=position;
		
		if(textIndicatorShown){
			indicatorText.setText(formatPageText(position+1, pageCount));
		}else{
			indicator.setCurrentItem(position);
		}
	}
	
	
	private String formatPageText(int curIndex,int pageCount){
		StringBuffer sb=new StringBuffer().append("(")
				.append(curIndex).append("/")
				.append(pageCount).append(")");
		
		return sb.toString();
	}
}
