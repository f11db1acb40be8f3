/*
 * Cleans up locally after an unfollow. It removes the public account from RelationDB, updates the
 * delete status in session history with the literal 16, and deletes the matching session. All
 * three steps use qunId from PublicAccountFollowLoader, and the session delete also uses its type.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class PublicAccountDeleteTask implements Runnable {
    final PublicAccountFollowLoaderCallback owner;

    PublicAccountDeleteTask(PublicAccountFollowLoaderCallback publicAccountFollowLoaderCallback) {
        this.owner = publicAccountFollowLoaderCallback;
    }

    @Override
    public void run() {
        RelationDB.getInstance().deletePublicAccountByPublicId(this.owner.owner.qunId);
        SessionHistoryDao.updateDeleteStatus((int) this.owner.owner.qunId, 16);
        SessionDao.deleteSessionByType(this.owner.owner.qunId, this.owner.owner.type);
    }
}
