package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.xixinbase.modules.chat.bean.base.XmlBaseMsg;

/**
 * XML form of a location message sent to a public account.
 */
public class XmlLocationInfoMsg extends XmlBaseMsg {
	private double Location_X;
	private double Location_Y;
	private int Scale;
	private String Label;

	public void setLocation_X(double x) { this.Location_X = x; }
	public void setLocation_Y(double y) { this.Location_Y = y; }
	public void setScale(int scale) { this.Scale = scale; }
	public void setLabel(String label) { this.Label = label; }
}
