/*
 * Background step of a follow: inserts the requested account, refreshes it by public id, posts the
 * caller notification to manager.handler, then closes the request tag.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.db.RelationDB;

class PublicAccountSaveTask implements Runnable {
    final PublicAccountLoaderCallback owner;

    PublicAccountSaveTask(PublicAccountLoaderCallback publicAccountLoaderCallback) {
        this.owner = publicAccountLoaderCallback;
    }

    @Override
    public void run() {
        RelationDB.getInstance().insertPublicAccount(this.owner.owner.account);
        this.owner.owner.manager.refreshPublicAccount(this.owner.owner.account.getPublicId(), true);
        this.owner.owner.manager.handler.post(new PublicAccountSuccessTask(this));
        // Called here on this task's own thread, not inside the posted runnable as
        // PublicAccountFollowSuccessTask does.
        this.owner.owner.manager.cancelRequestByTag(this.owner.owner.tag);
    }
}
