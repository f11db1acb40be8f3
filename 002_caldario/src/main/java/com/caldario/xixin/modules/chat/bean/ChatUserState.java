/*
 * Holds a user entry with two extra integers, type defaulting to 1 and status defaulting to 0,
 * each read and set through plain accessors.
 */
package com.caldario.xixin.modules.chat.bean;

import com.caldario.xixinbase.bean.BaseUserInfo;

public class ChatUserState extends BaseUserInfo{
	private int type = 1;// 类型 是什么类型的用户
	private int status=0;
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
