/*
 * Stores a fetched friend list. It builds a friend GroupInfo from the result, refreshes the DAO's
 * copy and dispatches a RefreshFriendListEvent. It then replaces the stored group and its details,
 * updates the friend-list refresh tag, releases the request tag and reports to saved.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.util.ApiActions;

import java.util.List;

class SaveFriendListTask implements Runnable {
  SaveFriendListTask(FetchFriendFamilyCallback callback, Object data) {
    this.callback = callback;
    this.result = data;
  }

  @Override
  public void run() {
    GroupInfo groupInfo = new GroupInfo();
    // result must be the List of UserInfo from the fetch, because the cast is unchecked.
    List<UserInfo> members = (List<UserInfo>) result;

    groupInfo.setQunType(GroupType.GROUP_TYPE_FRIEND);
    groupInfo.setClassId(3L);
    groupInfo.setClassName("我的好友");
    groupInfo.setMembers(members);
    this.callback.dao.refreshGroupMembers(groupInfo);
    RelationApi.dispatchResult(
        new RelationEventFactory.RefreshFriendListEvent(), null, result, 0, 0, null);
    // Holding RelationDao.lockRefresh keeps the delete and insert steps together for any code that
    // locks the same object, so such code never sees the group removed but not yet rewritten.
    synchronized (RelationDao.lockRefresh) {
      RelationDB.getInstance().deleteGroupInfos(5);
      RelationDB.getInstance().insertGroupInfo(groupInfo);
      RelationDB.getInstance().deleteGroupDetail(groupInfo.getQunType(), groupInfo.getGroupId());
      RelationDB.getInstance().insertGroupDetails(groupInfo, true);
    }
    // The refresh tag update and the tag release come after the database writes, and
    // saved.success() comes last, so saved only hears of success once the data is stored.
    RefreshTagDB.updateFriendListTag();
    this.callback.dao.cancelRequestByTag(ApiActions.friendListUrl);
    if (this.callback.saved != null)
      this.callback.saved.success();
  }

  final FetchFriendFamilyCallback callback;
  final Object result;
}
