package com.caldario.xixinbase.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * A badge that shows an unread count. It registers itself when made, until release; updateAll asks
 * every registered badge to refresh.
 */
public abstract class UnReadCounter {
	private static final List<UnReadCounter> counters = new ArrayList<UnReadCounter>();
	private final int type;

	public UnReadCounter(int type) {
		this.type = type;
		synchronized (counters) {
			counters.add(this);
		}
	}

	public int getType() {
		return type;
	}

	public void release() {
		synchronized (counters) {
			counters.remove(this);
		}
	}

	public abstract int getUnReadCount();

	public abstract void updateUnReadCount();

	public static void updateAll() {
		List<UnReadCounter> copy;
		synchronized (counters) {
			copy = new ArrayList<UnReadCounter>(counters);
		}
		for (UnReadCounter c : copy)
			c.updateUnReadCount();
	}
}
