package com.caldario.xixin.service;

import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;

/**
 * A safe zone a parent set for this child (centre, radius, parent id), and whether the last fix
 * was inside (1), outside (-1) or not yet known (0).
 */
class ZoneState {
	final ParentingNotification zoneInfo;
	int status;

	ZoneState(ParentingNotification zoneInfo) {
		this.zoneInfo = zoneInfo;
	}
}
