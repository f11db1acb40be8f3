package com.caldario.xixinbase.modules.friendcircle.message;

import android.content.Context;
import android.text.TextUtils;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.msgcloud.protocol.message.CloudMessage;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.photo.BoundedMsgList;
import com.caldario.xixinbase.modules.friendcircle.api.FriendCircleRequests;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.tcp.MessageHandler;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.TcpRequest;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.util.TaskExecutor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FriendCircleMsgManager
{
	private BoundedMsgList<FriendGroupMsg> msgList;
	private final Hashtable<String, FriendGroupMsg> msgById;
	
	private List<NewMsgListener> newMsgListeners;

	private List<ResultCallback> callbacks;
	private List<MsgOperationListener> opeListeners;
	private TcpRequest newMsgRequest;
	private long lastQueryTime = 0;
	long  maxSeq = 0;
	private long latestMsgId;
	long lastSpeakerUid = 0;
	long classId = 0;
	private long lastUserId = 0;
	int unreadCount = 0;
	private String userKey;
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getUserKey() {
		return userKey;
	}

	private final int maxCacheSize = 100;
	private final Map<Long, BaseUserInfo> userInfoCache = Collections
			.synchronizedMap(new HashMap<Long, BaseUserInfo>());

	private volatile static FriendCircleMsgManager instance;

	private FriendCircleMsgManager()
	{
		msgList = new BoundedMsgList<FriendGroupMsg>();
		msgById = new Hashtable<String, FriendGroupMsg>();
	}

	public static FriendCircleMsgManager getInstance()
	{
		if (instance == null)
		{
			synchronized (FriendCircleMsgManager.class)
			{
				if (instance == null)
					instance = new FriendCircleMsgManager();
			}
		}
		return instance;
	}

	public Map<Long, BaseUserInfo> getUserInfoCache()
	{
		return userInfoCache;
	}

    static String lock = "";

	public void saveCache(final BaseActivity act,
			final Map<Long, BaseUserInfo> userMap, final List<FriendGroupMsg> msgList)
	{
		UserInfo userInfo = act.getUserInfo();
		if (userInfo == null)
		{
			Logger.e("seri", "userInfo == null");
			return;
		}
		final int userId = userInfo.getUserId();
		act.executeOtherThread(new Runnable()
		{
			@Override
			public void run()
			{
                synchronized (lock) {
                    try {
                        if (userMap != null) {
                            StorageUtils.saveObject("FRIEND_CIRCLE_KEY" + userId + "MAP", (Serializable) userMap);
                        }
                        if (msgList != null) {
                            StorageUtils.saveObject("FRIEND_CIRCLE_KEY" + userId, (Serializable) msgList);
                            if (msgList.size() > 0) {
                                for (int i = 0, size = msgList.size(); i < size; i++) {
                                    if (msgList.get(i).getSendState() == 0) {
                                        maxSeq = msgList.get(i).getSeq();
                                        StorageUtils.saveObject("FRIEND_CIRCLE_KEY" + userId + "MAX_SEQ", maxSeq);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
		}, 10);
	}

	public void loadCachedMsgs(final BaseActivity act, final ResultCallback callback)
	{
		UserInfo userInfo = act.getUserInfo();
		if (userInfo == null)
		{
			Logger.e("seri", "userInfo == null");
			callback.failed(4);
			return;
		}
		final int userId = userInfo.getUserId();

		act.executeOtherThread(new Runnable()
		{

			@Override
			public void run()
			{
				MsgListHolder h = null;
				List msgList = null;
				try
				{
                    synchronized (lock) {
                        h = new MsgListHolder();
                        msgList = (List) StorageUtils.loadObject("FRIEND_CIRCLE_KEY" + userId);
                        Map userMap = (Map) StorageUtils.loadObject("FRIEND_CIRCLE_KEY" + userId + "MAP");
                        h.msgList = msgList;
                        h.userMap = userMap;
                    }
				} catch (Exception e)
				{
					callback.failed(2);
					e.printStackTrace();
					return;
				}
				if(callback != null){
					if ( msgList != null &&  msgList.size() > 0)
					{
						callback.success(h);
					} else
					{
						callback.failed(1);
					}
				}
			
			}
		}, 10);
	}

	public void loadMaxSeq(BaseActivityGroup group, final ResultCallback callback)
	{
		UserInfo userInfo = group.getUserInfo();
		if (userInfo == null)
		{
			Logger.e("seri", "userInfo == null");
			callback.failed(4);
			return;
		}
		final int userId = userInfo.getUserId();
		group.executeOtherThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Long maxSeq = null;
						maxSeq = (Long) StorageUtils.loadObject("FRIEND_CIRCLE_KEY" + userId + "MAX_SEQ");
					callback.success(maxSeq);
				} catch (Exception e)
				{
					e.printStackTrace();
					callback.failed(e);
				}
			}
		}, 10);
	}

	private void scheduleRefresh()
	{
		TaskExecutor.getInstance().execute(new Runnable()
		{
			@Override
			public void run()
			{
                synchronized (FriendCircleMsgManager.this)
                {
                    unreadCount = unreadCount + FriendCircleManager.getInstance().queryUnreadCount();
                    FriendGroupMsg msg = FriendCircleManager.getInstance().queryLatestUnreadMsg();
                    if (msg != null && unreadCount > 0)
                    {
                        notifyNewMsg(msg);
                    }
                }
			}

		}, 10);
	}

	public void register(Context context)
	{
		scheduleRefresh();
		TcpManager.getInstance().addRequest(newMsgRequest = new TcpRequest(1003, new MessageHandler()
		{

			@Override
			public boolean handlerMsg(int messageID, CloudMessage msg, boolean isPush)
			{
				Logger.e(TAG, "朋友圈来新消息id=" + msg.getMsgId());
				byte[] data = msg.getContent().toByteArray();
				String obj = new String(data);
				handleNewMsg(obj);
				return true;
			}

		}));
	}

	private void handleNewMsg(String obj)
	{
		if (TextUtils.isEmpty(obj))
		{
			Logger.debug(TAG, "fc new msg is null");
			return;
		}
		List<FriendGroupMsg> msgs;
		try
		{
			msgs = parseMsgs(obj);
			if (msgs == null)
				return;
		} catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		FriendGroupMsg msg = null;
		boolean isOk = false;
		if (msgs.size() == 2)
		{
			FriendGroupMsg waterS = msgs.get(0);
			FriendGroupMsg realS = msgs.get(1);
			// type 1 marks a main message
			if (waterS.getType() == 1)
			{
				msg = msgs.get(1);
				if (msg.getType() == 1)
				{
					Logger.debug(TAG, "fc new msg all is main msg!a least msg is child msg !");
					return;
				}
				isOk = storeNewMsg(waterS, msg);
			} else
			{
				msg = msgs.get(0);
				isOk = storeNewMsg(realS, msg);
			}
		}

		if (isOk && obj != null)
		{
			lastUserId = msg.getUserID();
			notifyNewMsg(msg);
		}
	}

	private List<FriendGroupMsg> parseMsgs(String json)
	{
		if (json != null)
		{
			Type type = new MsgListType().getType();
			Gson gson = new Gson();
			List<FriendGroupMsg> msgs = gson.fromJson(json, type);
			return msgs;
		}
		return null;
	}

	private class MsgListType extends TypeToken<List<FriendGroupMsg>>
	{
	}

	private boolean storeNewMsg(FriendGroupMsg realMsg, FriendGroupMsg waterMsg)
	{
		if (waterMsg != null && msgList != null)
		{
			if (waterMsg.getType() == 3)
			{
				waterMsg.setEqualType(2);
				if (msgList.indexOf(waterMsg) != -1)
				{
					return true;
				}
				msgList.add(0, waterMsg);
			}
			long rowId = FriendCircleManager.getInstance().insertMsg(waterMsg);
			Logger.e(TAG, "store new msg msgID =" + waterMsg.getMessageID() + " rowId =" + rowId);
			if (rowId == -1)
				return false;
			if (msgList.size() >= maxCacheSize)
			{
				msgList.removeLast();
			}
			if (realMsg != null && msgById != null)
			{
				msgById.put(realMsg.getMessageID(), realMsg);
				FriendCircleManager.getInstance().insertRealMsg(realMsg);
			}
			synchronized (this)
			{
				unreadCount++;
			}
			return true;
		}
		return false;
	}

	public Map<String, FriendGroupMsg> getMsgById()
	{
		return msgById;
	}

	static final String TAG = FriendCircleMsgManager.class.getSimpleName();

	public void addNewMsgListener(NewMsgListener listener)
	{
		if (newMsgListeners == null)
		{
			newMsgListeners = Collections.synchronizedList(new ArrayList<NewMsgListener>());
		}
		if (listener == null || newMsgListeners.indexOf(listener) != -1)
			return;
		newMsgListeners.add(listener);
	}

	public void removeNewMsgListener(NewMsgListener listener)
	{
		if (newMsgListeners == null || listener == null || newMsgListeners.indexOf(listener) == -1)
			return;
		newMsgListeners.remove(listener);
	}
	
	public void addCallback(ResultCallback listener)
	{
		if (callbacks == null)
		{
			callbacks = Collections.synchronizedList(new ArrayList<ResultCallback>());
		}
		if ( callbacks.indexOf(listener) != -1)
			return;
		callbacks.add(listener);
	}

	public void removeCallback(ResultCallback listener)
	{
		if (listener == null ||callbacks == null || callbacks.indexOf(listener) == -1)
			return;
		callbacks.remove(listener);
	}

	private void notifyNewMsg(FriendGroupMsg msg)
	{
		if (newMsgListeners == null)
			return;
		synchronized (this)
		{
			lastUserId = msg.getUserID();
			synchronized (newMsgListeners)
			{
				Iterator<NewMsgListener> it = newMsgListeners.iterator();
				while (it.hasNext())
				{
					NewMsgListener listener = it.next();
					listener.newMsg(unreadCount, msg);
				}
			}
		}
	}

	public synchronized long getLatestMsgId()
	{
		return latestMsgId;
	}

	public synchronized void setLatestMsgId(long latestMsgId)
	{
		this.latestMsgId = latestMsgId;
	}
	
	public synchronized void setMaxSeq(long seq)
	{
		this.maxSeq = seq;
	}

	public synchronized void resetLatestMsgId()
	{
		this.latestMsgId = 0;
	}

	public synchronized long getLastUserId()
	{
		return lastUserId;
	}

	public synchronized void resetLastUserId()
	{
		this.lastUserId = 0;
	}

	public synchronized int getUnreadCount()
	{
		return unreadCount;
	}

	public synchronized void resetUnreadCount()
	{
		unreadCount = 0;
	}

	public void cacheUserInfo(long userId, BaseUserInfo baseInfo)
	{
		if (userId == 0 || userInfoCache.containsKey(userId))
		{
			return;
		}
		int baseUserId = 0;
		if (baseInfo != null)
			baseUserId = baseInfo.getUserId();
		if (userId != baseUserId || baseUserId == 0)
		{
			baseInfo = RelationDao.getInstance().queryUserInfo((int) userId);
		}
		userInfoCache.put(userId, baseInfo);
	}

	public void queryNewUpdate(BaseActivityGroup group)
	{
		System.out.println("-----------startQueryNewUpdate--------------------");
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastQueryTime < 10 * 1000)
			return;
		else
		{
			lastQueryTime = currentTime;
		}
		long userId = 0;
		try
		{
			userId = group.getUserInfo().getUserId();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (maxSeq>0)
		{
			MessageSender.getInstance().queryNewMsg(maxSeq, userId);
		}else{
			loadMaxSeq(group, new MaxSeqCallback(this, userId));
		}
		
		scheduleQuery(group);
	}
	
	public void scheduleQuery(BaseActivityGroup group){
		group.executeOtherThread(new CircleKeyLoader(this, group), 10);
	}

	void queryClassMsgs(long userId, BaseActivityGroup group)
	{
		FriendCircleRequests.getShuoShuo(userId, new ShuoShuoQueryCallback(this, group));
	}

	public long getLastSpeakerUid()
	{
		return lastSpeakerUid;
	}

	public void saveClassId(BaseActivity group, final long classId)
	{
		this.classId = classId;
		group.executeOtherThread(new Runnable()
		{

			@Override
			public void run()
			{
				StorageUtils.setLongPref("CLASS_CIRCLE_KEY", classId);
			}
		}, 10);

	}

	public void resetLastSpeakerUid()
	{
		synchronized (this)
		{
			lastSpeakerUid = 0;
		}
	}

	public void addOpeListener(MsgOperationListener listener)
	{
		if (opeListeners == null)
		{
			opeListeners = new ArrayList<MsgOperationListener>();
		}
		if (listener == null || opeListeners.indexOf(listener) != -1)
			return;
		opeListeners.add(listener);
	}

	public void removeOpeListener(MsgOperationListener listener)
	{
		if (opeListeners == null || listener == null || opeListeners.indexOf(listener) == -1)
			return;
		opeListeners.remove(listener);
	}

	public void notifyMsgOpe(FriendGroupMsg msg, int flag)
	{
		if (opeListeners == null)
			return;
		for (MsgOperationListener listener : opeListeners)
		{
			listener.msgOpeRefreshUi(msg, flag);
		}
	}
	
	public void notifySuccess(Object obj)
	{
		if (callbacks == null)
			return;
		if (obj == null)
		{
			return;
		}
		for (ResultCallback listener : callbacks)
		{
			if(listener == null)
				continue;
			listener.success(obj);
		}
	}

	public void release()
	{
		instance = null;
		TcpManager.getInstance().unregister(newMsgRequest);
		if(callbacks != null){
			callbacks.clear();
			callbacks = null;
		}
		if(newMsgListeners != null){
			newMsgListeners.clear();
			newMsgListeners = null;
		}
		if(userInfoCache != null){
			userInfoCache.clear();
		}
	}

}
