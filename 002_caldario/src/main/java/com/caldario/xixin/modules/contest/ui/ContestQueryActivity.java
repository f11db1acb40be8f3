/*
 * Lists the competitions of the user's default school in a plain list. init binds the shared
 * contests list to the adapter and reads the school; without a school it shows the no-school
 * layout and schoolId stays 0. loadData asks the contest facade for the school's competitions with
 * fromCache set to true, passing that flag on to both callbacks. saveContests stores a list under
 * a fixed storage key for later reads.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.adapter.SchoolContestAdapter;
import com.caldario.xixinbase.bean.SchoolContest;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.modules.contest.facade.ContestFacade;
import com.caldario.xixinbase.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContestQueryActivity extends BaseActivity {

    private ListView contestList;
    private SchoolDetail schoolDetail;
    /**
     * Shared with the adapter from init, so loaders must update this list in place for the list
     * view to change.
     */
    List<SchoolContest> contests = new ArrayList<SchoolContest>();// 比赛列表
    /**
     * Stays 0 when there is no default school, and that value is still sent by
     * loadSchoolCompetitions.
     */
    private int schoolId;
    private TextView schoolNameText;
    SchoolContestAdapter schoolContestAdapter;
    private LinearLayout noSearchSchool;
    LinearLayout noSearchLayout;
    private ViewGroup queryContainer;

    @Override
    protected int setView() {
        return R.layout.activity_contest_query;
    }

    @Override
    protected void findViews() {
        contestList = (ListView) findViewById(R.id.contest_querylist);
        schoolNameText = (TextView) findViewById(R.id.school_name);
        queryContainer = (ViewGroup) findViewById(R.id.query_container);
        noSearchLayout = (LinearLayout) findViewById(R.id.no_search_layout);
        noSearchSchool = (LinearLayout) findViewById(R.id.no_search_school);
    }

    @Override
    protected void initEvent() {
        contestList.setOnItemClickListener(new SchoolContestItemClickListener(this));
    }

    @Override
    protected void init() {
        setTitleText(R.string.contest_query);
        setNeedLowerActivityAnimation(false);
        schoolContestAdapter = new SchoolContestAdapter(this, contests);
        contestList.setAdapter(schoolContestAdapter);
        schoolDetail = getXiXinApplication().getDefaultSchool();
        if (schoolDetail != null) {
            schoolId = schoolDetail.getSchoolId();
            schoolNameText.setText(schoolDetail.getSchoolName());
        } else {
            noSearchSchool.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        loadSchoolContests(true);
    }

    final void loadSchoolContests(boolean fromCache) {
        // queryContainer is handed to the facade along with the reload listener; the same
        // fromCache flag goes to both callbacks.
        ContestFacade.getInstance().loadSchoolCompetitions(schoolId, this, queryContainer, new ContestQueryReloadListener(this, fromCache),
                new ContestQueryLoadCallback(this, fromCache));
    }

    final void saveContests(List<SchoolContest> contests) {
        // Wraps the list in a holder object because StorageUtils stores a single object under the
        // key.
        SchoolContestList contestList = new SchoolContestList();
        contestList.contests = contests;
        // Storage failures are only printed, so callers never see an error and the earlier saved
        // list stays as it was.
        try {
            StorageUtils.saveObject("SCHOOL_CONTEST_KEY", contestList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
