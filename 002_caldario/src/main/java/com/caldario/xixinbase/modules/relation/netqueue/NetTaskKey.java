/*
 * Lookup probe carrying only a result string, used to find a running task by equality; execute
 * does nothing.
 */
package com.caldario.xixinbase.modules.relation.netqueue;

class NetTaskKey extends BaseNetTask {
	final NetExecutor owner;

	NetTaskKey(NetExecutor owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public void execute() {

	}

}
