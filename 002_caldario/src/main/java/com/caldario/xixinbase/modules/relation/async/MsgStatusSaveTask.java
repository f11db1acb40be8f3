package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.db.RelationDB;

class MsgStatusSaveTask implements Runnable {
    final MsgStatusLoaderCallback owner;

    MsgStatusSaveTask(MsgStatusLoaderCallback msgStatusLoaderCallback) {
        this.owner = msgStatusLoaderCallback;
    }

    @Override
    public void run() {
        // Uses the request's publicId and type; nothing from the reply data is stored.
        RelationDB.getInstance().modifyPublicAccountMsgStus(this.owner.owner.publicId, this.owner.owner.type);
    }
}
