package com.caldario.xixinbase.modules.desk.location.dao;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.msgcloud.protocol.message.CloudMessage;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.modules.tcp.MessageHandler;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.TcpRequest;
import com.caldario.xixinbase.util.NotificationUtil;
import com.google.gson.Gson;

/**
 * A child's safe-zone alert (1 entered, 2 left) that the chat server pushes to the parent under
 * command 1011: stored through LocationDao, counted in NOTIFY_COUNT, and the badges refreshed.
 */
public class LocationAlertHandler implements MessageHandler {
	private static final TcpRequest request = new TcpRequest(1011, new LocationAlertHandler());

	/** Listens for the alerts; registering again keeps one listener. */
	public static void register() {
		TcpManager.getInstance().unregister(request);
		TcpManager.getInstance().register(request);
	}

	@Override
	public boolean handlerMsg(int msgType, CloudMessage msg, boolean isOfflineMsg) {
		LocationDao.insert(new Gson().fromJson(msg.getBody().toStringUtf8(), ParentingNotification.class));
		StorageUtils.setIntPref("NOTIFY_COUNT", StorageUtils.getIntPref("NOTIFY_COUNT", 0) + 1);
		NotificationUtil.notifyChanged();
		return true;
	}
}
