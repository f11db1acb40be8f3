/*
 * Feeds a fixed list of prebuilt views to a ViewPager. instantiateItem adds the view at a position
 * to the container, tags it with that position and returns it as the page object; destroyItem
 * removes it again. isViewFromObject therefore compares by identity.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的适配器
 * 
 */
public class ImagePagerAdapter extends PagerAdapter {

	private List<View> pages;

	public ImagePagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removal is skipped when the position is past the end of the list, for example after the
		// list has shrunk.
		if (pages.size() > position) {
			container.removeView(pages.get(position));
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The tag stores the position as an Integer, and the view is added at child index 0 of the
		// pager.
		pages.get(position).setTag(Integer.valueOf(position));
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

}
