/*
 * Backs a group member list whose rows are slide views with two action buttons, a catalog header,
 * a role label, an online-state label and an avatar. For type 1 the constructor starts two
 * RelationDao requests: one sets isOwner, the other fills mAdminSet and mMasterSet and then sets
 * isInitRole. Those sets drive isSlideEnable, which decides for each row whether it may slide and
 * labels its buttons. The button callbacks then change a member's admin role or remove the member,
 * update the sets and the list, and redraw. The hosting GroupMemberActivity supplies the current
 * user, the progress indicator and row-tap handling.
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
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.ui.FamilyMemberActivity;
import com.caldario.xixin.modules.relation.ui.GroupMemberActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.listview.InflateState;
import com.caldario.xixinbase.widget.listview.SlideButtonClickListener;
import com.caldario.xixinbase.widget.listview.SlideContentClickListener;
import com.caldario.xixinbase.widget.listview.SlideEnableChecker;
import com.caldario.xixinbase.widget.listview.SlideListListener;
import com.caldario.xixinbase.widget.listview.SlideView;
import com.caldario.xixinbase.widget.listview.SlideViewProvider;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupMemberAdapter extends BaseAdapter implements SlideButtonClickListener, SlideEnableChecker {
	
	private List<UserInfo> mList;
	
	private DisplayOptions onLineOptions;
	
	private DisplayOptions offLineOptions;
	
	private LayoutInflater mInflater;
	
	/**
	 * Set by the host while the list scrolls; getStateOline skips avatar loading while this is
	 * true.
	 */
	private boolean mScrolling;
	
	/**
	 * Passed to every SlideView created in getView.
	 */
	private SlideListListener slideListView;
	
	GroupInfo mGroupInfo;
	
	/**
	 * Only type 1 loads roles and shows role labels; isSlideEnable returns false for every other
	 * value, so those rows never slide.
	 */
	private int mType;
	
	private Map<Integer, String> mMap = new HashMap<Integer, String>();
	
	/**
	 * Ids of members with role 1 (admin). initGroupRole fills it, setUserRole adds or removes ids,
	 * and deleUserInfo removes them.
	 */
	Set<Integer> mAdminSet = new HashSet<Integer>();
	
	/**
	 * Ids of members with role 3 (group owner), filled only by initGroupRole.
	 */
	Set<Integer> mMasterSet = new HashSet<Integer>();
	
	/**
	 * Stays false until the member request returns a non-empty list; isSlideEnable refuses sliding
	 * while it is false.
	 */
	boolean isInitRole = false;
	
	GroupMemberActivity mContext;
	
	Context mCtx;
	
	private boolean isAdmin;
	
	boolean isOwner;
	
	/**
	 * Cached once so isSlideEnable can recognise the current user's own row and role.
	 */
	private int mMyUserId;
	
	public GroupMemberAdapter(GroupMemberActivity mContext, List<UserInfo> mList, int type,
			GroupInfo groupInfo, SlideListListener slideListView) {
		this.mMyUserId = mContext.getUserInfo().getUserId();
		this.mContext = mContext;
		this.mCtx = mContext;
		this.mList = mList;
		this.mGroupInfo = groupInfo;
		this.slideListView = slideListView;
		mInflater = LayoutInflater.from(this.mContext);
		mType = type;
		onLineOptions = AppConfig.getAvatarOptions();
		offLineOptions = AppConfig.getOfflineAvatarOptions();
		// Both requests are asynchronous, so rows drawn before the answers arrive still see
		// isInitRole false and cannot slide.
		if(mType == 1){
			getGroupMember();
			initGroupRole();
		}
	}

	@Override
	public int getCount() {
		return null != mList ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (null != mList && mList.size() > position) {
			return mList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		if (null != mList && mList.size() > position) {
			// The id is the member's user id; a position past the end gives 0.
			return mList.get(position).getUserId();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChildViewHolder holder;
		// A new row gets the custom content view placed inside its SlideView, with this adapter as
		// button listener and slide checker. The holder is tagged on both the SlideView and the
		// row.
		if (null == convertView) {
			holder = new ChildViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_family_member_item, null);
			holder.tvCatalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
			holder.catalogLayout = (LinearLayout) convertView.findViewById(R.id.contactitem_catalog_layout);
			SlideView slideView = (SlideView) convertView.findViewById(R.id.group_list_del_notifications_btn);
			// 加载自定义内容
			View contentView = mInflater.inflate(R.layout.layout_group_item_content, null);
			holder.mMemberNameTv = (TextView) contentView.findViewById(R.id.family_member_name_tv);
			holder.mRelationTv = (TextView) contentView.findViewById(R.id.family_member_relation_tv);
			holder.mIconIv = (ImageView) contentView.findViewById(R.id.family_memeber_avtor_iv);
			holder.mOlineStateTv = (TextView) contentView.findViewById(R.id.groupItem_olinestate_tv);
			holder.line1 = convertView.findViewById(R.id.addressBookItem_line1);
			holder.line2 = convertView.findViewById(R.id.addressBookItem_line2);
			slideView.setContentView(contentView);
			slideView.setSlideListListener(slideListView);
			slideView.setOnSlideButtonClickListener(this);
			slideView.setSlideEnableChecker(this);
			slideView.init();
			slideView.setSlideEnabled(true);
			holder.slideView = slideView;
			slideView.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		if (position < mList.size()) {
			UserInfo userInfo = mList.get(position);
			String currentStr = userInfo.getFirstPingYin();
			
			// The first row always shows its header. A later row hides it when its first pinyin
			// matches the previous row's: "L" after "L" hides, "M" after "L" shows.
			if (position == 0) {
				holder.tvCatalog.setVisibility(View.VISIBLE);
				holder.tvCatalog.setText(currentStr);
				holder.tvCatalog.setTag(currentStr);
			} else {
				UserInfo nextUser = mList.get(position - 1);
				String previewStr = nextUser.getFirstPingYin();
					
					if (null != currentStr && currentStr.equals(previewStr)) {
						holder.tvCatalog.setVisibility(View.GONE);
						holder.tvCatalog.setTag(currentStr);
					} else {
						holder.tvCatalog.setVisibility(View.VISIBLE);
						holder.tvCatalog.setText(currentStr);
						holder.tvCatalog.setTag(currentStr);
					}
			}
			
			holder.mMemberNameTv.setText(userInfo.getUserName());
			
			// Role 1 shows the admin label, role 3 the group-owner label, and any other role hides
			// the label.
			if(mType == 1){
				if(userInfo.getUserRole() == 1){
					holder.mRelationTv.setVisibility(View.VISIBLE);
					holder.mRelationTv.setText(mCtx.getString(R.string.group_admin));
				}else{
					if(userInfo.getUserRole() == 3){
						holder.mRelationTv.setVisibility(View.VISIBLE);
						holder.mRelationTv.setText(mCtx.getString(R.string.group_main));
					}else{
						holder.mRelationTv.setVisibility(View.GONE);
					}
				}
			}
			
			// A new listener is set on each bind. It sends the catalog value reported by the
			// SlideView to the activity's onItemClick, trying the GroupMemberActivity cast first
			// and FamilyMemberActivity second.
			holder.slideView.setOnSlideClickListener(new SlideContentClickListener() {
				@Override
				public void onClick(SlideView slideView, int catalog) {
					try {
						((GroupMemberActivity) mCtx).onItemClick(catalog);
					} catch (Exception e) {
						((FamilyMemberActivity) mCtx).onItemClick(catalog);
					}
				}
			});
			getStateOline(holder, userInfo);
			// setLetterGroup runs last and, except in its branch that removes a row, sets the
			// header again, so its choice replaces the one made above.
			setLetterGroup(holder, position);
		}
		return convertView;
	}


	public boolean isScrolling() {
		return mScrolling;
	}

	public void setScrolling(boolean scrolling) {
		mScrolling = scrolling;
	}
	
	/**
	 * 请求什么用户是否为群主
	 */
	private void getGroupMember() {
		// Asks only about role 3 for the current user in this group; the callback reads the result
		// as a Boolean.
		int[] roles = new int[] { 3 };
		RelationDao.getInstance().requestUsersByPair(mGroupInfo.getQunType(), mContext.getUserInfo().getUserId(),
				mGroupInfo.getGroupId(), new ResultCallback() {

					@Override
					public void success(Object obj) {
						isOwner = (Boolean) obj;
						if (isOwner) {
							Logger.debug("debug", "我是老师-------------------------------------------");
						}
					}

					@Override
					public void failed(int failedCode, Object obj) {
						// Any failure counts as not being the owner.
						isOwner = false;
						Logger.debug("debug", "我是学生-------------------------------------------");
					}

				}, roles);
	}
	
	List<UserInfo> adminInfos;
	
	/**
	 * 初始化群成员信息
	 */
	private void initGroupRole() {
		// Reset before the request so sliding stays off until fresh roles arrive.
		isInitRole = false;
		// 加载成员列表
		RelationDao.getInstance().requestGroupUsers(mGroupInfo.getQunType(), mGroupInfo.getGroupId(),
				new ResultCallback() {

					@Override
					public void success(Object obj) {
						List<UserInfo> infos = (List<UserInfo>) obj;
						// Both sets are cleared before the empty check, so an empty answer leaves
						// them empty and isInitRole false.
						mAdminSet.clear();
						mMasterSet.clear();
						if (infos == null || infos.isEmpty()) {
							return;
						}
						adminInfos = infos;
						// Roles other than 1 and 3 are ignored, and each user lands in at most one
						// set.
						for (UserInfo userInfo : infos) {
							if (userInfo.getUserRole() == 1) {
								mAdminSet.add(userInfo.getUserId());
							} else if (userInfo.getUserRole() == 3) {
								// 群主
								mMasterSet.add(userInfo.getUserId());
							}
						}
						isInitRole = true;
					}
				}, new int[] {1, 3 });
	}
	
	/**
	 * Success removes the row from mList, notifies the group, shrinks the slide and redraws.
	 * Failure only hides the progress and redraws.
	 */
	public void deleUserInfo(final UserInfo userInfo, final SlideView slideView) {
		mContext.showMiddleProcess();
		RelationDao.getInstance().requestGroupMemberByUser(mContext,
				mGroupInfo.getGroupId(), userInfo.getUserId(), new ResultCallback() {
					@Override
					public void success(Object o) {
						String message = "你把 " + userInfo.getUserName() + " 移除该群";
						ChatDao.getInstance().sendNotification(mGroupInfo, message);
						EventBus.getDefault().post(new RelationEventFactory.DeleteQunMemberEvent());
						mList.remove(userInfo);
						// Keeps the admin set in step with the list after the member is removed.
						mAdminSet.remove(userInfo.getUserId());
						mContext.hideMiddleProgressBar();
						slideView.shrink();
						notifyDataSetChanged();
					}

					@Override
					public void failed(int failType, Object o) {
						mContext.hideMiddleProgressBar();
						notifyDataSetChanged();
					}
				});
	}
	
	@Override
	public void performSecondViewOnClick(int position, View v) {
		Logger.debug("debug", "点击了第一个按钮。。。。");
		// This condition means position >= 0. The second button removes the member only for type
		// 1, and the row shrinks at once whatever the request later returns.
		if(position > 0 || position == 0) {
			final UserInfo userInfo = mList.get(position);
			if(mType == 1){
			    deleUserInfo(userInfo, (SlideView) v);
			}
			((SlideView) v).shrink();
		}
	}

	/***
	 * 设置群管理
	 */
	@Override
	public void performFirstViewOnClick(int position, View v, boolean openFlag) {
		if(position > 0 || position == 0) {
			final UserInfo userInfo = mList.get(position);
			int userId = userInfo.getUserId();
			
			// Toggles the role: a current admin is set to role 2, anyone else to role 1.
			if(mAdminSet.contains(userId)){
				// 取消管理员
				setUserRole(userInfo, 2);
			}else{
				// 设置管理员
				setUserRole(userInfo, 1);
			}
		}
		((SlideView) v).shrink();
	}

	private void setUserRole(final UserInfo userInfo, final int role) {
		final int userId = userInfo.getUserId();
		mContext.showMiddleProcess();
		// On success the local UserInfo role and mAdminSet are updated to match, so the label and
		// slide buttons change on the redraw. On failure only a toast is shown and the progress is
		// hidden.
		RelationDao.getInstance().requestAddMember(mContext, mGroupInfo.getGroupId().intValue(), userId, "", "", "", "", role, new ResultCallback() {
			@Override
			public void success(Object o) {
				super.success(o);
				userInfo.setUserRole(role);
				ToastUtil.makeText(mContext, "设置成功", 0, true).show();
				if (role == 1) {
					mAdminSet.add(userId);
				} else if (role == 2) {
					mAdminSet.remove(userId);
				}
				mContext.hideMiddleProgressBar();
				notifyDataSetChanged();
			}

			@Override
			public void failed(int failType, Object o) {
				super.failed(failType, o);
				ToastUtil.makeText(mContext, "设置失败", 0, true).show();
				mContext.hideMiddleProgressBar();
			}
		});
	}
	
	/**
	 * For type 1, once roles are loaded: your own row never slides, and the owner's row never
	 * slides. An admin's row slides only for the owner, offering cancel admin and shift out. A
	 * plain member's row slides for the owner or an admin, offering set admin and shift out. So an
	 * admin looking at another admin's row gets false.
	 */
	@Override
	public boolean isSlideEnable(SlideView view, int positon, long id) {
		Logger.debug("debug", "position = " + positon);
		final UserInfo userInfo = mList.get(positon);
		if (mType == 1) {
			int userId = userInfo.getUserId();
			if (isInitRole && mMyUserId != userId) {
				if (mMasterSet.contains(userId)) {
					return false;
				}
				if (mAdminSet.contains(userId)) {
					if (mMasterSet.contains(mMyUserId)) {
						view.setFirstButtonText(R.string.cancel_admin);
						view.setSecondButtonText(R.string.shift_out);
						return true;
					}
					return false;
				}
				if (mMasterSet.contains(mMyUserId) || mAdminSet.contains(mMyUserId)) {
					view.setFirstButtonText(R.string.set_admin);
					view.setSecondButtonText(R.string.shift_out);
					return true;
				}
			}
		}
		return false;
	}
	
	private void getStateOline(ChildViewHolder groupMemberHolder, UserInfo userInfo) {
		int cstatus = userInfo.getCstatus();
		DisplayOptions options = onLineOptions;

		// Status 0 switches to the offline avatar options. Statuses 1, 2, 3 and unknown values
		// keep the online options, though unknown values show the not-online text.
		switch (cstatus) {
		case 0:
			groupMemberHolder.mOlineStateTv.setTextColor(mCtx.getResources().getColor(R.color.online_color));
			groupMemberHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.not_online) + "]");
			options = offLineOptions;
			break;
		case 1:
			groupMemberHolder.mOlineStateTv.setTextColor(mCtx.getResources().getColor(R.color.online_color));
			groupMemberHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.online) + "]");
			break;
		case 2:
			groupMemberHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.yinshen) + "]");
			break;
		case 3:
			groupMemberHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.busy) + "]");
			break;
		default:
			groupMemberHolder.mOlineStateTv.setText("[" + mCtx.getString(R.string.not_online) + "]");
			break;
		}
		// Nothing is loaded while scrolling, so the avatar view keeps its current image until a
		// bind happens with scrolling off.
		if (!mScrolling)
			ImageLoader.getInstance().displayImage(userInfo.getAvatar(), new ImageViewAware(groupMemberHolder.mIconIv), AppConfig.avatarImageSize, options, null);
	}
	
	private void setLetterGroup(ChildViewHolder groupMemberHolder, int position) {
		UserInfo userInfo = mList.get(position);
		groupMemberHolder.mMemberNameTv.setText(userInfo.getUserName());
		String currentStr = userInfo.getFirstPingYin();
		// Online members (status 1) share one "在线" header, shown only at position 0. Every other
		// member is grouped by first pinyin against the previous row.
		switch (userInfo.getCstatus()) {
		case 1:
			if (position == 0)
				showLine(groupMemberHolder, "在线");
			else
				hideLine(groupMemberHolder, "在线");
			break;

		default:
			if (position == 0)
				showLine(groupMemberHolder, currentStr);
			else {
				UserInfo preuser = mList.get(position - 1);
				// 上一个用户id为0或用户名为空时移除上一个用户
				if (preuser.getUserId() == 0 || null == preuser.getUserName() || preuser.getUserName().trim().length() == 0) {
					mList.remove(preuser);
					notifyDataSetChanged();
				} else {
					String previewStr = preuser.getFirstPingYin();

					if (null != currentStr && currentStr.equals(previewStr))
						hideLine(groupMemberHolder, currentStr);
					else
						showLine(groupMemberHolder, currentStr);
				}
			}
			break;
		}
	}
	
	/**
	 * Shows both the catalog layout and its text. hideLine hides both but still stores the title
	 * as the tag.
	 */
	private void showLine(ChildViewHolder familyMemberHolder, String title) {
		familyMemberHolder.catalogLayout.setVisibility(View.VISIBLE);
		familyMemberHolder.tvCatalog.setVisibility(View.VISIBLE);
		familyMemberHolder.tvCatalog.setText(title);
		familyMemberHolder.tvCatalog.setTag(title);
	}
	
	private void hideLine(ChildViewHolder familyMemberHolder, String title) {
		familyMemberHolder.tvCatalog.setVisibility(View.GONE);
		familyMemberHolder.catalogLayout.setVisibility(View.GONE);
		familyMemberHolder.tvCatalog.setTag(title);
	}
	
	/**
	 * Holder kept in both the row's tag and the SlideView's tag; getSlideView returns the
	 * SlideView assigned in getView.
	 */
	public class ChildViewHolder extends InflateState implements SlideViewProvider {
		TextView tvCatalog;

		TextView mMemberNameTv;

		TextView mOlineStateTv;

		TextView mRelationTv;

		ImageView mIconIv;

		LinearLayout catalogLayout;
		
		SlideView slideView;
		
		View line1;
		
		View line2;
		
		@Override
		public SlideView getSlideView() {
			return slideView;
		}
	}
	
}
