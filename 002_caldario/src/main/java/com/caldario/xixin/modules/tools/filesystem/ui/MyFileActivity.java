/*
 * Serves as the file menu screen in one of two modes, chosen by the boolean extra
 * INTENT_FLAG_PATH_TYPE, which defaults to true. True wires the later-file and local-file rows;
 * false shows the storage list and wires the storage, SD card and external SD card rows. Every
 * wired row shares one MyFileClickListener built with this activity.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.ui.BaseActivity;

public class MyFileActivity extends BaseActivity {

	private RelativeLayout laterFileLayout, localFileLayout, storageLayout,
			sdCardLayout, extSdCardLayout;
	private LinearLayout fileLayout, storageListLayout;
	int jumpFromType;

	private View.OnClickListener clickListener = new MyFileClickListener(this);

	@Override
	protected int setView() {
		return R.layout.activity_my_file;
	}

	@Override
	protected void findViews() {
		// Only the chosen mode's rows are looked up and the other mode's fields stay null, so
		// initEvent must read the same extra with the same default.
		if (getIntent().getBooleanExtra("INTENT_FLAG_PATH_TYPE", true)) {
			laterFileLayout = (RelativeLayout) findViewById(R.id.rl_later_file);
			localFileLayout = (RelativeLayout) findViewById(R.id.rl_local_file);
		} else {
			storageLayout = (RelativeLayout) findViewById(R.id.rl_storage);
			sdCardLayout = (RelativeLayout) findViewById(R.id.rl_sd_card);
			extSdCardLayout = (RelativeLayout) findViewById(R.id.rl_extar_sd_card);
		}
		fileLayout = (LinearLayout) findViewById(R.id.ll_file);
		storageListLayout = (LinearLayout) findViewById(R.id.ll_storage);
	}

	@Override
	protected void initEvent() {
		if (getIntent().getBooleanExtra("INTENT_FLAG_PATH_TYPE", true)) {
			laterFileLayout.setOnClickListener(clickListener);
			localFileLayout.setOnClickListener(clickListener);
		} else {
			storageLayout.setOnClickListener(clickListener);
			sdCardLayout.setOnClickListener(clickListener);
			extSdCardLayout.setOnClickListener(clickListener);
		}
	}

	@Override
	protected void init() {
		jumpFromType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
		if (getIntent().getBooleanExtra("INTENT_FLAG_PATH_TYPE", true)) {
			setTitleText(R.string.me_file);
		} else {
			setTitleText(R.string.all_file);
			// The storage mode swaps the visible section: the file rows are hidden and the storage
			// list is shown.
			fileLayout.setVisibility(View.GONE);
			storageListLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void loadData() {

	}
}
