/*
 * Holds the full request urls for the relation module as constants, each built by prefixing a path
 * with getBaseUrl() from ApiActions. getActionUrl answers whether a given string is one of these
 * urls by exact string comparison. Because the constants are static final, the base url is read
 * once when the class is initialized, so a later change to it is not reflected here.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.xixinbase.util.ApiActions;

/**
 * 关系包url
 * 
 * 
 */
public class RelationUrls extends ApiActions {

	/**
	 * Carries no state; instances only serve the getActionUrl override.
	 */
	public RelationUrls() {
	}

	// -----------------------------------------------------------------------

	public static final String singleClass = getBaseUrl() + "/v3/classes/single";

	public static final String createClass = getBaseUrl() + "/v3/classes/create";

	public static final String outClass = getBaseUrl() + "/v3/classes/out";

	public static final String destroyClass = getBaseUrl() + "/v3/classes/destroy";

	public static final String quitClass = getBaseUrl() + "/v3/classes/quit";

	/**
	 * Matching elsewhere is exact, so this url does not collide with classes even though it begins
	 * with the same path.
	 */
	public static final String classMembers = getBaseUrl() + "/v2/classes/members";

	public static final String groupMembers = getBaseUrl() + "/v2/groups/members";

	public static final String joinGroup = getBaseUrl() + "/v2/groups/join";

	public static final String createGroup = getBaseUrl() + "/v2/groups/create";

	public static final String setGroupInfo = getBaseUrl() + "/v2/groups/set_info";

	public static final String setGroupNickName = getBaseUrl()
			+ "/v2/groups/set_nickName";

	public static final String addDiscuss = getBaseUrl() + "/v2/discu/add";

	public static final String createDiscuss = getBaseUrl() + "/v2/discu/create";

	public static final String setDiscussInfo = getBaseUrl() + "/v2/discu/set_info";

	public static final String setDiscussNickName = getBaseUrl()
			+ "/v2/discu/set_nickName";

	public static final String checkClassMembers = getBaseUrl()
			+ "/v2/classes/members/check";
	public static final String destroyGroup = getBaseUrl() + "/v2/groups/destroy";

	public static final String isGroupJoined = getBaseUrl() + "/v2/groups/is_join";

	public static final String getGroupInfo = getBaseUrl()
			+ "/v2/groups/get_group_info";
	public static final String getDiscussInfo = getBaseUrl()
			+ "/v2/discu/get_discu_info";
	public static final String getSchoolGroups = getBaseUrl()
			+ "/v2/groups/get_school_groups";

	public static final String searchGroups = getBaseUrl() + "/v2/groups/search";

	public static final String quitGroup = getBaseUrl() + "/v2/groups/quit";

	public static final String quitDiscuss = getBaseUrl() + "/v2/discu/quit";

	public static final String deleteDiscuss = getBaseUrl() + "/v2/discu/del";

	public static final String deleteFamily = getBaseUrl() + "/v2/familys/del";

	public static final String bindFamily = getBaseUrl() + "/v2/familys/bind";

	public static final String getUser = getBaseUrl() + "/v2/user/get_user";

	public static final String getUserMobiles = getBaseUrl() + "/v2/user/getmobiles";

	public static final String saveUserMobile = getBaseUrl() + "/v2/user/saveusermobile";

	/**
	 * The bare classes path is also a prefix of several other constants, but getActionUrl compares
	 * whole strings, so each lookup still returns only its own constant.
	 */
	public static final String classes = getBaseUrl() + "/v2/classes";

	/**
	 * The url ends with "?", so callers can append query parameters directly. An action string
	 * must include that "?" for getActionUrl to recognize it.
	 */
	public static final String classTwitter = getBaseUrl()
			+ "/class/get_class_twitter?";

	/**
	 * This v3 url and getNoticeMyNotice (v2) differ only in version, and each is matched
	 * separately.
	 */
	public static final String getMyNotice = getBaseUrl() + "/v3/notice/get_my_notice";

	public static final String deleteFriend = getBaseUrl() + "/v2/friends/del";

	public static final String joinFriend = getBaseUrl() + "/v2/friends/join";

	public static final String singleClassInfo = getBaseUrl() + "/v2/classes/single";

	public static final String singleGroup = getBaseUrl() + "/v2/groups/single";

	public static final String getNoticeMyNotice = getBaseUrl() + "/v2/notice/get_my_notice";
	
	/**
	 * This constant has the same value as setGroupInfo, and setGroupNickNameV2 matches
	 * setGroupNickName in the same way. A lookup with either string is answered by the earlier
	 * branch, and the returned string is equal either way.
	 */
	public static final String setGroupInfoV2= getBaseUrl() + "/v2/groups/set_info";
	
