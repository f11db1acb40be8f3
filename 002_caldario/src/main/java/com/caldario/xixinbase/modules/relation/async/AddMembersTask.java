/*
 * Runnable that adds each member of a list to one group in RelationDB, one addMember call per
 * member in list order. After the loop it posts a single discussion-member event, but only for
 * discussion groups.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

class AddMembersTask implements Runnable {
  AddMembersTask(RelationDao dao, List<UserInfo> members, int qunType, long groupId) {
    this.dao = dao;
    this.members = members;
    this.groupType = qunType;
    this.groupId = groupId;
  }

  @Override
  public void run() {
    Iterator<UserInfo> it = members.iterator();
    while (it.hasNext()) {
      UserInfo userInfo = it.next();
      RelationDB.getInstance().addMember(this.groupType, this.groupId, userInfo);
    }
    // One event covers the whole batch: three members give three writes and one event. An empty
    // list writes nothing but still posts the event for a discussion group.
    if(groupType == GroupType.GROUP_TYPE_DISCUSS) {
      EventBus.getDefault().post(new RelationEventFactory.UpdateDiscussMemberEvent());
    }
  }

  final RelationDao dao;
  final int groupType;
  final List<UserInfo> members;
  final long groupId;
}
