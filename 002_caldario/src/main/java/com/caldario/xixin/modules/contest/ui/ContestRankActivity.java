/*
 * Implements the ranking tab embedded inside the contest-detail screen, with a popup list for
 * choosing a class. init reads the default school, requests the user's class groups through
 * RelationDao, and binds the shared ranks list to its adapter. loadRanks sends the contest, class,
 * school and area to the contest facade, and the fromCache flag is passed on to both callbacks.
 * saveRanks writes a ranking list under a fixed storage key. The host detail activity calls
 * loadData after a finished attempt, and that method is empty.
 */
package com.caldario.xixin.modules.contest.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.adapter.ClassOptionAdapter;
import com.caldario.xixin.modules.contest.adapter.ContestRankAdapter;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.modules.contest.bean.ContestRank;
import com.caldario.xixinbase.modules.contest.facade.ContestFacade;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.Movable;

import java.util.ArrayList;
import java.util.List;

public class ContestRankActivity extends BaseActivity implements Movable {

    ContestRankAdapter rankAdapter;
    /**
     * Lives inside the class popup's content view, not in this activity's layout, so it is found
     * through that inflated view.
     */
    ListView classNameList = null; // 班级列表
    ImageView selectButton;
    PopupWindow classPopup = null;
    ListView rankList;// 成绩排行列表
    /**
     * -1 until a class is chosen; loadRanks sends whatever value is current.
     */
    long classId = -1;// 班级id
    private String areaCode;
    ClassOptionAdapter classAdapter = null;
    TextView className;
    /**
     * Filled with the class groups returned for the request made in loadGroups.
     */
    List<GroupInfo> groups = new ArrayList<GroupInfo>();// 班级
    /**
     * Shared with rankAdapter from init, so the ranking list must be updated in place.
     */
    List<ContestRank> ranks = new ArrayList<ContestRank>();
    private long contestId;
    private int schoolId;
    LinearLayout parentLayout, classGroupLayout, classTitleLayout,
            rankTitleLayout, noSearchLayout;
    ViewGroup rankContainer;

    @Override
    protected int setView() {
        return R.layout.activity_contest_rank;
    }

    @Override
    protected void findViews() {
        parentLayout = (LinearLayout) findViewById(R.id.parent);
        className = (TextView) findViewById(R.id.class_name);
        selectButton = (ImageView) findViewById(R.id.btn_select);
        rankList = (ListView) findViewById(R.id.class_rank_list);
        selectButton = (ImageView) findViewById(R.id.btn_select);
        classGroupLayout = (LinearLayout) findViewById(R.id.ll_class_group);
        noSearchLayout = (LinearLayout) findViewById(R.id.no_search_layout);
        classTitleLayout = (LinearLayout) findViewById(R.id.ll_class_title);
        rankTitleLayout = (LinearLayout) findViewById(R.id.ll_rank_title);
        rankContainer = (FrameLayout) findViewById(R.id.ll_rank_list);
        // Inflated without a parent because the view becomes the popup's content, not part of the
        // activity layout.
        View contentView = getLayoutInflater().inflate(R.layout.class_options, null);
        classNameList = (ListView) contentView.findViewById(R.id.class_name_list);
        // The popup is 130dp wide, converted to pixels, and wraps its content height; the last
        // argument makes it focusable.
        classPopup = new PopupWindow(contentView, DeviceUtils.dipToPx(130.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        classPopup.setFocusable(true);
        classPopup.setOutsideTouchable(true);
        // An empty BitmapDrawable background lets PopupWindow honour the outside-touch setting, so
        // a tap outside closes it.
        classPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    protected void initEvent() {
        parentLayout.setOnClickListener(new RankDropdownClickListener(this));
        classGroupLayout.setOnClickListener(new RankDetailsClickListener(this));
        classNameList.setOnItemClickListener(new GroupItemClickListener(this));
        setActivityCanMoveHandler(this);
    }

    @Override
    protected void init() {
        hideTitleBar();
        setFlingFinish(false);
        setIsShowNetRl(false);
        setNeedLowerActivityAnimation(false);
        SchoolDetail school = null;
        try {
            // Any exception while reading the school is printed and ignored, which leaves schoolId
            // at 0 and areaCode null, the same as having no school.
            school = getXiXinApplication().getDefaultSchool();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(school != null) {
            schoolId = school.getSchoolId();
            areaCode = school.getAreaCode();
        }
        loadGroups();
        // Read from this embedded activity's own intent; it is -1 when the extra is missing.
        contestId = getIntent().getIntExtra("CONTEST_ID", -1);
        rankAdapter = new ContestRankAdapter(this, ranks);
        rankList.setAdapter(rankAdapter);
    }

    @Override
    protected void loadData() {
    }

    private void loadGroups() {
        // Requests relation groups for id 1 with flag 4; RankGroupsCallback receives the result.
        RelationDao.getInstance().requestByIdsAndFlags(false, new RankGroupsCallback(this),
                new Integer[] { Integer.valueOf(1) }, new int[] { 4 });
    }

    public void loadRanks(boolean fromCache) {
        // classId, schoolId and areaCode are sent as they stand, so before any choice the class is
        // -1 and the school values may be defaults.
        ContestFacade.getInstance().loadContestRanks(contestId,
                classId, schoolId, areaCode, this, rankContainer, new RankReloadCallback(this, fromCache), new RankListCallback(this, fromCache));
    }

    final void saveRanks(List<ContestRank> contestRanks) {
        // Wraps the list in a holder so one object can be stored under "CONTEST_RANK_KEY"; a save
        // failure is printed and the earlier data stays.
        ContestRankHolder holder = new ContestRankHolder();
        holder.ranks = contestRanks;
        try {
            StorageUtils.saveObject("CONTEST_RANK_KEY", holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canMove() {
        return false;
    }
}
