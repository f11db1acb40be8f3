/*
 * Holds a string value and an int type on top of BaseEvent; until they are set they stay null and
 * 0.
 */
package com.caldario.xixinbase.modules.setting.bean;

import com.caldario.xixinbase.model.BaseEvent;

public class SettingItem extends BaseEvent {
	private String value;
	private int type;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
