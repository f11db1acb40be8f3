/*
 * Implements the contest-info tab embedded inside the contest-detail screen. It shows class groups
 * in a gallery, a share link for the user's score, the current best score, and three links that
 * open fixed article pages. On init it requests relation groups with flag 4 through RelationDao,
 * and ContestInfoLoadCallback receives the result. onResume takes the hosting detail activity from
 * getParent, so this activity works only when it is embedded there. The host calls updateBestScore
 * after a finished attempt, and loadHighScore fetches the stored best score.
 */
package com.caldario.xixin.modules.contest.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.adapter.GroupInfoAdapter;
import com.caldario.xixinbase.bean.MyHighScore;
import com.caldario.xixinbase.modules.contest.facade.ContestFacade;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.widget.AlignLeftGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛信息
 */
public class ContestInfoActivity extends BaseActivity implements Movable {

    private MarqueeTextView shareFriendsBorder;
    LinearLayout noDataLayout;
    private MarqueeTextView currentBestScore;
    AlignLeftGallery classGallery;
    LinearLayout classGroupLayout;

    private TextView studyText;
    private TextView exerciseText;
    private TextView fightText;
    /**
     * Split between the user's own groups and the rest; both are package-visible so the load
     * callback and the adapter can fill and read them.
     */
    List<GroupInfo> myGroups = new ArrayList<GroupInfo>();
    List<GroupInfo> otherGroups = new ArrayList<GroupInfo>();
    GroupInfoAdapter groupAdapter;
    int pageSize, currentPage;
    /**
     * Refreshed in each onResume from getParent; the cast requires this activity to be hosted by
     * ContestDetailsActivity.
     */
    ContestDetailsActivity detailsActivity;
    MyHighScore myHighScore;
    int contestId;
    int userId;

    @Override
    protected int setView() {
        return R.layout.activity_contest_info;
    }

    @Override
    protected void findViews() {
        classGallery = (AlignLeftGallery) findViewById(R.id.my_class);
        shareFriendsBorder = (MarqueeTextView) findViewById(R.id.share_friends_border);
        classGroupLayout = (LinearLayout) findViewById(R.id.ll_class_group);
        noDataLayout = (LinearLayout) findViewById(R.id.no_date_layout);
        currentBestScore = (MarqueeTextView) findViewById(R.id.current_best_score);
        studyText = (TextView) findViewById(R.id.contest_study);
        exerciseText = (TextView) findViewById(R.id.contest_exercise);
        fightText = (TextView) findViewById(R.id.contest_fight);
    }

    @Override
    protected void initEvent() {
        // The gallery may be absent from the layout, so its click listener is set only when the
        // view exists.
        if (classGallery != null) {
            classGallery.setItemClickListener(new ClassGalleryItemClickListener(this));
        }
        shareFriendsBorder.setOnClickListener(new MyScoreClickListener(this));
        classGroupLayout.setOnClickListener(new ContestInfoClickListener(this));
        studyText.setOnClickListener(new ShareArticleClickListener(this,
                "http://learning.jingsai2012.contest.example/anquan/jjbjzs.html", getResources().getString(R.string.contest_study)));
        exerciseText.setOnClickListener(new ShareArticleClickListener(this,
                "http://www.6v68.com/", getResources().getString(R.string.contest_exercise)));
        fightText.setOnClickListener(new ShareArticleClickListener(this,
                "http://ceping.contest.example/evaluate-info.html?t=5", getResources().getString(R.string.contest_fight)));
        // Registered here rather than after an animation, since as an embedded tab this activity
        // disables its own title bar and lower-activity animation in init.
        setActivityCanMoveHandler(this);
    }

    @Override
    protected void init() {
        hideTitleBar();
        setFlingFinish(false);
        setIsShowNetRl(false);
        setNeedLowerActivityAnimation(false);
        RelationDao.getInstance().requestByFlags(false, new ContestInfoLoadCallback(this), new int[]{4});
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailsActivity = (ContestDetailsActivity) getParent();
    }

    public void loadHighScore(long contestId, int userId) {
        // The contest id is passed both as the query value and again as the last argument; the
        // callback receives the same id and user pair.
        ContestFacade.getInstance().loadMyHighScore(contestId, userId,
                new MyHighScoreCallback(this, contestId, userId), contestId);
    }

    /**
     * Raises the displayed best score only when the new score is at least as high, e.g. shown "85"
     * with score 92.6 becomes "92".
     */
    public void updateBestScore(double score) {
        String bestScore = currentBestScore.getText().toString();
        // An empty label is treated as 0, so the first reported score always replaces it.
        if (bestScore == null || "".equals(bestScore) || bestScore.length() == 0) {
            bestScore = "0";
        }
        // The label must hold a number; any other text makes parseDouble throw.
        Double bestScoreD = Double.parseDouble(bestScore);
        if (bestScoreD <= score) {
            // The comparison uses the full score, but the display drops the fraction through the
            // int cast.
            currentBestScore.setText((int) score + "");
        }
    }

    @Override
    public boolean canMove() {
        return false;
    }
}
