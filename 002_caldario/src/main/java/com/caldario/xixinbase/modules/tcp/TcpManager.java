package com.caldario.xixinbase.modules.tcp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldario.libs.utils.Logger;
import com.caldario.msgcloud.CloudClient;
import com.caldario.msgcloud.callback.MsgCallback;
import com.caldario.msgcloud.listener.ConnectionStateListener;
import com.caldario.msgcloud.listener.StatusResultListener;
import com.caldario.msgcloud.login.bean.MCTokenApplyInfo;
import com.caldario.msgcloud.protocol.Frame;
import com.caldario.msgcloud.protocol.message.CloudMessage;
import com.caldario.msgcloud.protocol.model.UserStatus;
import com.caldario.msgcloud.protocol.model.UserStatusResponse;
import com.caldario.msgcloud.response.bean.MsgResponse;
import com.caldario.msgcloud.task.CloudDownloadTask;
import com.caldario.msgcloud.upload.UploadRequest;
import com.caldario.tcplib.nettao.SocketCommend;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.ApiActions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The chat socket: signs the logged-in user in to the chat server, sends chat messages, uploads
 * and downloads chat files, and hands each pushed message to the handlers registered for its
 * command (message type). States: 0 not signed in, 1 stopped, 2 connected, 3 connecting,
 * -1 connection lost. Connection callbacks run on the main thread, message handlers on one
 * delivery thread in arrival order.
 */
public class TcpManager {
	private static final String TAG = "TcpManager";
	/** Terminal type of this client (Android) and the chat application id. */
	private static final int TERM_TYPE = 2;
	private static final int APP_ID = 1;

	private static TcpManager instance;

	private Context context;
	private volatile int status = 0;
	private volatile MCTokenApplyInfo tokenApplyInfo = new MCTokenApplyInfo(0, "", TERM_TYPE, APP_ID);
	private volatile long timeOffset;
	private final List<ConnectionStateListener> connectCallbacks = new CopyOnWriteArrayList<ConnectionStateListener>();
	private final List<TcpRequest> requests = new CopyOnWriteArrayList<TcpRequest>();
	private final Map<Long, Object> pending = new ConcurrentHashMap<Long, Object>();
	private final AtomicLong seq = new AtomicLong();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService delivery = Executors.newSingleThreadExecutor();
	private final ExecutorService worker = Executors.newCachedThreadPool();
	/** Counts sign-in attempts and stops; guarded by this object's lock. */
	private int attempt;

