/*
 * Shows the contests available to the user's default school in an expandable list, one group per
 * contest with its member competitions as children. The school is read in preCreate; loadData
 * either reports that no school is set or loads the contests through the contest facade. The
 * contests list is shared with the adapter, so callbacks fill it in place. loadMembers then
 * requests score details for every member competition in one call.
 */
package com.caldario.xixin.modules.contest.ui;

import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.adapter.ContestHallAdapter;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.ContestInfo;
import com.caldario.xixinbase.modules.contest.facade.ContestFacade;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.widget.InterceptExpandListView;

import java.util.ArrayList;
import java.util.List;

public class ContestHallActivity extends BaseActivity {

    private SchoolDetail schoolDetail;
    private ExpandableListView contestList;
    com.caldario.xixin.modules.contest.adapter.ContestHallAdapter contestAdapter;
    /**
     * Handed to the adapter in init, so it must be updated in place rather than replaced for the
     * list to reflect new data.
     */
    List<ContestInfo> contests = new ArrayList<ContestInfo>();
    boolean loaded = false;
    private com.caldario.xixin.modules.contest.adapter.ContestHallCallback callback = new ContestHallItemClickBinder(
            this);
    ImageView noDataView;

    @Override
    public void preCreate() {
        // Read before the view is built; it may be null, and loadData checks for that before
        // anything dereferences it.
        schoolDetail = getXiXinApplication().getDefaultSchool();
    }

    @Override
    protected int setView() {
        return R.layout.activity_contest_hall;
    }

    @Override
    protected void findViews() {
        contestList = (InterceptExpandListView) findViewById(R.id.contest_lv);
        noDataView = (ImageView) findViewById(R.id.no_data);
    }

    @Override
    protected void initEvent() {
        contestList.setOnGroupClickListener(new ExpandableGroupClickListener(this));
        contestList.setOnChildClickListener(new ContestMemberChildClickListener(this));
    }

    @Override
    protected void init() {
        setTitleText(R.string.contest_hall);
        contestAdapter = new ContestHallAdapter(this, contests, callback, contestList);
        contestList.setAdapter(contestAdapter);
    }

    @Override
    protected void loadData() {
        if (schoolDetail == null) {
            showToastError(R.string.no_default_school);
        } else {
            loadContests();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    final void loadContests() {
        showMiddleProgressBar(getString(R.string.contest_hall));
        // The area code is trimmed before sending; the null view argument means no container is
        // passed for the load state.
        ContestFacade.getInstance().loadContestInstances(getUserInfo().getUserId(),
                schoolDetail.getAreaCode().trim(), schoolDetail.getSchoolId(), this, null,
                new HallReloadCallback(this), new ContestHallLoadCallback(this));
    }

    /**
     * Joins the competition ids of every member of every contest into one comma-separated string,
     * e.g. members 3 and 5 in one contest and 8 in another give "3,5,8".
     */
    final void loadMembers(List<ContestInfo> contests) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (ContestInfo info : contests) {
            for (ContestDetail detail : info.getCompMembers()) {
                // The counter spans both loops, so a comma is written before every id except the
                // very first; with no members the string is empty.
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(detail.getCompId());
                i++;
            }
        }
        // The same contests list goes to both the reload and the result callbacks, so a retry
        // requests the same set.
        ContestFacade.getInstance().loadScoreDetail(getUserInfo().getUserId(), sb.toString(), this,
                null, new ScoreDetailReloadCallback(this, contests), new ContestMembersCallback(this, contests));
    }

    @Override
    public void activityAnimationComplete() {
        super.activityAnimationComplete();
    }
}
