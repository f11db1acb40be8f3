package com.caldario.xixinbase.modules.friendcircle.photo;

/**
 * Direction of a message sort.
 */
public enum SortOrder {
	ASC, DESC
}
