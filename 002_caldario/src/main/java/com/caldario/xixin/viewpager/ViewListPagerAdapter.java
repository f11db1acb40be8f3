/*
 * Pager adapter over a list of views that are already built. instantiateItem adds the view at the
 * given position to the ViewPager and returns that same view as the page key, which is why
 * isViewFromObject can compare by identity. destroyItem removes the view again. The count is the
 * list size, or 0 for a null list.
 */
package com.caldario.xixin.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter
{
	private List<View>	views;
	private Context		context;

	public ViewListPagerAdapter(Context context, List<View> views)
	{
		this.context = context;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container)
	{
		super.finishUpdate(container);
	}

	@Override
	public int getCount()
	{
		return views == null ? 0 : views.size();
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(views.get(position), 0);
		// The view itself serves as the page key, so a view should appear only once in the list;
		// the same view cannot be attached twice.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Identity comparison works because instantiateItem returned the view itself as the key.
		return view == object;

	}

	@Override
	public Parcelable saveState()
	{
		return super.saveState();
	}

}
