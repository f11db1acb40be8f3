/*
 * Shows a list of group verification notifications, lets the user open a detail dialog for one
 * group and either approve the join request or open the requester's profile, and can clear or
 * delete entries. Data is fetched through NotificationHandler and held in mNotityData, the same
 * list instance GroupVerifyAdapter renders. Callbacks that may arrive off the main thread hand
 * their work to runOnUiThread before they touch that list or the views. The activity registers
 * with EventBus in init and unregisters in onDestroy, reloads on RefreshMsgCountEvent, and posts
 * count events when notifications are handled or cleared.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.GroupVerifyAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.model.EditAction;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.async.NotificationHandler;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.MsgDesc;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.NotificationBag;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.ClearQunNotificationEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.HandleNotificationEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshMsgCountEvent;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.CarpetView;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.listview.CWListView3;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupVerifyActivity extends BaseActivity {

    private final String tag = "GroupVerifyActivity";

    /**
     * Set from outside through setDelView. onPause makes it invisible and drops the reference, so
     * a paused screen never keeps one showing.
     */
    private CarpetView delView;
    private long lastClickTime;

    CWListView3 mGroupVerifyLV;
    ImageView mNoDataBg;

    private int mPage = 1;
    private final int mPageSize = 20;

    GroupVerifyAdapter mGVerifyAdapter;
    /**
     * Backing list passed by reference to the adapter in init. Every change to it is followed by
     * notifyDataSetChanged, and changes made from async callbacks go through runOnUiThread.
     */
    List<NotificationGroup> mNotityData = new ArrayList<NotificationGroup>();

    private Point downPoint = new Point();
    /**
     * Chooses in notifyUI whether fetched groups are appended to mNotityData (true) or replace its
     * contents (false).
     */
    boolean isLoadMore = false;
    /**
     * Taken from the launching intent's "INTENT_FLAG_COUNT" extra, defaulting to 0. It is sent as
     * the count of the ClearQunNotificationEvent when the user clears all entries.
     */
    int unHandleMsgCount;


    /**
     * Events whose mode is delete are ignored, and so are group types other than 1. For accepted
     * events the list and right button are shown at once, before the async reload answers. If that
     * reload finds nothing, dealwithNoData resets visibility from whatever mNotityData still
     * holds.
     */
    public void onEventMainThread(RefreshMsgCountEvent event) {
        if (event.getMode() != EditAction.delete) {
            if (event.getGroupType() == 1) {
                refreshData();
                mGroupVerifyLV.setVisibility(View.VISIBLE);
                mNoDataBg.setVisibility(View.GONE);
                showRightBtn();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_group_verify;
    }

    @Override
    protected void findViews() {
        mGroupVerifyLV = (CWListView3) findViewById(R.id.group_verify_LV);
        mNoDataBg = (ImageView) findViewById(R.id.not_data_bg);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(listener);
    }
    /**
     * Only the title bar's right button (button_right) is handled. It asks for confirmation before
     * clearing all notifications.
     */
    private RepeatSafeClickListener listener = new RepeatSafeClickListener() {
        @Override
        public void avertRepeatOnClick(View v) {
            if (v.getId() == R.id.button_right) {
                alertConfirtClearChatData();
            }
        }
    };
    @Override
    protected void init() {
        setTitleText(R.string.group_verify_info);
        setRightBtnText(R.string.clear_all_notify);
        // The registration is needed for onEventMainThread to receive RefreshMsgCountEvent. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // mGroupVerifyLV is looked up in findViews, so findViews must have run before this point.
        mGroupVerifyLV.initView();
        mGVerifyAdapter = new GroupVerifyAdapter(this,
                mNotityData, mGroupVerifyLV);
        mGroupVerifyLV.setAdapter(mGVerifyAdapter);
        // Missing extra gives 0, so a later clear posts a count of 0.
        unHandleMsgCount = getIntent().getIntExtra("INTENT_FLAG_COUNT",
                0);
    }


    @Override
    protected void loadData() {
        // The progress bar shown here is hidden by dealwithNoData or notifyUI once refreshData's
        // callback arrives.
        showMiddleProgressBar(getString(R.string.group_verify_info));
        refreshData();
    }

    public void onItemClick(int position) {
        showDetailDialog(position);
    }

    /**
     * position indexes mNotityData as it stands at click time. The user id of that group's user is
     * passed to the detail screen.
     */
    public void jumpToDetailInfo(int position) {
        RelationNavigator.startDetailInfo(this,
                R.string.go_back,
                mNotityData.get(position).getUserInfo().getUserId());
    }

    /**
     * Builds a CwDialog from the notification-detail layout for the group at position. The header
     * fills name, id, avatar and a dated title. The list shows one row per notification in the
     * group. The OK button depends on whether the first notification is already handled.
     */
    private void showDetailDialog(final int position) {
        View detailView = View.inflate(this, R.layout.dialog_notification_detail, null);
        final CwDialog dialog = new CwDialog(this, false, false);
        dialog.setContentView(detailView);
        ListView listView = (ListView) detailView.findViewById(R.id.dialog_notification_detail_lv);
        TextView nameTv = (TextView) detailView.findViewById(R.id.dialog_notification_detail_name_tv);
        TextView uidTv = (TextView) detailView.findViewById(R.id.dialog_notification_detail_uid_tv);
        ImageView headIv = (ImageView) detailView.findViewById(R.id.dialog_notification_detail_head_iv);
        TextView titleTv = (TextView) detailView.findViewById(R.id.dialog_notification_detail_title_tv);

        // The group is resolved once here and captured for the OK handler. The avatar click
        // resolves position again when it fires.
        final NotificationGroup group = mNotityData.get(position);
        BaseUserInfo userInfo = group.getUserInfo();
        // String concatenation turns the numeric id into text, and a null name into the text
        // "null".
        uidTv.setText(""+userInfo.getUserId());
        nameTv.setText(""+userInfo.getUserName());

        String userName = userInfo.getUserName();
        // The title must be non-null, because startsWith is called on it below.
        String title = group.getFirstNotification().getMsgTitle();
        // When the title begins with the user name, only the rest is shown. For
        // example, a name of length 2 means the text from index 2 onward follows the date.
        String content = (userName != null && title.startsWith(userName))
                ? title.substring(userName.length()) : title;

        // The text is the group's date, then "日,", then the trimmed content.
        titleTv.setText(group.getDate()+"日,"+content);
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), new ImageViewAware(headIv), AppConfig.DEFAULT_AVATAR, AppConfig.getAvatarOptions(),null);

        headIv.setOnClickListener(new RepeatSafeClickListener() {
            @Override
            public void avertRepeatOnClick(View v) {
                jumpToDetailInfo(position);
            }
        });

        List<Notification> list = group.getList();
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        // Each notification becomes a map with two keys. Their order in the from-array matches the
        // order of the view ids in the SimpleAdapter below.
        for (Notification notify : list) {
            Map<String, String> map = new HashMap<String, String>();
            MsgDesc msgDesc = notify.getMsgDesc();
            String verifyMsg = msgDesc.getVerifyMsg();
            // A null or empty verify message still produces a row, using the "not" string after
            // the label.
            if (verifyMsg != null && !"".equals(verifyMsg)) {
                verifyMsg = getString(R.string.verify_message) + "：" + verifyMsg;
            } else {
                verifyMsg = getString(R.string.verify_message) + "：" + getString(R.string.not);
            }
            map.put("specificTime", notify.getHourMinute());
            map.put("verifyMsg", verifyMsg);
            listData.add(map);
        }
        SimpleAdapter saImageItems = new SimpleAdapter(this,
                listData,
                R.layout.adapter_item_notification_detail,//显示布局
                new String[]{"specificTime", "verifyMsg"},
                new int[]{R.id.adapter_item_detail_time_iv, R.id.adapter_item_detail_verify_iv});
        listView.setAdapter(saImageItems);


        // A first notification with isHandeln equal to 1 gets an OK button that only opens the
        // user's detail info. Any other value gets an add button that runs the approval and
        // dismisses the dialog.
        if(group.getFirstNotification().getIsHandeln()==1){
            dialog.setOkButtonRes(R.string.detail_info, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToDetailInfo(position);
                }
            });
        }else {
            dialog.setOkButtonRes(R.string.add_to_book, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    agreeAddClassHandle(group);
                    dialog.dismiss();
                }
            });
        }

        dialog.setCancelButtonRes(R.string.go_back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        // The dialog was created just above, so the null check always passes. The isShowing check
        // guards against showing it twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Approves a join request using the first operator user of the group's first notification. A
     * copy of that user gets role 2 and is sent with the notification's message id and group id.
     * With no operator users, only an error toast is shown and nothing is sent.
     */
    public void agreeAddClassHandle(final NotificationGroup group) {
        final Notification firstNotification = group.getFirstNotification();
        showMiddleProgressBar(getString(R.string.group_verify_info));
        List<BaseUserInfo> optUsers = firstNotification.getOptUsers();
        if(optUsers!= null && !optUsers.isEmpty()) {
            final UserInfo newUser = new UserInfo();
            BaseUserInfo optUser = optUsers.get(0);
            newUser.setUserId(optUser.getUserId());
            newUser.setUserName(optUser.getUserName());
            newUser.setAvatar(optUser.getAvatar());
            newUser.setRole(2);
            RelationDao.getInstance().uploadGroupMemberAvatar(GroupVerifyActivity.this, null, firstNotification.getMsgId(), firstNotification.getMsgDesc().getQunId(),
                    newUser, new ResultCallback() {

                        @Override
                        public void success(Object data) {
                            hideMiddleProgressBar();
                            MsgDesc msgDesc = firstNotification.getMsgDesc();
                            if (msgDesc != null) {
                                GroupInfo groupInfo = new GroupInfo(1L, msgDesc.getQunId(), msgDesc.getQunName(),
                                        msgDesc.getQunAvatar(), msgDesc.getQunType(), null,
                                        msgDesc.getRole());
                                String notice = "你同意 " + newUser.getUserName() + " 加入该群";
                                ChatDao.getInstance().sendNotification(groupInfo, notice);
                            }
                            NotificationHandler.getInstance().addNotificationsWithCallback(group.getList(), 1, new ResultCallback() {
                                @Override
                                public void success() {
                                    // UI work runs on the main thread: the toast, a
                                    // HandleNotificationEvent carrying the group size, and the
                                    // adapter refresh.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String msgTx = "你同意 "+newUser.getUserName()+" 加入该群";
                                            asyncShowToast(msgTx);
                                            HandleNotificationEvent event = new HandleNotificationEvent();
                                            event.setCount(group.getGroupSize());
                                            EventBus.getDefault().post(event);
                                            mGVerifyAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void failed(final int errCode, final Object data) {
                            // Codes 4000, 4401, 4402 and 4403 are treated like success for the
                            // local records: the group's notifications are still recorded with
                            // flag 1 and the count event is posted. For these codes data must be
                            // non-null, since its toString is used. Any other code only hides the
                            // progress bar and shows the add_class_fail toast, leaving the
                            // notifications untouched.
                            switch (errCode) {
                                case 4000:
                                case 4401:
                                case 4402:
                                case 4403:
                                    NotificationHandler.getInstance().addNotificationsWithCallback(group.getList(), 1, new ResultCallback() {
                                        @Override
                                        public void success() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mGVerifyAdapter.notifyDataSetChanged();
                                                    String dataMsg = data.toString();
                                                    // Code 4000 shows the message_handled string. The
                                                    // other three codes show the server-provided text
                                                    // from data.
                                                    String msg = errCode == 4000 ? getString(R.string.message_handled) : dataMsg;
                                                    HandleNotificationEvent event = new HandleNotificationEvent();
                                                    event.setCount(group.getGroupSize());
                                                    EventBus.getDefault().post(event);
                                                    asyncShowToast(msg);
                                                }
                                            });
                                        }
                                    });
                                    // The progress bar is hidden as soon as the record call is
                                    // issued, without waiting for its callback.
                                    hideMiddleProgressBar();
                                    break;
                                default:
                                    hideMiddleProgressBar();
                                    asyncShowToast(getString(R.string.add_class_fail));
                                    break;
                            }
                        }
                    });
        }else {
            showToastError(R.string.group_no_data);
        }
    }

    /**
     * Lets callbacks on any thread show a toast by posting it to the main thread. When called on
     * the main thread, the toast still runs through runOnUiThread.
     */
    final void asyncShowToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastAlert(msg);
            }
        });
    }

    public void recycleResource() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delView != null) {
            delView.setVisibility(View.INVISIBLE);
            delView = null;
        }
    }

    public CarpetView getDelView() {
        return delView;
    }

    public void setDelView(CarpetView delView) {
        this.delView = delView;
    }

    /**
     * Confirm acts only when there is something to clear. It posts ClearQunNotificationEvent with
     * unHandleMsgCount, empties the local list, refreshes the adapter, switches to the empty
     * background through dealwithNoData, and asks NotificationHandler to load page 1. The dialog
     * is dismissed whether or not anything was cleared. Cancel has an empty handler.
     */
    final void alertConfirtClearChatData() {
        CwDialog dialog = new CwDialog(GroupVerifyActivity.this, false, false);
        dialog.setTitle(R.string.tips);
        dialog.setTitleTextColor(Color.BLACK);
        dialog.setMessageText(getString(R.string.group_confirm_del_his),
                18, Color.BLACK);
        dialog.setOkButtonRes(R.string.confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface di, int which) {

                        if (mNotityData != null
                                && mNotityData.size() > 0) {
                            ClearQunNotificationEvent event = new ClearQunNotificationEvent();
                            event.setCount(unHandleMsgCount);
                            EventBus.getDefault().post(event);
                            mNotityData.clear();
                            mGVerifyAdapter.notifyDataSetChanged();
                            dealwithNoData();
                            NotificationHandler.getInstance().loadPage(1);
                        }
                        di.dismiss();
                    }
                });
        dialog.setCancelButtonRes(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog.show();
    }


    /**
     * Asks NotificationHandler to process the whole group. Only a success callback is supplied, so
     * the progress bar shown here is hidden only in that path.
     */
    public void delNotification(final NotificationGroup group) {
        showMiddleProgressBar(getString(R.string.group_verify_info));
        NotificationHandler.getInstance().runNotificationGroup(group, new ResultCallback() {
            @Override
            public void success(Object deleted) {
                // The count event is posted; the row is removed on the UI thread, where the
                // adapter reads the list, before the adapter is refreshed.
                HandleNotificationEvent event = new HandleNotificationEvent();
                event.setCount(group.getGroupSize());
                EventBus.getDefault().post(event);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // remove matches the group through equals. If the group is no longer in
                        // the list, nothing is removed, but the adapter and visibility are still
                        // refreshed.
                        mNotityData.remove(group);
                        mGVerifyAdapter.notifyDataSetChanged();
                        hideMiddleProgressBar();
                        if (mNotityData.isEmpty()) {
                            hideRightBtn();
                            mGroupVerifyLV.setVisibility(View.GONE);
                            mNoDataBg.setVisibility(View.VISIBLE);
                        } else {
                            mGroupVerifyLV.setVisibility(View.VISIBLE);
                            mNoDataBg.setVisibility(View.GONE);
                            showRightBtn();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the notification bag asynchronously. A null result, a null group list or an empty
     * group list all go to dealwithNoData; otherwise the groups go to notifyUI. Only the success
     * path is overridden here.
     */
    private void refreshData() {

        NotificationHandler.getInstance().runWithCallbackAsync(new ResultCallback() {
            @Override
            public void success(Object data) {
                if (data == null) {
                    dealwithNoData();
                } else {
                    List<NotificationGroup> list = ((NotificationBag) data).getGroupList();
                    Logger.d("dev", "ListSize = " + (list == null ? 0 : list.size()));
                    if (list == null || list.isEmpty()) {
                        dealwithNoData();
                    } else {
                        notifyUI(list);
                    }
                }
            }
        });
    }

    /**
     * The choice is made from mNotityData, not from the fetch result. For example, if 3 groups are
     * already listed and a refresh returns nothing, the 3 rows stay visible with the right button
     * shown. Only an empty list hides the list and right button and shows the no-data image.
     */
    final void dealwithNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideMiddleProgressBar();
                if (mNotityData.isEmpty()) {
                    hideRightBtn();
                    mGroupVerifyLV.setVisibility(View.GONE);
                    mNoDataBg.setVisibility(View.VISIBLE);
                } else {
                    mGroupVerifyLV.setVisibility(View.VISIBLE);
                    mNoDataBg.setVisibility(View.GONE);
                    showRightBtn();
                }
            }
        });
    }

    /**
     * Runs on the main thread because it mutates the adapter's list. For example, with 3 listed
     * groups and 2 fetched, the list ends with 5 when isLoadMore is true and 2 otherwise. The list
     * and right button are shown before the data changes.
     */
    final void notifyUI(final List<NotificationGroup> list){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGroupVerifyLV.setVisibility(View.VISIBLE);
                mNoDataBg.setVisibility(View.GONE);
                showRightBtn();
                if (isLoadMore) {
                    mNotityData.addAll(list);
                } else {
                    mNotityData.clear();
                    mNotityData.addAll(list);
                }
                mGVerifyAdapter.notifyDataSetChanged();
                hideMiddleProgressBar();
            }
        });
    }
}
