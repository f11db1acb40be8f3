package com.caldario.xixinbase.util;

/**
 * Finished-load tally for one position, updated under the instance's own lock.
 */
class LoadCounter {
	int count;
	int position;
	AvatarLoader loader;
	LoadCounter(AvatarLoader loader, final int position) {
		this.loader = loader;
		this.position = position;
	}
}
