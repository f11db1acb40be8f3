/*
 * Executor contract: a key for rejecting duplicates, a priority for ordering, and a start action.
 */
package com.caldario.xixinbase.modules.relation.netqueue;

public interface PrioritizedTask {

	public abstract Object getKey();

	public abstract void execute();

	public abstract int getPriority();

}