	public static final String setClassInfo = getBaseUrl() + "/v3/classes/set_info";
	
	public static final String createSchool = getBaseUrl() + "/v3/school/create";
	
	public static final String setGroupNickNameV2= getBaseUrl() + "/v2/groups/set_nickName";

	public static final String applyClass = getBaseUrl() + "/v3/classes/apply";

	public static final String joinClassByCode = getBaseUrl()
			+ "/v3/classes/join_by_code";

	public static final String getApplyCode = getBaseUrl() + "/v3/classes/get_apply_code";

	public static final String getMyClassRole = getBaseUrl()
			+ "/v2/classes/get_my_role";

	public static final String searchUsers = getBaseUrl() + "/v2/user/search";
	// -----------------------------------------------------------------------

	/**
	 * Returns the action url itself if it is one of this module's urls,
	 * otherwise null.
	 */
	@Override
	public String getActionUrl(String action) {
		// Every constant above has a branch in this chain. A null action never matches, because
		// equals(null) is false, so it falls through to null. Matching is whole-string, so for
		// example base + "/v2/classes/members?id=1" also returns null.
		if (classMembers.equals(action)) {
			return classMembers;

		} else if (groupMembers.equals(action)) {
			return groupMembers;

		} else if (singleClass.equals(action)) {
			return singleClass;

		} else if (joinGroup.equals(action)) {
			return joinGroup;

		} else if (createGroup.equals(action)) {
			return createGroup;

		} else if (setGroupInfo.equals(action)) {
			return setGroupInfo;

		} else if (setGroupNickName.equals(action)) {
			return setGroupNickName;
		} else if (addDiscuss.equals(action)) {
			return addDiscuss;
		} else if (createDiscuss.equals(action)) {
			return createDiscuss;
		} else if (setDiscussInfo.equals(action)) {
			return setDiscussInfo;
		} else if (setDiscussNickName.equals(action)) {
			return setDiscussNickName;
		} else if (checkClassMembers.equals(action)) {
			return checkClassMembers;
		} else if (destroyGroup.equals(action)) {
			return destroyGroup;
		} else if (isGroupJoined.equals(action)) {
			return isGroupJoined;
		} else if (getGroupInfo.equals(action)) {
			return getGroupInfo;
		} else if (getSchoolGroups.equals(action)) {
			return getSchoolGroups;
		} else if (searchGroups.equals(action)) {
			return searchGroups;
		} else if (quitGroup.equals(action)) {
			return quitGroup;
		} else if (quitDiscuss.equals(action)) {
			return quitDiscuss;
		} else if (deleteDiscuss.equals(action)) {
			return deleteDiscuss;
		} else if (deleteFamily.equals(action)) {
			return deleteFamily;
		} else if (bindFamily.equals(action)) {
			return bindFamily;
		} else if (getUser.equals(action)) {
			return getUser;
		} else if (getUserMobiles.equals(action)) {
			return getUserMobiles;
		} else if (saveUserMobile.equals(action)) {
			return saveUserMobile;
		} else if (classes.equals(action)) {
			return classes;
		} else if (classTwitter.equals(action)) {
			return classTwitter;
		} else if (getMyNotice.equals(action)) {
			return getMyNotice;
		} else if (deleteFriend.equals(action)) {
			return deleteFriend;
		} else if (joinFriend.equals(action)) {
			return joinFriend;
		} else if (singleClassInfo.equals(action)) {
			return singleClassInfo;
		} else if (singleGroup.equals(action)) {
			return singleGroup;
		} else if (getNoticeMyNotice.equals(action)) {
			return getNoticeMyNotice;
		} else if (getDiscussInfo.equals(action)) {
			return getDiscussInfo;
		} else if (getApplyCode.equals(action)) {
			return getApplyCode;
		} else if (joinClassByCode.equals(action)) {
			return joinClassByCode;
		} else if (applyClass.equals(action)) {
			return applyClass;
		} else if (quitClass.equals(action)) {
			return quitClass;
		} else if (outClass.equals(action)) {
			return outClass;
		}else if (destroyClass.equals(action)) {
			return destroyClass;
		}else if (getMyClassRole.equals(action)) {
			return getMyClassRole;
		}else if (createClass.equals(action)) {
			return createClass;
		}else if (setClassInfo.equals(action)) {
			return setClassInfo;
		}else if (setGroupInfoV2.equals(action)) {
			return setGroupInfoV2;
		}else if (createSchool.equals(action)) {
			return createSchool;
		}else if (setGroupNickNameV2.equals(action)) {
			return setGroupNickNameV2;
		}else if (searchUsers.equals(action)) {
			return searchUsers;
		}  else {
			// Returning null tells the caller that the string is not one of this module's urls.
			return null;
		}
	}

}
