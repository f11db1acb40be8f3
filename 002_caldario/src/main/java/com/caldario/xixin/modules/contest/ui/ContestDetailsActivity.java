/*
 * Hosts the contest-detail frame screen, with the contest info and ranking tabs embedded as child
 * activities. Tab presses run switchTab, which embeds the chosen child activity through the
 * LocalActivityManager and shows its view in detailContainer. onResume reloads the contest detail
 * and the remaining chance count, then restyles the start button to match. A four-entry share
 * dialog posts the last shown high score to a friend or circle target. A result with request code
 * 2 pushes the new score into the info tab and reloads the ranking tab.
 */
package com.caldario.xixin.modules.contest.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DateUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.navigation.ContestNavigator;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.util.MobileBindingChance;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.facade.ContestFacade;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.widget.MenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛详情界面为框架Activity，比赛信息和排行榜为它的内嵌子activity
 */
public class ContestDetailsActivity extends BaseActivityGroup implements Movable {

    /**
     * Holds exactly one embedded tab view at a time; switchView clears it before adding the next
     * one.
     */
    private ViewGroup detailContainer;
    private LocalActivityManager localActivityManager;
    /**
     * Stays null until set; showContestInfo reads it without a check, while shareScore and
     * switchTab guard against null.
     */
    ContestDetail contestDetail;
    MenuDialog shareDialog;
    MarqueeTextView startButton;
    /**
     * Captured once in findViews, before onResume can change the button, so the original look can
     * be restored when chances return above zero.
     */
    private Drawable startButtonBackground;
    private ColorStateList startButtonTextColors;
    private int contestId;
    /**
     * Read from the "CONTEST_TOTAL_NUM" extra; it is -1 when the extra is absent, and that value
     * is shown as-is.
     */
    private int totalNum;
    private int userId;
    private ImageView avatarView;
    private TextView nameText;
    private TextView totalNumText;
    private TextView timeText;
    private RadioGroup menuGroup;
    private final int defaultTab = 1;
    /**
     * Last tab that actually embedded an activity, either the info tab or the rank tab; the words
     * entry never becomes current.
     */
    private int currentTabId;
    int chances;
    /**
     * Set by showShareDialog and read later by shareScore, so a share always uses the score from
     * the most recent dialog opening.
     */
    double highScore;
    String shareText;

    @Override
    protected int setView() {
        return R.layout.activity_contest_details;
    }

    @Override
    protected void findViews() {
        nameText = (TextView) findViewById(R.id.contest_name);
        timeText = (TextView) findViewById(R.id.contest_time);
        avatarView = (ImageView) findViewById(R.id.img_contest_details);
        totalNumText = (TextView) findViewById(R.id.contest_total_num);
        detailContainer = (FrameLayout) findViewById(R.id.detail_container);
        startButton = (MarqueeTextView) findViewById(R.id.contest_start);
        startButtonBackground = startButton.getBackground();
        startButtonTextColors = startButton.getTextColors();
        // Disabled until enabled elsewhere; onResume only toggles clickability and styling, not
        // the enabled state.
        startButton.setEnabled(false);
        menuGroup = (RadioGroup) findViewById(R.id.contest_detail_menu);
        shareDialog = new MenuDialog(this);
        // Label order matters: initEvent registers listeners in this same order (friends, friends
        // circle, class circle, cancel).
        ArrayList<String> shareMenu = new ArrayList<String>();
        shareMenu.add(getString(R.string.contest_info_share_friends));
        shareMenu.add(getString(R.string.contest_info_share_friends_circle));
        shareMenu.add(getString(R.string.contest_info_share_class_circle));
        shareMenu.add(getString(R.string.cancel));
        shareDialog.setLabels(shareMenu);
    }

    @Override
    protected void initEvent() {
        startButton.setOnClickListener(new StartContestClickListener(this));
        menuGroup.setOnCheckedChangeListener(new ContestDetailsCheckedListener(this));
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        listeners.add(new ShareScoreClickListener(this));
        listeners.add(new FriendCircleShareClickListener(this));
        listeners.add(new ClassCircleShareClickListener(this));
        listeners.add(new DismissClickListener(this));
        // Each listener sits at the same index as its label from findViews, so adding or
        // reordering entries must change both lists together.
        shareDialog.setClickListeners(listeners);
    }

