package com.caldario.xixinbase.modules.friendcircle.photo;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.Comparator;

/**
 * Orders posts by their server seq, ties by time; DESC puts the newest first.
 */
public class FriendGroupMsgComparator implements Comparator<FriendGroupMsg> {
	private final SortOrder order;

	public FriendGroupMsgComparator(SortOrder order) {
		this.order = order;
	}

	@Override
	public int compare(FriendGroupMsg a, FriendGroupMsg b) {
		int result = a.getSeq() != b.getSeq() ? Long.compare(a.getSeq(), b.getSeq())
				: Long.compare(a.getTime(), b.getTime());
		return order == SortOrder.DESC ? -result : result;
	}
}
