package com.caldario.xixin.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.viewpager.ViewListPagerAdapter;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.FlowIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements OnPageChangeListener
{

	private ViewPager guidePager;

	private FlowIndicator pageIndicator;

	private List<View> pageViews;

	private List<ImageView> pageImages;

	/**
	 * Five pages. The indicator count and the last-page check both follow this array's length.
	 */
	private Integer[] guideImages = { R.drawable.guide0, R.drawable.guide1, R.drawable.guide2, R.drawable.guide3,
			R.drawable.guide4 };

	/**
	 * 255 is fully opaque for ImageView.setAlpha(int).
	 */
	private final int fullAlpha = 255;

	private Button expButton;

	int guideState;

	int guideFlag;

	@Override
	protected void preCreate() {

	}

	@Override
	protected int setView() {

		return R.layout.activity_guide;
	}

	@Override
	protected void findViews() {

		pageIndicator = (FlowIndicator) findViewById(R.id.guide_indicator);
		guidePager = (ViewPager) findViewById(R.id.guide_pager);
		expButton = (Button) findViewById(R.id.guide_exp);
	}

	@Override
	protected void initEvent() {

		guidePager.setOnPageChangeListener(this);
		guidePager.setOnTouchListener(new GuideTouchListener(this));
		expButton.setOnClickListener(new GuideDoneClickListener(this));
	}

	@Override
	protected void init() {

		hideTitleBar();
		setFlingFinish(false);
		setIsShowNetRl(false);

		pageImages = new ArrayList<ImageView>();
		pageViews = new ArrayList<View>();

		// Builds one inflated page per image. pageImages and pageViews keep the same index as
		// guideImages.
		for (int i = 0; i < guideImages.length; i++)
		{
			View v = View.inflate(this, R.layout.guide_pager_item, null);
			ImageView img = (ImageView) v.findViewById(R.id.guide_img);
			img.setImageResource(guideImages[i]);
			pageImages.add(img);
			pageViews.add(v);
		}
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(this, pageViews);
		guidePager.setAdapter(adapter);
		pageIndicator.setCount(pageViews.size());
		setUseCommonBG(false);
	}

	@Override
	protected void loadData() {

	}

	/**
	 * Left empty so Back cannot leave the guide.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		// Once scrolling settles, every page is restored to full opacity and zero padding.
		if (state == ViewPager.SCROLL_STATE_IDLE)
		{
			for (int i = 0; i < pageImages.size(); i++)
			{
				pageImages.get(i).setAlpha(fullAlpha);
				pageImages.get(i).setPadding(0, 0, 0, 0);
			}
		}
	}

	@Override
	public void onPageSelected(int index) {

		pageIndicator.setSelection(index);
		pageImages.get(index).setAlpha(fullAlpha);
		pageImages.get(index).setPadding(0, 0, 0, 0);
		for (int i = 0; i < pageImages.size(); i++)
		{
			pageImages.get(i).setPadding(0, 0, 0, 0);
			pageImages.get(i).setAlpha(fullAlpha);
		}
		// The finish button shows only on the last page, index 4 with five images, and hides on
		// every other page.
		if (index == (guideImages.length - 1))
		{
			expButton.setVisibility(View.VISIBLE);
		} else
		{
			expButton.setVisibility(View.GONE);
		}
	}

}
