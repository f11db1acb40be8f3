package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.zuoyelib.click.CheckableItem;

public class GroupInfo implements CheckableItem {

	private long groupId;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	private String groupName;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	private String groupAvatar;

	public String getGroupAvatar() {
		return groupAvatar;
	}

	public void setGroupAvatar(String groupAvatar) {
		this.groupAvatar = groupAvatar;
	}

	private int groupType;

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	private boolean check;

	@Override
	public long getId() {
		return groupId;
	}

	@Override
	public int getType() {
		return groupType;
	}

	@Override
	public String getAvatar() {
		return groupAvatar;
	}

	@Override
	public String getName() {
		return groupName;
	}

	@Override
	public boolean isCheck() {
		return check;
	}

	@Override
	public void setCheck(boolean check) {
		this.check = check;
	}
}
