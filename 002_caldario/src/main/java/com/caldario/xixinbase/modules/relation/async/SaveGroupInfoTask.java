/*
 * Runnable that inserts a group record into RelationDB and then has the DAO refresh that same
 * GroupInfo. The refresh runs only after the insert returns.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class SaveGroupInfoTask implements Runnable {
  SaveGroupInfoTask(RelationDao dao, GroupInfo model) {
    this.dao = dao;
    this.info = model;
  }

  @Override
  public void run() {
    RelationDB.getInstance().insertGroupInfo(info);
    this.dao.refreshGroupInfo(info);
  }

  final RelationDao dao;
  final GroupInfo info;
}
