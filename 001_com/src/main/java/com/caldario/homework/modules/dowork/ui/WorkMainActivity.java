/*
 * Hosts three embedded tab activities, ZhujuActivity, DuLiActivity and XuanDuanActivity, in one
 * container and switches between them with radio buttons. init reads the work state, version id
 * and work name from the launching intent, then checks the zhuju button, so onCheckedChanged loads
 * the first tab. Each switch destroys all embedded activities through the LocalActivityManager,
 * starts the chosen one with the same three extras, and places its window's decor view in the
 * container. setHomeworkScore stores a score as this activity's OK result.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.ui.BaseActivityGroup;

public class WorkMainActivity extends BaseActivityGroup implements
        CompoundButton.OnCheckedChangeListener {

    private ViewGroup container;
    private RadioButton zhujuRadio;
    private RadioButton duliRadio;
    private RadioButton xuanduanRadio;

    /**
     * These tags are the LocalActivityManager ids. initBackEvent destroys activities by the same
     * strings, so a new tab needs a tag here and a destroy step there.
     */
    private String zhujuTag = "zhuju";
    private String duliTag = "duli";
    private String xuanduanTag = "xuanduan";

    private LocalActivityManager activityManager;
    private int workState;
    private String versionId;
    private String workName;

    @Override
    protected int setView() {
        return R.layout.work_main;
    }

    @Override
    protected void findViews() {
        container = (ViewGroup) findViewById(R.id.mainContainer);
        zhujuRadio = (RadioButton) findViewById(R.id.zhuju_radio);
        duliRadio = (RadioButton) findViewById(R.id.duli_radio);
        xuanduanRadio = (RadioButton) findViewById(R.id.xuanduan_radio);
    }

    @Override
    protected void initEvent() {
        duliRadio.setOnCheckedChangeListener(this);
        zhujuRadio.setOnCheckedChangeListener(this);
        xuanduanRadio.setOnCheckedChangeListener(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Defaults to 2 when the extra is absent; the value is passed unchanged to every tab.
        workState = intent.getIntExtra("INTENT_FLAG_TYPE", 2);
        versionId = intent.getStringExtra("VERSION_ID");
        workName = intent.getStringExtra("WORK_NAME");
        Logger.debug("WorkMainActivity", "workState=" + workState + " versionId=" + versionId + " titile=" + workName);
        setTitleText(workName);

        activityManager = this.getLocalActivityManager();
        // Checking the button is what starts the first tab, through onCheckedChanged, provided its
        // listener is already attached.
        zhujuRadio.setChecked(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.debug("WorkMainActivity", "onCheckedChanged isChecked=" + isChecked);
        // Unchecking also calls back, but only the newly checked button switches tabs, so one tap
        // causes one switch.
        if (isChecked) {
            int id = buttonView.getId();
            String tagStr = "";
            Intent i = new Intent();
            i.putExtra("INTENT_FLAG_TYPE", workState);
            i.putExtra("WORK_NAME", workName);
            i.putExtra("VERSION_ID", versionId);

            if (id == R.id.zhuju_radio) {
                i.setClass(this, ZhujuActivity.class);
                tagStr = zhujuTag;
            } else if (id == R.id.duli_radio) {
                i.setClass(this, DuLiActivity.class);
                tagStr = duliTag;
            } else if (id == R.id.xuanduan_radio) {
                i.setClass(this, XuanDuanActivity.class);
                tagStr = xuanduanTag;
            }
            // An id that matches none of the three buttons reaches here with no class set on the
            // intent and an empty tag.
            switchTo(tagStr, i);
        }

    }

    private void switchTo(final String activityName, Intent i) {
        initBackEvent();
        // Because everything is destroyed first, each switch starts a fresh instance instead of
        // resuming an earlier tab's state.
        Window window = activityManager.startActivity(activityName, i);
        container.removeAllViews();
        container.addView(window.getDecorView());
    }

    // destroys every embedded tab activity before another one is started
    private void initBackEvent() {
        if (activityManager != null) {
            if (activityManager.getActivity(zhujuTag) != null) {
                activityManager.destroyActivity(zhujuTag, true);
            }

            if (activityManager.getActivity(duliTag) != null) {
                activityManager.destroyActivity(duliTag, true);
            }

            if (activityManager.getActivity(xuanduanTag) != null) {
                activityManager.destroyActivity(xuanduanTag, true);
            }

        }
    }

    public void setHomeworkScore(float score) {
        Intent data = new Intent();
        data.putExtra("HOMEWORK_SCORE", score);
        setResult(RESULT_OK, data);
    }
}
