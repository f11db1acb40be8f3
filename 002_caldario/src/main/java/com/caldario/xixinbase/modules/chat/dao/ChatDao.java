/*
 * Turns incoming TCP chat messages into stored sessions and UI notices, and sends outgoing
 * messages to people, groups and public accounts, uploading any local file first. The lazily built
 * singleton registers one handler for five command codes, a connect callback, an EventBus
 * subscription and an upload listener, and release() removes them. Incoming data runs handlerMsg,
 * dealMsg, the MessageUtil builders and notifyUI, which reaches the ReceiveMsg listeners and
 * refreshLater. Outgoing sends store one row per receiver and remember the first and last row id.
 * Each result is written for that whole id range through MessageDao.postMessageTask and passed to
 * sendSuccess or sendFaild.
 */
package com.caldario.xixinbase.modules.chat.dao;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.protobuf.InvalidProtocolBufferException;
import com.caldario.libs.utils.NetworkChecker;
import com.caldario.libs.utils.Logger;
import com.caldario.msgcloud.upload.UploadRequest;
import com.caldario.msgcloud.upload.UploadCallback;
import com.caldario.msgcloud.callback.MsgCallback;
import com.caldario.msgcloud.callback.ConnectCallback;
import com.caldario.msgcloud.protocol.message.CloudMessage;
import com.caldario.msgcloud.response.bean.MsgResponse;
import com.caldario.msgcloud.login.bean.MCTokenApplyInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.BaseManager;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.listener.OnProgressListener;
import com.caldario.xixinbase.modules.chat.bean.ArticleListInfo;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.LinkInfo;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.chat.upload.ImageUploader;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.NotifyType;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DealNotificationEvent;
import com.caldario.xixinbase.modules.tcp.MessageHandler;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.TcpRequest;
import com.caldario.xixinbase.modules.tcp.proto.ImMessage;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.util.UploadListener;
import com.caldario.xixinbase.util.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息发送接收管理
 */
public class ChatDao extends BaseManager {

	/**
	 * Shared by all five TcpRequests. Offline messages reach dealMsg as old and with isUpdateUI
	 * false, so they never play a sound or vibrate.
	 */
	private MessageHandler msgHandler;
	private ConnectCallback connectCallback;
	private final int million = 1000;
	/**
	 * 5 * 1000 = 5000 ms wait between a lost connection and the reconnect attempt.
	 */
	private final int reConnectDuration = 5 * million;// 单位毫秒
	/**
	 * Set while a delayed reconnect is pending, so repeated connectionLost calls schedule only
	 * one. It is cleared by connected() or by the delayed runnable after it calls connect().
	 */
	boolean isReconnecting;

	/**
	 * Bound to the Looper of the thread that builds the singleton; sendMsgContent posts
	 * public-account sends to it.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Passed through every send path and handed back unchanged to ReceiveMsg.success and faild, so
	 * listeners can tell where a send started.
	 */
	public static class SendType {
		public static final int SEND_FROM_CHAT = 0;
		public static final int SEND_FROM_SHARE = 1;
		public static final int SEND_FROM_MOBILE = 2;
	}

	/**
	 * Holds every argument of a large-file send until UploadManager reports on the same path; the
	 * listener then resumes it through checkUploadResult.
	 */
	public static class UploadFileTask {
		public int sendId;
		public List<BaseItem> receiverIds;
		public MessageData mMessage;
		public SessionHistory session;
		public String path;
		public long startMsgId;
		public long endMsgId;
		public int sendType;

		public UploadFileTask(int sendId, List<BaseItem> receiverIds,
				SessionHistory session, String path, MessageData mMessage,
				long startMsgId, long endMsgId, int sendType) {
			this.sendId = sendId;
			this.mMessage = mMessage;
			this.session = session;
			this.receiverIds = receiverIds;
			this.startMsgId = startMsgId;
			this.endMsgId = endMsgId;
			this.sendType = sendType;
			this.path = path;
		}
	}

	/**
	 * Guarded by synchronizing on the list itself. Several tasks may share a path, and the
	 * listener and deleteUploadFile rely on that.
	 */
	List<UploadFileTask> mUploadFileList = new ArrayList<UploadFileTask>();

	/**
	 * Lazily created by getInstance and set back to null by release(), so the next getInstance
	 * builds and registers a fresh instance.
	 */
	private static ChatDao dao;
	/** The chat-message handlers this instance registered with TcpManager (release() drops them). */
	private final List<TcpRequest> tcpRequests = new ArrayList<TcpRequest>();
	/**
	 * Receives every incoming message, send success and send failure. No duplicate check is made,
	 * and null entries are skipped when notifying.
	 */
	private List<ReceiveMsg> msgComListener = new ArrayList<ReceiveMsg>();
	/**
	 * Its success() is called after every notifyUI, once the listeners have seen the message.
	 */
	private ResultCallback refreshLater;
	private String packageName;

	/**
	 * Only empty methods, so a caller overrides the ones it needs.
	 */
	public static class ChatMsgCallback {
		public void success(MessageData data) {
		}

		public void failed(int errorCode, MessageData data) {
		}

		public void progress(long perSize, long totalSize, MessageData data) {
		}
	}

	/**
	 * Empty defaults, so a subclass overrides only the events it cares about.
	 */
	public static class ReceiveMsg {
		public void success(MessageData data, int sendType) {
		}

		public void faild(MessageData data, int sendType, int type) {
		}

		public void receiveMsg(MessageData data, NotifyType notifyType) {
		}
	}

