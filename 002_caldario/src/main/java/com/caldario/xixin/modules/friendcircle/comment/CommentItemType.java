/*
 * Defines the praise and comment row types, numbered from the base holder's ITEM_TYPE_COUT upward.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import com.caldario.xixinbase.modules.friendcircle.bean.ViewHolderBase;

public class CommentItemType {
	
	public static final int TYPE_PRAISE = ViewHolderBase.ITEM_TYPE_COUT;
	
	public static final int TYPE_COMMENT = ViewHolderBase.ITEM_TYPE_COUT + 1;
}
