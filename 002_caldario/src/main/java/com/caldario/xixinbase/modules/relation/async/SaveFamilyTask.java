package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.util.ApiActions;

import java.util.List;

/**
 * Replaces the stored family group with the fetched member list. data must be a List.
 */
class SaveFamilyTask implements Runnable {
  final FamilyFetchCallback parent;
  final Object data;

  SaveFamilyTask(FamilyFetchCallback parent, Object data) {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void run() {
    GroupInfo groupInfo = new GroupInfo();
    List members = (List) data;
    groupInfo.setQunType(GroupType.GROUP_TYPE_FAMILY);// 9代表我的家人
    groupInfo.setClassId(2L);
    groupInfo.setClassName("我的家人");
    groupInfo.setMembers(members);
    // The delete and insert pairs run under lockRefresh, so other lock holders never see the group
    // removed but not yet reinserted.
    synchronized (RelationDao.lockRefresh) {
      RelationDB.getInstance().deleteGroupInfos(9);
      RelationDB.getInstance().insertGroupInfo(groupInfo);
      RelationDB.getInstance().deleteGroupDetail(groupInfo.getQunType(), groupInfo.getGroupId());
      RelationDB.getInstance().insertGroupDetails(groupInfo, true);
    }
    // Runs after the lock is released, once all writes are done.
    RefreshTagDB.updateFamilyListTag();
    parent.dao.cancelRequestByTag(ApiActions.familyListUrl);
  }
}
