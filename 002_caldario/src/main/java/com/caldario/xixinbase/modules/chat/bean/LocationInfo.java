/*
 * Holds a shared map location as chat message content and converts it between protobuf
 * LocationMessageProto bytes, XStream XML for public-account messages, and a copy taken from a
 * LocationMessage model. The bytes carry one snapshot path, and tmpNetPath takes priority over
 * snapshotPath when encoding. Decoding writes that value into snapshotPath and leaves tmpNetPath
 * as it was. So after one round trip with both paths set, snapshotPath holds the former network
 * path.
 */
package com.caldario.xixinbase.modules.chat.bean;

import com.caldario.libs.utils.Logger;
import com.caldario.pay.LocationMessage;
import com.caldario.pay.MessageBase;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.dao.PublicAccountMsgUtil;
import com.caldario.xixinbase.modules.tcp.proto.LocationMessageProto;

import java.io.Serializable;

public class LocationInfo extends BaseUserInfo implements MsgContent, Serializable {
	private static final long serialVersionUID = -550432382374686112L;
	private double latitude;
	private double longitude;
	private int scale;
	private int elevation;
	private String label;
	private String snapshotPath;
	/**
	 * Filled only by transformObject and its setter; it is used only when encoding, never restored
	 * from bytes or XML.
	 */
	private String tmpNetPath;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getElevation() {
		return elevation;
	}

	public void setElevation(int elevation) {
		this.elevation = elevation;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSnapshotPath() {
		return snapshotPath;
	}

	public void setSnapshotPath(String snapshotPath) {
		this.snapshotPath = snapshotPath;
	}

	@Override
	public int getContentType() {
		// Content type 6 marks location content, next to 8 for links in LinkInfo.
		return 6;
	}

	@Override
	public byte[] getContentBytes(boolean isSeria) {
		LocationMessageProto.Builder locationInfo = LocationMessageProto.newBuilder();
		// Elevation, latitude, longitude and scale are always written, so zeros are sent as zeros;
		// the label is written only when non-null.
		locationInfo.setElevation(getElevation());
		if(getLabel() != null)
			locationInfo.setLabel(getLabel());
		locationInfo.setLatitude(getLatitude());
		locationInfo.setLongitude(getLongitude());
		locationInfo.setScale(getScale());
		// the network path, when present, is sent in place of the local snapshot path
		if(getTmpNetPath() != null)
			locationInfo.setSnapshotPath(getTmpNetPath());
		else if(getSnapshotPath() != null){
			// With both paths null, no snapshot path is written and the receiver decodes an empty
			// string.
			locationInfo.setSnapshotPath(getSnapshotPath());
		}
		return locationInfo.build().toByteArray();
	}

	@Override
	public void setContentBytes(byte[] source, boolean isSeria) {
		try {
			// A parse failure throws before any setter runs, so the object keeps its previous
			// values and the error is only logged.
			LocationMessageProto message = LocationMessageProto.parseFrom(source);
			setLatitude(message.getLatitude());
			setLongitude(message.getLongitude());
			setScale(message.getScale());
			setElevation(message.getElevation());
			setLabel(message.getLabel());
			// The decoded path may be the sender's network path, since encoding prefers
			// tmpNetPath.
			setSnapshotPath(message.getSnapshotPath());
		} catch (Exception e) {
			Logger.error("MessageUtil", "getLocationInfoByBtes ERR");
		}
	}

	@Override
	public String getDescriptionInfo() {
		// The summary is fixed and shows no label or coordinates.
		return "[位置信息]";
	}

	@Override
	public String getXmlByMsgContent(MessageData data) {
		XmlLocationInfoMsg locationInfo = new XmlLocationInfoMsg();
		locationInfo.setMsgType(getXmlMsgType());
		locationInfo.setCreateTime(System.currentTimeMillis() / 1000);
		locationInfo.setFromeUserName(data.getUserId());
		locationInfo.setToUserName(data.getSession().getUserId());
		// Latitude goes into Location_X and longitude into Location_Y; elevation and both snapshot
		// paths are not included in the XML.
		locationInfo.setLocation_X(getLatitude());
		locationInfo.setLocation_Y(getLongitude());
		locationInfo.setScale(getScale());
		locationInfo.setLabel(getLabel());
		// Random is the millisecond clock cast to int, so it wraps and can be negative.
		locationInfo.setRandom((int) System.currentTimeMillis());
		PublicAccountMsgUtil.xstream.alias("xml", locationInfo.getClass());
		return PublicAccountMsgUtil.xstream.toXML(locationInfo);
	}

	@Override
	public void setMsgContentByXml(ResponseXmlInfo res) {
	}

	@Override
	public String getXmlMsgType() {
		return "location";
	}

	@Override
	public void transformObject(MessageBase msg) {
		// msg must be a LocationMessage or the cast throws; unlike LinkInfo, this copy also fills
		// tmpNetPath.
		LocationMessage lMsg = (LocationMessage) msg;
		elevation = lMsg.getElevation();
		label = lMsg.getLabel();
		longitude = lMsg.getLongitude();
		latitude = lMsg.getLatitude();
		scale = lMsg.getScale();
		snapshotPath = lMsg.getSnapshotPath();
		tmpNetPath = lMsg.getTmpNetPath();
	}

	public String getTmpNetPath() {
		return tmpNetPath;
	}

	public void setTmpNetPath(String tmpNetPath) {
		this.tmpNetPath = tmpNetPath;
	}
}
