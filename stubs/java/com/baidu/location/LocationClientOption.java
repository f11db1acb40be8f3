package com.baidu.location;

/** Stand-in for the Baidu location SDK: how positions are asked for. */
public class LocationClientOption {
	String coorType = "gcj02";
	boolean openGps;
	String prodName;
	int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	/** Milliseconds between fixes; below 1000 one fix a request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
