/*
 * Turns a message handed in through a Bundle into chat message data and routes it to the friend
 * picker for forwarding. dispatchCall records the sender package, parseAndDispatch builds the
 * typed message and its content, and dispatchByType decides by content type: plain types open the
 * picker at once, media types first need a local file. When that file is missing, downloadFile
 * fetches it with a ShareDownloadCallback whose success task calls dispatchByType again, and the
 * second pass finds the file through the local path MediaDownloadCallback stored.
 */
package com.caldario.xixin.modules.chat.dispatch;

import android.widget.Toast;
import android.content.Context;
import android.os.Bundle;

import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.msgcloud.task.CloudDownloadTask;
import com.caldario.sdk.message.AudioMessage;
import com.caldario.pay.CardMessage;
import com.caldario.pay.EventMessage;
import com.caldario.sdk.message.FileMessage;
import com.caldario.pay.ImageMessage;
import com.caldario.pay.LinkMessage;
import com.caldario.pay.LocationMessage;
import com.caldario.pay.MessageBase;
import com.caldario.pay.TextMessage;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.sdk.XixinCallback;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.service.DispatchCallback;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.ImageLoadManager;

import java.io.File;

/**
 * 类描述：解析外部传入的消息，媒体文件不在本地时先下载，再跳转选择好友转发
 */
public class MessageDispatcher extends DispatchCallback{
	
	Context context;
	
	public MessageDispatcher(Context context){
		this.context = context;
	}
	
	@Override
	public void dispatchCall(int tag, int className, Bundle b, XixinCallback callback) {
		// The package name is stored on the shared ChatDao instance before parsing; the remaining
		// arguments are not used here.
		ChatDao.getInstance().setPackageName(b.getString("packageName"));
		parseAndDispatch(tag, b);
	}

	private void parseAndDispatch(int msgType, Bundle b) {
		MessageData data = new MessageData();
		MsgContent msgContent = MsgContentFactory.createContent(msgType);
		MessageBase base = null;

		// The tag picks the message class that readFromBundle fills, and it already chose the
		// content object from MsgContentFactory; any tag outside 0, 1, 2, 3, 6, 8, 9 and 10
		// returns without dispatching.
		switch (msgType) {
		case 0:
			base = new TextMessage();
			break;
		case 1:
			base = new ImageMessage();
			break;
		case 2:
			base = new AudioMessage();
			break;
		case 3:
			base = new FileMessage();
			break;
		case 6:
			base = new LocationMessage();
			break;
		case 8:
			base = new LinkMessage();
			break;
		case 9:
			base = new EventMessage();
			break;
		case 10:
			base = new CardMessage();
			break;
		default:
			return;
		}
		base.readFromBundle(b);
		// The content object copies from the filled message, and its content type and description
		// are then copied onto the data.
		msgContent.transformObject(base);
		
		data.setMsgContent(msgContent);
		data.setContentType(msgContent.getContentType());
		data.setDescription(msgContent.getDescriptionInfo());

		dispatchByType(data);
	}
	
	final void dispatchByType(MessageData data){
		MsgContent msgContent = data.getMsgContent();
		int contentType = msgContent.getContentType();
		
		// Content types not listed here leave the message without any action.
		switch(contentType){
		
		// 无需本地文件，直接选择好友转发
		case 0:
		case 6:
		case 8:
		case 10:
			XiXinJumpActivityManager.jumpToSelectFriend(context, R.string.cancel, 1002, msgContent.getDescriptionInfo(), contentType, data);
			break;
		
		// 媒体消息，本地文件不存在时先下载
		case 1:
		case 2:
		case 3:
			openLocalMedia(data, contentType, ((MediaInfo)data.getMsgContent()).getMediaDuration());
			break;
		}
	}
	
	private void openLocalMedia(MessageData data, int contentType, long longTime){
		final MsgContent msgContent = data.getMsgContent();
		
		MediaInfo mediaInfo = ((MediaInfo)msgContent);
		String path = mediaInfo.getLocalPath();
		// A missing, empty or literal "null" local path falls back to the media URL; either value
		// then goes through resolveAvatarPath before the file check.
		if(path == null || path.equals("null") || path.equals("")){
			path = mediaInfo.getMediaUrl();
		}
		path = MessageUtil.resolveAvatarPath(path, data.getContentType());
		if(path != null && MessageUtil.fileExists(path)){
			XiXinJumpActivityManager.jumpToSelectFriend(context, R.string.cancel, 1002, msgContent.getDescriptionInfo(), contentType, data);
		}else{
			requestDownload(data);
		}
	}

	private void requestDownload(MessageData data) {
		// Types 2 and 3 download and then re-dispatch; type 1 only shows a toast, so it never
		// reaches the picker without a local file.
		if(data.getContentType() == 3 || data.getContentType() == 2){
			downloadFile(data, new ShareDownloadCallback(this, data));
		}else if(data.getContentType() == 1){
			ToastUtil.makeText(context, R.string.download_to_share , Toast.LENGTH_SHORT, true).show();
		}
	}
	
	/**
	 * Works out where the media file belongs and either reuses it or requests it. Type 1 uses
	 * fileType 1 and the image loader's path; type 3 or 12 gives fileType 2 and a media-directory
	 * file named by the URL's hash; type 2 keeps fileType 3 in the file directory. Other types
	 * leave the path null and nothing happens.
	 */
	public void downloadFile(MessageData data, com.caldario.msgcloud.callback.DownloadCallback downLoadCallback){
		com.caldario.xixinbase.modules.chat.bean.MediaInfo media = (com.caldario.xixinbase.modules.chat.bean.MediaInfo) data.getMsgContent();
		if(media.getMediaUrl()==null){
			ToastUtil.makeText(context, R.string.file_deleted, Toast.LENGTH_SHORT, true).show();
			return;
		}
		int fileType = 3;
		String filePath = null;
		if(data.getContentType() == 1)
		{
			fileType = 1;
			filePath = ImageLoadManager.getInstance().getFilePath(media.getMediaUrl());
		}
		else if(data.getContentType() == 3 ||data.getContentType() == 12)
		{
			fileType = 2;
			filePath = FileStorage.getMediaDirectory() + File.separator + StringHashUtil.toHash(media.getMediaUrl());
		}
		else if(data.getContentType() == 2)
		{
			filePath = FileStorage.getFileDirectory() + File.separator + StringHashUtil.toHash(media.getMediaUrl());
		}
		if(filePath != null){	
			File file = new File(filePath);
			MediaDownloadCallback mediaCallback;
			// An existing file is adopted at once: the local path is saved through MessageDao and
			// the callback's success runs synchronously with a null result.
			if(file.exists()){
				media.setLocalPath(filePath);
				MessageDao.updateMessage(data);
				if(downLoadCallback!=null)
					downLoadCallback.success(null);
			}else{
				// The wrapper is attached to the data and the status set to 1 before the request
				// is sent through TcpManager with the session's terminal type and the current
				// user's id.
				mediaCallback = new MediaDownloadCallback(this, media, filePath, downLoadCallback);
				data.setDownloadCallback(mediaCallback);
				data.setDuStatus(1);
				int userId = ((XiXinApplication) context.getApplicationContext()).getUserInfo().getUserId();
				CloudDownloadTask downloader=new CloudDownloadTask(media.getMediaUrl(), TcpManager.getInstance().getSessionInfo().getTermType(), fileType, userId,0, 2001, filePath, "xixin", mediaCallback);
				TcpManager.getInstance().sendRequest(downloader);
			}
		}
	}	 

}
