/*
 * Runs the success half of an unfollow wherever manager.handler executes it. It calls the caller's
 * no-argument success, so no reply data is passed, and then closes the request tag.
 */
package com.caldario.xixinbase.modules.relation.async;

class PublicAccountFollowSuccessTask implements Runnable {
    final PublicAccountFollowLoaderCallback owner;

    PublicAccountFollowSuccessTask(PublicAccountFollowLoaderCallback publicAccountFollowLoaderCallback) {
        this.owner = publicAccountFollowLoaderCallback;
    }

    @Override
    public void run() {
        this.owner.owner.callback.success();
        this.owner.owner.manager.cancelRequestByTag(this.owner.owner.tag);
    }
}
