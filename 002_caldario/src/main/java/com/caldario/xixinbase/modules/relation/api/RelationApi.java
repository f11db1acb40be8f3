/*
 * Client-side request builders for the social-relation screens: classes, friends, family, groups,
 * discussions, public accounts, notices, schools and user search. Most static methods fill a
 * string map in which REQUEST_MODULES names the class that holds the endpoint constants and action
 * picks the endpoint. The map then goes to one of three transports: an AsyncHttpRequest with no
 * UI, an AsyncLoadData bound to an Activity that shows a loading dialog, or a BaseNetTask queued
 * on the shared NetExecutor after its result is set to a hand-built URL string. Each transport
 * gets a wrapper callback that carries the caller's ResultCallback. dispatchResult and
 * postFailedEvent are the shared finishing step: they post a BaseEvent on the default EventBus and
 * then notify the callback.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.bean.School;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.model.BaseEvent;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddClassEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddPublicAccountEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeletePublicAccountEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshClassListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshClassMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshDiscussListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshFamilyListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshFriendListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshGroupListEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshGroupMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshPublicAccountListEvent;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;
import com.caldario.xixinbase.util.ApiActions;
import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state: every member is static, and the only field is the TAG constant.
 */
public class RelationApi {

	/**
	 * Log tag used by postFailedEvent and dispatchResult; getSimpleName gives the bare class name
	 * without the package.
	 */
	public static final String TAG = RelationApi.class.getSimpleName();

