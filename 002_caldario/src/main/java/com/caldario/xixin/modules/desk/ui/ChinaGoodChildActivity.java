package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.ui.XixinBrowserActivity;

/**
 * The 中国好孩子 portal page (INTENT_FLAG_PATH); its right button uploads a video (AddVideoActivity).
 */
public class ChinaGoodChildActivity extends XixinBrowserActivity {

    @Override
    public void preCreate() {
        super.preCreate();
        setPath(getIntent().getStringExtra("INTENT_FLAG_PATH"));
        setTitle(getString(R.string.china_good_child));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setRightBtnText(R.string.add_video);
        setRightBtnListener(new RepeatSafeClickListener() {
            @Override
            public void avertRepeatOnClick(View v) {
                AppLauncher.startAddVideo(ChinaGoodChildActivity.this, R.string.china_good_child);
            }
        });
    }
}
