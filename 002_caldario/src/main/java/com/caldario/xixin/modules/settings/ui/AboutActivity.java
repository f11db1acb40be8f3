/*
 * Shows the About screen: a title, the app version, and a button whose clicks go to
 * AboutGuideClickListener. The BaseActivity hooks supply the layout, bind the two views, and
 * attach the click listener. init reads the version name from the package manager and formats it
 * into the about_version string. loadData has nothing to fetch.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.ui.BaseActivity;

public class AboutActivity extends BaseActivity {
    private Button newFunctionButton;
    private TextView versionText;

    @Override
    protected int setView() {
        return R.layout.activity_about;
    }

    @Override
    protected void findViews() {
        this.versionText = (TextView) findViewById(R.id.about_version);
        this.newFunctionButton = (Button) findViewById(R.id.bt_new_function);
    }

    @Override
    protected void initEvent() {
        this.newFunctionButton.setOnClickListener(new AboutGuideClickListener(this));
    }

    @Override
    protected void init() {
        setTitleText(R.string.about);
        // If the app's own package is not found, the exception is only printed and the version
        // text keeps its value from the layout.
        try {
            this.versionText.setText(getString(R.string.about_version, new Object[]{getPackageManager().getPackageInfo(getPackageName(), 0).versionName}));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
    }
}