	private ChatDao() {

		msgHandler = new MessageHandler() {

			@Override
			public boolean handlerMsg(int msgId, CloudMessage cloudMSg,
					boolean isOfflineMsgs) throws InvalidProtocolBufferException {
				// Live messages pass isUpdateUI true and isOldMsg false; offline messages pass the
				// opposite, so they skip the clock update and stay silent.
				dealMsg(cloudMSg, !isOfflineMsgs, isOfflineMsgs);
				return true;
			}
		};

		connectCallback = new ConnectCallback() {

			@Override
			public void connectionLost() {
				reConnectService();
			}

			@Override
			public void connected() {
				isReconnecting = false;
			}

			@Override
			public void connecting() {
			}
		};

		// One request per command code, all using msgHandler. They are kept in tcpRequests so
		// release() can unregister exactly these.
		for (int cmd : new int[] { 1001, 1005, 1004, 1008, 1009 }) {
			TcpRequest request = new TcpRequest(cmd, msgHandler);
			tcpRequests.add(request);
			TcpManager.getInstance().addRequest(request);
		}
		TcpManager.getInstance().addConnectCallback(connectCallback);
		// Needed for onEventMainThread to receive DealNotificationEvent.
		de.greenrobot.event.EventBus.getDefault().register(this);

		UploadManager.getInstance().addListener(mUploadFileListener);
	}

