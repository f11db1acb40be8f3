/*
 * Runnable that writes a group record to RelationDB and then passes the same object to the DAO's
 * refreshGroupInfo. The refresh starts only after the insert returns.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class InsertGroupInfoTask implements Runnable {
  InsertGroupInfoTask(RelationDao dao, GroupInfo groupInfo) {
    this.dao = dao;
    this.info = groupInfo;
  }

  @Override
  public void run() {
    RelationDB.getInstance().insertGroupInfo(this.info);
    this.dao.refreshGroupInfo(this.info);
  }

  final RelationDao dao;
  final GroupInfo info;
}
