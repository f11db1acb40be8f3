/*
 * Applies a group edit locally: it writes the name, avatar and intro to RelationDB, then announces
 * the change on the default EventBus. The event carries the GroupInfo given to the constructor,
 * not values reread from the database. Qun-type groups get a ModifyQunEvent. Any other type also
 * renames the matching session history entry and gets a ModifyDiscussEvent.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import de.greenrobot.event.EventBus;

class GroupModifyTask implements Runnable {
    final String avatar;
    final GroupInfo info;
    final String intro;
    final RelationDao manager;
    final String name;
    final long qunId;
    final int type;

    GroupModifyTask(RelationDao relationDao, int type, long qunId, String name, String avatar, String intro, GroupInfo groupInfo) {
        this.manager = relationDao;
        this.type = type;
        this.qunId = qunId;
        this.name = name;
        this.avatar = avatar;
        this.intro = intro;
        this.info = groupInfo;
    }

    @Override
    public void run() {
        RelationDB.getInstance().modifyGroup(this.type, this.qunId, this.name, this.avatar, this.intro);
        // The early return keeps qun groups out of the session-history rename.
        if (this.type == GroupType.GROUP_TYPE_QUN) {
            RelationEventFactory.ModifyQunEvent event = new RelationEventFactory.ModifyQunEvent();
            event.setData(this.info);
            EventBus.getDefault().post(event);
            return;
        }
        // updateUserName takes a session type, so the group type is converted first.
        SessionHistoryDao.updateUserName(SessionHistory.getSessionTypeByGroupType(this.type), this.qunId, this.name);
        RelationEventFactory.ModifyDiscussEvent event2 = new RelationEventFactory.ModifyDiscussEvent();
        event2.setData(this.info);
        EventBus.getDefault().post(event2);
    }
}