	/**
	 * Not synchronized. The first call runs the constructor and its registrations.
	 */
	public static ChatDao getInstance() {
		if (dao == null) {
			dao = new ChatDao();
		}
		return dao;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * 注册推送消息处理器
	 */
	public void registReceiveMsgHandler(ReceiveMsg msg) {
		// No duplicate check: adding the same listener twice makes it run twice per event.
		msgComListener.add(msg);
	}

	public void connectMsgPushService() {
		TcpManager.getInstance().connect();
	}

	public void setRefreshLaterCallback(ResultCallback refreshLater) {
		this.refreshLater = refreshLater;
	}

	public ResultCallback getRefreshLaterCallback() {
		return this.refreshLater;
	}

	/**
	 * 删除推送消息处理器
	 */
	public void removeReveiceMsgHandler(ReceiveMsg msg) {
		msgComListener.remove(msg);
	}

	/**
	 * 注册服务器监听
	 */
	public void registerConnectCallback(ConnectCallback connectCallback) {
		TcpManager.getInstance().addConnectCallback(connectCallback);
	}

	/**
	 * 删除服务器监听
	 */
	public void removeConnectCallback(ConnectCallback connectCallback) {
		TcpManager.getInstance().removeConnectCallback(connectCallback);
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Undoes each registration made by the constructor. Nulling dao makes the next getInstance
		// build a new instance.
		TcpManager.getInstance().removeConnectCallback(connectCallback);
		// the next instance registers its own handlers; these would handle every message twice
		for (TcpRequest request : tcpRequests) {
			TcpManager.getInstance().unregister(request);
		}
		tcpRequests.clear();
		UploadManager.getInstance().removeListener(mUploadFileListener);
		refreshLater = null;
		dao = null;
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	/**
	 * 处理关系通知事件，向界面推送消息
	 * 
	 * @param relationEvent
	 */
	public void onEventMainThread(DealNotificationEvent relationEvent) {
		// The event's data must be a Notification. When fromNotification returns null, nothing is
		// shown.
		Notification notification = (Notification) relationEvent.getData();
		MessageData data = MessageUtil.fromNotification(notification);
		if (data != null) {
			// With isPlayMusic 0 the notifyUI condition fails, so sound and vibration are off even
			// before isUpdateUI false is passed.
			data.getSession().setIsPlayMusic(0);
			notifyUI(data.getSession(), data, false);
		}
	}

	/**
	 * Called from connectionLost. The method is synchronized so the isReconnecting check and set
	 * happen together.
	 */
	final synchronized void reConnectService() {
		if (!NetworkChecker.isNetworkAvailable())
			return;

		// 已连接、连接中、初始或已断开状态下不重连
		if (TcpManager.getInstance().getStatus() == 2
				|| TcpManager.getInstance().getStatus() == 3
				|| TcpManager.getInstance().getStatus() == 1
				|| TcpManager.getInstance().getStatus() == 0) {
			return;
		}

		// Only the first call schedules a retry. Later calls return while the 5000 ms timer is
		// pending.
		if (!isReconnecting) {
			isReconnecting = true;
			// A no-argument Handler uses the calling thread's Looper, so this thread must have one
			// or Android throws.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Status is checked again after the wait. If it became 2, connect is skipped
					// and isReconnecting stays set until connected() clears it.
					if (TcpManager.getInstance().getStatus() != 2) {
						TcpManager.getInstance().connect();
						isReconnecting = false;
					}

				}
			}, reConnectDuration);

		}
	}

	/**
	 * 处理消息,转成聊天记录
	 * 
	 * @param isUpdateUI
	 *            是否播放提示音和振动
	 */
	final void dealMsg(CloudMessage cloudMSg, boolean isUpdateUI,
			boolean isOldMsg) throws InvalidProtocolBufferException {
		// sendTime is in seconds and is scaled to ms. Local 1,000,000,500 ms minus sendTime
		// 1,000,000 s gives a 500 ms offset. Offline messages carry old send times, so only live
		// ones set it.
		if (!isOldMsg) {
			TcpManager.getInstance().setTimeDiff(
					System.currentTimeMillis() - cloudMSg.getSendTime() * 1000L);
		}
		// A malformed body throws InvalidProtocolBufferException back through handlerMsg.
		ImMessage imMessage = parseContentBody(cloudMSg);

		SessionHistory history = MessageUtil.buildSessionHistory(cloudMSg,
				imMessage);
		// No session means the message is dropped without any notice.
		if (history == null) {
			return;
		}
		MessageData data = null;
		// A shielded stranger's message still gets its session built, but no MessageData is made,
		// so nothing is shown and no notice is sent.
		if (!(history.isStranger() && history.isShieldMsg())) {
			data = MessageUtil
					.createMessageData(cloudMSg, imMessage, history);
		}
		if (data != null) {
			System.out.println("收到消息：" + data.getContentType());
			notifyUI(history, data, isUpdateUI);

			int userId = (int) (long) history.getUserId();
			// The flag defaults to true, so the first message from a stranger not in the friend
			// list adds one local notice. The flag is then set false, and setSessionIsStanger sets
			// it true again.
			if (getSharePreIsNotiy(userId,
					"SHARED_PREP_NOTIY_IS_FRIEND_SHIELD")
					&& history.isStranger()
					&& !(AddressDatabase.isFriend(userId))) {
				UserInfo userInfo = new UserInfo();
				userInfo.setUserId(userId);
				sendNotification(userInfo, "TA还不是你的好友,你可以在详情里屏蔽或添加好友");
				setSharePreIsNotiy(userId,
						"SHARED_PREP_NOTIY_IS_FRIEND_SHIELD",
						false);
			}
		}
	}

	private ImMessage parseContentBody(CloudMessage cloudMSg)
			throws InvalidProtocolBufferException {
		byte[] contentBody = cloudMSg.getContentBody();
		return ImMessage.parseFrom(contentBody);
	}

	/**
	 * A null item is ignored. Otherwise the item's session is created or updated with msgType 1001
	 * and content type 11. A local Notification uses the server time for both its id and its push
	 * time, and it is pushed silently.
	 */
	public void sendNotification(BaseItem item, String title) {
		if (item != null) {
			SessionHistory createOrUpdateSession = SessionDao
					.createOrUpdateSession(item.getBaseAvatar(),
							(int) item.getBaseId(), item.getBaseName(),
							item.getBaseType(), 1001,
							title, 11, 0,
							true);
			Notification notification = new Notification();
			notification
					.setMsgId("" + MessageUtil.getServerTimeMillis());
			notification.setMsgTitle(title);
			notification.setNotifyPushTime(MessageUtil.getServerTimeMillis());
			MessageData buildNotificationData = MessageUtil
					.buildNotificationData(createOrUpdateSession, notification);
			buildNotificationData.setSession(createOrUpdateSession);
			notifyUI(createOrUpdateSession, buildNotificationData, false);
		}
	}

	/**
	 * 
	 * @param isUpdateUI
	 *            是否播放提示音和振动
	 */
	public void notifyUI(SessionHistory session, MessageData data,
			boolean isUpdateUI) {
		// Sound and vibration are only switched off here. They keep the NotifyType defaults only
		// when isPlayMusic is 1, new-message notify is on and isUpdateUI is true. For example,
		// isPlayMusic 1 with isUpdateUI false turns both off.
		NotifyType notifyType = new NotifyType();
		if (!(session.getIsPlayMusic() == 1
				&& session.isNewMsgNotify() && isUpdateUI)) {
			notifyType.setPlayMusic(false);
			notifyType.setVerbe(false);
		}

		// Listeners run on the calling thread: the EventBus main thread for notifications, and the
		// TCP callback thread for messages.
		for (ReceiveMsg temp : msgComListener) {
			if (temp != null) {
				temp.receiveMsg(data, notifyType);
			}
		}
		// the recent chats list shows the stored message while it is open
		if (refreshLater != null) {
			refreshLater.success();
		}
	}

	/**
	 * Called from the send callbacks after the row range has been marked with status 0.
	 */
	public void sendSuccess(MessageData data, int sendType) {
		for (ReceiveMsg temp : msgComListener) {
			if (temp != null) {
				temp.success(data, sendType);
			}
		}
	}

	/**
	 * The type is either the server reason code, 0 when the group check fails, or 1 or 2 from
	 * sendFileFailed.
	 */
	public void sendFaild(MessageData data, int sendType, int type) {
		for (ReceiveMsg temp : msgComListener) {
			if (temp != null) {
				temp.faild(data, sendType, type);
			}
		}
	}

	/**
	 * Told the start and end row ids only when an article picture upload fails. Adding the same
	 * listener twice is ignored.
	 */
	List<OnProgressListener> smdListeners = new ArrayList<OnProgressListener>();

	public void addSendMessageDataListener(OnProgressListener progressListener) {
		if (!smdListeners.contains(progressListener)) {
			smdListeners.add(progressListener);
		}
	}

	/**
	 * One page of a session's history, oldest first: page 1 holds the newest pageSize messages,
	 * page 2 the pageSize before them, and so on.
	 */
	public List<MessageData> getMessages(long sessionId, int page, int pageSize,
			boolean isLoadNext) {
		// Fetches the newest page * pageSize rows and cuts a window that ends pageSize * (page -
		// 1) from the end. With 30 rows, page 2 and pageSize 20: 30 rows come back, end = 30 - 20
		// = 10, and the window is 0..10. With page 3, end = -10 and the result is an empty list.
		List<MessageData> latest = MessageDao.getMessagesByTime(sessionId, -1,
				page * pageSize, true);
		int end = latest.size() - (page - 1) * pageSize;
		return end <= 0 ? new ArrayList<MessageData>()
				: new ArrayList<MessageData>(latest.subList(Math.max(0, end - pageSize), end));
	}

	/**
	 * Returns TcpManager's raw status code, the same codes reConnectService compares.
	 */
	public int getOnlineStatus() {
		return TcpManager.getInstance().getStatus();
	}

	/**
	 * 发送混排消息
	 * 
	 * @param receivers
	 *            receiver
	 */
	public void shareMixMessage(int userId, MessageData data,
			List<BaseItem> receivers, final int sendId, final long startMsgId,
			final long endMsgId, final int sendType) {
		// With no receivers, nothing is sent and the stored status is left unchanged.
		if (receivers == null || receivers.size() == 0) {
			return;
		}

		// The message must hold an ArticleListInfo, or the cast throws.
		ArticleListInfo listInfo = (ArticleListInfo) data.getMsgContent();
		final List<ArticlesInfo> list = listInfo.getList();
		if (list == null || list.isEmpty()) {
			// Status -1 is saved on the database executor, so the empty article list shows as a
			// failed send.
			data.setMsgSendStatus(-1);
			updateMsgState(data);
			return;
		}

		// sentCount is a shared counter. An article without a picture adds 1 at once, and each
		// finished upload adds 1. When the count equals the list size, the message is sent once.
		// For example, with 3 articles and 1 lacking a picture, the count is 1 now and two upload
		// successes bring it to 3.
		for (ArticlesInfo item : list) {
			String picUrl = item.getPicUrl();
			if (picUrl != null && !"".equals(picUrl))
				uploadMobileBroadCast(sendId, receivers, userId, item, list,
						picUrl, data, startMsgId, endMsgId, sendType);
			else {
				data.setSentCount(data.getSentCount() + 1);
				if (data.getSentCount() == list.size()) {
					sendMsgContent(sendId, receivers, data, startMsgId,
							endMsgId, sendType);
				}
			}
		}

	}

	private void uploadMobileBroadCast(final int sendId,
			final List<BaseItem> receivers, final int userId,
			final ArticlesInfo info, final List<ArticlesInfo> list,
			String picUrl, final MessageData data, final long startMsgId,
			final long endMsgId, final int sendType) {
		UploadRequest impRequest;
		// The upload's file type comes from the message content type. The token info must be
		// present, or these getters throw.
		impRequest = new UploadRequest(sendId, userId, picUrl, TcpManager
				.getInstance().getTokenApplyInfo().getTermType(), MediaInfo.getFileTypeByContentType(data
				.getContentType()), TcpManager.getInstance().getTokenApplyInfo().getAppId(),
				TcpManager.getInstance().getTokenApplyInfo().getAppId(), "xixin",
				new UploadCallback() {

					@Override
					public void success(Object response, String file_path,
							String type) {
						data.setSentCount(data.getSentCount() + 1);

						// The server's type and path are joined with "|" and must pass isNetUrl.
						// Otherwise the send fails with error type 1 and this article's URL is not
						// replaced.
						String fileUrl = type + "|" + file_path;
						if (!AddressDatabase.isNetUrl(fileUrl)) {
							sendFileFailed(1, data, sendType);
							return;
						}
						info.setPicUrl(fileUrl);
						if (data.getSentCount() == list.size()) {
							sendMsgContent(sendId, receivers, data,
									startMsgId, endMsgId, sendType);
						}
					}

					@Override
					public void progress(long perSize, long totalSize,
							Object response) {
					}

					@Override
					public void error(int reasonCode, Object response) {
						// An upload error does not add to sentCount, so the count never reaches
						// the list size and the message is not sent.
						sendFileFailed(reasonCode, data, sendType);
						if (!smdListeners.isEmpty()) {
							for (OnProgressListener listener : smdListeners) {
								listener.onProgress(startMsgId, endMsgId);
							}
						}
					}
				});
		TcpManager.getInstance().upload(impRequest);
	}

	/**
	 * 分享带文件消息,文件先上传服务器
	 * 
	 * @param receivers
	 *            receiver
	 * @param sendUserId
	 *            sender
	 */
	public void shareMsgContent(final List<BaseItem> receivers,
			final int sendUserId, final MessageData msgData,
			final ChatMsgCallback callback) {
		// Runs on the TaskExecutor worker because every receiver gets a database insert before
		// sending.
		TaskExecutor.getInstance().executeTask(new Runnable() {

			@Override
			public void run() {
				// size counts down. The first receiver (size == count - 1) gives startMsgId and
				// the last (size 0) gives endMsgId. With a single receiver, both are the same row.
				int size = receivers.size();
				long startMsgId = 0;
				long endMsgId = 0;
				for (BaseItem receiver : receivers) {
					size--;
					SessionHistory session = SessionDao
							.createOrUpdateSession(receiver.getBaseAvatar(),
									(int) receiver.getBaseId(), receiver
											.getBaseName(), receiver
											.getBaseType(),
									1001, msgData
											.getMsgContent().getDescriptionInfo(),
									msgData.getMsgContent().getContentType(),
									0, true);

					// The same msgData object is reused for each receiver. After the loop it holds
					// the last receiver's session and row id.
					msgData.setSessionID(session.get_id());
					msgData.setSession(session);
					msgData.setUserId(sendUserId);
					msgData.setUserName(null);
					msgData.setAvatar("");
					msgData.setContentType(msgData.getMsgContent()
							.getContentType());
					msgData.setCreatTime(MessageUtil.getServerTimeMillis());
					// Status 3 is stored before the network send, and the final status is written
					// later for the whole id range.
					msgData.setMsgSendStatus(3);
					byte[] msgBytesContent = MessageUtil.getContentBytes(msgData,
							true);
					// The serialized content is set only for the insert and cleared afterwards.
					msgData.setMsgBytesContent(msgBytesContent);
					long insertMessage = MessageDao
							.insertMessage(msgData);
					msgData.setMsgBytesContent(null);
					msgData.set_id(insertMessage);
					if (size == receivers.size() - 1) {
						startMsgId = msgData.get_id();
					}
					if (size == 0) {
						endMsgId = msgData.get_id();
					}
				}

				// Content types 0, 8 and 10 go out directly. Types 1, 2, 3 and 6 may need an
				// upload first. Any other type is stored but not sent from here.
				switch (msgData.getContentType()) {
					case 0:
					case 8:
					case 10:
						sendMsgContent(sendUserId, receivers, msgData,
								startMsgId, endMsgId, SendType.SEND_FROM_SHARE);
						break;
					case 1:
					case 2:
					case 3:
					case 6:
						// The history has msgType 1001 and no user id. uploadFile passes
						// history.getUserId() to the upload and sets this history on the message
						// when the upload succeeds.
						SessionHistory sessionHistory = new SessionHistory();
						sessionHistory.setMsgType(1001);
						sendSingleFileToMultiPeoPle(sessionHistory, msgData,
								receivers, sendUserId, startMsgId, endMsgId,
								SendType.SEND_FROM_SHARE);
						break;

				}
			}
		}, 10);
	}

	/**
	 * 发送消息内容,群或人
	 * 
	 * @param sendId
	 *            发送人
	 * @param receivers
	 *            接收者
	 */
	public void sendMsgContent(int sendId, List<BaseItem> receivers,
			MessageData data, final long startMsgId, final long endMsgId,
			int sendType) {
		List<Integer> receiverIds = new ArrayList<Integer>();
		BaseItem lastPerson = null;
		int size = receivers.size();
		// Group receivers are sent one by one. Individual receivers are collected and sent as one
		// batch after the loop, using the last individual receiver's item.
		for (BaseItem receiver : receivers) {
			size--;
			int baseType = receiver.getBaseType();
			// Base types 16 and 17 go to PublicMsgSender through mHandler, once per such receiver,
			// and no row status is written here.
			boolean isPublicNum = (baseType == 16)
					|| (baseType == 17);

			if (isPublicNum) {
				final MessageData sendMessageData = data;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						PublicMsgSender.send(sendMessageData);
					}

				});
			} else {
				// Only base types 6 and 13 count as people; every other type takes the group path.
				// For receivers [A type 6, G type 1, B type 13], G is sent during the loop, then
				// one batch goes to [A, B] using B's item.
				boolean isGroup = !(baseType == 6 || baseType == 13);
				// data.getSession() must be set, since its msgType is read for each receiver.
				int msgType = data.getSession().getMsgType();
				MCTokenApplyInfo mCTokenApplyInfo = TcpManager.getInstance().getTokenApplyInfo();
				String notificationStr = data.getDescription();
				if (isGroup) {// 群消息
					sendMsgToGroup(receiver, data, msgType,
							startMsgId, endMsgId, mCTokenApplyInfo,
							notificationStr, sendType);
				} else {
					receiverIds.add((int) receiver.getBaseId());
					lastPerson = receiver;
				}
			}
		}
		if (lastPerson != null && receiverIds.size() > 0) {
			sendMsgToPserson(lastPerson, data, data.getSession().getMsgType(),
					startMsgId, endMsgId, TcpManager.getInstance().getTokenApplyInfo(),
					data.getDescription(), receiverIds, sendType);
		}
	}

	/**
	 * The message is sent only inside the relation lookup callback for types 4, 9 and 5, whatever
	 * that lookup returns. The id passes through parseInt, so it must fit in an int.
	 */
	private void sendMsgToPserson(final BaseItem chatUserBaseInfo,
			final MessageData msgData, final int msgType,
			final long startMsgId, final long endMsgId,
			final MCTokenApplyInfo mCTokenApplyInfo, final String notificationStr,
			final List<Integer> receiveIds, final int sendType) {
		// 普通消息
		RelationDao.getInstance().requestUsersOfTypes(
				Integer.parseInt(chatUserBaseInfo.getBaseId() + ""),
				new ResultCallback() {

					@Override
					public void success(Object result) {
						// The push text is "userName:\n" followed by the description when both
						// exist, and null otherwise.
						byte[] temp = MessageUtil.buildMessageBytes(msgData);
						TcpManager.getInstance().sendMessage(temp, receiveIds,
								msgType, new MsgCallback() {

									@Override
									public void success(MsgResponse msgResponse,
											long timestamp) {
										// Marks every row from startMsgId to endMsgId with 0 on
										// success or -1 on failure, then stamps the server time.
										MessageDao.postMessageTask(startMsgId,
												endMsgId, 0,
												MessageUtil.getServerTimeMillis());
										
										msgData.setCreatTime(MessageUtil.getServerTimeMillis());
										sendSuccess(msgData, sendType);
									}

									@Override
									public void failed(int reasonCode,
											MsgResponse msgResponse, long timestamp) {
										MessageDao.postMessageTask(startMsgId,
												endMsgId, -1,
												MessageUtil.getServerTimeMillis());
										msgData.setCreatTime(MessageUtil.getServerTimeMillis());
										sendFaild(msgData, sendType,
												reasonCode);
									}
								}, mCTokenApplyInfo != null && notificationStr != null
										? mCTokenApplyInfo.getUserName() + ":\n" + notificationStr
										: null);

						// A null lookup result for someone not in the friend list gives one local
						// notice, which is guarded by the per-account flag.
						if (result == null
								&& !AddressDatabase
										.isFriend(Integer.parseInt(chatUserBaseInfo
												.getBaseId() + ""))) {
							int userId = (int) chatUserBaseInfo.getBaseId();
							if (getSharePreIsNotiy(
									userId,
									"SHARED_PREP_NOTIY_IS_FRIEND")) {
								UserInfo userInfo = new UserInfo();
								userInfo.setUserId(userId);
								sendNotification(userInfo,
										"你还不是TA的好友,请先添加为好友");
								setSharePreIsNotiy(
										userId,
										"SHARED_PREP_NOTIY_IS_FRIEND",
										false);
							}
						}
					}
				}, new int[] { 4, 9, 5 });
	}

	private void sendMsgToGroup(final BaseItem receiver,
			final MessageData data, final int msgType, final long startMsgId,
			final long endMsgId, MCTokenApplyInfo mCTokenApplyInfo,
			String notificationStr, final int sendType) {

		int baseType = receiver.getBaseType();
		// Status 2 (the existing comment's "not in the group" case) skips the network send. Base
		// types 1, 2 and 4 get a specific notice title; other types get an empty one.
		int status = SessionHistoryDao.getFriendDelStatus(receiver.getBaseId(),
				baseType);

		// 如果是群消息，判断本身是否在群里
		if (status == 2) {
			String title = "";
			GroupInfo groupInfo = new GroupInfo();
			groupInfo.setGroupId(receiver.getBaseId());
			groupInfo.setQunType(receiver.getBaseType());
			if (baseType == 1) {
				title = "你已不是该群成员";
			} else if (baseType == 2) {
				title = "你已不是该讨论组成员";
			} else if (baseType == 4) {
				title = "你已不是该班级成员";
			}
			sendNotification(groupInfo, title);
			
			long creatTime = MessageUtil.getServerTimeMillis();
			data.setCreatTime(creatTime);
			// Fails with type 0 and marks the row range -1, as a server failure would, but without
			// contacting the server.
			sendFaild(data, sendType, 0);
			MessageDao.postMessageTask(startMsgId, endMsgId, -1,
					creatTime);
				
		} else {
			// Sends once per group receiver, addressed by its base type and id; the callbacks
			// update the same row range as the person path.
			TcpManager.getInstance().sendGroupMessage(
					MessageUtil.buildMessageBytes(data),
					receiver.getBaseType(), (int) receiver.getBaseId(),
					msgType, new MsgCallback() {

						@Override
						public void success(MsgResponse msgResponse,
								long timestamp) {
							MessageDao.postMessageTask(startMsgId, endMsgId, 0,
									MessageUtil.getServerTimeMillis());
							data.setCreatTime(MessageUtil.getServerTimeMillis());								
							sendSuccess(data, sendType);

	
						}

						@Override
						public void failed(int reasonCode,
								MsgResponse msgResponse, long timestamp) {
							MessageDao.postMessageTask(startMsgId, endMsgId, -1,
									MessageUtil.getServerTimeMillis());
							data.setCreatTime(MessageUtil.getServerTimeMillis());
							sendFaild(data, sendType, reasonCode);
						}

					}, mCTokenApplyInfo != null && notificationStr != null
							? mCTokenApplyInfo.getUserName() + ":\n" + notificationStr
							: null);
		}
	}

	public void sendSingleFileToMultiPeoPle(final SessionHistory history,
			final MessageData data, final List<BaseItem> receivers,
			final int sendId, final long startMsgId, final long endMsgId,
			final int sendType) {

		// msgContent is read for its content type before the null checks, so it must not be null.
		MsgContent msgContent = data.getMsgContent();
		String filePath = "";

		int contentType = msgContent.getContentType();
		if (msgContent != null
				&& contentType == 16) {
			String fileLocalUrl = ((FileInfo) msgContent).getFileLocalUrl();
			if (!TextUtils.isEmpty(fileLocalUrl)) {
				sendLargeFile(sendId, receivers, history, fileLocalUrl, data,
						startMsgId, endMsgId, sendType);
			}
			return;
		}

		if ((msgContent != null && contentType == 2)
				|| contentType == 1
				|| contentType == 3) {
			MediaInfo mediaInfo = (MediaInfo) msgContent;

			// A local path is preferred unless it is null, "null" or empty; otherwise the already
			// uploaded media URL is used.
			if (mediaInfo != null && mediaInfo.getLocalPath() != null
					&& !mediaInfo.getLocalPath().equals("null")
					&& !mediaInfo.getLocalPath().equals(""))
				filePath = mediaInfo.getLocalPath();
			else
				filePath = mediaInfo.getMediaUrl();
		}
		// The upload media type is 3 for content type 2, 2 for content type 3, and 1 for
		// everything else.
		int type = 1;
		if (contentType == 2) {
			type = 3;
		} else if (contentType == 1) {
			Logger.debug("", "");
		} else if (contentType == 3) {
			type = 2;
		} else if (contentType == 6) {
			LocationInfo locationInfo = (LocationInfo) data.getMsgContent();
			filePath = locationInfo.getSnapshotPath();
		} else if (contentType == 8) {
			LinkInfo linkInfo = (LinkInfo) data.getMsgContent();
			filePath = linkInfo.getLinkResource();
		}

		// Network URLs and empty paths skip the upload. Content types matched by no branch above
		// keep "" and are sent directly.
		if (AddressDatabase.isNetUrl(filePath)
				|| URLUtil.isHttpUrl(filePath)
				|| URLUtil.isHttpsUrl(filePath)
				|| "".equals(filePath)) {
			sendMsgContent(sendId, receivers, data, startMsgId, endMsgId,
					sendType);
		} else {
			uploadFile(sendId, receivers, history, filePath, type, data,
					startMsgId, endMsgId, sendType);
		}
	}

	public void sendMultiFilesMsgToMultiPeople(
			final List<MsgContent> msgContents, final List<BaseItem> receivers,
			final BaseItem sendUser, final int sendType) {

		final SessionHistory history = new SessionHistory();
		// receivers must be non-empty, since the history takes the first receiver's id.
		history.setUserId((int) receivers.get(0).getBaseId());
		history.setMsgType(1001);

		TaskExecutor.getInstance().executeTask(new Runnable() {

			@Override
			public void run() {
				for (MsgContent msgContent : msgContents) {
					long startMsgId = 0;
					long endMsgId = 0;
					MessageData msgData = null;
					// One row is built per non-null receiver. The first row sets both ids, and
					// later rows move only endMsgId. The last built message is the one that is
					// uploaded and sent.
					for (BaseItem user : receivers) {
						int contentType = msgContent.getContentType();

						if (user != null) {
							SessionHistory session = SessionDao
									.createOrUpdateSession(user.getBaseAvatar(),
											(int) user.getBaseId(),
											user.getBaseName(),
											user.getBaseType(),
											1001,
											MessageUtil
													.getContentPreview(contentType),
											contentType, 0, true);
							if (msgData == null) {
								msgData = MessageUtil
										.buildMessageWithContent(
												session,
												msgContent,
												sendUser, true);
								startMsgId = (int) msgData.get_id();
								endMsgId = startMsgId;
							} else {

								msgData = MessageUtil
										.buildMessageWithContent(
												session,
												msgContent,
												sendUser, true);
								endMsgId = (int) msgData.get_id();
							}
						}

					}

					sendSingleFileToMultiPeoPle(history, msgData, receivers,
							(int) sendUser.getBaseId(), startMsgId, endMsgId,
							sendType);
				}

			}
		}, 10);
	}

	private void uploadFile(final int sendId,
			final List<BaseItem> receivers, final SessionHistory history,
			String path, final int type, final MessageData data,
			final long startMsgId, final long endMsgId, final int sendType) {

		UploadRequest uploadRequest = new UploadRequest(
				sendId, history.getUserId(), path, TcpManager.getInstance().getTokenApplyInfo()
						.getTermType(), MediaInfo
						.getFileTypeByContentType(data.getContentType()),
				TcpManager.getInstance().getTokenApplyInfo().getAppId(), TcpManager.getInstance().getTokenApplyInfo().getAppId(),
				"xixin", new UploadCallback() {

					@Override
					public void success(Object response, String file_path,
							String type) {

						// Replaces the message's session with the history passed in, because
						// sendMsgContent reads its msgType.
						data.setSession(history);

						String fileUrl = type + "|" + file_path;
						if (!AddressDatabase.isNetUrl(fileUrl)) {
							sendFileFailed(1, data, sendType);
							return;
						}
						// The URL goes into the field for the content type: content type 6 gets
						// tmpNetPath, 8 gets thumbPicUrl, and every other type gets mediaUrl.
						if (data.getContentType() == 6)
							((LocationInfo) data.getMsgContent())
									.setTmpNetPath(fileUrl);
						else if (data.getContentType() == 8)
							((LinkInfo) data.getMsgContent())
									.setThumbPicUrl(fileUrl);
						else
							((MediaInfo) data.getMsgContent())
									.setMediaUrl(fileUrl);

						sendMsgContent(sendId, receivers, data, startMsgId,
								endMsgId, sendType);
					}

					@Override
					public void progress(long perSize, long totalSize,
							Object response) {
					}

					@Override
					public void error(int reasonCode, Object response) {
						// Status 0 means the message already succeeded, so a late upload error
						// does not mark it failed.
						if (data.getMsgSendStatus() != 0) {
							sendFileFailed(reasonCode, data, sendType);
						}
					}
				});
		// Set after construction because the UploadRequest constructor does not take the media
		// type.
		uploadRequest.mediaType = type;
		TcpManager.getInstance().upload(uploadRequest);

	}

	private void sendLargeFile(int sendId, List<BaseItem> receivers,
			SessionHistory history, String path, MessageData data,
			long startMsgId, long endMsgId, int sendType) {
		FileInfo msgContent = (FileInfo) data.getMsgContent();
		// The task is queued before the upload starts, so a quick completion still finds it by
		// path.
		synchronized (mUploadFileList) {
			UploadFileTask uploadFileTask = new UploadFileTask(sendId,
					receivers, history, path, data, startMsgId, endMsgId,
					sendType);
			mUploadFileList.add(uploadFileTask);
		}

		ImageUploader.uploadImage(new String[] { path }, sendId,
				msgContent.getFileFormat());
	}

	/**
	 * Both callbacks walk backwards so that removing a task does not skip the next one.
	 */
	private UploadListener mUploadFileListener = new UploadListener() {
		@Override
		public void updateCompleted(Object result, String info) {
			synchronized (mUploadFileList) {
				for (int i = mUploadFileList.size() - 1; i >= 0; i--) {
					UploadFileTask item = mUploadFileList.get(i);
					// Every task with this path is resumed, so one upload serves duplicate sends
					// of the same file.
					if (item != null && info != null && info.equals(item.path)) {
						checkUploadResult(result, item.mMessage, item.session,
								item.sendId, item.receiverIds, item.startMsgId,
								item.endMsgId, item.sendType);
						mUploadFileList.remove(item);
					}
				}
			}
		}

		@Override
		public void error(int error, String filePath) {
			synchronized (mUploadFileList) {
				for (int i = mUploadFileList.size() - 1; i >= 0; i--) {
					UploadFileTask item = mUploadFileList.get(i);
					if (item != null && filePath != null
							&& filePath.equals(item.path)) {
						// Tasks whose message already has status 0 are not failed and stay in the
						// list.
						if (item.mMessage.getMsgSendStatus() != 0) {
							sendFileFailed(error, item.mMessage, item.sendType);
							mUploadFileList.remove(item);
						}
					}
				}
			}
		}
	};

	public void deleteUploadFile(final MessageData data) {
		// only the uploads of the message as it is removed now: a send that follows the removal
		// (a message moved to the list's end) keeps its new upload
		final List<UploadFileTask> current;
		synchronized (mUploadFileList) {
			current = new ArrayList<UploadFileTask>(mUploadFileList);
		}
		TaskExecutor.getInstance().executeFileTask(new Runnable() {

			@Override
			public void run() {
				// Removes only the first task, counting from the end, for this message that was in
				// the snapshot. The upload is cancelled only if no remaining task still uses its
				// path.
				synchronized (mUploadFileList) {
					for (int i = mUploadFileList.size() - 1; i >= 0; i--) {
						UploadFileTask task = mUploadFileList.get(i);
						MessageData msg = task.mMessage;
						if (msg != null && msg.equals(data) && current.contains(task)) {
							mUploadFileList.remove(task);
							for (int j = 0; j < mUploadFileList.size(); j++) {
								String path = mUploadFileList.get(j).path;
								if (path != null && path.equals(task.path))
									return;
							}
							UploadManager.getInstance().cancel(task.path);
							break;
						}
					}
				}
			}
		}, 10);

	}

	final void checkUploadResult(Object result, final MessageData data,
			SessionHistory history, final int sendId,
			final List<BaseItem> receivers, long startMsgId, long endMsgId,
			int sendType) {
		try {
			// Expects {"msg":"SUCCESS","info":{"url":...}}. Anything else gives failure code 1,
			// including a missing or empty URL, bad JSON or a null result, which throws and is
			// caught.
			JSONObject responseData = new JSONObject(result.toString());

			if (responseData.has("msg")
					&& "SUCCESS".equals(responseData.getString("msg"))) {
				JSONObject info = responseData.getJSONObject("info");
				String fileUrl = info.getString("url");

				if (!TextUtils.isEmpty(fileUrl)) {
					data.setSession(history);
					((FileInfo) data.getMsgContent()).setFileUrl(fileUrl);
					sendMsgContent(sendId, receivers, data, startMsgId,
							endMsgId, sendType);
					return;
				}
			}
			sendFileFailed(1, data, sendType);
		} catch (Exception ex) {
			ex.printStackTrace();
			sendFileFailed(1, data, sendType);
		}
	}

	final void sendFileFailed(int result, MessageData data, int sendType) {
		// Only reason 2 keeps type 2; every other reason code becomes 1.
		int errorType = result != 2 ? 1 : 2;
		sendFaild(data, sendType, errorType);

		// Listeners are told first. Status -1 is then saved on the database executor.
		data.setMsgSendStatus(-1);

		updateMsgState(data);
	}

	private void updateMsgState(final MessageData data) {
		TaskExecutor.getInstance().executeDbTask(new Runnable() {

			@Override
			public void run() {
				MessageDao.updateMessage(data);
			}
		}, 10);
	}


	public void setSessionIsStanger(final int userId, int... type) {
		RelationDao.getInstance().requestUsersOfTypes(userId,
				new ResultCallback() {

					@Override
					public void success(Object result) {
						// A null lookup marks the session as a stranger and turns both one-time
						// notices back on for this user.
						if (result == null) {
							SessionHistoryDao.updateStranger(userId, 6, 1);
							setSharePreIsNotiy(userId,
									"SHARED_PREP_NOTIY_IS_FRIEND",
									true);
							setSharePreIsNotiy(
									userId,
									"SHARED_PREP_NOTIY_IS_FRIEND_SHIELD",
									true);
						}
					}
				}, type);
	}
	
	final void setSharePreIsNotiy(int friendId, String keyName, boolean value) {
		MCTokenApplyInfo mCTokenApplyInfo = TcpManager.getInstance().getTokenApplyInfo();
		// The key joins keyName, own user id, "-" and friendId. For example,
		// "SHARED_PREP_NOTIY_IS_FRIEND" with own id 100 and friend 42 gives
		// "SHARED_PREP_NOTIY_IS_FRIEND100-42". Own id 0 is used when no token info exists.
		String keyValue = keyName
				+ (mCTokenApplyInfo != null ? mCTokenApplyInfo.getUserId() : 0)
				+ "-" + friendId;
		FileStorage.putBoolean(keyValue, value);
	}

	final boolean getSharePreIsNotiy(int friendId, String keyName) {
		MCTokenApplyInfo mCTokenApplyInfo = TcpManager.getInstance().getTokenApplyInfo();
		String keyValue = keyName
				+ (mCTokenApplyInfo != null ? mCTokenApplyInfo.getUserId() : 0)
				+ "-" + friendId;
		// A missing key reads as true, so each notice fires once before it is first turned off.
		return FileStorage.getBoolean(keyValue, true);
	}
}
