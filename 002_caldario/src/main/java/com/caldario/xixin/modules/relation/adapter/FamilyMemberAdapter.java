/*
 * Adapts a list of UserInfo rows for one of two screens, each row swipeable to delete the member.
 * The Activity constructor serves the family list (typeInto 1). The GroupMemberActivity
 * constructor serves group or class lists (typeInto 2). For mType 4 or 1, it starts RelationDao
 * requests whose callbacks later fill isOwner, isAdmin and adminInfos. isSlideEnable reads that
 * shared state for each row to allow or refuse the swipe. getView binds name, role label, status
 * and avatar, and then setLetterGroup has the last say on the letter header. A swipe action runs a
 * delete request chosen by typeInto and mType, and its success callback updates chat, posts
 * EventBus events and, in group mode, edits mList.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.ui.FamilyMemberActivity;
import com.caldario.xixin.modules.relation.ui.GroupMemberActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.listview.SlideContentClickListener;
import com.caldario.xixinbase.widget.listview.SlideEnableChecker;
import com.caldario.xixinbase.widget.listview.SlideItemClickListener;
import com.caldario.xixinbase.widget.listview.SlideListListener;
import com.caldario.xixinbase.widget.listview.SlideView;
import com.caldario.xixinbase.widget.listview.SlideViewProvider;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class FamilyMemberAdapter extends BaseAdapter implements SlideItemClickListener, SlideEnableChecker {

    Context mCtx;
    GroupInfo mGroupInfo;
    private List<UserInfo> mList;
    private LayoutInflater mInflater;

    /**
     * Names and values are read from two parallel resource arrays and paired by index. The
     * constructors loop over the name array's length, so the value array must be at least as long.
     */
    private String[] mAllFarmily = null;
    private int[] mAllFarmilyValue = null;
    /***
     * 家庭关系值到名称的映射
     */
    private Map<Integer, String> mMap = new HashMap<Integer, String>();
    /**
     * Selects the role label in getView, the deletion request, and the swipe rule. The shown code
     * handles 9, 4 and 1 specially.
     */
    private int mType;
    /**
     * While true, getStateOline makes no avatar request for the row being bound.
     */
    private boolean mScrolling;
    private DisplayOptions onLineOptions;
    private DisplayOptions offLineOptions;
    private SlideListListener slideListView;

    /**
     * Only ever compared against typeInto, as the value that marks group mode.
     */
    private final int two = 2;
    private int typeInto = 1; // 1我的家庭 2群成员列表
    /**
     * Set only by the GroupMemberActivity constructor and null after the Activity constructor.
     * Code that calls into it is reached here only when typeInto is 2.
     */
    GroupMemberActivity mContext;

    public boolean isScrolling() {
        return mScrolling;
    }

    public void setScrolling(boolean mScrolling) {
        this.mScrolling = mScrolling;
    }

    /**
     * isOwner and isAdmin stay false, and adminInfos stays null, until the asynchronous callbacks
     * in getGroupMember and getGroupMain arrive. Swipes checked before then are refused in group
     * modes 4 and 1.
     */
    boolean isOwner;
    List<UserInfo> adminInfos;
    boolean isAdmin;

    /**
     * Asks RelationDao whether the current user holds one of the given type codes in this group,
     * and stores the answer in isOwner. mType 4 passes four codes, and every other type passes
     * only the code 3.
     */
    private void getGroupMember() {
        final GroupMemberActivity act = mContext;
        int userId = act.getUserInfo().getUserId();
        long groupId = mGroupInfo.getGroupId();

        int[] type;
        if (mType == 4) {
            type = new int[]{2, 6, 3, 7};
        } else {
            type = new int[]{3};
        }

        RelationDao.getInstance().requestUsersByPair(mGroupInfo.getQunType(), userId, groupId, new ResultCallback() {

            @Override
            public void success(Object result) {
                // success expects a Boolean result. Any failure resets isOwner to false, so the
                // swipe rules treat the user as a non-owner.
                isOwner = (Boolean) result;
                if (isOwner) {
                    Logger.d("debug", "我是老师-------------------------------------------");
                }
            }

            @Override
            public void failed(int errorCode, Object errorMsg) {
                isOwner = false;
                Logger.d("debug", "我是学生-------------------------------------------");
            }
        }, type);
    }

    /**
     * Fetches the group users matching permit codes 1 and 3. The list is kept as adminInfos, and
     * isAdmin records whether the current user is among them.
     */
    private void getGroupMain() {
        long groupId = mGroupInfo.getGroupId();
        int[] permit = new int[]{1, 3};
        RelationDao.getInstance().requestGroupUsers(mGroupInfo.getQunType(), groupId, new ResultCallback() {

            @Override
            public void success(Object result) {
                @SuppressWarnings("unchecked")
                List<UserInfo> infos = (List<UserInfo>) result;
                // A null or empty result returns early, leaving any earlier adminInfos and isAdmin
                // values unchanged.
                if (infos == null || infos.isEmpty()) {
                    return;
                }
                adminInfos = infos;
                // Each non-matching entry sets isAdmin false, and the first match sets it true and
                // returns. The end value is therefore true exactly when the current user's id
                // occurs in the list.
                for (UserInfo userInfo : infos) {
                    if (userInfo.getUserId() == mContext.getUserInfo().getUserId()) {
                        isAdmin = true;
                        return;
                    } else {
                        isAdmin = false;
                    }
                }
            }
        }, permit);
    }

    /**
     * Family-mode constructor. typeInto keeps its default of 1, and mGroupInfo and mContext stay
     * null, so no owner or admin requests are made.
     */
    public FamilyMemberAdapter(Activity ctx, List<UserInfo> list, int type, SlideListListener slideListView) {
        this.mCtx = ctx;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mCtx);
        this.mType = type;
        this.slideListView = slideListView;
        mAllFarmily = mCtx.getResources().getStringArray(R.array.all_family_array);
        mAllFarmilyValue = mCtx.getResources().getIntArray(R.array.all_family_array_value);
        // Example: if index 2 of the names is paired with value 7 at index 2 of the values, mMap
        // maps 7 to that name.
        for (int i = 0; i < mAllFarmily.length; i++) {
            mMap.put(mAllFarmilyValue[i], mAllFarmily[i]);
        }

        onLineOptions = AppConfig.getOnLineOptions();
        offLineOptions = AppConfig.getOffLineOptions();
    }

    /**
     * Group-mode constructor. It stores the same activity as both mContext and mCtx, so mCtx-based
     * code works here as well.
     */
    public FamilyMemberAdapter(GroupMemberActivity ctx, List<UserInfo> list, int type, GroupInfo groupInfo,
            SlideListListener slideListView) {
        typeInto = two;
        this.mContext = ctx;
        this.mCtx = ctx;
        this.mList = list;
        this.mGroupInfo = groupInfo;
        this.slideListView = slideListView;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
        mAllFarmily = mContext.getResources().getStringArray(R.array.all_family_array);
        mAllFarmilyValue = mContext.getResources().getIntArray(R.array.all_family_array_value);
        for (int i = 0; i < mAllFarmily.length; i++) {
            mMap.put(mAllFarmilyValue[i], mAllFarmily[i]);
        }

        onLineOptions = AppConfig.getOnLineOptions();
        offLineOptions = AppConfig.getOffLineOptions();


        // Class lists (4) fetch only the owner flag, and groups (1) fetch both owner and admin
        // data. Other types start no request, so isOwner stays false.
        if (mType == 4) {
            getGroupMember();
        } else if (mType == 1) {
            getGroupMember();
            getGroupMain();
        }

    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return (mList != null) ? mList.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        if (mList != null && mList.size() > position) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id returned is the member's user id, not the position. Out-of-range positions give
        // 0.
        if (mList != null && mList.size() > position) {
            return mList.get(position).getUserId();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        SlideView slideView = null;
        // A new row inflates the outer item layout and a separate content layout, which the
        // SlideView then wraps. Listeners are attached once here and live with the recycled view
        // through its holder tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_family_member_item, null);
            holder.tvCatalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.catalogLayout = (LinearLayout) convertView.findViewById(R.id.contactitem_catalog_layout);
            holder.line1 = convertView.findViewById(R.id.addressBookItem_line1);
            holder.line2 = convertView.findViewById(R.id.addressBookItem_line2);
            slideView = (SlideView) convertView.findViewById(R.id.group_list_del_notifications_btn);
            View mChildView = mInflater.inflate(R.layout.layout_group_item_content, null);

            holder.mMemberNameTv = (TextView) mChildView.findViewById(R.id.family_member_name_tv);
            holder.mRelationTv = (TextView) mChildView.findViewById(R.id.family_member_relation_tv);
            holder.mIconIv = (ImageView) mChildView.findViewById(R.id.family_memeber_avtor_iv);
            holder.mOlineStateTv = (TextView) mChildView.findViewById(R.id.groupItem_olinestate_tv);

            slideView.setContentView(mChildView);
            slideView.initSlide();
            slideView.setSlideListListener(slideListView);
            slideView.setSlideItemClickListener(this);
            slideView.setSlideEnableChecker(this);
            holder.slideView = slideView;
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Rows past the end of mList are returned without binding.
        if (position < mList.size()) {
            UserInfo item = mList.get(position);
            // Set again on every bind, because recycled rows keep the checker from their first
            // creation.
            holder.slideView.setSlideEnableChecker(this);
            String catalog = item.getFirstPingYin();
            // First header pass. The first row always shows its letter, and later rows show it
            // only when it differs from the previous row's. A null letter always shows. For
            // letters A, A, B, row 1 hides and row 2 shows "B". setLetterGroup runs afterwards and
            // overwrites this visibility.
            if (position == 0) {
                holder.tvCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText(catalog);
                holder.tvCatalog.setTag(catalog);
            } else {
                String lastCatalog = mList.get(position - 1).getFirstPingYin();
                if (catalog == null || !catalog.equals(lastCatalog)) {
                    holder.tvCatalog.setVisibility(View.VISIBLE);
                    holder.tvCatalog.setText(catalog);
                    holder.tvCatalog.setTag(catalog);
                } else {
                    holder.tvCatalog.setVisibility(View.GONE);
                    holder.tvCatalog.setTag(catalog);
                }
            }
            holder.mMemberNameTv.setText(item.getUserName());

            // For mType 9 the label is looked up in mMap by the user's role value. A role absent
            // from the map gives null text.
            if (mType == 9) { // 家庭关系
                holder.mRelationTv.setVisibility(View.VISIBLE);
                holder.mRelationTv.setText(mMap.get(item.getUserRole()));
            } else if (mType == 4) { // 班级成员类别
                // Roles 2 and 6 get the role_teacher string and role 4 gets role_jiazhang. Every
                // other role is hidden and cleared.
                if (item.getUserRole() == 2
                        || item.getUserRole() == 6) {
                    holder.mRelationTv.setVisibility(View.VISIBLE);
                    holder.mRelationTv.setText(mCtx.getString(R.string.role_teacher));
                } else if (item.getUserRole() == 4) {
                    holder.mRelationTv.setVisibility(View.VISIBLE);
                    holder.mRelationTv.setText(mCtx.getString(R.string.role_jiazhang));
                } else {
                    holder.mRelationTv.setVisibility(View.GONE);
                    holder.mRelationTv.setText("");
                }
            } else if (mType == 1) {
                // In groups, role 1 shows group_admin and role 3 shows group_main. Other roles are
                // hidden but their text is not reset.
                if (item.getUserRole() == 1) {
                    holder.mRelationTv.setVisibility(View.VISIBLE);
                    holder.mRelationTv.setText(mCtx.getString(R.string.group_admin));
                } else if (item.getUserRole() == 3) {
                    holder.mRelationTv.setVisibility(View.VISIBLE);
                    holder.mRelationTv.setText(mCtx.getString(R.string.group_main));
                } else {
                    holder.mRelationTv.setVisibility(View.GONE);
                }
            }

            // A fresh listener is attached on every bind. It forwards the slide index 'which', not
            // the row position.
            holder.slideView.setSlideContentClickListener(new SlideContentClickListener() {

                @Override
                public void onClick(SlideView slideview, int which) {
                    // The cast selects the screen. If mCtx is not a GroupMemberActivity, the cast
                    // throws and the call is retried as FamilyMemberActivity.
                    try {
                        ((GroupMemberActivity) mCtx).onItemClick(which);
                    } catch (Exception e) {
                        ((FamilyMemberActivity) mCtx).onItemClick(which);
                    }
                }
            });

            // Status and avatar are bound first. setLetterGroup runs last, so its header decision
            // is the one that shows.
            getStateOline(holder, item);
            setLetterGroup(holder, position);
        }
        return convertView;
    }

    /**
     * Removes a member from the group through RelationDao. On success it sends a notice into the
     * group chat, posts DeleteClassMemberEvent, drops the member from mList by equals and
     * refreshes. A failure does nothing visible.
     */
    public void deleUserInfo(final UserInfo userinfo) {
        final UserInfo info = userinfo;
        RelationDao.getInstance().requestGroupMemberByUser(mContext, mGroupInfo.getGroupId(), userinfo.getUserId(), new ResultCallback() {
            @Override
            public void success(Object result) {
                String msg = "你把 " + info.getUserName() + " 移除该群";
                ChatDao.getInstance().sendNotification(mGroupInfo, msg);
                EventBus.getDefault().post(new RelationEventFactory.DeleteClassMemberEvent());
                mList.remove(info);
                notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, Object errorMsg) {

            }
        });
    }


    /**
     * The second slide action only writes a log line.
     */
    @Override
    public void performSecondViewOnClick(int position, View view) {
        Logger.d("debug", "点击了第一个按钮。。。。");
    }

    @Override
    public void performFirstViewOnClick(int position, View view, boolean immediate) {
        // The row is dropped from mList and the list refreshed only in the success callbacks.
        // In the family case mList is not touched here, and removal is left
        // to DeleteFamilyEvent subscribers.
        if (position > 0 || position == 0) {
            UserInfo info = mList.get(position);
            // Family mode always deletes the relation by user id. Group mode picks the class
            // removal for mType 4 or the group removal for mType 1, and does nothing for other
            // types.
            if (typeInto == 1) {
                deleteFamily(info.getUserId());
            } else if (typeInto == two) {
                if (mType == 4) {
                    // Only the class path shows the progress indicator, and both callbacks of
                    // deleteInfoforClass hide it again.
                    mContext.showMiddleProcess();
                    deleteInfoforClass(info);
                } else if (mType == 1) {
                    deleUserInfo(info);
                }

            }

            ((SlideView) view).close();
        }
    }

    /**
     * Removes the member from the class, keyed by the group's class id rather than the group id.
     * Both outcomes hide the progress shown by performFirstViewOnClick.
     */
    private void deleteInfoforClass(final UserInfo info) {
        RelationDao.getInstance().requestClassUserRole(mGroupInfo.getClassId(), info.getUserId(), new ResultCallback() {
            @Override
            public void success(Object result) {
                String msg = "你把 " + info.getUserName() + " T出班级";
                ChatDao.getInstance().sendNotification(mGroupInfo, msg);
                Logger.d("debug", "------------------->T人成功");
                // The row is removed and the view refreshed before DeleteQunMemberEvent is posted,
                // so subscribers run after the list has shrunk.
                mList.remove(info);
                notifyDataSetChanged();
                EventBus.getDefault().post(new RelationEventFactory.DeleteQunMemberEvent());
                mContext.hideMiddleProgressBar();
            }

            @Override
            public void failed(int errorCode, Object errorMsg) {
                mContext.hideMiddleProgressBar();
                Logger.d("debug", "------------------->T人失败" + errorMsg.toString());
            }
        });
    }

    /**
     * Deletes the family relation to userId. Success checks for any relation left, posts
     * DeleteFamilyEvent carrying the id, and marks the chat session through ChatDao. mList is not
     * edited here.
     */
    private void deleteFamily(final int userId) {
        RelationDao.getInstance().requestDeleteFamily((Activity) mCtx, userId, new ResultCallback() {

            @Override
            public void success(Object result) {
                hasRelationAndDelSession(userId);
                RelationEventFactory.DeleteFamilyEvent event = new RelationEventFactory.DeleteFamilyEvent();
                event.setUserId(userId);
                EventBus.getDefault().post(event);
                ChatDao.getInstance().setSessionIsStanger(userId, 4, 5);
            }

            @Override
            public void failed(int errorCode, Object errorMsg) {
                // The failure toast joins the del_fail text and the error, which is cast to
                // String, so a non-String error object here would throw.
                String info = mCtx.getString(R.string.del_fail);
                info += "\n" + (String) errorMsg;
                ToastUtil.makeText(mCtx, info, 1, true).setIconType(0).show();
            }
        });
    }

    // if not the relations of friend, del session
    final void hasRelationAndDelSession(final int userId) {
        // The query covers these three type codes. A null result means none matched, and only then
        // is SessionDao.loadMsgAsync called for that user with code 6.
        int[] userTypes = new int[]{4, 9, 5};
        RelationDao.getInstance().requestUsersOfTypes(userId, new ResultCallback() {

            @Override
            public void success(Object result) {
                if (result == null) {
                    SessionDao.loadMsgAsync((long) userId, 6, null);
                }
            }
        }, userTypes);
    }

    /**
     * Returns whether a row may be swiped, and sets the action text the slide will show as a side
     * effect.
     */
    @Override
    public boolean isSlideEnable(SlideView slideView, int position, long itemId) {
        Logger.d("debug", "position = " + position);
        // The row is fetched before any branch, so an out-of-range position throws even when the
        // answer would not need it.
        UserInfo info = mList.get(position);
        // Family mode sets the delete_family text and ends up returning true for every mType,
        // either here or at the final return.
        if (typeInto == 1) {
            slideView.setActionText(R.string.delete_family);
            if (mType == 4) {
                return true;
            }
        } else if (typeInto == two) {
            if (mType == 4) {
                slideView.setActionText(R.string.delete_class);
                // In a class, the user's own row and every row for a non-owner are locked. Only an
                // owner may swipe other members.
                if (info.getUserId() == mContext.getUserInfo().getUserId() || !isOwner) {
                    return false;
                } else {
                    return true;
                }
            } else if (mType == 1) {
                slideView.setActionText(R.string.delete_group);
                // An owner may swipe anyone but themself. Failing that, an admin may swipe any row
                // not in adminInfos, which also covers the admin's own row. For example, an admin
                // sees a plain member's row as swipeable and another admin's row as locked.
                // adminInfos is non-null whenever isAdmin is true, since getGroupMain sets both
                // together.
                if (info.getUserId() != mContext.getUserInfo().getUserId() && isOwner) {
                    return true;
                } else if (isAdmin) {
                    for (UserInfo admin : adminInfos) {
                        if (admin.getUserId() == info.getUserId()) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    return false;

                }

            } else {
                // Group mode with any other mType allows every swipe and leaves the action text
                // unchanged.
                return true;
            }
        }
        return true;

    }

    /**
     * 在线状态以及头像显示
     *
     * @param holder
     */
    private void getStateOline(final ChildViewHolder holder, final UserInfo item) {
        DisplayOptions options = onLineOptions;
        switch (item.getCstatus()) {
            case 1:
                holder.mOlineStateTv.setTextColor(mCtx.getResources().getColor(R.color.online_color));
                holder.mOlineStateTv.setText("[" + mCtx.getString(R.string.online) + "]");
                break;
            case 3:
                holder.mOlineStateTv.setText("[" + mCtx.getString(R.string.busy) + "]");
                break;
            case 0:
                holder.mOlineStateTv.setTextColor(mCtx.getResources().getColor(R.color.online_color));
                holder.mOlineStateTv.setText("[" + mCtx.getString(R.string.not_online) + "]");
                options = offLineOptions;
                break;
            case 2:
                holder.mOlineStateTv.setText("[" + mCtx.getString(R.string.yinshen) + "]");
                break;
            default:
                holder.mOlineStateTv.setText("[" + mCtx.getString(R.string.not_online) + "]");
                break;

        }
        if (!mScrolling) {
            String url = item.getAvatar();
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(holder.mIconIv),
                    AppConfig.avatarSize, options, null);

        }

    }

    /**
     * Rewrites the name and the full header, both the letter and its layout. Online rows (status
     * 1) get a fixed online header at position 0 and no header anywhere else.
     */
    private void setLetterGroup(ChildViewHolder holder, int position) {
        final UserInfo bigv = mList.get(position);

        holder.mMemberNameTv.setText(bigv.getUserName());
        String catalog = bigv.getFirstPingYin();

        switch (bigv.getCstatus()) {
            case 1:
                if (position == 0) {
                    showLine(holder, "在线");
                } else {
                    hideLine(holder, "在线");
                }
                break;
            // Other statuses compare their letter with the previous row. Matching letters hide the
            // header, and anything else, including a null letter, shows it. For letters B, B, C,
            // row 1 hides and row 2 shows "C".
            default:
                if (position == 0) {
                    showLine(holder, catalog);
                } else {
                    UserInfo pre = mList.get(position - 1);
                    // A previous entry with id 0 or a blank name is removed from mList and a
                    // redraw requested instead of setting the header. This changes the list
                    // during getView.
                    if (pre.getUserId() != 0 && pre.getUserName() != null && pre.getUserName().trim().length() != 0) {
                        String lastCatalog = pre.getFirstPingYin();
                        if (catalog != null && catalog.equals(lastCatalog)) {
                            hideLine(holder, catalog);
                        } else {
                            showLine(holder, catalog);
                        }
                    } else {
                        mList.remove(pre);
                        notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Makes both the header layout and its text visible.
     */
    private void showLine(ChildViewHolder holder, String cata) {
        holder.catalogLayout.setVisibility(View.VISIBLE);
        holder.tvCatalog.setVisibility(View.VISIBLE);
        holder.tvCatalog.setText(cata);
        holder.tvCatalog.setTag(cata);
    }

    /**
     * Hides both views but still records the letter in the tag, so a hidden header still reports
     * its letter.
     */
    private void hideLine(ChildViewHolder holder, String cata) {
        holder.tvCatalog.setVisibility(View.GONE);
        holder.catalogLayout.setVisibility(View.GONE);
        holder.tvCatalog.setTag(cata);
    }

    /**
     * Caches one row's views through the view tag, and hands the row's SlideView to the list
     * through SlideViewProvider.
     */
    public class ChildViewHolder implements SlideViewProvider {
        TextView mMemberNameTv, mRelationTv, mOlineStateTv;
        ImageView mIconIv;
        // 这两句和解析拼音首字母相关
        TextView tvCatalog;
        LinearLayout catalogLayout;
        View line1, line2;
        SlideView slideView;

        @Override
        public SlideView getSlideView() {
            return slideView;
        }
    }

}
