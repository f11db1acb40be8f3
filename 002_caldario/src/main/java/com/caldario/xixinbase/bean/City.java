package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * An area of the address database: its zone number and name.
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;

	private int zoneNum;
	private String zoneStr;

	public int getZoneNum() {
		return zoneNum;
	}

	public void setZoneNum(int zoneNum) {
		this.zoneNum = zoneNum;
	}

	public String getZoneStr() {
		return zoneStr;
	}

	public void setZoneStr(String zoneStr) {
		this.zoneStr = zoneStr;
	}
}