    @Override
    protected void init() {
        setTitleText(R.string.contest_details);
        // Both extras default to -1 when missing; contestId is later passed unchanged to loading
        // and to embedded tabs.
        totalNum = getIntent().getIntExtra("CONTEST_TOTAL_NUM", -1);
        contestId = getIntent().getIntExtra("CONTEST_ID", -1);
        userId = getUserInfo().getUserId();
        totalNumText.setText(getString(R.string.contest_number, totalNum));
        localActivityManager = getLocalActivityManager();
        // Embeds the info tab on first display, which also sets currentTabId before any words-tab
        // press can restore it.
        switchTab(R.id.tx_info);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the detail request and the chance count are
        // refreshed after a contest attempt as well.
        super.onResume();
        loadContestDetail(contestId, userId);
        chances = MobileBindingChance.getChanceCount(contestId, getUserInfo().getUserId());
        // Zero or negative chances swap in the no-chance drawable and color and make the button
        // unclickable; otherwise the saved originals come back.
        if (chances <= 0) {
            startButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.start_contest_nochance_selector));
            startButton.setTextColor(getResources().getColor(R.color.no_chance));
            startButton.setClickable(false);
        } else {
            startButton.setBackgroundDrawable(startButtonBackground);
            startButton.setTextColor(startButtonTextColors);
            startButton.setClickable(true);
        }
        // The count is formatted into the label either way, e.g. 3 remaining chances fill the
        // start_contest template with 3.
        startButton.setText(getString(R.string.start_contest, chances));
    }

    /**
     * Maps the info and rank ids to activity classes; the words id embeds nothing and opens a
     * browser page instead.
     */
    protected void switchTab(int id) {
        Class<?> cls = null;
        if (id == R.id.tx_info) {
            cls = ContestInfoActivity.class;
        } else if (id == R.id.tx_rank) {
            cls = ContestRankActivity.class;
        } else if (id == R.id.tx_words) {
            // Re-checks the previously current tab, so the radio group never stays on the words
            // entry.
            menuGroup.check(currentTabId);
            // The page link needs the competition id, so nothing opens before the contest detail
            // has loaded.
            if (contestDetail != null) {
                String url = "http://fujian.jingsai.contest.example/anquan/JingSai/GetReflection?compid="
                        + contestDetail.getCompId() + "&clienttype=5";
                ArticlesInfo articlesInfo = new ArticlesInfo();
                articlesInfo.setContentUrl(url);
                articlesInfo.setTitle(getString(R.string.contest_words));
                XiXinJumpActivityManager.jumpShareBrowser(this, R.string.contest_details,
                        articlesInfo);
            }
        }
        // Only a matched tab updates currentTabId and swaps the view, so unknown ids and the words
        // id leave the current tab in place.
        if (null != cls) {
            currentTabId = id;
            switchView(cls);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 2 updates the tabs; the score defaults to -1
        // when the extra is missing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                ContestInfoActivity infoActivity = (ContestInfoActivity) getTabActivity(R.id.tx_info);
                infoActivity.updateBestScore(data.getDoubleExtra("MY_HIGH_SCORE", -1));
                ContestRankActivity contestRankActivity = (ContestRankActivity) getTabActivity(R.id.tx_rank);
                // The rank tab may never have been opened, in which case the lookup returns null
                // and no reload happens.
                if (contestRankActivity != null) {
                    contestRankActivity.loadData();
                }
            }
        }
    }

    private Activity getTabActivity(int id) {
        // Looks up an embedded activity by the tab's view id as a string; LocalActivityManager
        // returns null when no activity exists under that id.
        return localActivityManager.getActivity(String.valueOf(id));
    }

    protected void switchView(Class<?> cls) {
        Logger.e("ttt", "mainactivity switchView:" + cls);
        // Passes the current tab id along with the contest id; the returned view replaces whatever
        // the container held.
        View reflexView = ContestNavigator.embedContestActivity(this, cls, localActivityManager,
                contestId, currentTabId);
        detailContainer.removeAllViews();
        detailContainer.addView(reflexView);
    }

    /**
     * The int contest id is widened to long here; the progress bar is labelled with the
     * contest-details title while the request runs.
     */
    private void loadContestDetail(long contestId, int userId) {
        showMiddleProgressBar(getString(R.string.contest_details));
        ContestFacade.getInstance().loadContestDetail(contestId, userId, this, detailContainer,
                new DetailsReloadCallback(this), new ContestDetailCallback(this));
    }

    final void showContestInfo() {
        // Uses the placeholder avatar when the detail has no avatar address.
        if (contestDetail.getAvatar() != null) {
            ImageLoader.getInstance()
                    .displayImage(contestDetail.getAvatar(), avatarView, AppConfig.getImageOptions());
        } else {
            avatarView.setImageResource(R.drawable.contest_child_avatar_bg);
        }
        nameText.setText(contestDetail.getName());

        String startTime = DateUtils.formatDate(contestDetail.getStartDate());
        String endTime = DateUtils.formatDate(contestDetail.getEndDate());
        // The date template takes four values: formatted start and end dates, then the raw start
        // and end times.
        timeText.setText(getString(R.string.contest_date, startTime, endTime,
                contestDetail.getStartTime(), contestDetail.getEndtime()));
    }

    final void shareScore(CircleType target) {
        // Falls back to an empty contest name when no detail has loaded; the score comes from
        // highScore as last set by showShareDialog.
        shareText = getString(R.string.contest_info_share_score, contestDetail == null ? "" : contestDetail.getName(), highScore);
        FriendCircleJumpManager.jumpToPublicWithText(target, this, R.string.contest_details,
                shareText);
        // Dismisses the dialog after starting the publish screen, so each share entry closes it.
        shareDialog.dismiss();

    }

    public void showShareDialog(double highScore) {
        this.highScore = highScore;
        shareDialog.show();
    }

    @Override
    public boolean canMove() {
        return false;
    }

    @Override
    public void activityAnimationComplete() {
        // Registers this activity as its own move handler once the entry animation completes;
        // canMove always answers false.
        setActivityCanMoveHandler(this);
        super.activityAnimationComplete();
    }
}
