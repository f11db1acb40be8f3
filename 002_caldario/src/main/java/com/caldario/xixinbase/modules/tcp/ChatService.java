package com.caldario.xixinbase.modules.tcp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.os.Vibrator;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.bean.NotifyType;
import com.caldario.xixinbase.util.AppConfig;

/**
 * Keeps the chat connection: creating it sets up ChatDao (which registers the chat message
 * handlers and reconnects after a lost connection); a start with INTENT_FLAG_TYPE 1 connects the
 * logged-in user. A received message plays the notification sound and vibrates as its
 * NotifyType says, unless the message settings (voice, vibrate) turned that off.
 */
public class ChatService extends Service {

	private final ChatDao.ReceiveMsg notifier = new ChatDao.ReceiveMsg() {
		@Override
		public void receiveMsg(MessageData data, NotifyType notifyType) {
			if (notifyType.isPlayMusic() && StorageUtils.getBooleanPref(AppConfig.getVoiceKey(), true)) {
				Ringtone ringtone = RingtoneManager.getRingtone(ChatService.this,
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				if (ringtone != null) {
					ringtone.play();
				}
			}
			if (notifyType.isVerbe() && StorageUtils.getBooleanPref(AppConfig.getVibrateKey(), true)) {
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				if (vibrator != null) {
					vibrator.vibrate(300);
				}
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		ChatDao.getInstance().registReceiveMsgHandler(notifier);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getIntExtra("INTENT_FLAG_TYPE", 0) == 1) {
			TcpManager.getInstance().connect();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		ChatDao.getInstance().removeReveiceMsgHandler(notifier);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
