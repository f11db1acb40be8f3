/*
 * Runnable that stores one member in a group through RelationDB. For discussion groups only, it
 * then announces the change on the default EventBus.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import de.greenrobot.event.EventBus;

class AddMemberTask implements Runnable {
  AddMemberTask(RelationDao dao, int qunType, long groupId, UserInfo member) {
    this.dao = dao;
    this.groupType = qunType;
    this.groupId = groupId;
    this.member = member;
  }

  @Override
  public void run() {
    RelationDB.getInstance().addMember(this.groupType, this.groupId, this.member);
    // Other group types are written without an event. Subscribers to UpdateDiscussMemberEvent are
    // told only after addMember has returned.
    if (groupType == GroupType.GROUP_TYPE_DISCUSS) {
      EventBus.getDefault().post(new RelationEventFactory.UpdateDiscussMemberEvent());
    }
  }

  final RelationDao dao;
  final long groupId;
  final int groupType;
  final UserInfo member;
}
