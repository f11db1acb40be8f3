/*
 * Full-screen image viewer. preCreate reads the URL list, start index and right-button flag from
 * the intent, init shows the position label, and loadData hands the list to a
 * ScanImagePagerAdapter on a GalleryViewPager. PageChangeListener then updates the label and the
 * current URL and index kept here. Photo views passed to attachPhotoView report taps and scale
 * changes back to this activity, and the adapter's bitmaps are recycled on destroy.
 */
package com.caldario.zuoyelib.ui;

import android.content.Intent;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.adapter.ScanImagePagerAdapter;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.widget.GalleryViewPager;
import com.caldario.zuoyelib.widget.ScanImageTitle;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ScanImageActivity extends BaseActivity {

    private GalleryViewPager viewPager;
    TextView tipText;
    /**
     * Taken from IMAGE_URLS; if it is missing, setupPager replaces null with an empty list.
     */
    public List<String> imageUrls;

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Index of the shown image, from CURRENT_INDEX (default 0) and updated on page changes.
     */
    private int currentIndex = 0;
    public String currentUrl;
    /**
     * From IS_SHOWRIGHT; it sets the delete background here and enables the confirm and delete
     * buttons in the preview subclass.
     */
    public boolean showRightButton;
    public ScanImagePagerAdapter pagerAdapter;
    private ScanImageTitle titleBar;
    ThrottledClickListener clickListener = new ScanImageClickListener(this);

    /**
     * The no-title feature has to be requested before the content view is set; with no intent the
     * fields keep their defaults.
     */
    @Override
    protected void preCreate() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            imageUrls = intent.getStringArrayListExtra("IMAGE_URLS");
            currentIndex = intent.getIntExtra("CURRENT_INDEX", 0);
            showRightButton = intent.getBooleanExtra("IS_SHOWRIGHT",
                    false);
        }
    }

    @Override
    public int setView() {
        return LayoutIds.activity_scan_image;
    }

    @Override
    public void findViews() {
        viewPager = (GalleryViewPager) findViewById(ViewIds.viewer);
        tipText = (TextView) findViewById(ViewIds.scan_img_tip);
        titleBar = (ScanImageTitle) findViewById(ViewIds.see_photo_title_container);
    }

    @Override
    public void initEvent() {
        findViewById(ViewIds.scan_img_close).setOnClickListener(
                new CloseImageListener(this));
        findViewById(ViewIds.scan_img_menu).setOnClickListener(
                new MenuImageListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Label and current URL are set only for a non-empty list, for example index 0 of 4 shows 1/4.
     */
    @Override
    public void init() {
        Log.i("curTime", System.currentTimeMillis() + "ScanImageActivity_initStart");
        hideTitleBar();
        setUseCommonBG(false);

        if (imageUrls != null && !imageUrls.isEmpty()) {
            tipText.setText((currentIndex + 1) + "/" + (imageUrls.size()));
            setCurrentUrl(imageUrls.get(currentIndex));
            setCurrentIndex(currentIndex);
        }
        if (showRightButton) {
            setRightBtnBG(getResources().getDrawable(
                    DrawableRes.icon_del_nomal));
        }
    }

    @Override
    public void loadData() {
        setupPager();
    }

    /**
     * The adapter is created once and reused on later calls; up to 3 pages on each side stay
     * alive, and the pager jumps to currentIndex.
     */
    public void setupPager() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        if (pagerAdapter == null) {
            pagerAdapter = new ScanImagePagerAdapter(this, imageUrls);
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Recycles the adapter's bitmaps after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter.recycleBitmaps();
        }
    }

    /**
     * Hooks a photo view's tap and matrix-change callbacks to listeners bound to this activity;
     * the scale listener also gets the attacher.
     */
    public void attachPhotoView(PhotoViewAttacher attacher) {
        attacher.setOnViewTapListener(new ScanImageTapListener(this));
        attacher.setOnMatrixChangeListener(new ScanImageScaleListener(this, attacher));
    }
}
