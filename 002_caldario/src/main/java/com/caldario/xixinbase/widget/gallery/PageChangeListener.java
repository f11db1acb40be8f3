/*
 * Keeps the popup's page state in step with the pager. On selection it runs the onPageChanged hook
 * before updating currentPosition, so the hook still sees the old value. It then takes the page's
 * bitmap from the adapter and its photo info when in range; scroll events pass straight through.
 */
package com.caldario.xixinbase.widget.gallery;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{
	final GalleryPopupWindow owner;

	PageChangeListener(GalleryPopupWindow owner){
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.onPageChanged(position);
		owner.currentPosition = position;
		owner.currentBitmap = owner.adapter.getBitmap(position);

		if (owner.photos != null && owner.photos.size() > position) {
			owner.currentPhoto = owner.photos.get(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		owner.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		owner.onScrollStateChanged(state);
	}
}
