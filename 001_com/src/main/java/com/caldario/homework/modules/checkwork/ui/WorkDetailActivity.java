/*
 * Shows one check-work assignment, passed in as a CheckWorkInfo, with a header holding its title,
 * counts, deadline and attachments, and a list of each student's submission. Work type 103 puts
 * the whole screen in quick-work mode: fastListView with QuickWorkAdapter over quickDetails
 * replaces listView with WorkDetailAdapter over displayList, and different service calls and cache
 * keys are used. preCreate must run before findViews and init, since both read workInfo or
 * quickWork. loadData starts from ObjectCache, and refreshList merges the details with the student
 * roster. onActivityResult writes remark and score results back into the lists and the same cache
 * keys.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.adapter.QuickWorkAdapter;
import com.caldario.homework.modules.checkwork.adapter.WorkDetailAdapter;
import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.assignwork.bean.WorkQuickInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.ChildWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkStudent;
import com.caldario.zuoyelib.modules.checkwork.quickwork.QuickWorkManager;
import com.caldario.zuoyelib.modules.dowork.bean.FileResources;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;
import com.caldario.zuoyelib.widget.MultyPicView;
import com.caldario.zuoyelib.widget.PlayVoiceView;
import com.caldario.zuoyelib.widget.PopMenu;
import com.caldario.zuoyelib.widget.PopMenuItem;
import com.caldario.zuoyelib.widget.ProgressButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkDetailActivity extends BaseActivity {

    ListView listView;
    /**
     * Only one of the two lists is shown: fastListView in quick-work mode, listView otherwise.
     */
    ListView fastListView;
    private TextView filterView;
    private RadioGroup filterGroup;
    private View headView;
    private MultyPicView picView;
    View summaryView;
    PlayVoiceView voiceView;
    View bottomButton;
    TextView bottomButtonText;

    /**
     * Chooses the list, adapter, detail list and cache key used by nearly every method below.
     */
    boolean quickWork = false;
    String contentId;
    CheckWorkInfo workInfo;
    /**
     * Student roster that refreshList merges into displayList, so students without a detail entry
     * are still listed.
     */
    List<WorkStudent> students = new ArrayList<>();
    /**
     * Backing list of WorkDetailAdapter: the current details first, then roster placeholders for
     * students not already present.
     */
    private List displayList = new ArrayList();
    List<ChildWorkDetail> childDetails = new ArrayList<>();
    ArrayList<QuickWorkDetail> quickDetails = new ArrayList<>();
    /**
     * One entry per resource of the work; showPopupMenu builds its items in this order, so menu
     * positions match these indexes for showResourceDetail.
     */
    List<CheckWorkDetail> checkDetails = new ArrayList<>();

    WorkDetailAdapter adapter;
    QuickWorkAdapter fastAdapter;
    String voiceUrl;
    PopMenu popupMenu;
    AudioPromptPlayer requestManager = null;
    View currVoiceView = null;
    private String[] imgUrls;
    /**
     * -1 means no row is selected; result code 3 writes a score only when this is a valid
     * displayList index.
     */
    private int selectedPosition = -1;

    private AudioPromptListener listener = new VoicePlayCallback(this);
    private RadioGroup.OnCheckedChangeListener filterChangeListener = new FilterCheckedListener(this);

    private View.OnClickListener clickListener = new ActionClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new PageItemClickListener(this);

    /**
     * Replaces the current detail list (quickDetails or childDetails) with list, rebuilds
     * displayList as those details plus roster placeholders, and then redraws. In quick-work mode
     * the redraw goes through fastAdapter; otherwise it goes through adapter and the summary
     * header.
     */
    void refreshList(List list) {

        getCurrentList().clear();
        getCurrentList().addAll(list);

        displayList.clear();
        displayList.addAll(getCurrentList());
        // The bottom button appears only when at least one submission is counted, for example 3 of
        // 40.
        bottomButton.setVisibility(workInfo.getCompletedNum() > 0 ? View.VISIBLE : View.GONE);
        for (WorkStudent student : students) {
            int id = student.getSubmitUserId();
            String name = student.getSubmitUserName();
            if (quickWork) {
                QuickWorkDetail info = new QuickWorkDetail();
                info.setSubmitUserId(id);
                info.setSubmitUserName(name);
                // A student is skipped if an entry already in displayList is equal to the
                // placeholder under the detail class's equals, so submitters are not listed twice.
                if (!displayList.contains(info)) {
                    displayList.add(info);
                }
            } else {
                ChildWorkDetail info = new ChildWorkDetail();
                info.setSubmitUserId(id);
                info.setSubmitUserName(name);
                if (!displayList.contains(info)) {
                    displayList.add(info);
                }
            }
        }
        if (quickWork) {
            Object tag = headView.getTag();
            // The head view's tag records that it is already attached, so repeated refreshes add
            // it to fastListView only once.
            if (tag == null || !(Boolean) tag) {
                fastListView.addHeaderView(headView, null, false);
                headView.setTag(true);
            }
        }
        // On the first refresh, the summary row is built by calling adapter.getView with position
        // -1 and attached as a header before listView receives its adapter. Later refreshes pass
        // the existing view back to getView to rebind it in place.
        if (summaryView == null) {
            summaryView = adapter.getView(-1, null, null);
            listView.addHeaderView(summaryView, null, false);
            listView.setAdapter(adapter);
        } else {
            adapter.getView(-1, summaryView, null);
        }

        if (quickWork) {
            fastListView.setAdapter(fastAdapter);
            fastAdapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public AudioPromptPlayer getRequestManager() {
        return requestManager;
    }

    public View getCurrVoiceView() {
        return currVoiceView;
    }

    public void setCurrVoiceView(View currVoiceView) {
        this.currVoiceView = currVoiceView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void preCreate() {
        super.preCreate();
        // The starting intent must carry a CheckWorkInfo under INTENT_FLAG_OBJ, because it is read
        // at once on the next line.
        workInfo = (CheckWorkInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        quickWork = workInfo.getWorkType() == 103;
    }

    @Override
    protected int setView() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected void findViews() {
        // The header is inflated rather than found in the layout; bindHeader fills it here, and
        // init attaches it to listView.
        headView = View.inflate(this, R.layout.work_detail_head, null);
        bottomButton = findViewById(R.id.detail_bottom_btn);
        bottomButtonText = (TextView) findViewById(R.id.tv_bottom_btn);

        bindHeader();
        listView = (ListView) findViewById(R.id.work_detail_lv);

        // Quick-work mode swaps which of the two lists is visible.
        if (quickWork) {
            fastListView = (ListView) findViewById(R.id.fast_work_detail_lv);
            listView.setVisibility(View.GONE);
            fastListView.setVisibility(View.VISIBLE);
        }
    }

    private void bindHeader() {
        if (workInfo != null) {
            ((TextView) headView.findViewById(R.id.work_title)).setText(workInfo.getWorkName());
            ((TextView) headView.findViewById(R.id.work_count)).setHint(workInfo.getCompletedNum() + "/" + workInfo.getTotalNum());
            ((TextView) headView.findViewById(R.id.end_time)).setHint(DateUtils.formatDate(workInfo.getEffectiveDate() * 1000L) + "截止");
        }
        filterView = (TextView) headView.findViewById(R.id.work_detail_filter);
        filterGroup = (RadioGroup) headView.findViewById(R.id.radio_group);
        TextView btnLevel = (TextView) headView.findViewById(R.id.btn_score_count);
        TextView btnRemark = (TextView) headView.findViewById(R.id.btn_remarked);
        // Quick work hides the resource filter and the all tab, shows the score button and starts
        // on the submitted tab. Other work shows the remarked button, hides the submitted tab and
        // starts on the all tab.
        if (quickWork) {
            filterView.setVisibility(View.GONE);
            picView = (MultyPicView) headView.findViewById(R.id.mul_img);
            voiceView = (PlayVoiceView) headView.findViewById(R.id.play_voice_view);
            voiceView.setOnClickListener(clickListener);
            headView.findViewById(R.id.btn_all).setVisibility(View.GONE);
            btnLevel.setVisibility(View.VISIBLE);
            filterGroup.check(R.id.btn_submited);
        } else {
            btnRemark.setVisibility(View.VISIBLE);
            headView.findViewById(R.id.btn_submited).setVisibility(View.GONE);
            filterGroup.check(R.id.btn_all);
        }
    }

    /**
     * Stops the voice control that is currently playing: a PlayVoiceView stops animating and a
     * ProgressButton stops playing. currVoiceView itself is not cleared, and other view types are
     * left alone.
     */
    final void stopVoicePlayback() {
        if (currVoiceView != null) {
            if (currVoiceView instanceof PlayVoiceView)
                ((PlayVoiceView) currVoiceView).setAnimating(false);
            else if (currVoiceView instanceof ProgressButton)
                ((ProgressButton) currVoiceView).stopPlay();
        }
    }

    @Override
    protected void initEvent() {

        filterGroup.setOnCheckedChangeListener(filterChangeListener);
        filterView.setOnClickListener(clickListener);
        bottomButton.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        // The player comes from getInstance, and setting the listener here routes its callbacks to
        // this screen's VoicePlayCallback.
        requestManager = AudioPromptPlayer.getInstance();
        requestManager.setListener(listener);
        setTitleText(R.string.work_detail);

        // headView is added to listView even in quick-work mode, where listView is hidden;
        // refreshList attaches it to fastListView separately.
        listView.addHeaderView(headView, null, false);

        // WorkDetailAdapter is created in both modes, because refreshList always uses it for the
        // summary row; fastAdapter exists only in quick-work mode.
        adapter = new WorkDetailAdapter(this, displayList, quickWork);
        if (quickWork) {
            fastAdapter = new QuickWorkAdapter(this, quickDetails);
        }
    }


    /**
     * Builds one menu item per checkDetails entry, titled with its resource name and kept in list
     * order, then shows the menu below view.
     */
    void showPopupMenu(View view) {
        List<PopMenuItem> list = new ArrayList<>();
        for (CheckWorkDetail detail : checkDetails) {
            String name = detail.getResourceName();
            PopMenuItem popMenuItem = new PopMenuItem();
            popMenuItem.setTitle(name);
            list.add(popMenuItem);
        }
        popupMenu = new PopMenu(this, list);
        popupMenu.showDropDown(view);
        popupMenu.setOnItemClickListener(itemClickListener);
        popupMenu.setBackgroundRes(this, R.drawable.shape_popmenu_bg);
    }


    /**
     * Shows the progress bar and reads the cached data for this work: quick work reads attachments
     * under getFastAttachmentKey, and other work reads the detail under getWorkDetailKey.
     */
    @Override
    protected void loadData() {
        showMiddleProgressBar(getTitleText());
        if (quickWork) {
            ObjectCache.getInstance().getObject(getFastAttachmentKey(), new DetailListCallback(this));
        } else {
            ObjectCache.getInstance().getObject(getWorkDetailKey(), new PageListCallback(this));
        }
    }

    final void loadRecordInfo() {
        WorkUploadManager.getInstance().getQuickWorkList(workInfo.getRecordId(), new CachedListCallback(this));
    }

    /**
     * Fills the header from the first WorkQuickInfo only. Images with non-empty urls are
     * collected, the last non-empty audio url becomes voiceUrl, and text entries are added under
     * the title. The submit count is shown even when list is null or empty.
     */
    void bindAttachments(List<WorkQuickInfo> list) {
        showSubmitCount(workInfo.getTotalNum(), workInfo.getCompletedNum());
        if (list != null && !list.isEmpty()) {
            WorkQuickInfo quickInfo = list.get(0);
            if (quickInfo != null) {
                List<FileResources> resourcesList = quickInfo.getFileResources();
                if (resourcesList != null) {
                    List<String> imageUrls = new ArrayList<>();
                    for (FileResources resources : resourcesList) {
                        String url = resources.getFileUrl();
                        switch (resources.getFileType()) {
                            // image
                            case 1:
                                if (!TextUtils.isEmpty(url)) {
                                    picView.setVisibility(View.VISIBLE);
                                    imageUrls.add(url);
                                }
                                break;
                            // audio
                            case 2:
                                if (!TextUtils.isEmpty(url)) {
                                    voiceView.setVisibility(View.VISIBLE);
                                    voiceUrl = url;
                                }
                                break;
                            // text description
                            case 5:
                                // Each text entry resets the title to the work name before
                                // appending, so only the last description remains: descriptions A
                                // then B leave the work name followed by a line with B.
                                String desc = resources.getFileDesc();
                                TextView desView = (TextView) headView.findViewById(R.id.work_title);
                                if (workInfo != null) {
                                    desView.setText(workInfo.getWorkName());
                                }
                                desView.append("\n" + desc);
                                break;
                            default:
                                break;
                        }
                    }
                    // The image view is only given urls when at least one non-empty image url was
                    // found.
                    if (imageUrls != null && !imageUrls.isEmpty()) {
                        imgUrls = imageUrls.toArray(new String[imageUrls.size()]);
                        picView.setMaxChildCount(9);
                        picView.setImgs(imgUrls);
                        picView.setClickCallback(new PicClickCallback(this));
                    }
                }
            }
        }
    }

    final String getFastAttachmentKey() {
        return "KEY_FAST_WORK_ATTACHMENT," + workInfo.getRecordId();
    }

    final String getWorkDetailKey() {
        // No separator follows the prefix: recordId 7 and workId 42 give KEY_WORK_DETAIL7,42.
        return "KEY_WORK_DETAIL" + workInfo.getRecordId() + "," + workInfo.getWorkId();
    }

    final void loadCheckDetails() {
        QuickWorkManager.getInstance().submitCheck(workInfo.getRecordId(), workInfo.getWorkId(), new CachedWorkListCallback(this));
    }

    /**
     * Switches to the resource at position in checkDetails. It sets the adapter's moduleId, clears
     * the adapter's voice answers and shows the resource's counts. It also stores contentId, which
     * getSubmitConditionKey and the non-quick branch of loadStudentWorks read.
     */
    void showResourceDetail(int position) {
        CheckWorkDetail detail = checkDetails.get(position);
        filterView.setText(detail.getResourceName());
        adapter.moduleId = (detail.getModuleId());
        adapter.clearVoiceAnswers();
        contentId = detail.getContentId();
        showSubmitCount(detail.getTotalNum(), detail.getCompletedNum());
    }

    private void showSubmitCount(int total, int submit) {
        TextView countView = (TextView) headView.findViewById(R.id.submit_count);
        // Passes total first and submitted second to the submit_count format string.
        countView.setText(getString(R.string.submit_count, total, submit));
    }

    final void loadStudentList() {
        ObjectCache.getInstance().getObject("KEY_STUDENT_LIST," + workInfo.getWorkId(), new StudentListCallback(this));
    }

    final void loadSubmitStatus() {
        QuickWorkManager.getInstance().fetchCheckResult(workInfo.getWorkId(), new StudentListCacheCallback(this));
    }

    /**
     * quickDetails in quick-work mode, childDetails otherwise; refreshList and result code 1 both
     * write through this list.
     */
    private List getCurrentList() {
        return quickWork ? quickDetails : childDetails;
    }

    final void loadSubmitCondition() {
        // Reads the same key that onActivityResult writes back to, so edits made there are seen on
        // the next load.
        ObjectCache.getInstance().getObject(quickWork ? getFastSubmitConditionKey() : getSubmitConditionKey(),
                new WorkListCallback(this));
    }

    final void loadStudentWorks() {
        CacheKeyListCallback callback = new CacheKeyListCallback(this);
        if (quickWork) {
            QuickWorkManager.getInstance().queryRemarkList(workInfo.getWorkId(), workInfo.getRecordId(), callback);
        } else {
            // contentId is null until showResourceDetail has run, so this query depends on a
            // resource having been chosen.
            QuickWorkManager.getInstance().queryRemain(workInfo.getWorkId(), contentId, callback);
        }
    }

    final String getFastSubmitConditionKey() {
        return "KEY_FAST_WORK_SUBMIT_CONDITION," + workInfo.getWorkId() + "," + workInfo.getRecordId();
    }

    final String getSubmitConditionKey() {
        // Changes with the chosen resource: workId 42 with contentId c1 gives
        // KEY_WORK_SUBMIT_CONDITION,42,c1.
        return "KEY_WORK_SUBMIT_CONDITION," + workInfo.getWorkId() + "," + contentId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; requestManager is null if init has
        // not run.
        if (requestManager != null) {
            requestManager.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied. Code 1 carries remarks, code 2 a replacement
        // quick-work list, and code 3 a score for the selected row.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        String userId = data.getStringExtra("userId");
                        String comment = data.getStringExtra("remark");
                        int score = data.getIntExtra("socre", 0);
                        if (!TextUtils.isEmpty(userId)) {
                            // userId is a comma-separated list of ids. Each one is matched by
                            // building a detail with only submitUserId set and looking it up with
                            // indexOf. Quick details receive both score and comment; child details
                            // receive only the comment.
                            for (String id : userId.split(",")) {
                                if (quickWork) {
                                    QuickWorkDetail working = new QuickWorkDetail();
                                    // Each piece must be a plain decimal integer, because
                                    // Integer.parseInt throws otherwise; for example, "12, 13"
                                    // fails on " 13".
                                    working.setSubmitUserId(Integer.parseInt(id));
                                    int position = quickDetails.indexOf(working);
                                    if (position != -1) {
                                        working = quickDetails.get(position);
                                        working.setWorkLevel(score);
                                        working.setComment(comment);
                                        quickDetails.set(position, working);
                                    }
                                } else {
                                    ChildWorkDetail working = new ChildWorkDetail();
                                    working.setSubmitUserId(Integer.parseInt(id));
                                    int position = childDetails.indexOf(working);
                                    if (position != -1) {
                                        working = childDetails.get(position);
                                        working.setComment(comment);
                                        childDetails.set(position, working);
                                    }
                                }
                            }
                            if (quickWork) {
                                fastAdapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // The whole updated list is written back under the key
                            // loadSubmitCondition reads, so the remarks survive a reload.
                            ObjectCache.getInstance().putObject(quickWork ? getFastSubmitConditionKey() : getSubmitConditionKey(), (Serializable) getCurrentList());
                        }
                    }
                    break;
                case 2:
                    if (data != null) {
                        // The returned list replaces quickDetails wholesale and is cached under
                        // the quick submit-condition key.
                        List<QuickWorkDetail> quickWorkDetails = (List<QuickWorkDetail>) data.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
                        quickDetails.clear();
                        quickDetails.addAll(quickWorkDetails);
                        fastAdapter.notifyDataSetChanged();
                        ObjectCache.getInstance().putObject(getFastSubmitConditionKey(), quickDetails);
                    }
                    break;
                case 3:
                    // The score goes to the displayList entry at selectedPosition, which must be a
                    // ChildWorkDetail. childDetails is updated only when the index is within its
                    // size: with 5 details and 8 rows, position 6 changes the display row but not
                    // the cached list.
                    float score = data.getFloatExtra("HOMEWORK_SCORE", 0f);
                    if (selectedPosition >= 0 && selectedPosition < displayList.size()) {
                        ChildWorkDetail childWorkDetail = (ChildWorkDetail) displayList.get(selectedPosition);
                        childWorkDetail.setActualScore(score);
                        if (selectedPosition < childDetails.size()) {
                            childDetails.set(selectedPosition, childWorkDetail);
                        }
                        displayList.set(selectedPosition, childWorkDetail);
                        adapter.notifyDataSetChanged();
                        ObjectCache.getInstance().putObject(getSubmitConditionKey(), (Serializable) childDetails);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