	public static synchronized TcpManager getInstance() {
		if (instance == null) {
			instance = new TcpManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Signs in to the chat server as the logged-in user. Does nothing while connected or
	 * connecting as that user, or while no user is logged in.
	 */
	public synchronized void connect() {
		if (context == null) {
			return;
		}
		UserInfo user = ((XiXinApplication) context).getUserInfo();
		if (user == null || user.getUserId() == 0) {
			return;
		}
		if (status == 2 || status == 3) {
			if (tokenApplyInfo.getUserId() == user.getUserId()) {
				return;
			}
			// another user logged in without a logout: the old sign-in ends first
			status = 1;
			SocketCommend.getInstance().close();
			failPending(2);
		}
		tokenApplyInfo = new MCTokenApplyInfo(user.getUserId(), user.getUserName(), TERM_TYPE, APP_ID);
		changeState(3, null);
		final int current = ++attempt;
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String address = ApiActions.getChatServerAddress();
					int colon = address.lastIndexOf(':');
					synchronized (TcpManager.this) {
						if (current != attempt) {
							return;
						}
					}
					SocketCommend.getInstance().connect(address.substring(0, colon),
							Integer.parseInt(address.substring(colon + 1)), receiver);
					synchronized (TcpManager.this) {
						if (current != attempt) {
							if (status != 2 && status != 3) {
								SocketCommend.getInstance().close();
							}
							return;
						}
						SocketCommend.getInstance().send(new Frame("LOGIN")
								.put("userId", tokenApplyInfo.getUserId())
								.put("userName", tokenApplyInfo.getUserName())
								.put("clientId", CloudClient.getInstance().getClientId()));
					}
				} catch (Exception e) {
					Logger.error(TAG, "connect failed: " + e);
					synchronized (TcpManager.this) {
						if (current != attempt) {
							return;
						}
						SocketCommend.getInstance().close();
						changeState(-1, null);
					}
				}
			}
		});
	}

	/**
	 * Closes the socket on purpose: no connection-lost callback follows.
	 */
	public synchronized void stop(Context context) {
		if (status != 0) {
			status = 1;
		}
		attempt++;
		SocketCommend.getInstance().close();
		failPending(2);
	}

	/**
	 * Sets the state and tells the connection callbacks (2 connected, 3 connecting, -1 lost).
	 * State 0 also forgets the signed-in user.
	 */
	public void changeState(final int state, Object obj) {
		status = state;
		if (state == 0) {
			tokenApplyInfo = new MCTokenApplyInfo(0, "", TERM_TYPE, APP_ID);
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (ConnectionStateListener l : connectCallbacks) {
					if (state == 2) {
						l.connected();
					} else if (state == 3) {
						l.connecting();
					} else if (state == -1) {
						l.connectionLost();
					}
				}
			}
		});
	}

	public int getStatus() {
		return status;
	}

	public int getConnectState() {
		return status;
	}

	public void addConnectCallback(ConnectionStateListener callback) {
		if (!connectCallbacks.contains(callback)) {
			connectCallbacks.add(callback);
		}
	}

	public void removeConnectCallback(ConnectionStateListener callback) {
		connectCallbacks.remove(callback);
	}

	public void addRequest(TcpRequest request) {
		requests.add(request);
	}

	public void register(TcpRequest request) {
		requests.add(request);
	}

	public void unregister(TcpRequest request) {
		requests.remove(request);
	}

	/**
	 * Called by the friend-circle feed as it closes. The feed registers no handler here: the 1003
	 * handler is the friend-circle manager's, which keeps the badges current until it is released.
	 */
	public void clearFriendCircleListener() {
	}

	/** Sends to single users; pushText is the text a notification would show. */
	public void sendMessage(byte[] content, List<Integer> receiverIds, int msgType,
			MsgCallback callback, String pushText) {
		StringBuilder ids = new StringBuilder();
		for (Integer id : receiverIds) {
			ids.append(ids.length() == 0 ? "" : ",").append(id);
		}
		send(new Frame("SEND").put("msgType", msgType).put("receiverIds", ids)
				.put("pushText", pushText).body(content), callback);
	}

	public void sendGroupMessage(byte[] content, int groupType, int groupId, int msgType,
			MsgCallback callback, String pushText) {
		send(new Frame("SEND").put("msgType", msgType).put("groupType", groupType)
				.put("groupId", groupId).put("pushText", pushText).body(content), callback);
	}

	/** Uploads the request's file; its callback gets the stored path and file type. */
	public void upload(final UploadRequest request) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(request.getPath());
					send(new Frame("UPLOAD").put("fileType", request.fileType)
							.put("name", file.getName()).body(Files.readAllBytes(file.toPath())), request);
				} catch (IOException e) {
					request.error(1, null);
				}
			}
		});
	}

	public void uploadFile(UploadRequest request) {
		upload(request);
	}

	/**
	 * Downloads a chat file ("type|path" from an upload) from the chat server, or an http(s) URL
	 * directly, into the task's save path; the callback gets the save path.
	 */
	public void addTask(final CloudDownloadTask task) {
		String url = task.getUrl();
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			worker.execute(new Runnable() {
				@Override
				public void run() {
					try {
						HttpURLConnection c = (HttpURLConnection) new URL(task.getUrl()).openConnection();
						InputStream in = c.getInputStream();
						saveFile(task, readAll(in));
					} catch (IOException e) {
						task.getCallback().error(1, null);
					}
				}
			});
			return;
		}
		send(new Frame("DOWNLOAD").put("url", url), task);
	}

	public void sendRequest(CloudDownloadTask task) {
		addTask(task);
	}

	public void cancelTask(CloudDownloadTask task) {
		task.cancel();
		pending.values().remove(task);
	}

	public void queryOnlineStatus(int[] userIds, StatusResultListener listener, int tag) {
		StringBuilder ids = new StringBuilder();
		for (int id : userIds) {
			ids.append(ids.length() == 0 ? "" : ",").append(id);
		}
		send(new Frame("STATUS").put("userIds", ids), listener);
	}

	public MCTokenApplyInfo getTokenApplyInfo() {
		return tokenApplyInfo;
	}

	public MCTokenApplyInfo getConfig() {
		return tokenApplyInfo;
	}

	public MCTokenApplyInfo getClientInfo() {
		return tokenApplyInfo;
	}

	public MCTokenApplyInfo getSessionInfo() {
		return tokenApplyInfo;
	}

	public MCTokenApplyInfo getUserInfo() {
		return tokenApplyInfo;
	}

	public MCTokenApplyInfo getCurrentUser() {
		return tokenApplyInfo;
	}

	/** Local clock minus server clock, in milliseconds. */
	public void setTimeDiff(long timeDiff) {
		this.timeOffset = timeDiff;
	}

	public long getTimeOffset() {
		return timeOffset;
	}

	private void send(Frame frame, Object callback) {
		long id = seq.incrementAndGet();
		frame.put("seq", id).put("senderId", tokenApplyInfo.getUserId())
				.put("clientId", CloudClient.getInstance().getClientId());
		if (callback != null) {
			pending.put(id, callback);
		}
		try {
			if (status != 2) {
				throw new IOException("not connected");
			}
			SocketCommend.getInstance().send(frame);
		} catch (IOException e) {
			Object cb = pending.remove(id);
			if (cb != null) {
				fail(cb, 2);
			}
		}
	}

	private void failPending(int code) {
		for (Long id : new ArrayList<Long>(pending.keySet())) {
			Object cb = pending.remove(id);
			if (cb != null) {
				fail(cb, code);
			}
		}
	}

	private static void fail(Object cb, int code) {
		if (cb instanceof MsgCallback) {
			((MsgCallback) cb).failed(code, null, 0);
		} else if (cb instanceof UploadRequest) {
			((UploadRequest) cb).error(code, null);
		} else if (cb instanceof CloudDownloadTask) {
			((CloudDownloadTask) cb).getCallback().error(code, null);
		} else if (cb instanceof StatusResultListener) {
			((StatusResultListener) cb).onFailed(code);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void saveFile(CloudDownloadTask task, byte[] data) throws IOException {
		if (task.isCancelled()) {
			return;
		}
		File file = new File(task.getSavePath());
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		task.getCallback().progress(data.length, data.length, task.getTag());
		task.getCallback().success(task.getSavePath());
	}

	private final SocketCommend.Receiver receiver = new SocketCommend.Receiver() {
		@Override
		public void onFrame(final Frame f) {
			if ("LOGIN_OK".equals(f.op)) {
				if (status == 3) {
					changeState(2, null);
				}
				return;
			}
			if ("MSG".equals(f.op)) {
				final CloudMessage msg = CloudMessage.fromFrame(f);
				final boolean offline = "1".equals(f.get("offline"));
				delivery.execute(new Runnable() {
					@Override
					public void run() {
						for (TcpRequest r : requests) {
							if (r.getCmd() == msg.getMsgType()) {
								try {
									r.getHandler().handlerMsg(msg.getMsgType(), msg, offline);
								} catch (Exception e) {
									Logger.error(TAG, "handler failed: " + e);
								}
							}
						}
					}
				});
				return;
			}
			Object cb = pending.remove(f.getLong("seq"));
			if (cb == null) {
				return;
			}
			if ("ERROR".equals(f.op)) {
				fail(cb, f.getInt("code"));
			} else if (cb instanceof MsgCallback) {
				long time = f.getLong("timestamp");
				((MsgCallback) cb).success(new MsgResponse(f.get("msgId"), time, 0), time);
			} else if (cb instanceof UploadRequest) {
				((UploadRequest) cb).success(f.headers, f.get("path"), f.get("type"));
			} else if (cb instanceof CloudDownloadTask) {
				try {
					saveFile((CloudDownloadTask) cb, f.body);
				} catch (IOException e) {
					((CloudDownloadTask) cb).getCallback().error(1, null);
				}
			} else if (cb instanceof StatusResultListener) {
				List<UserStatus> list = new ArrayList<UserStatus>();
				String online = f.get("status");
				if (online != null && !online.isEmpty()) {
					for (String pair : online.split(",")) {
						String[] p = pair.split(":");
						list.add(new UserStatus(Integer.parseInt(p[0]), Integer.parseInt(p[1])));
					}
				}
				((StatusResultListener) cb).onResult(new UserStatusResponse(list));
			}
		}

		@Override
		public void onClosed(Socket closed) {
			if (!SocketCommend.getInstance().isCurrent(closed)) {
				return;
			}
			SocketCommend.getInstance().close();
			failPending(2);
			if (status == 2 || status == 3) {
				changeState(-1, null);
			}
		}
	};
}
