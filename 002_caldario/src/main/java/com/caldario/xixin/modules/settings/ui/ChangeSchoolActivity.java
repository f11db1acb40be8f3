/*
 * Lets the user pick a school from the list the server returns, and keeps the choice in step in
 * three places: a per-user FileStorage entry, the application's current school, and a SettingValue
 * posted on EventBus with the school name. requestSchools asks RelationDao for the user's schools
 * with a SchoolCallback. onSchoolsLoaded saves the whole result to a file. refreshSchoolList then
 * reloads the list from that file into the adapter's list. A single school is chosen
 * automatically. With several schools, the saved choice is restored if it is still in the list;
 * otherwise the first school is chosen.
 */
package com.caldario.xixin.modules.settings.ui;

import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.settings.adapter.SchoolAdapter;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.setting.bean.SettingValue;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.FileStorage;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeSchoolActivity extends BaseActivity {
    private ListView listView;
    private SchoolAdapter schoolAdapter;
    private List<SchoolDetail> schools;

    @Override
    protected int setView() {
        return R.layout.activity_change_school;
    }

    @Override
    protected void findViews() {
        this.listView = (ListView) findViewById(R.id.change_school_lv);
    }

    @Override
    protected void initEvent() {
        this.listView.setOnItemClickListener(new SchoolItemClickListener(this));
    }

    @Override
    protected void init() {
        setTitleText(R.string.choose_school);
        this.schools = new ArrayList<>();
        // The adapter shares this list instance. refreshSchoolList clears and refills it in place,
        // so assigning a new list to the field would leave the adapter showing the old one.
        this.schoolAdapter = new SchoolAdapter(this, this.schools);
        this.listView.setAdapter(this.schoolAdapter);
    }

    @Override
    protected void loadData() {
        requestSchools();
    }

    @Override
    public void onBackPressed() {
        // Leaving is only allowed once a school has been chosen
        if (((XiXinApplication) getApplication()).getSchoolDetail() != null) {
            super.onBackPressed();
        }
    }

    final void saveSelectedSchool(SchoolDetail school) {
        try {
            // The file save comes first. If it throws IOException, the application's school and
            // the event are both skipped.
            FileStorage.save("SP_FLAG_USER_SCHOOL" + getUserInfo().getUserId(), school);
            getXiXinApplication().setSchoolDetail(school);
            SettingValue settingValue = new SettingValue();
            settingValue.setValue(school.getSchoolName());
            EventBus.getDefault().post(settingValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestSchools() {
        showMiddleProgressBar(getString(R.string.choose_school));
        RelationDao.getInstance().requestMySchool(getUserInfo().getUserId(), new SchoolCallback(this));
    }

    final void onSchoolsLoaded(Object result) {
        try {
            SchoolDetail changeSchoolDetail = getXiXinApplication().getSchoolDetail();
            List<SchoolDetail> schoolDetailList = (List) result;
            // The full list is cached before anything else because refreshSchoolList reads the
            // list back from this file, not from result. A result that is not a List throws here
            // and is handled by the catch block below.
            FileStorage.save("SP_FLAG_ALL_USER_SCHOOL" + getUserInfo().getUserId(), (Serializable) schoolDetailList);

            if (schoolDetailList != null) {
                int schoolLength = schoolDetailList.size();
                // Zero schools clears the saved choice, one school becomes the saved and current
                // choice, and more than one restores the school the application held before the
                // request.
                if (schoolLength == 0) {
                    FileStorage.save("SP_FLAG_USER_SCHOOL" + getUserInfo().getUserId(), (Serializable) null);
                }else if (schoolLength == 1) {
                    SchoolDetail detail = schoolDetailList.get(0);
                    getXiXinApplication().setSchoolDetail(detail);
                    FileStorage.save("SP_FLAG_USER_SCHOOL" + getUserInfo().getUserId(), detail);
                }else {
                    getXiXinApplication().setSchoolDetail(changeSchoolDetail);
                }
            }

            // If the application holds no school at this point, this line throws
            // NullPointerException, and the catch block still refreshes the list.
            String schoolTitle = getXiXinApplication().getSchoolDetail().getSchoolName();
            refreshSchoolList();
            if (this.schools.size() == 1) {
                schoolTitle = this.schools.get(0).getSchoolName();
            }
            SettingValue settingValue = new SettingValue();
            settingValue.setValue(schoolTitle);
            EventBus.getDefault().post(settingValue);
        } catch (Exception e) {
            refreshSchoolList();
            e.printStackTrace();
        }
        // Runs after both the normal path and the catch path, so the progress bar is always
        // hidden.
        hideMiddleProgressBar();
    }

    final void refreshSchoolList() {
        try {
            this.schools.clear();
            List loadedSchools = (List) FileStorage.load("SP_FLAG_ALL_USER_SCHOOL" + getUserInfo().getUserId());
            // If nothing was loaded, the list stays empty and the empty check at the end applies.
            if (loadedSchools != null) {
                this.schools.addAll(loadedSchools);
            }
            this.schoolAdapter.notifyDataSetChanged();
            // A single school is selected and saved, and saving also posts its name.
            if (this.schools.size() == 1) {
                SchoolDetail detail = this.schools.get(0);
                this.schoolAdapter.setSelectedSchool(detail);
                saveSelectedSchool(detail);
            } else if (this.schools.size() > 1) {
                // Restores the saved choice, then checks it against the list using
                // SchoolDetail.equals. If it is missing, for example a saved school that none of
                // three fetched schools equals, the first school is selected and saved instead.
                getXiXinApplication().setSchoolDetail((SchoolDetail) FileStorage.load("SP_FLAG_USER_SCHOOL" + getUserInfo().getUserId()));
                if (this.schools.indexOf(getXiXinApplication().getSchoolDetail()) != -1) {
                    this.schoolAdapter.setSelectedSchool(getXiXinApplication().getSchoolDetail());
                } else {
                    this.schoolAdapter.setSelectedSchool(this.schools.get(0));
                    saveSelectedSchool(this.schools.get(0));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        }
        // If the list is still empty after every path and the activity is not finishing, a
        // data-error dialog opens with SchoolFinishCallback.
        if ((this.schools == null || this.schools.isEmpty()) && !isFinishing()) {
            FileStorage.showDialog(this, R.string.tips, getString(R.string.data_errer), R.string.confirm, new SchoolFinishCallback(this));
        }
    }
}
