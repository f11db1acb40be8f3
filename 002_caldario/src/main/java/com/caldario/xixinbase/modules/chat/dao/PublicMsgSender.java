/*
 * Posts a message's public-account XML to the server as a stream upload with a text response;
 * SendMsgCallback records the outcome.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.modules.chat.bean.EventInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.upload.PublicAccountUrls;
import com.caldario.xixinbase.util.FileUploader;

import java.io.ByteArrayInputStream;

public class PublicMsgSender {
	public static void send(final MessageData data) {
		String url = PublicAccountUrls.addMsgUrl;
		// Event messages (type 9) go instead to mpServerUrl + userId + "/" + eventKey. For
		// example, user 42 and key K give baseUrl + "/v2/mpserver/42/K".
		if (data.getContentType() == 9) {
			url = PublicAccountUrls.mpServerUrl + data.getSession().getUserId() + "/";
			url += ((EventInfo) data.getMsgContent()).getEventKey();
		}
		String xml = PublicAccountMsgUtil.getXmlValueFromMsgContent(data);
		byte[] dataArr = xml.getBytes();
		FileUploader uploader = new FileUploader(new ByteArrayInputStream(dataArr), url,
				new SendMsgCallback(data));
		uploader.setStreamUpload(true);
		uploader.setUploadType(2);
		uploader.prepare();
		uploader.setTextResponse(true);
		uploader.start();

	}
}
