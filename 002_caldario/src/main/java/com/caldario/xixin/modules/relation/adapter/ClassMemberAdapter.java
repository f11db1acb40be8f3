/*
 * Backs a sliding list of group members, binding each UserInfo to a row with a pinyin letter
 * header, a role tag, an online-state label and an avatar. Rows are built once per recycled view
 * through ChildViewHolder and rebound in getView, where setLetterGroup runs last and sets the
 * final header visibility. For class lists (type 4, class type not 5) the constructor asks
 * RelationDao whether the current user holds a managing role, and the asynchronous answer in
 * isOwner gates isSlideEnable. A swipe reveals a delete button that removes the member on the
 * server and, on success, from the list.
 */
package com.caldario.xixin.modules.relation.adapter;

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
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.ui.ClassMemberActivity;
import com.caldario.xixin.modules.relation.ui.FamilyMemberActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.BaseCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.util.ImageUtils;
import com.caldario.xixinbase.widget.listview.OnSlideButtonClickListener;
import com.caldario.xixinbase.widget.listview.OnSlideItemClickListener;
import com.caldario.xixinbase.widget.listview.SlideEnableListener;
import com.caldario.xixinbase.widget.listview.SlideListView;
import com.caldario.xixinbase.widget.listview.SlideView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassMemberAdapter extends BaseAdapter implements OnSlideButtonClickListener, SlideEnableListener {
    private List<UserInfo> mList;
    ClassMemberActivity mContext;
    private LayoutInflater mInflater;
    private int mType;
    Context mCtx;
    private Map<Integer, String> mMap = new HashMap<Integer, String>();
    private SlideListView slideListView;
    private GroupInfo mGroupInfo;
    /**
     * Written only by the getGroupMember callback; it stays false until the server answers, so no
     * row can slide to delete before then.
     */
    boolean isOwner;
    private final int two = 2;

    /**
     * While this equals two, slide and delete handling take the class-specific branches; any other
     * value lets every row slide and skips deletion.
     */
    private int typeInto = 2;
    private List<UserInfo> adminInfos;
    private boolean isAdmin;

    /**
     * The list is kept by reference, so removals made here also change the caller's list. Avatar
     * display options are fetched once here and reused for every row.
     */
    public ClassMemberAdapter(ClassMemberActivity context, List<UserInfo> list, int mType, GroupInfo groupInfo,
            SlideListView mSlideListView) {
        mContext = context;
        mCtx = context;
        mList = list;
        mGroupInfo = groupInfo;
        slideListView = mSlideListView;
        mInflater = LayoutInflater.from(mContext);
        this.mType = mType;
        onLineOptions = ImageUtils.getOnlineAvatarOptions();
        offLineOptions = ImageUtils.getOfflineAvatarOptions();
        // Only class lists whose class type is null or not 5 run the role check; for all others
        // isOwner stays false.
        if (mType == 4 && (mGroupInfo.getClassType() == null || mGroupInfo.getClassType().intValue() != 5)) {
            getGroupMember();
        }

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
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
        if (mList != null && mList.size() > position) {
            // The member's user id doubles as the row id, with 0 for a position past the end.
            return mList.get(position).getUserId();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A new row gets a holder, slide content inflated separately and placed inside the
        // SlideView, and this adapter as button and enable listener; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            holder = new ChildViewHolder(this);
            convertView = mInflater.inflate(R.layout.adapter_family_member_item, null);
            holder.tvCatalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.catalogLayout = (LinearLayout) convertView.findViewById(R.id.contactitem_catalog_layout);
            SlideView slideView = (SlideView) convertView.findViewById(R.id.group_list_del_notifications_btn);
            View slideContentView = mInflater.inflate(R.layout.layout_group_item_content, null);
            holder.mMemberNameTv = (TextView) slideContentView.findViewById(R.id.family_member_name_tv);
            holder.mRelationTv = (TextView) slideContentView.findViewById(R.id.family_member_relation_tv);
            holder.mIconIv = (ImageView) slideContentView.findViewById(R.id.family_memeber_avtor_iv);
            holder.mOlineStateTv = (TextView) slideContentView.findViewById(R.id.groupItem_olinestate_tv);
            holder.line1 = convertView.findViewById(R.id.addressBookItem_line1);
            holder.line2 = convertView.findViewById(R.id.addressBookItem_line2);
            slideView.setContentView(slideContentView);
            slideView.initLayout();
            slideView.setSlideListView(slideListView);
            slideView.setOnSlideButtonClickListener((OnSlideButtonClickListener) this);
            slideView.setSlideEnableListener((SlideEnableListener) this);
            holder.slideView = slideView;
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Guards against a list that shrank, for example after a removal, before the view was
        // requested.
        if (position < mList.size()) {
            UserInfo userInfo = mList.get(position);
            holder.slideView.setSlideEnableListener((SlideEnableListener) this);
            String catalog = userInfo.getFirstPingYin();
            // Shows the letter header only when this row starts a new letter: previous "B" and
            // current "C" shows "C", while two "C" rows hide the second header. A null letter
            // never matches, so it is shown. setLetterGroup later overrides this visibility.
            if (position == 0) {
                holder.tvCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText(catalog);
                holder.tvCatalog.setTag(catalog);
            } else {
                UserInfo User = mList.get(position - 1);
                String preCatalog = User.getFirstPingYin();
                if (catalog != null && catalog.equals(preCatalog)) {
                    holder.tvCatalog.setVisibility(View.GONE);

                    holder.tvCatalog.setTag(catalog);
                } else {
                    holder.tvCatalog.setVisibility(View.VISIBLE);
                    holder.tvCatalog.setText(catalog);
                    holder.tvCatalog.setTag(catalog);
                }
            }

            holder.mMemberNameTv.setText(userInfo.getUserName());
            // Only class lists get a role tag: roles 2 and 6 read as teacher, 4 as parent, and any
            // other role hides the tag and clears its text so a recycled row keeps no stale label.
            if (mType == 4) {
                if (userInfo.getUserRole() == 2
                        || userInfo.getUserRole() == 6) {
                    holder.mRelationTv.setVisibility(View.VISIBLE);
                    holder.mRelationTv.setText(mCtx.getString(R.string.role_teacher));
                } else if (userInfo.getUserRole() == 4) {
                    holder.mRelationTv.setVisibility(View.VISIBLE);
                    holder.mRelationTv.setText(mCtx.getString(R.string.role_jiazhang));

                } else {
                    holder.mRelationTv.setVisibility(View.GONE);
                    holder.mRelationTv.setText("");
                }
            }

            // A new listener is attached on each bind. The click status goes to the hosting
            // ClassMemberActivity; if that call throws, the context is cast to
            // FamilyMemberActivity instead.
            holder.slideView.setOnSlideItemClickListener(new OnSlideItemClickListener() {

                @Override
                public void onClick(SlideView v, int status) {

                    try {
                        ClassMemberActivity contextTemp = (ClassMemberActivity) mCtx;
                        contextTemp.onItemClick(status);
                    } catch (Exception e) {
                        FamilyMemberActivity contextTemp = (FamilyMemberActivity) mCtx;
                        contextTemp.onItemClick(status);
                    }
                }
            });
            // State and avatar are bound first; setLetterGroup comes last because it may remove an
            // earlier list entry and trigger a refresh.
            getStateOline(holder, userInfo);
            setLetterGroup(holder, position);
        }

        return convertView;
    }

    private boolean mScrolling;

    /**
     * Read by getStateOline: while true, rows bind their text without starting avatar loads.
     */
    public boolean isScrolling() {
        return mScrolling;
    }

    public void setScrolling(boolean mScrolling) {
        this.mScrolling = mScrolling;
    }

    /**
     * 获取班级管理员、老师
     */
    private void getGroupMember() {
        // Class lists look up roles 2, 6, 3 and 7; any other type looks up role 3 alone.
        int[] type = null;
        if (mType == 4) {
            type = new int[] { 2, 6, 3, 7 };
        } else {
            type = new int[] { 3 };
        }
        // Sends the group's qun type, the current user's id and the group id; the answer arrives
        // later through the callback, not on return.
        RelationDao
                .getInstance().requestUsersByPair(mGroupInfo.getQunType().intValue(), mContext.getUserInfo().getUserId(),
                        mGroupInfo.getGroupId().longValue(), new BaseCallback() {

                            @Override
                            public void success(Object param) {

                                // A success result must be a Boolean, which becomes the owner
                                // flag; a failure clears it.
                                isOwner = (Boolean) param;
                                if (isOwner) {
                                    Logger.d("debug",
                                            "我是老师-------------------------------------------");
                                }
                            }

                            @Override
                            public void failed(int failed, Object obj) {
                                isOwner = false;
                                Logger.d("debug",
                                        "我是学生-------------------------------------------");
                            }
                        }, type);
    }

    @Override
    public void performSecondViewOnClick(int position, View view) {
        Logger.d("debug", "点击了第一个按钮。。。。");

    }

    @Override
    public void performFirstViewOnClick(int pos, View view, boolean leftToRight) {

        // The condition equals pos < 0, so only negative positions return early.
        if (pos <= 0 && pos != 0) {
            return;
        }

        UserInfo userInfo = mList.get(pos);
        if (typeInto == two) {
            if (mType == 4) {// 班级
                mContext.showMiddleProgressBar("班级成员");
                // The member leaves the local list, and the list is redrawn, only when the delete
                // succeeds.
                deleteInfoforClass(userInfo);

            }

        }
        ((SlideView) view).shrink();

    }

    /**
     * Asks the server to remove the member's role in the class, using the class id and the
     * member's user id.
     */
    private void deleteInfoforClass(final UserInfo userInfo) {
        RelationDao.getInstance().requestClassUserRole(mGroupInfo.getClassId().longValue(), userInfo.getUserId(), new BaseCallback() {

            @Override
            public void success(Object param) {
                Logger.d("debug", "------------------->T人成功");
                // Removal is by object, not by index, so the row goes even if positions shifted
                // while the request was pending; then the list redraws, a DeleteClassMemberEvent
                // is posted on the default EventBus, and the progress bar closes.
                mList.remove(userInfo);
                ClassMemberAdapter.this.notifyDataSetChanged();
                de.greenrobot.event.EventBus.getDefault().post(new RelationEventFactory.DeleteClassMemberEvent());
                mContext.hideMiddleProgressBar();

            }

            @Override
            public void failed(int failed, Object obj) {
                mContext.hideMiddleProgressBar();
                Logger.d("debug", "------------------->T人失败" + obj.toString());

            }
        });
    }

    @Override
    public boolean isSlideEnable(SlideView view, int position, long mId) {
        Logger.d("debug", "position = " + position);
        boolean isDelete = false;

        UserInfo userInfo = mList.get(position);

        if (typeInto == two) {
            if (mType == 4 && (mGroupInfo.getClassType() == null || mGroupInfo.getClassType().intValue() != 5)) {
                isDelete = true;
                // The label is set before the checks, so it changes even on rows that end up not
                // slidable.
                view.setButtonText(R.string.delete_class);
                if (userInfo.getUserId() == mContext.getUserInfo().getUserId() || !isOwner) {
                    isDelete = false;
                } else {
                    isDelete = true;
                }
            } else {
                isDelete = false;
            }
        } else {
            isDelete = true;
        }
        return isDelete;
    }

    private DisplayOptions onLineOptions;
    private DisplayOptions offLineOptions;

    /**
     * Status 0 shows offline text and picks the offline avatar options; 1 shows online text; 2 and
     * 3 set only the text and leave the color as it was; any other value shows offline text but
     * keeps the online options.
     */
    private void getStateOline(ChildViewHolder viewHolder, UserInfo userInfo) {
        int nowState = userInfo.getCstatus();
        DisplayOptions options = onLineOptions;

        switch (nowState) {
        case 0:
            viewHolder.mOlineStateTv.setTextColor(mCtx.getResources().getColor(R.color.online_color));
            viewHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.not_online) + "]");
            options = offLineOptions;
            break;
        case 1:
            viewHolder.mOlineStateTv.setTextColor(mCtx.getResources().getColor(R.color.online_color));
            viewHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.online) + "]");
            break;
        case 2:
            viewHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.yinshen) + "]");
            break;
        case 3:
            viewHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.busy) + "]");
            break;
        default:
            viewHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.not_online) + "]");
            break;
        }
        // Skipping the load while scrolling keeps fast flings from queuing avatar requests; the
        // icon keeps whatever it showed until the next bind with scrolling off.
        if (!mScrolling) {
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), new ImageViewAware(viewHolder.mIconIv),
                    ImageUtils.AVATAR_SIZE, options, null);
        }

    }

    /**
     * The second parameter is the row holder despite its name. Online members (status 1) share one
     * header, shown only at position 0 and hidden elsewhere. Others are grouped by first pinyin as
     * in getView, and this result is the one that lasts.
     */
    private void setLetterGroup(ChildViewHolder userInfo, int Position) {
        UserInfo myUserInfo = mList.get(Position);
        userInfo.mMemberNameTv.setText(myUserInfo.getUserName());
        String currCatalog = myUserInfo.getFirstPingYin();
        switch (myUserInfo.getCstatus()) {
        case 1:
            if (Position == 0) {
                showLine(userInfo, "在线");

            } else {
                hideLine(userInfo, "在线");

            }
            return;
        default:
            UserInfo preUserInfo;
            if (Position == 0) {
                showLine(userInfo, currCatalog);
            } else {
                preUserInfo = mList.get(Position - 1);
                // drop the previous entry when its data is incomplete
                if (preUserInfo.getUserId() == 0 || preUserInfo.getUserName() == null
                        || preUserInfo.getUserName().trim().length() == 0) {
                    // The early return leaves this row's header as getView set it; the refresh
                    // then rebinds every row with the shortened list.
                    mList.remove(preUserInfo);
                    notifyDataSetChanged();
                    return;
                }
                String preCatalog = preUserInfo.getFirstPingYin();

                if (currCatalog != null && currCatalog.equals(preCatalog)) {
                    hideLine(userInfo, currCatalog);
                } else {
                    showLine(userInfo, currCatalog);
                }
            }
            break;
        }

    }

    /**
     * Shows both the header layout and its text, and tags the text view with the letter.
     */
    private void showLine(ChildViewHolder userInfo, String currCatalog) {
        userInfo.catalogLayout.setVisibility(View.VISIBLE);
        userInfo.tvCatalog.setVisibility(View.VISIBLE);
        userInfo.tvCatalog.setText(currCatalog);
        userInfo.tvCatalog.setTag(currCatalog);
    }

    /**
     * Hides both header views but still tags the text view with the current letter.
     */
    private void hideLine(ChildViewHolder userInfo, String currCatalog) {
        userInfo.tvCatalog.setVisibility(View.GONE);
        userInfo.catalogLayout.setVisibility(View.GONE);
        userInfo.tvCatalog.setTag(currCatalog);

    }

}
