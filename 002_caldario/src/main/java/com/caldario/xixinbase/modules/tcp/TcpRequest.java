package com.caldario.xixinbase.modules.tcp;

/**
 * Binds a command (message type) to the handler of the messages pushed under it.
 */
public class TcpRequest {
	private final int cmd;
	private final MessageHandler handler;

	public TcpRequest(int cmd, MessageHandler handler) {
		this.cmd = cmd;
		this.handler = handler;
	}

	public int getCmd() {
		return cmd;
	}

	public MessageHandler getHandler() {
		return handler;
	}
}
