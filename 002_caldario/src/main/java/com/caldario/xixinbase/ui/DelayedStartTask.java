package com.caldario.xixinbase.ui;

/**
 * Opens the first child page of BaseChooseFriendActivityGroup once it is shown: a class's members
 * for data type 4, otherwise the friends page; the page becomes discussionActivity.
 */
class DelayedStartTask implements Runnable {
	private final BaseChooseFriendActivityGroup group;

	DelayedStartTask(BaseChooseFriendActivityGroup group) {
		this.group = group;
	}

	@Override
	public void run() {
		String key = group.dataType == 4 ? group.classMemberIdKey : group.friendIdKey;
		group.onOpenDiscussionGroup(key);
		if (group.getActivityById(key) instanceof BaseStartDiscussionGroupActivity) {
			group.discussionActivity = (BaseStartDiscussionGroupActivity) group.getActivityById(key);
		}
	}
}
