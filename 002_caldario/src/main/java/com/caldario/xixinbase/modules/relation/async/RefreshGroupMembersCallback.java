/*
 * Callback for a group-list result that decides, group by group, whether to refresh members. It
 * reads all member refresh tags for the group type once from RefreshTagDB. Each group is matched
 * to a tag by id, the DAO's refreshGroupInfo is called when needed, and the decision is logged.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RefreshTag;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.libs.utils.Logger;

import java.util.Iterator;
import java.util.List;

class RefreshGroupMembersCallback extends ResultCallback {
  RefreshGroupMembersCallback(RelationDao dao, int qunType) {
    this.dao = dao;
    this.groupType = qunType;
  }

  @Override
  public void success(Object data) {
    // data must be a non-null List of GroupInfo, because the unchecked cast and the size() call
    // rely on it.
    List<GroupInfo> groupInfos = (List<GroupInfo>) data;
    Logger.debug("RelationDao", "groupType = " + this.groupType + ", groupInfos.size = " + groupInfos.size());
    List<RefreshTag> tagList = RefreshTagDB.queryAllMemberTagList(this.groupType);
    Iterator<GroupInfo> iterator = groupInfos.iterator();
    while (iterator.hasNext()) {
      // flag records whether a tag with this group's id was found. It is reset for every group.
      boolean flag = false;
      GroupInfo groupInfo = iterator.next();
      long groupId = groupInfo.getGroupId();

      // a group without a refresh tag is always refreshed; a tagged one only when its time check passes
      Iterator<RefreshTag> iterator2 = tagList.iterator();
      while (iterator2.hasNext()) {
        RefreshTag refreshTag = iterator2.next();
        if (groupId != refreshTag.getId()) continue;
        flag = true;
        if (RefreshTagDB.contrastTime(refreshTag.getTime())) {
          this.dao.refreshGroupInfo(groupInfo);
        }
        // Only the first tag with a matching id is used. For example, groups 7 and 9 with one tag
        // for 7 refresh group 9 at once, and group 7 only if contrastTime accepts the tag's time.
        break;
      }
      if (!flag) {
        Logger.debug("RelationDao", "需要刷新成员列表 groupType = " + this.groupType + ", groupId = " + groupId);
        this.dao.refreshGroupInfo(groupInfo);
      } else {
        Logger.debug("RelationDao", "成员列表已经是最新的了。。。groupType = " + this.groupType + ", groupId = " + groupId);
      }
    }
  }

  final RelationDao dao;
  final int groupType;
}
