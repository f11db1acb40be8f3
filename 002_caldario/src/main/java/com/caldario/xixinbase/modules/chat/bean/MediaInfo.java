/*
 * Represents image, voice or video message content, and mediaType selects which fields each
 * conversion uses. mediaType is set by the constructor or replaced by transformObject. Content
 * bytes come in two encodings picked by isSeria: Java serialization of the whole object, or a
 * protobuf MediaInfoProto that leaves out the thumbnail URL and local path. Both decoders copy
 * fields into this instance and keep its mediaType and msgId. transformObject fills the fields
 * from the image, voice or video model class; for images it reads the pixel size from the local
 * file.
 */
package com.caldario.xixinbase.modules.chat.bean;

import android.graphics.BitmapFactory;

import com.caldario.libs.utils.Logger;
import com.caldario.pay.ImageMessage;
import com.caldario.pay.MessageBase;
import com.caldario.message.model.VideoMessage;
import com.caldario.message.model.VoiceMessage;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.bean.base.ResponseXmlInfo;
import com.caldario.xixinbase.modules.chat.dao.PublicAccountMsgUtil;
import com.caldario.xixinbase.modules.tcp.proto.MediaInfoProto;
import com.caldario.xixinbase.util.ApiActions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MediaInfo extends BaseUserInfo implements MsgContent, Serializable {
	/**
	 * The type is 1 for image, 2 for voice and 3 for video, as getDescriptionInfo and
	 * getXmlMsgType read it; other values fall back to generic labels.
	 */
	public MediaInfo(int type) {
		this.mediaType = type;
	}
	
	public String getMediaName() {
		return mediaName;
	}

	public void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}

	public int getMediaSize() {
		return mediaSize;
	}

	public void setMediaSize(int mediaSize) {
		this.mediaSize = mediaSize;
	}

	public long getMediaDuration() {
		return mediaDuration;
	}

	public void setMediaDuration(long mediaDuration) {
		this.mediaDuration = mediaDuration;
	}

	public String getMediaFormat() {
		return mediaFormat;
	}

	public void setMediaFormat(String mediaFormat) {
		this.mediaFormat = mediaFormat;
	}

	public String getThumbMediaUrl() {
		return thumbMediaUrl;
	}

	public void setThumbMediaUrl(String thumbMediaUrl) {
		this.thumbMediaUrl = thumbMediaUrl;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	private static final long serialVersionUID = 9113732158785755965L;
	private String mediaName;
	private int mediaSize;
	private int width;
	private int height;
	private long mediaDuration;
	private String mediaFormat;
	private String mediaUrl;
	private String localPath;
	private String thumbMediaUrl;
	private long msgId;
	private int mediaType;

	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	// content type 2 maps to file type 3 and content type 3 to file type 2
	public static int getFileTypeByContentType(int type) {
		// For example, 3 returns 2, and any other value, including 0, returns 0.
		int fileType = 0;
		switch (type) {
		case 1:
			fileType = 1;
			break;
		case 2:
			fileType = 3;
			break;
		case 3:
			fileType = 2;
			break;
		default:
			break;
		}
		return fileType;
	}

	@Override
	public int getContentType() {
		return mediaType;// 根据此值可以知道该媒体信息是图片还是视频还是音频
	}

	@Override
	public byte[] getContentBytes(boolean isSeria) {
		// The same flag must be passed to setContentBytes, because the two encodings cannot read
		// each other.
		return isSeria ? getSeriaMediaBytes() : getMediaBytes();
	}

	@Override
	public void setContentBytes(byte[] source, boolean isSeria) {
		if (isSeria) {
			getSeriaMediaInfoByBytes(source);
		} else {
			getMediaInfoByBytes(source);
		}
	}

	@Override
	public String getDescriptionInfo() {
		// Any mediaType other than 1 to 3 keeps the generic "[媒体文件]" label.
		String info = "[媒体文件]";
		switch(mediaType){
		case 1:
			info = "[图片]";
			break;
		case 2:
			info = "[音频]";
			break;
		case 3:
			info = "[视频]";
			break;
		}
		return info;
	}

	private byte[] getSeriaMediaBytes() {
		byte[] data = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// flush must come before toByteArray so that buffered object data reaches bos; on any
			// exception the method returns null instead of bytes.
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			oos.flush();
			data = bos.toByteArray();
			bos.close();
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	private byte[] getMediaBytes() {
		// Width, height and duration are always written, and so is mediaUrl with no null check;
		// name and format are written only when non-null, and size only when non-zero.
		MediaInfoProto.Builder stream = MediaInfoProto.newBuilder();
		stream.setHeight(getHeight());
		stream.setWidth(getWidth());
		stream.setMediaUrl(getMediaUrl());
		stream.setMediaDuration(getMediaDuration());
		if(getMediaFormat() != null)
		    stream.setMediaFormat(getMediaFormat());
		if(getMediaName() != null)
		    stream.setMediaName(getMediaName());
		if(getMediaSize() != 0)
		    stream.setMediaSize(getMediaSize());
		return stream.build().toByteArray();
	}

	private void getSeriaMediaInfoByBytes(byte[] info) {
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(info);
			ObjectInputStream ois = new ObjectInputStream(bis);
			// readObject builds a separate MediaInfo, and its fields are copied over one by one,
			// so this object's mediaType and msgId are not replaced.
			MediaInfo b = (MediaInfo) ois.readObject();
			bis.close();
			ois.close();
			setHeight(b.getHeight());
			setMediaDuration(b.getMediaDuration());
			setMediaFormat(b.getMediaFormat());
			setMediaName(b.getMediaName());
			setMediaSize(b.getMediaSize());
			setMediaUrl(b.getMediaUrl());
			setThumbMediaUrl(b.getThumbMediaUrl());
			setWidth(b.getWidth());
			setLocalPath(b.getLocalPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getMediaInfoByBytes(byte[] info) {
		try {
			// Bytes made by getMediaBytes never carry a thumbnail URL, so it decodes as an empty
			// string.
			MediaInfoProto b = MediaInfoProto.parseFrom(info);
			setHeight(b.getHeight());
			setMediaDuration(b.getMediaDuration());
			setMediaFormat(b.getMediaFormat());
			setMediaName(b.getMediaName());
			setMediaSize(b.getMediaSize());
			setMediaUrl(b.getMediaUrl());
			setThumbMediaUrl(b.getThumbMediaUrl());
			setWidth(b.getWidth());
			// The proto has no local path, so the local path is set to the decoded media URL; this
			// must run after setMediaUrl.
			setLocalPath(getMediaUrl());
		} catch (Exception e) {
			Logger.error("MessageUtil", "getMediaInfoByBytes ERR");
		}
	}

	private String getChatHttpFileUrl(String fileUrl) {
		// The split pattern is a character class, so '|' matches literally; for example "a|b"
		// returns the base URL followed by "b", and null or a string without '|' returns null.
		if (fileUrl != null && fileUrl.contains("|")) {
			String[] arrString = fileUrl.split("[|]");
			return ApiActions.chatHttpFileBaseUrl + arrString[1];
		} else {
			return null;
		}
	}

	@Override
	public String getXmlByMsgContent(MessageData data) {
		// MediaId is taken from getChatHttpFileUrl and is null when the media URL has no '|'.
		XmlMediaInfoMsg xMessage = new XmlMediaInfoMsg();
		xMessage.setMsgType(getXmlMsgType());
		xMessage.setCreateTime(System.currentTimeMillis() / 1000);
		xMessage.setFromeUserName(data.getUserId());
		xMessage.setToUserName(data.getSession().getUserId());
		xMessage.setMediaId(getChatHttpFileUrl(getMediaUrl()));
		switch (mediaType) {
		case 1: {
			xMessage.setPicUrl(getMediaUrl());
			break;
		}
		case 2: {
			// The long duration is cast to int for the XML field; voice adds its format, and video
			// adds the thumbnail URL as ThumbMediaId.
			xMessage.setDuration((int) getMediaDuration());
			xMessage.setFormat(getMediaFormat());
			break;
		}
		case 3: {
			xMessage.setDuration((int) getMediaDuration());
			xMessage.setThumbMediaId(getThumbMediaUrl());
			break;
		}
		default: {

		}
		}
		xMessage.setRandom((int) System.currentTimeMillis());
		PublicAccountMsgUtil.xstream.alias("xml", xMessage.getClass());
		return PublicAccountMsgUtil.xstream.toXML(xMessage);
	}

	@Override
	public void setMsgContentByXml(ResponseXmlInfo res) {
		// Reads the media id from the response section that matches mediaType; for images it also
		// becomes the local path, and unknown types change nothing.
		switch (mediaType) {
		case 1: {
			setLocalPath(res.getImage().getMediaId());
			setMediaUrl(res.getImage().getMediaId());
			break;
		}
		case 2: {
			setMediaUrl(res.getVoice().getMediaId());
			break;
		}
		case 3: {
			setMediaUrl(res.getVideo().getMediaId());
			break;
		}
		default: {

		}
		}
	}

	@Override
	public String getXmlMsgType() {
		// Unknown types return the same generic label as getDescriptionInfo, not an XML type name.
		String xmlMsgType = "[媒体文件]";
		switch (mediaType) {
		case 1: {
			xmlMsgType = "image";
			break;
		}
		case 2: {
			xmlMsgType = "voice";
			break;
		}
		case 3: {
			xmlMsgType = "video";
			break;
		}

		}
		return xmlMsgType;
	}

	@Override
	public void transformObject(MessageBase msg) {
		// Locals start empty or zero, so a message type other than 1 to 3 resets every media field
		// to these defaults.
		long mediaDuration = 0;
		String mediaFormat = "";
		String mediaName = "";
		String mediaUrl = "";
		int mediaSize = 0;
		int width = 0;
		int height = 0;
		String thumbMediaUrl = "";
		String localPath = "";
		
		int msgType = msg.getMessageType();
		// mediaType is taken from the message, so it replaces the value given to the constructor.
		this.mediaType = msgType;
		switch (msgType) {
		case 1: {
			ImageMessage iMsg = (ImageMessage) msg;
			mediaName = iMsg.getName();
			mediaFormat = iMsg.getFormat();
			iMsg.getUrl();
			// For images, mediaUrl holds the local path, so mediaUrl and localPath end up equal.
			mediaUrl = iMsg.getLocalPath();
			// read only the image bounds to get its size
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
			// allocates no pixels; if the file cannot be decoded, Android sets them to -1.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(mediaUrl, options);
			height = options.outHeight;
			width = options.outWidth;
			thumbMediaUrl = iMsg.getThumbUrl();
			localPath = mediaUrl;
			break;
		}
		case 2: {
			VoiceMessage vMsg = (VoiceMessage) msg;
			mediaName = vMsg.getName();
			// A null or empty duration becomes 0 and "12" becomes 12; a non-numeric string throws
			// NumberFormatException, which is not caught here. Size is parsed the same way.
			mediaDuration = vMsg.getDuration() == null || "".equals(vMsg.getDuration()) ? 0
					: Long.parseLong(vMsg.getDuration());
			mediaSize = vMsg.getSize() == null || "".equals(vMsg.getSize()) ? 0
					: Integer.parseInt(vMsg.getSize()); 
			mediaFormat = vMsg.getFormat();
			mediaUrl = vMsg.getUrl();
			thumbMediaUrl = vMsg.getThumbUrl();
			localPath = vMsg.getLocalPath();
			break;
		}
		case 3: {
			VideoMessage vUrlMsg = (VideoMessage) msg;
			mediaName = vUrlMsg.getName();
			// Video parses duration and size the same way as voice.
			mediaDuration =vUrlMsg.getDuration() == null || "".equals(vUrlMsg.getDuration()) ? 0
					: Long.parseLong(vUrlMsg.getDuration());
			mediaSize = vUrlMsg.getSize() == null || "".equals(vUrlMsg.getSize()) ? 0
					: Integer.parseInt(vUrlMsg.getSize());
			mediaUrl = vUrlMsg.getUrl();
			mediaFormat = vUrlMsg.getFormat();
			thumbMediaUrl = vUrlMsg.getThumbUrl();
			localPath =  vUrlMsg.getLocalPath();
			break;
		}
		}
		// Fields are assigned only after the switch, so a failing cast or parse leaves the earlier
		// field values in place; mediaType, however, is already updated.
		this.localPath = localPath;
		this.mediaName = mediaName;
		this.mediaDuration = mediaDuration;
		this.mediaFormat = mediaFormat;
		this.mediaSize = mediaSize;
		this.mediaUrl = mediaUrl;
		this.thumbMediaUrl = thumbMediaUrl;
		this.width = width;
		this.height = height;
	}
}
