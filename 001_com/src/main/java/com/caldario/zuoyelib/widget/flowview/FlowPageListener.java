/*
 * Page selection and scroll-state callbacks that FlowPagerAdapter forwards to its owner.
 */
package com.caldario.zuoyelib.widget.flowview;

public interface FlowPageListener {
	
	void onPageScrollStateChanged(int state);
	
	void onPageSelected(int position);
}