	/**
	 * Creates a class. The reply is parsed into a GroupInfo and handed to AddClassCallback
	 * together with a fresh AddClassEvent. The schoolType argument travels as the grade parameter.
	 */
	public static void addClass(String name, final int period,
			final int schoolType, final int schoolId,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.createClass);
		// The name is percent-encoded as UTF-8 before it goes into the map, so "Class 3" is sent
		// as "Class+3". If encoding throws, the stack trace is printed and the raw name is sent
		// unchanged.
		try { 
			String src = URLEncoder.encode(name, "utf-8");
			name = src;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		param.put("className", name);
		// The map holds only strings, so numbers are concatenated with "" to convert them; a
		// period of 2 becomes "2".
		param.put("period", period + "");
		param.put("grade", schoolType + "");
		param.put("schoolId", schoolId + "");

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new AddClassCallback(new AddClassEvent(), callback));
		// Result type 3 with a response class or type is used by most requests here. Only
		// loadMyClassRole and loadPublicAccountDetail use 1, and they set neither a class nor a
		// type.
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(GroupInfo.class);
		httpRequest.execute();
	}

	/**
	 * Asks for the current user's role in a class. A classId of 0 or below leaves the classId
	 * parameter out entirely, so the request then carries only the module and the action. The raw
	 * reply goes to RoleParseCallback.
	 */
	public static void loadMyClassRole(final long classId,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.getMyClassRole);
		if (classId > 0) {
			param.put("classId", classId + "");
		}
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new RoleParseCallback(callback));
		httpRequest.setResultType(1);
		httpRequest.execute();
	}

	/**
	 * Dissolves a class. No response class is set, unlike addClass, so nothing is declared for the
	 * reply body to be parsed into.
	 */
	public static void destroyClass(final long classId,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.destroyClass);
		param.put("classId", classId + "");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new DestroyClassCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(null);
		httpRequest.execute();
	}

	/**
	 * Removes userId from the class through the outClass action. quitClass below sends only the
	 * classId.
	 */
	public static void removeClassMember(long classId, int userId,
			ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.outClass);
		param.put("classId", classId + "");
		param.put("userId", userId + "");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new RemoveClassMemberCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(null);
		httpRequest.execute();
	}

	public static void quitClass(long classId, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.quitClass);
		param.put("classId", classId + "");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new QuitClassCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(null);
		httpRequest.execute();
	}

	/**
	 * Sends a join application for userId with the given role. verifyMsg is added only when
	 * applyFor is non-null and non-empty, and it goes into the map without the URL encoding that
	 * addClass applies to the name. The reply is parsed as UserInfo.
	 */
	public static void auditClassMember(final long classId, final int role,
			final int userId, String applyFor, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.applyClass);
		param.put("classId", classId + "");
		param.put("role", role + "");
		param.put("userId", userId + "");
		if (applyFor != null && !"".equals(applyFor)) {
			param.put("verifyMsg", applyFor);
		}
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new AuditClassMemberCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(UserInfo.class);
		httpRequest.execute();
	}

	/**
	 * Joins a class with an invite code, which is sent as applyCode without encoding. The joined
	 * class is parsed as GroupInfo.
	 */
	public static void joinClassByCode(String code, int role,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.joinClassByCode);
		param.put("applyCode", code);
		param.put("userRole", role + "");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new JoinClassByCodeCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(GroupInfo.class);
		httpRequest.execute();
	}

	/**
	 * Fetches the invite codes of a class for one role. Like the other list requests, it passes a
	 * type object from InviteCodeListType instead of a response class.
	 */
	public static void loadApplyCodes(long classId, int role,
			ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.getApplyCode);
		param.put("classId", classId + "");
		param.put("userRole", role + "");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new LoadApplyCodesCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new InviteCodeListType().getType());
		httpRequest.execute();
	}

	/**
	 * The six refresh...List methods share one shape: the ApiActions module, a new Refresh...Event
	 * paired with the caller's callback, and a list type for parsing. Only refreshClassList adds a
	 * parameter.
	 */
	public static void refreshFriendList(final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.friendList);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new FriendListCallback(new RefreshFriendListEvent(), callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new FriendListType().getType());
		httpRequest.execute();
	}

	public static void refreshFamilyList(final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.familyList);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new FamilyListCallback(new RefreshFamilyListEvent(), callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new FamilyListType().getType());
		httpRequest.execute();
	}

	public static void refreshGroupList(final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.groupList);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new GroupListCallback(new RefreshGroupListEvent(), callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new GroupInfoListType().getType());
		httpRequest.execute();
	}

	public static void refreshClassList(final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.classList);
		// version=3 is always sent with the class list request, so the response is parsed as
		// ClassListType.
		param.put("version", "3");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new ClassListCallback(new RefreshClassListEvent(), callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new ClassListType().getType());
		httpRequest.execute();
	}

	public static void refreshDiscussList(final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.discussList);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new DiscussListCallback(new RefreshDiscussListEvent(), callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new DiscussListType().getType());
		httpRequest.execute();
	}

	public static void refreshPublicAccountList(final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.publicAccountList);
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new RefreshPublicAccountListCallback(
						new RefreshPublicAccountListEvent(), callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new PublicAccountListType().getType());
		httpRequest.execute();
	}

	/**
	 * Removes a friend. Compared with the plain AsyncHttpRequest calls above, it passes an extra
	 * constructor argument of 1 and calls disableVerify, and it sets no response class.
	 */
	public static void deleteFriend(int userId, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.deleteFriend);
		param.put("userId", userId + "");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new DeleteFriendRequestCallback(callback), 1);
		httpRequest.setResultType(3);
		httpRequest.disableVerify();
		httpRequest.execute();
	}

	/**
	 * Sends a friend request through the NetExecutor queue. Each optional text goes into both the
	 * map and the URL only when it is non-null, so an empty string is still sent as an empty
	 * value. The one-argument URLEncoder.encode uses the platform default charset.
	 */
	public static void applyFriend(int targetUserId, String verifyMsg,
			String answer, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.joinFriend);
		param.put("userId", targetUserId + "");
		// The URL mirrors the map. For targetUserId 42 and verifyMsg "hi there" it grows from the
		// joinFriend constant plus ?userId=42 to that plus &verifymsg=hi+there.
		String url = RelationUrls.joinFriend + "?userId=" + targetUserId;
		if (verifyMsg != null) {
			param.put("verifymsg", URLEncoder.encode(verifyMsg));
			url += "&verifymsg=" + URLEncoder.encode(verifyMsg);
		}
		if (answer != null) {
			param.put("answer", URLEncoder.encode(answer));
			url += "&answer=" + URLEncoder.encode(answer);
		}
		// The task is built, given the URL through setResult, and only then added to the shared
		// executor. The same URL is also passed to its constructor.
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new CachedMapRequest(3, param, url, callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * Queues a notice-detail load. The Activity and the ViewGroup both go to
	 * ActivityCachedRequest, and noticeID is placed unencoded in both the map and the URL.
	 */
	public static void loadNoticeDetail(final Activity activity,
			final ViewGroup viewGroup, String noticeID,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.noticeDetail);
		param.put("noticeId", noticeID);
		final String url = RelationUrls.noticeDetail + "?noticeId=" + noticeID;

		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new ActivityCachedRequest(3, activity, param, url,
				callback, viewGroup);
		task.setResult(url);
		executor.addTask(task);

	}

	/**
	 * Same queued pattern as loadNoticeDetail, but the key here is noticeID, whereas
	 * loadNoticeDetail sends noticeId. ActivityMapRequest receives no ViewGroup.
	 */
	public static void deleteNotice(final Activity activity,
			String noticeID, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.deleteNotice);
		param.put("noticeID", noticeID);
		final String url = RelationUrls.deleteNotice + "?noticeID=" + noticeID;
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new ActivityMapRequest(3, activity, param, url,
				callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * Removes a family link through an Activity-bound AsyncLoadData, with ResultRelayCallback
	 * wrapping the caller's callback. showLoadingDialog is called before execute, an order every
	 * AsyncLoadData call here keeps. The two trailing nulls match every other AsyncLoadData
	 * constructor call in this class.
	 */
	public static void deleteFamily(final Activity activity, final int userId,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.deleteFamily);
		param.put("userId", userId + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new ResultRelayCallback(callback), null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Asks userId to become a family contact, sending linkMan as relationRole. verifyMsg is added
	 * only when it is non-null and non-empty, unlike applyFriend, which also sends empty strings.
	 */
	public static void applyRelation(final Activity activity, final int userId,
			final int linkMan, String verifyMsg, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.bindFamily);
		param.put("userId", userId + "");
		param.put("relationRole", linkMan + "");
		// For userId 7, linkMan 2 and verifyMsg "ok", the URL becomes the bindFamily constant plus
		// ?userId=7&relationRole=2&verifyMsg=ok.
		String url = RelationUrls.bindFamily + "?userId=" + userId
				+ "&relationRole=" + linkMan;
		if (verifyMsg != null && !verifyMsg.isEmpty()) {
			param.put("verifyMsg", URLEncoder.encode(verifyMsg));
			url += "&verifyMsg=" + URLEncoder.encode(verifyMsg);
		}

		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new ActivityPagedRequest(3, activity, param, url,
				callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * Dissolves a group through AsyncLoadData with a loading dialog; DestroyGroupCallback wraps
	 * the caller's callback.
	 */
	public static void destroyGroup(final Activity activity, long groupId,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.destroyGroup);
		param.put("groupId", groupId + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new DestroyGroupCallback(callback), null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * userId is included only when it is positive, and verifyMsg only when it is non-empty. With
	 * groupId 5, userId 0 and no message, the URL is the joinGroup constant plus ?groupId=5.
	 */
	public static void applyGroupJoin(final Activity activity, long groupId,
			int userId, String verifyMsg, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.joinGroup);
		param.put("groupId", groupId + "");
		String url = RelationUrls.joinGroup + "?groupId=" + groupId;
		if (userId > 0) {
			param.put("userId", userId + "");
			url += "&userId=" + userId;
		}
		if (verifyMsg != null && !verifyMsg.isEmpty()) {
			param.put("verifymsg", URLEncoder.encode(verifyMsg));
			url += "&verifymsg=" + URLEncoder.encode(verifyMsg);
		}
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new ActivityListRequest(3, activity, param, url,
				callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * Builds the create-group request from a GroupInfo. The group name and description come from
	 * getClassName and getClassDesc. The description is sent twice: raw as groupDesc and encoded
	 * as groupNote. Both values are passed to URLEncoder.encode, which throws NullPointerException
	 * on null, so both must be set. schoolId is sent as an empty string when the GroupInfo has no
	 * School.
	 */
	public static void createGroup(GroupInfo g, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.createGroup);
		param.put("groupType", g.getGroupType() + "");
		param.put("groupArea", g.getGroupArea() + "");
		param.put("groupName", URLEncoder.encode(g.getClassName()));
		param.put("groupDesc", g.getClassDesc());
		param.put("groupNote", URLEncoder.encode(g.getClassDesc()));
		param.put("groupSize", g.getMaxMem() + "");
		param.put("groupVerify", g.getGroupVerify() + "");
		param.put("groupDues", g.getGroupDues() + "");
		param.put("period", g.getPeriod() + "");
		param.put("schoolId", g.getSchool() == null ? "" : g.getSchool()
				.getSchoolId() + "");
		final String url = RelationUrls.createGroup + "?groupType="
				+ g.getGroupType() + "&groupArea=" + g.getGroupArea()
				+ "&groupName=" + URLEncoder.encode(g.getClassName()
				+ "&groupDesc=" + g.getClassDesc() + "&groupNote="
				+ URLEncoder.encode(g.getClassDesc())) + "&groupSize="
				+ g.getMaxMem() + "&groupVerify=" + g.getGroupVerify()
				+ "&groupDues=" + g.getGroupDues() + "&period=" + g.getPeriod()
				+ "&schoolId=" + g.getSchool();

		// Sent through AsyncHttpRequest with a constructor argument of 2. The reply is parsed as
		// GroupInfo and relayed by ObjectRelayCallback.
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new ObjectRelayCallback(callback), 2);
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(GroupInfo.class);
		httpRequest.disableVerify();
		httpRequest.execute();
	}

	/**
	 * Adds users to a group through the setGroupInfo action. userIds is one string, and
	 * concatenating it with "" turns a null into the text "null". The dialog is made
	 * non-cancelable before it is shown.
	 */
	public static void addGroupMembers(final Activity activity, long groupId,
			String userIds, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());

		param.put("action", RelationUrls.setGroupInfo);
		param.put("groupId", groupId + "");
		param.put("userIds", userIds + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new AddGroupMembersCallback(callback), null, null);
		req.setResultType(3);
		req.setDialogNotCancelable();
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Creates a discussion from a userIds string through the setGroupNickName action. The reply is
	 * parsed into GroupInfo and given to CreateDiscussCallback.
	 */
	public static void createDiscuss(final Activity activity, String userIds,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.setGroupNickName);
		param.put("userIds", userIds + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new CreateDiscussCallback(callback), 2, null, null);
		req.setResultType(3);
		req.setResponseClass(GroupInfo.class);
		req.setDialogNotCancelable();
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Loads a group's members as a UserInfo list behind a non-cancelable dialog.
	 * loadGroupMembersByType reaches the same groupMembers action without any dialog.
	 */
	public static void loadGroupMembers(final Activity activity, long groupId,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.groupMembers);
		param.put("groupId", groupId + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new LoadGroupMembersCallback(callback), 1, null, null);
		req.setResultType(3);
		req.setResponseType(new UserInfoListType().getType());
		req.setDialogNotCancelable();
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Leaves a discussion through quitDiscuss. It uses constructor argument 2 and a cancelable
	 * loading dialog, since setDialogNotCancelable is not called.
	 */
	public static void quitDiscuss(final Activity activity, long groupId,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.quitDiscuss);
		param.put("groupId", groupId + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new QuitDiscussCallback(callback), 2, null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Renames through the setDiscussInfo action. The new name goes in unencoded, unlike
	 * updateGroup, which encodes groupName.
	 */
	public static void renameGroup(final Activity activity, long groupId,
			String name, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.setDiscussInfo);
		param.put("groupId", groupId + "");
		param.put("groupName", name);

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new ObjectFailRelayCallback(callback), 2, null, null);
		req.setResultType(3);
		req.setDialogNotCancelable();
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Follows a public account. Only its publicId is sent, but the whole PublicAccountInfo goes to
	 * AddPublicAccountCallback together with a new AddPublicAccountEvent.
	 */
	public static void followPublicAccount(final Activity activity,
			PublicAccountInfo accountInfo, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", PublicAccountUrls.class.getName());
		param.put("action", PublicAccountUrls.addFollowUrl);
		param.put("publicId", accountInfo.getPublicId() + "");
		final String url = PublicAccountUrls.addFollowUrl + "?publicId="
				+ accountInfo.getPublicId();

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new AddPublicAccountCallback(new AddPublicAccountEvent(),
						callback, accountInfo), null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Mirror of followPublicAccount that uses delFollowUrl and DeletePublicAccountEvent. The id is
	 * read once into pAccountId before the map is built.
	 */
	public static void unfollowPublicAccount(final Activity activity,
			PublicAccountInfo accountInfo, final ResultCallback callback) {
		final long pAccountId = accountInfo.getPublicId();
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", PublicAccountUrls.class.getName());
		param.put("action", PublicAccountUrls.delFollowUrl);
		param.put("publicId", pAccountId + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new DeletePublicAccountCallback(new DeletePublicAccountEvent(),
						callback, accountInfo), null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Takes the id and a type directly rather than a PublicAccountInfo, and creates no event
	 * object here; the reply goes to CancelFollowCallback.
	 */
	public static void cancelFollowPublicAccount(final Activity activity,
			long publicId, int type, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", PublicAccountUrls.class.getName());
		param.put("action", PublicAccountUrls.cancelFollowUrl);
		param.put("publicId", publicId + "");
		param.put("type", type + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new CancelFollowCallback(callback), null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Leaves a group. userId is added to the map only when it is positive, so 0 sends groupId
	 * alone.
	 */
	public static void quitGroup(final Activity activity, long groupId,
			int userId, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.quitGroup);
		param.put("groupId", groupId + "");
		String url = RelationUrls.quitGroup + "?groupId=" + groupId;
		if (userId > 0) {
			param.put("userId", userId + "");
			url += "&userId=" + userId;
		}

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new QuitGroupCallback(callback), null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Removes a member through the deleteDiscuss action, sending both groupId and userId, with
	 * constructor argument 2 as in the other group edits.
	 */
	public static void removeGroupMember(final Activity activity, long groupId,
			int userId, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.deleteDiscuss);
		param.put("groupId", groupId + "");
		param.put("userId", userId + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new RemoveGroupMemberCallback(callback), 2, null, null);
		req.setResultType(3);
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Queues a notice fetch. The time filter is sent only when timestamp is positive, and a
	 * maxSize of 0 or below sends no count. With type 1, timestamp 0 and maxSize 800, the URL
	 * becomes the getMyNotice constant plus ?type=1&count=500, and the map holds count=500.
	 */
	public static void loadNotices(int type, long timestamp, int maxSize,
			ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.getMyNotice);
		param.put("type", type + "");
		String url = RelationUrls.getMyNotice + "?type=" + type;
		if (timestamp > 0) {
			param.put("time", timestamp + "");
			url += "&time=" + timestamp;
		}
		// the requested count is capped at 500
		if (maxSize > 0) {
			param.put("count", ((maxSize > 500) ? 500 : maxSize) + "");
			url += "&count=" + ((maxSize > 500) ? 500 : maxSize);
		}
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new OffLineNotificationRequest(3, param, url,
				callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * loadGroupInfo, loadDiscussInfo and loadClassDetail share one shape: one id parameter, a
	 * GroupInfo response, disableVerify and a dedicated callback. They differ only in the action
	 * and the id key.
	 */
	public static void loadGroupInfo(long groupId, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.getGroupInfo);
		param.put("groupId", groupId + "");

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new LoadGroupInfoCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(GroupInfo.class);
		httpRequest.disableVerify();
		httpRequest.execute();
	}

	public static void loadDiscussInfo(long groupId, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.getDiscussInfo);
		param.put("groupId", groupId + "");

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new LoadDiscussInfoCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(GroupInfo.class);
		httpRequest.disableVerify();
		httpRequest.execute();
	}

	public static void loadClassDetail(long classId, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.singleClass);
		param.put("classId", classId + "");

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new LoadClassDetailCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(GroupInfo.class);
		httpRequest.disableVerify();
		httpRequest.execute();
	}

	/**
	 * Queues a membership check for groupId on the executor; VerifyGroupInfoLoader handles the
	 * reply.
	 */
	public static void checkGroupJoined(long groupId, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.isGroupJoined);
		param.put("groupId", groupId + "");
		final String url = RelationUrls.isGroupJoined + "?groupId=" + groupId;
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new VerifyGroupInfoLoader(3, param, url, callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * Each filter is sent only when set: areaId and grade when positive, key when non-empty, page
	 * and size when positive. areaId travels as areaCode and grade as period. The School list
	 * parsed by SchoolListType goes to SuccessFailCallback.
	 */
	public static void searchSchools(final int areaId, final int grade,
			String key, int page, int size, final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.searchSchools);
		if (areaId > 0) {
			param.put("areaCode", areaId + "");
		}
		if (grade > 0) {
			param.put("period", grade + "");
		}
		// The key is encoded the same way as the class name in addClass. If encoding fails, the
		// raw key is still sent.
		if (key != null && !"".equals(key)) {
			try {
				key = URLEncoder.encode(key, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			param.put("wd", key);
		}
		if (page > 0) {
			param.put("page", page + "");
		}
		if (size > 0) {
			param.put("pagesize", size + "");
		}

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new SuccessFailCallback(callback));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new SchoolListType().getType());
		httpRequest.execute();
	}

	/**
	 * Builds a group search with optional filters. Zero means "not set" for each numeric filter,
	 * and any other value, including a negative one, is sent. subjectId travels as period.
	 */
	public static void searchGroups(Activity activity, String keywords,
			int groupType, int subjectId, int orderId, int page, int size,
			ViewGroup viewGroup, Reloadable loader, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.searchGroups);
		String url = RelationUrls.searchGroups;
		// Only the keyword appends "?"; the later filters append "&". For example, keywords
		// "math", groupType 2 and page 1 give the searchGroups constant plus
		// ?search=math&groupType=2&page=1.
		if (keywords != null && !keywords.isEmpty()) {
			param.put("search", URLEncoder.encode(keywords));
			url += "?search=" + URLEncoder.encode(keywords);
		}
		if (groupType != 0) {
			param.put("groupType", groupType + "");
			url += "&groupType=" + groupType;
		}
		if (subjectId != 0) {
			param.put("period", subjectId + "");
			url += "&period=" + subjectId;
		}
		if (orderId != 0) {
			param.put("order", orderId + "");
			url += "&order=" + orderId;
		}
		if (page != 0) {
			param.put("page", page + "");
			url += "&page=" + page;
		}
		if (size != 0) {
			param.put("pagesize", size + "");
			url += "&pagesize=" + size;
		}
		// GroupInfoListLoader also receives the ViewGroup and the Reloadable loader along with the
		// URL.
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new GroupInfoListLoader(3, activity, param, url,
				callback, viewGroup, loader);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * The code argument is sent as the mobile parameter of the getUserMobiles action, and the
	 * reply goes to UserInfoListLoader.
	 */
	public static void sendVerifyCode(String code, ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.getUserMobiles);
		param.put("mobile", code);
		final String url = RelationUrls.getUserMobiles + "?mobile=" + code;
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new UserInfoListLoader(3, param, url, callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * Saves a mobile number with its verification code through saveUserMobile. Both values go into
	 * the map unencoded, and SimpleLoader handles the reply.
	 */
	public static void verifyCode(String mobile, String code,
			ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.saveUserMobile);
		param.put("mobile", mobile);
		param.put("verifyCode", code);
		final String url = RelationUrls.getUserMobiles + "?mobile="
				+ mobile + "&verifyCode=" + code;
		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new SimpleLoader(3, param, url, callback);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * schoolId is sent only when it is positive. userName, page and pageSize are always sent, with
	 * the name URL-encoded, so searchKey must be non-null. PagedUserInfoListLoader also receives
	 * schoolId, the raw searchKey, page and size.
	 */
	public static void searchUsersByName(Activity activity, long schoolId,
			String searchKey, int page, int size, ViewGroup viewGroup,
			ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.searchUsers);
		String url = RelationUrls.searchUsers;
		if (schoolId > 0) {
			param.put("schoolId", schoolId + "");
			url += "?schoolId=" + schoolId;
		}
		param.put("userName", URLEncoder.encode(searchKey));
		param.put("page", page + "");
		param.put("pageSize", size + "");
		if (schoolId > 0) {
			url += "&userName=" + URLEncoder.encode(searchKey) + "?page=" + page
					+ "?pageSize=" + size;
		} else {
			url += "?userName=" + URLEncoder.encode(searchKey) + "?page=" + page
					+ "?pageSize=" + size;
		}

		NetExecutor executor = NetExecutor.getInstance();
		BaseNetTask task = new PagedUserInfoListLoader(3, activity, param, url,
				callback, viewGroup, schoolId, searchKey, page, size);
		task.setResult(url);
		executor.addTask(task);
	}

	/**
	 * Maps the group's qun type to a member-list URL. Type 1 uses qunMembers with groupId, 2 uses
	 * groupMembers with groupId, and 4 uses classMembers with classId and role=0; any other type
	 * returns the empty string. A type-4 group with classId 12 gives
	 * classMembers?classId=12&role=0. getQunType must be non-null, because intValue is called on
	 * it.
	 */
	public static String buildGroupUrl(GroupInfo g) {
		String url = "";
		if (1 == g.getQunType().intValue()) {
			url = ApiActions.qunMembers + "?groupId=" + g.getGroupId();
		} else if (2 == g.getQunType().intValue()) {
			url = ApiActions.groupMembers + "?groupId=" + g.getGroupId();
		} else if (4 == g.getQunType().intValue()) {
			url = ApiActions.classMembers + "?classId=" + g.getClassId()
					+ "&role=0";
		}
		return url;
	}

	/**
	 * Picks the action and id key by qun type and attaches a refresh event only for the qun and
	 * class types. The discuss type leaves event null. An unmatched type leaves both event and
	 * action unset. QunTypeCallback receives the group, the callback and that possibly null event.
	 */
	public static void loadGroupMembersByType(final GroupInfo g,
			ResultCallback callback) {
		BaseEvent event = null;
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		if (g.getQunType().intValue() == GroupType.GROUP_TYPE_QUN) {
			param.put("action", ApiActions.qunMembers);
			param.put("groupId", g.getGroupId() + "");
			RefreshGroupMemberEvent groupEvent = new RefreshGroupMemberEvent();
			event = groupEvent;
			// The event carries the group id, or the class id in the class branch. It is set here,
			// before the request starts.
			groupEvent.setId(g.getGroupId());
		} else if (g.getQunType().intValue() == GroupType.GROUP_TYPE_DISCUSS) {
			param.put("action", ApiActions.groupMembers);
			param.put("groupId", g.getGroupId() + "");
		} else if (g.getQunType().intValue() == GroupType.GROUP_TYPE_CLASS) {
			param.put("action", ApiActions.classMembers);
			param.put("classId", g.getClassId() + "");
			param.put("role", "0");
			RefreshClassMemberEvent classEvent = new RefreshClassMemberEvent();
			event = classEvent;
			classEvent.setId(g.getClassId());
		}
		final String url = buildGroupUrl(g);

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new QunTypeCallback(g, callback, event));
		httpRequest.setResultType(3);
		httpRequest.setResponseType(new GroupMemberListType().getType());
		httpRequest.execute();
	}

	/**
	 * Only publicId is sent. The reply uses result type 1 with no response class and is handled by
	 * JsonResultHandler.
	 */
	public static void loadPublicAccountDetail(long atId, boolean needDes,
			ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", ApiActions.class.getName());
		param.put("action", ApiActions.publicAccountDetail);
		param.put("publicId", atId + "");
		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new JsonResultHandler(callback));
		httpRequest.setResultType(1);
		httpRequest.execute();
	}

	/**
	 * The name and description are URL-encoded, so both must be non-null; picUrl is sent as given.
	 * LoggingResultHandler receives the reply behind a non-cancelable dialog.
	 */
	public static void updateClass(Activity activity, long classId,
			String name, String description, String picUrl,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.setClassInfo);
		param.put("classId", classId + "");
		param.put("className", URLEncoder.encode(name));
		param.put("classDesc", URLEncoder.encode(description));
		param.put("classAvatar", picUrl);
		final String url = RelationUrls.setClassInfo + "?classId="
				+ classId + "&className=" + URLEncoder.encode(name)
				+ "&classDesc=" + URLEncoder.encode(description)
				+ "&classAvatar=" + picUrl;

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new LoggingResultHandler(callback), 2, null, null);
		req.setResultType(3);
		req.setDialogNotCancelable();
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Updates a group. groupName and groupDesc are encoded and must be non-null, while groupPic
	 * and the string groupArea are sent as given. The numeric settings are converted with "".
	 */
	public static void updateGroup(final Activity activity, long groupId,
			String groupName, String groupDesc, String groupPic, int hot,
			int groupVerify, String groupArea, int recommend,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.setGroupInfoV2);
		param.put("groupId", groupId + "");
		param.put("groupName", URLEncoder.encode(groupName));
		param.put("groupDesc", URLEncoder.encode(groupDesc));
		param.put("groupAvatar", groupPic);
		param.put("hot", hot + "");
		param.put("groupVerify", groupVerify + "");
		param.put("groupArea", groupArea);
		param.put("recommend", recommend + "");
		final String url = RelationUrls.setGroupInfoV2 + "?groupId="
				+ groupId + "&groupName=" + URLEncoder.encode(groupName)
				+ "&groupDesc=" + URLEncoder.encode(groupDesc) + "&groupAvatar="
				+ groupPic + "&hot=" + hot + "&groupVerify=" + groupVerify
				+ "&groupArea=" + groupArea + "&recommend=" + recommend;

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new UpdateGroupReplyCallback(callback), 2, null, null);
		req.setResultType(3);
		req.setDialogNotCancelable();
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * The map keys do not follow the argument names. region is sent as schoolMaster, areaCode as
	 * period, workphone as areaCode, and delegate as phone. Only the name and region are encoded,
	 * and the created school is parsed as School.
	 */
	public static void addSchool(String schoolName, String region,
			int areaCode, String workphone, String delegate,
			final ResultCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.createSchool);
		param.put("schoolName", URLEncoder.encode(schoolName));
		param.put("schoolMaster", URLEncoder.encode(region));
		param.put("period", areaCode + "");
		param.put("areaCode", workphone);
		param.put("phone", delegate);

		AsyncHttpRequest httpRequest = new AsyncHttpRequest(param,
				new AddSchoolCallback(callback), 1);
		httpRequest.setResultType(3);
		httpRequest.setResponseClass(School.class);
		httpRequest.disableVerify();
		httpRequest.execute();
	}

	/**
	 * Submits a member's details for a group through setGroupNickNameV2. The img argument travels
	 * as desc, and nickName, phone and email are sent unencoded.
	 */
	public static void submitGroupApplication(final Activity activity,
			int groupId, int userId, String nickName, String phone,
			String email, String img, int groupRole,
			final ResultCallback callback) {

		Map<String, String> param = new HashMap<String, String>();
		param.put("REQUEST_MODULES", RelationUrls.class.getName());
		param.put("action", RelationUrls.setGroupNickNameV2);
		param.put("groupId", groupId + "");
		param.put("userId", userId + "");
		param.put("nickName", nickName);

		param.put("mobile", phone);
		param.put("email", email);
		param.put("desc", img);
		param.put("role", groupRole + "");

		AsyncLoadData req = new AsyncLoadData(activity, param,
				new SubmitGroupApplicationCallback(callback), 2, null, null);
		req.setResultType(3);
		req.setDialogNotCancelable();
		req.disableVerify();
		req.showLoadingDialog();
		req.execute();
	}

	/**
	 * Failure path. It logs the event class, stores errorMsg and errorCode on the event, posts the
	 * event on the default EventBus, and then calls failed on the callback if there is one. The
	 * callback receives the code with an empty message, so the message lives only on the event.
	 * event must be non-null, because getClass is called on it first.
	 */
	static void postFailedEvent(BaseEvent event, ResultCallback callback,
			int errorCode, String errorMsg) {
		Logger.e(TAG, "postFailedEvent = " + event.getClass().getSimpleName());
		event.setErrorMsg(errorMsg, errorCode);
		EventBus.getDefault().post(event);
		if (callback != null) {
			callback.failed(errorCode, "");
		}
	}

	/**
	 * Success requires both resultCode and errorCode to be 0. Any other pair, such as resultCode 0
	 * with errorCode 5, goes to postFailedEvent. On success the data is stored on the event and
	 * the event is posted before callback.success runs. A null callback is skipped on both paths.
	 */
	public static void dispatchResult(BaseEvent event, ResultCallback callback,
			Object data, int resultCode, int errorCode, String errorMsg) {
		if (resultCode == 0 && errorCode == 0) {
			event.setData(data);
			Logger.e(TAG,
					"postSuccessEvent = " + event.getClass().getSimpleName());
			EventBus.getDefault().post(event);
			if (callback != null) {
				callback.success(data);
			}
		} else {
			RelationApi.postFailedEvent(event, callback, errorCode, errorMsg);
		}
	}
}
