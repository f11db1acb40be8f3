/*
 * Reaches the caller's callback through three owner hops (save task, loader callback, loader) and
 * calls its no-argument success.
 */
package com.caldario.xixinbase.modules.relation.async;

class PublicAccountSuccessTask implements Runnable {
    final PublicAccountSaveTask owner;

    PublicAccountSuccessTask(PublicAccountSaveTask publicAccountSaveTask) {
        this.owner = publicAccountSaveTask;
    }

    @Override
    public void run() {
        this.owner.owner.owner.callback.success();
    }
}
