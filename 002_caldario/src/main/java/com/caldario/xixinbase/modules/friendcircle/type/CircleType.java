package com.caldario.xixinbase.modules.friendcircle.type;

/**
 * The circle a post is published or shared to.
 */
public enum CircleType {
	FRIEND_CIRCLE, CLASS_CIRCLE, GRAND_CIRCLE
}
