/*
 * Adds one string value to BaseEvent; getValue returns null until setValue is called.
 */
package com.caldario.xixinbase.modules.setting.bean;

import com.caldario.xixinbase.model.BaseEvent;

public class SettingValue extends BaseEvent {
	    private String value;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
}
