package com.caldario.xixinbase.modules.relation.async;

import android.content.Context;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.BaseManager;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.model.EditAction;
import com.caldario.xixinbase.modules.relation.bean.AvatarBean;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.bean.MsgCh;
import com.caldario.xixinbase.modules.relation.bean.MsgDesc;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.Notification.NotifiType;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;
import com.caldario.xixinbase.modules.relation.bean.OptObject;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddClassEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddClassMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddDiscussEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddFamilyEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddFriendEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.AddQunMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteClassEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteClassMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteDiscussEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteDiscussMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteFamilyEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteFriendEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.DeleteQunMemberEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.ModifyQunEvent;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshMsgCountEvent;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.TcpRequest;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.util.NotificationUtil;
import com.caldario.xixinbase.util.TaskExecutor;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Singleton. Because the constructor registers TCP listeners, creation and teardown should go
 * through getInstance and release.
 */
public class NotificationHandler extends BaseManager
{
	public static final String TAG = NotificationHandler.class.getSimpleName();
	
	private static NotificationHandler instance;
	
	/**
	 * Notifications waiting to be processed. The blocking queue accepts offers from several
	 * threads without holding lock.
	 */
	BlockingQueue<Notification> pendingNotifications = new LinkedBlockingQueue<Notification>();
	/**
	 * True while no worker has been started. startWork sets it to false, and nothing in this class
	 * sets it back to true, so until something else does, later additions only wait in the queue.
	 */
	boolean workFinished = true;
	
	private Context context;
	
	/**
	 * Makes the check of workFinished and the call to startWork one step, so two threads adding at
	 * the same moment while the flag is true start a single worker.
	 */
	final Object lock = new Object();
	
	/**
	 * The listener objects are kept in fields so that release can unregister exactly the instances
	 * that were registered.
	 */
	private TcpRequest groupListener;
	private TcpRequest dealListener;
	private TcpRequest notifyListener;
	
	/**
	 * Registers two message codes handled by NotificationMessageHandler and one handled by
	 * AvatarMessageHandler, and passes this instance to each handler.
	 */
	private NotificationHandler()
	{
		groupListener = new TcpRequest(1002,
				new NotificationMessageHandler(this));
		TcpManager.getInstance().register(groupListener);
		dealListener = new TcpRequest(1010, 
				new NotificationMessageHandler(this));
		TcpManager.getInstance().register(dealListener);
		notifyListener = new TcpRequest(1,
				new AvatarMessageHandler(this));
		TcpManager.getInstance().register(notifyListener);
		
	}
	
	/**
	 * Context used by the class handlers to request the class list again. Those calls cast it to
	 * BaseActivityGroup, so it must be one; a null context skips the refresh.
	 */
	public void setContext(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Routes an avatar change by its type code. Code 5 updates a user avatar by object id, the
	 * five codes in the else-if branch update a group avatar, and any other code is ignored.
	 */
	void updateAvatar(AvatarBean avatarBean){
		Logger.debug(TAG, "avatarBean = " + avatarBean.toString());
		if (avatarBean != null){
			int avatarType = avatarBean.getAvatarType();
			String avatar = avatarBean.getAvatar();
			int objectId = avatarBean.getObjectId();
			if (avatarType == 5){
				// 更新用户头像
				RelationDao.getInstance().updateUserAvatar(objectId, avatar);
			}else if (avatarType == 4 || avatarType == 2 || avatarType == 1 || avatarType == 10 || avatarType == 8){
				// 更新群/讨论组/班级头像
				RelationDao.getInstance().updateGroupAvatar(objectId, avatar);
			}
		}
	}

	/**
	 * Decodes the payload with the platform default charset and maps the JSON to AvatarBean with
	 * Gson.
	 */
	AvatarBean parseAvatar(byte[] data){
		String json = new String(data);
		AvatarBean bean = new Gson().fromJson(json, AvatarBean.class);
		Logger.debug(TAG, bean.toString());
		return bean;
	}
	
	/**
	 * Returns the shared handler. After release() has cleared the field, the next call builds a
	 * fresh handler and registers new listeners.
	 */
	public static synchronized NotificationHandler getInstance()
	{
		// Lazy creation under the class lock. The first call from any thread registers the TCP
		// listeners.
		if (instance == null)
		{
			instance = new NotificationHandler();
		}
		return instance;
	}
	
	/**
	 * Drops queued notifications without handling them, unregisters all three listeners and clears
	 * the singleton, so a later getInstance starts over.
	 */
	public void release()
	{
		pendingNotifications.clear();
		TcpManager.getInstance().unregister(groupListener);
		TcpManager.getInstance().unregister(dealListener);
		TcpManager.getInstance().unregister(notifyListener);
		instance = null;
	}
	
	/**
	 * Same decoding as parseAvatar, mapped to Notification with Gson.
	 */
	Notification parseNotification(byte[] data)
	{
		String json = new String(data);
		Notification notif = new Gson().fromJson(json, Notification.class);
        Logger.debug(TAG, "notif = " + notif.toString());
        return notif;
	}
	
	/**
	 * Queues the item first. Then, under lock, a worker is started only if workFinished is still
	 * true; otherwise the item stays in the queue.
	 */
	public void addNotification(Notification notification)
	{
		Logger.debug(TAG, "dealNotification workFinished = " + workFinished);
		pendingNotifications.offer(notification);
		synchronized (lock)
		{
			if (workFinished)
				startWork();
		}
	}
	
	/**
	 * Batch form of addNotification. The whole list is added to the queue, followed by the same
	 * single check to start a worker.
	 */
	public void addNotifications(List<Notification> notifications)
	{
		Logger.debug(TAG, "dealNotifications workFinished = " + workFinished);
		pendingNotifications.addAll(notifications);
		synchronized (lock)
		{
			if (workFinished)
				startWork();
		}
	}

	/**
	 * 从pendingNotifications中取待处理的通知，
	 * 并依次处理
	 */
	public void startWork()
	{
		
		Logger.debug(TAG, "work");
		// Set to false before the task is submitted, so a caller that checks the flag under lock
		// does not start a second worker.
		workFinished = false;
		TaskExecutor.getInstance().execute(new NotificationWorker(this), 10);
		
	}
	
	/**
	 * Handles one parsed notification. It picks a handler from the message group, and any group
	 * not listed goes to the role-change check.
	 */
	void dispatchNotification(Notification notification)
	{
		int group = notification.getMsgGroup();
		switch (group)
		{
		case Notification.Group.QUN:
		{
			Logger.debug(TAG, "群通知");
			handleQunNotification(notification);
			break;
		}
		case Notification.Group.CLASS:
		{
			Logger.debug(TAG, "班级通知");
			handleClassNotification(notification);
			break;
		}
		case Notification.Group.FRIEND:
		{
			Logger.debug(TAG, "好友通知");
			handleFriendNotification(notification);
			break;
		}
		case Notification.Group.FAMILY:
		{
			Logger.debug(TAG, "家人通知");
			handleFamilyNotification(notification);
			break;
		}
		default:
		{
			handleGroupRoleNotification(notification);
		}
		}
	}
	
	/**
	 * 处理组角色变化通知
	 * @param n
	 */
	private void handleGroupRoleNotification(Notification n) {
		List<MsgCh> msgChage = n.getMsgChg();
		// Only the first change entry is examined. The role change is applied only when that
		// entry's type is 200; any other notification in this path is dropped.
		if (msgChage != null && !msgChage.isEmpty()) {
			MsgCh msgCh = msgChage.get(0);
			if (msgChage != null && msgCh.getType() == 200) {
				handleGroupRoleChange(n);
			}
		}
		
	}

	/**
	 * 处理角色变化通知
	 * @param n
	 */
	private void handleGroupRoleChange(Notification n) {
		OptObject optObject = n.getOptObject();
		int groupId = optObject.getId();
		List<BaseUserInfo> reoptUsers = n.getReoptUsers();
		// Nothing happens when there is no operated user. If there are several, only the first is
		// used.
		if (reoptUsers != null && !reoptUsers.isEmpty()) {
			List<MsgCh> msg = n.getMsgChg();
			String role = msg.get(0).getEinfo();
			// The Einfo of the first change holds the new role as text. "1" and "2" are written
			// through modifyGroupRole; any other value skips the write, but the event below is
			// still posted.
			if ("1".equals(role)) {
				RelationDB.getInstance().modifyGroupRole(1, groupId,
						reoptUsers.get(0).getUserId(), 1);
			} else if ("2".equals(role)) {
				RelationDB.getInstance().modifyGroupRole(1, groupId,
						reoptUsers.get(0).getUserId(), 2);
			}
			// The event carries a GroupInfo typed as a qun, with id, name and avatar taken from
			// the operated object and no description.
			GroupInfo info = new GroupInfo();
			info.setQunType(GroupType.GROUP_TYPE_QUN);
			info.setGroupId((long) groupId);
			info.setGroupName(optObject.getName());
			info.setGroupAvatar(optObject.getAvatar());
			info.setGroupDesc(null);
			ModifyQunEvent event = new ModifyQunEvent();
			event.setData(info);
			event.setUserId(reoptUsers.get(0).getUserId());
			
			// A role that is not a number leaves the event's role at the default of
			// ModifyQunEvent, and the event is still posted.
			try {
				event.setRole(Integer.parseInt(role));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * A family message type with no case here leaves the switch with no effect. The qun, friend
	 * and class dispatchers below behave the same way.
	 */
	private void handleFamilyNotification(Notification notif)
	{
		int type = notif.getMsgType();
		switch (type)
		{
		case NotifiType.MSG_TYPE_FAMILY_APPLY: // 申请绑定家人
		{
			Logger.debug(TAG, "申请绑定家人通知");
			handleFamilyApply(notif);
			break;
		}
		case NotifiType.MSG_TYPE_FAMILY_HANDLE: // 同意绑定家人
		{
			Logger.debug(TAG, "通过绑定家人验证的通知");
			handleFamilyVerified(notif);
			break;
		}
		case NotifiType.MSG_TYPE_FAMILY_DELETE: // 解除绑定家人
		{
			Logger.debug(TAG, "解除绑定家人的通知");
			handleFamilyUnbind(notif);
			break;
		}
		}
	}

	private void handleQunNotification(Notification notif)
	{
		int type = notif.getMsgType();
		switch (type)
		{
		case NotifiType.MSG_TYPE_QUN_CREATE:
		{
			Logger.debug(TAG, "创建群/讨论组通知");
			handleQunCreated(notif);
			break;
		}
		case NotifiType.MSG_TYPE_QUN_MODIFY:
		{
			Logger.debug(TAG, "修改群/讨论组通知");
			handleQunModified(notif);
			break;
		}
		case NotifiType.MSG_TYPE_QUN_APPLY:
		{
			Logger.debug(TAG, "申请加入群通知");
			handleQunApply(notif);
			break;
		}
		case NotifiType.MSG_TYPE_QUN_INVITE:
		{
			Logger.debug(TAG, "邀请加入群/讨论组通知");
			handleQunInvite(notif);
			break;
		}
		case NotifiType.MSG_TYPE_QUN_JOINED_IN:
		{
			Logger.debug(TAG, "入群/讨论组通知");
			handleQunJoined(notif);
			break;
		}
		case NotifiType.MSG_TYPE_QUN_EXIT:
		{
			Logger.debug(TAG, "退出群/讨论组通知");
			handleQunQuit(notif);
			break;
		}
		case NotifiType.MSG_TYPE_QUN_T_EXIT:
		{
			Logger.debug(TAG, "被T出群/讨论组通知");
			handleQunKicked(notif);
			break;
		}
		case NotifiType.MSG_TYPE_QUN_DISMISS:
		{
			Logger.debug(TAG, "解散群/讨论组通知");
			handleQunDissolved(notif);
			break;
		}
		}
	}
	
	// 处理好友通知
	private void handleFriendNotification(Notification notif)
	{
		int type = notif.getMsgType();
		switch (type)
		{
		case NotifiType.MSG_TYPE_FRIEND_APPLY: // 申请加好友
		{
			Logger.debug(TAG, "申请加好友通知");
			handleFriendApply(notif);
			break;
		}
		case NotifiType.MSG_TYPE_FRIEND_VERIFY: // 通过好友验证
		{
			Logger.debug(TAG, "通过好友验证通知");
			handleFriendVerified(notif);
			break;
		}
		case NotifiType.MSG_TYPE_FRIEND_DELETE: // 删除好友
		{
			Logger.debug(TAG, "删除好友通知");
			handleFriendDeleted(notif);
			break;
		}
		}
	}

	// 处理班级通知
	private void handleClassNotification(Notification notif)
	{
		int type = notif.getMsgType();
		switch (type)
		{
		case NotifiType.MSG_TYPE_CLASS_APPLY_JOIN: // 申请加入班级
		{
			Logger.debug(TAG, "申请加入班级通知");
			handleClassApply(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_INVITE_JOIN: // 班级邀请
		{
			Logger.debug(TAG, "班级邀请通知");
			handleClassInvite(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_VERIFY: // 班级验证
		{
			Logger.debug(TAG, "班级验证通知");
			handleClassVerified(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_INVITE_VERIFY: // 班级邀请验证
		{
			Logger.debug(TAG, "班级邀请验证通知");
			handleClassInviteVerified(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_EXIT: // 退出班级
		{
			Logger.debug(TAG, "退出班级通知");
			handleClassQuit(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_T_EXIT: // T出班级
		{
			Logger.debug(TAG, "T出班级通知");
			handleClassKicked(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_INVATE: // 直接被邀请加入班级
		{
			Logger.debug(TAG, "直接被邀请加入班级通知");
			handleDirectInvite(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_JOINED_IN: // 入班
		{
			Logger.debug(TAG, "入班通知");
			handleClassJoin(notif);
			break;
		}
		case NotifiType.MSG_TYPE_CLASS_DESTROY: // 解散班级
		{
			Logger.debug(TAG, "解散班级通知");
			handleClassDissolved(notif);
			break;
		}
		}
	}
	
	// 处理解散班级通知
	private void handleClassDissolved(Notification notif)
	{
		// Example: a description with qun id 77 deletes group 77 under type code 4, the same code
		// that handleClassQuit and handleClassKicked use.
		MsgDesc desc = notif.getMsgDesc();
		if (desc != null)
		{
			RelationDao.getInstance().notifyWholeGroupDeleted(4, desc.getQunId());
		}
		// After the deletion the full class list is requested again for the current user, but only
		// when a context is set.
		if (context != null)
			RelationDao.getInstance().requestAllClasses(((BaseActivityGroup)context).getUserInfo(), null);
	}
	
	// 处理直接加入班级通知
	private void handleDirectInvite(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> data = notif.getReoptUsers();
		
		// Current login user id from preferences, 0 if none is stored. It is compared with the
		// first operated user to tell whether this device's user was the one invited.
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		if (desc == null || data == null || data.isEmpty())
			return;
		
		if (data.get(0).getUserId() == userId)
		{
			handleSelfJoinedClass(desc);
			if (context != null)
				RelationDao.getInstance().requestAllClasses(((BaseActivityGroup)context).getUserInfo(), null);
		}
		else
		{
			// 别人加入班级
			handleUsersJoinedClass(desc, data);
		}
	}
	
	/**
	 * Members come from the operator list here, unlike handleDirectInvite, which reads the
	 * operated list.
	 */
	private void handleClassJoin(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> data = notif.getOptUsers();
		if (data != null && !data.isEmpty())
			handleUsersJoinedClass(desc, data);
	}
	
	private void handleQunCreated(Notification notif)
	{
		// 通知自己或者其他人建群/讨论组成功
		MsgDesc msgDesc = notif.getMsgDesc();
		if (msgDesc != null)
		{
			// The GroupInfo is built from the description and the first operator is recorded as
			// owner. If there is no operator, the method returns and the group is not added.
			GroupInfo qunInfo = new GroupInfo();
			qunInfo.setGroupId(msgDesc.getQunId());
			qunInfo.setGroupAvatar(msgDesc.getQunAvatar());
			qunInfo.setGroupName(msgDesc.getQunName());
			qunInfo.setQunType(msgDesc.getQunType());
			List<BaseUserInfo> data = notif.getOptUsers();
			if (data == null || data.isEmpty())
				return;
			
			UserInfo user = UserInfo.getUserInfo(data.get(0));
			user.setRole(3);
			qunInfo.setOwner(user.getUserId());
			qunInfo.setOwnerName(user.getUserName());
			
			RelationDao.getInstance().notifyGroupAdded(qunInfo);
		}
	}
	
	private void handleQunDissolved(Notification notif)
	{
		MsgDesc msgDesc = notif.getMsgDesc();
		if (msgDesc != null)
		{
			// Deletion uses the type from the description, so the same path serves both groups and
			// discussion groups.
			RelationDao.getInstance().notifyWholeGroupDeleted(msgDesc.getQunType(), msgDesc.getQunId());
		}
	}
	
	private void handleQunModified(Notification notif)
	{
		// 通知自己修改群信息成功
		MsgDesc msgDesc = notif.getMsgDesc();
		// Only name and avatar are passed on; the last argument is null.
		if (msgDesc != null)
			RelationDao.getInstance().notifyGroupInfoChanged(msgDesc.getQunType(), msgDesc.getQunId(),
					msgDesc.getQunName(), msgDesc.getQunAvatar(), null);
	}
	
	private void handleQunApply(Notification notif)
	{
		// Apply and invite notifications change no relation. They are stored for the user to act
		// on, and storing them raises the unread count.
		saveNotification(notif);
	}
	
	private void handleQunInvite(Notification notif)
	{
		saveNotification(notif);
	}
	
	/**
	 * 通知自己加入group(group，班级，讨论组)
	 * 
	 * @param qunInfo
	 */
	private void handleSelfJoinedGroup(GroupInfo qunInfo)
	{
		Logger.debug(TAG ,"我新加了一个group");
		
		// Stores the joined group through RelationDao, then posts the add event that
		// postAddGroupEvent picks from the qun type.
		RelationDao.getInstance().notifyGroupJoined(qunInfo);
		
		postAddGroupEvent(qunInfo);
	}
	
	private void handleSelfJoinedClass(MsgDesc desc)
	{
		Logger.debug(TAG ,"我新加了一个班级");
		
		// The type is fixed to class, with class type 6, whatever the description holds. Unlike
		// handleSelfJoinedGroup, no add event is posted from here.
		GroupInfo qunInfo = new GroupInfo();
		qunInfo.setGroupId(desc.getQunId());
		qunInfo.setGroupAvatar(desc.getQunAvatar());
		qunInfo.setQunType(GroupType.GROUP_TYPE_CLASS);
		qunInfo.setClassType(6);
		qunInfo.setGroupName(desc.getQunName());
		
		RelationDao.getInstance().notifyGroupAdded(qunInfo);
	}
	
	/**
	 * 讨论组中有人加入，通知自己将人加入本地数据库
	 * 
	 * @param desc
	 * @param users
	 */
	private void handleUsersJoinedDiscuss(MsgDesc desc, List<BaseUserInfo> users)
	{
		// Both callers pass a non-empty list. Several users go in one bulk notifyMembersAdded call
		// with no roles set. A single user gets role 2 and goes through the call that also posts
		// an event.
		if (users.size() > 1)
		{
			Logger.debug(TAG ,"有"+users.size()+"人同时加入讨论组");
			List<UserInfo> mems = new ArrayList<UserInfo>();
			for (BaseUserInfo u : users)
			{
				mems.add(UserInfo.getUserInfo(u));
			}
			RelationDao.getInstance().notifyMembersAdded(desc.getQunId(), mems);
		}
		else
		{
			Logger.debug(TAG ,"有1人加入group了");
			
			UserInfo user = toUserInfoWithRole(users.get(0), 2);
			
			RelationDao.getInstance().notifyMemberAddedWithEvent(desc.getQunType(),
					desc.getQunId(), user);
		
		}
	}
	
	/**
	 * 有新的人加入班级
	 * @param desc
	 * @param users
	 */
	private void handleUsersJoinedClass(MsgDesc desc, List<BaseUserInfo> users){
		Logger.debug(TAG ,"有人加入class了");
		// Each user is added on its own with the role from the description, so a list of three
		// users makes three notifyMemberAddedWithEvent calls.
		for (BaseUserInfo u : users){
			RelationDao.getInstance().notifyMemberAddedWithEvent(GroupType.GROUP_TYPE_CLASS,
					desc.getQunId(), toUserInfoWithRole(u, desc.getRole()));
		}
	}
	
	private void handleQunJoined(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> data = notif.getReoptUsers(); // 自己或新加入成员的信息
		List<BaseUserInfo> opters = notif.getOptUsers(); // 操作者信息
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		// Nothing is done without a description or an operated list. An empty operated list falls
		// back to the operator list further down.
		if (desc == null || data == null)
			return;

		if (!data.isEmpty())
		{
			// Probe object that carries only my user id. The contains check relies on
			// BaseUserInfo.equals treating it as equal to my entry in the list.
			BaseUserInfo user = new BaseUserInfo();
			user.setUserId(userId);
			if (data.contains(user))
			// 我新加入一个group
			{
				GroupInfo qunInfo = new GroupInfo();
				qunInfo.setGroupId(desc.getQunId());
				qunInfo.setGroupAvatar(desc.getQunAvatar());
				qunInfo.setQunType(desc.getQunType());
				qunInfo.setGroupName(desc.getQunName());
				handleSelfJoinedGroup(qunInfo);
			}
			else
			// 有人加入group
			{
				handleUsersJoinedDiscuss(desc, data);
			}
		}
		else
		{
			// With an empty operated list, the first operator is taken as the person who joined.
			if (opters != null && !opters.isEmpty())
			{
				if (opters.get(0).getUserId() == userId)
				// 我新加入一个group
				{
					GroupInfo qunInfo = new GroupInfo();
					qunInfo.setGroupId(desc.getQunId());
					qunInfo.setGroupAvatar(desc.getQunAvatar());
					qunInfo.setQunType(desc.getQunType());
					qunInfo.setGroupName(desc.getQunName());

					handleSelfJoinedGroup(qunInfo);
				}
				else
				// 有人加入group
				{
					handleUsersJoinedDiscuss(desc, opters);
				}
			}
		}

	}
	
	private void handleQunQuit(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> opters = notif.getOptUsers();
		
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		// The leaver is the first operator. Example: with logged-in id 10 and operator 10, the
		// whole group is deleted locally; with operator 11, only member 11 is removed.
		if (desc == null || opters == null || opters.size() == 0 || opters.get(0) == null)
			return;
		
		if (userId == opters.get(0).getUserId())
		{
			// 我退出群/讨论组
			Logger.debug(TAG ,"我退出群/讨论组");
			RelationDao.getInstance().notifyWholeGroupDeleted(desc.getQunType(), desc.getQunId());
		}
		else
		{
			// 其他人退出
			Logger.debug(TAG ,"别人退出群/讨论组");
			RelationDao.getInstance().notifyMemberDeletedWithEvent(desc.getQunType(), 
					desc.getQunId(), opters.get(0).getUserId());
		}
	}
	
	private void handleQunKicked(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> data = notif.getReoptUsers();
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		// In a kick, the removed user is the first operated user, not the operator.
		if (desc == null || data == null || data.size() == 0 || data.get(0) == null)
			return;
		
		if (userId == data.get(0).getUserId())
		{
			// 我被T
			Logger.debug(TAG ,"我被T出群/讨论组");
			RelationDao.getInstance().notifyWholeGroupDeleted(desc.getQunType(), desc.getQunId());
		}
		else
		{
			// 其他人被T
			Logger.debug(TAG ,"别人被T出群/讨论组");
			RelationDao.getInstance().notifyMemberDeletedWithEvent(desc.getQunType(),
					desc.getQunId(), data.get(0).getUserId());
		}
	}
	
	private void handleClassApply(Notification notif)
	{
		saveNotification(notif);
	}
	
	private void handleClassInvite(Notification notif)
	{
		saveNotification(notif);
	}
	
	private void handleClassVerified(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> data = notif.getReoptUsers();
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		// The verified user is the first operated user. If that is me, the class is added locally;
		// otherwise that user joins as a member with the description's role.
		if (desc == null || data == null || data.size() == 0 || data.get(0) == null)
			return;
		
		if (userId == data.get(0).getUserId())
		{
			Logger.debug(TAG ,"我通过班级验证");
			GroupInfo qunInfo = new GroupInfo();
			qunInfo.setGroupId(desc.getQunId());
			qunInfo.setGroupAvatar(desc.getQunAvatar());
			qunInfo.setGroupName(desc.getQunName());
			qunInfo.setQunType(GroupType.GROUP_TYPE_CLASS);
			
			RelationDao.getInstance().notifyGroupAdded(qunInfo);
		}
		else
		{
			Logger.debug(TAG ,"别人通过班级验证");
			RelationDao.getInstance().notifyMemberAddedWithEvent(GroupType.GROUP_TYPE_CLASS, desc.getQunId(), toUserInfoWithRole(data.get(0), desc.getRole()));
		}
	}
	
	private void handleClassInviteVerified(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> ops = notif.getOptUsers();
		List<BaseUserInfo> reops = notif.getReoptUsers();
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		// Both lists must be non-empty with a non-null first entry; otherwise the notification is
		// ignored.
		if (desc == null || reops == null || reops.size() == 0 || reops.get(0) == null ||
				ops == null || ops.size() == 0 || ops.get(0) == null)
			return;
		
		if (userId == ops.get(0).getUserId())
		{
			Logger.debug(TAG ,"我邀请别人加入班级");
			// 我邀请别人加入班级
			RelationDao.getInstance().notifyMemberAddedWithEvent(GroupType.GROUP_TYPE_CLASS, desc.getQunId(), toUserInfoWithRole(reops.get(0), desc.getRole()));
		}
		else
		{
			Logger.debug(TAG ,"别人邀请我加入班级");
			// 别人邀请我加入班级
			GroupInfo qunInfo = new GroupInfo();
			qunInfo.setGroupId(desc.getQunId());
			qunInfo.setGroupAvatar(desc.getQunAvatar());
			qunInfo.setGroupName(desc.getQunName());
			qunInfo.setQunType(GroupType.GROUP_TYPE_CLASS);
			
			RelationDao.getInstance().notifyGroupAdded(qunInfo);
			if (context != null)
				RelationDao.getInstance().requestAllClasses(((BaseActivityGroup)context).getUserInfo(), null);
			
			postAddGroupEvent(qunInfo);
		}
	}
	
	private void handleClassQuit(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> opters = notif.getOptUsers();
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		if (desc == null || opters == null || opters.size() == 0 || opters.get(0) == null)
			return;
		
		if (userId == opters.get(0).getUserId())
		{
			// 我退出班级
			Logger.debug(TAG ,"我退出班级");
			// The whole class is removed with the same type code 4 as handleClassDissolved. Unlike
			// handleClassKicked, the class list is not requested again here.
			RelationDao.getInstance().notifyWholeGroupDeleted(4, desc.getQunId());
			
		}
		else
		{
			// 其他人退出
			Logger.debug(TAG ,"别人退出班级");
			RelationDao.getInstance().notifyMemberDeletedWithEvent(GroupType.GROUP_TYPE_CLASS, desc.getQunId(), opters.get(0).getUserId());
		}
	}
	
	private void handleClassKicked(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> data = notif.getReoptUsers();
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		if (desc == null || data == null || data.size() == 0 || data.get(0) == null)
			return;
		
		if (userId == data.get(0).getUserId())
		{
			// 我被T出班级
			Logger.debug(TAG ,"我被T出班级");
			RelationDao.getInstance().notifyWholeGroupDeleted(4, desc.getQunId());
			
			if (context != null)
				RelationDao.getInstance().requestAllClasses(((BaseActivityGroup)context).getUserInfo(), null);
				
		}
		else
		{
			// 其他人被T
			Logger.debug(TAG ,"别人被T出班级");
			RelationDao.getInstance().notifyMemberDeletedWithEvent(GroupType.GROUP_TYPE_CLASS,
					desc.getQunId(), data.get(0).getUserId());
		}
	}
	
	/**
	 * Converts the user and sets its role. It is used wherever the role comes from the
	 * notification's description.
	 */
	private static UserInfo toUserInfoWithRole(BaseUserInfo param, int role)
	{
		UserInfo user = UserInfo.getUserInfo(param);
		user.setUserRole(role);
		return user;
	}
	
	private void handleFriendApply(Notification notif)
	{
		saveNotification(notif);
	}
	
	private void handleFriendVerified(Notification notif)
	{
		List<BaseUserInfo> reops = notif.getReoptUsers();
		List<BaseUserInfo> ops = notif.getOptUsers();
		
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		if (reops == null || reops.size() == 0 || reops.get(0) == null ||
				ops == null || ops.size() == 0 || ops.get(0) == null)
			return;
		
		UserInfo user = null;
		if (userId == reops.get(0).getUserId())
		{
			// 是我申请加别人为好友
			Logger.debug(TAG ,"是我申请加别人为好友");
			user = UserInfo.getUserInfo(ops.get(0));
		}
		else
		{
			// 是别人申请加我为好友
			Logger.debug(TAG ,"是别人申请加我为好友");
			user = UserInfo.getUserInfo(reops.get(0));
		}
		
		// Friends are stored under the friend group type with the fixed group id 3.
		RelationDao.getInstance().notifyMemberAddedWithEvent(GroupType.GROUP_TYPE_FRIEND, 3L, user);
	}
	
	private void handleFriendDeleted(Notification notif)
	{
		List<BaseUserInfo> reops = notif.getReoptUsers();
		List<BaseUserInfo> ops = notif.getOptUsers();
		
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		if (reops == null || reops.size() == 0 || reops.get(0) == null ||
				ops == null || ops.size() == 0 || ops.get(0) == null)
			return;
		
		UserInfo user = null;
		if (userId == reops.get(0).getUserId())
		{
			// 别人把我删除好友了
			Logger.debug(TAG ,"别人把我删除好友了");
			user = UserInfo.getUserInfo(ops.get(0));
		}
		else
		{
			// 我把别人删除好友了
			Logger.debug(TAG ,"我把别人删除好友了");
			user = UserInfo.getUserInfo(reops.get(0));
		}
		RelationDao.getInstance().notifyMemberDeletedWithEvent(GroupType.GROUP_TYPE_FRIEND, 3L, user.getUserId());
	}
	
	private void handleFamilyApply(Notification notif)
	{
		saveNotification(notif);
	}
	
	private void handleFamilyVerified(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> reops = notif.getReoptUsers();
		List<BaseUserInfo> ops = notif.getOptUsers();
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		if (desc == null || reops == null || reops.size() == 0 || reops.get(0) == null ||
				ops == null || ops.size() == 0 || ops.get(0) == null)
			return;
		
		if (userId == reops.get(0).getUserId())
		{
			// 我申请绑定别人
			Logger.debug(TAG ,"我申请绑定别人");
			RelationDao.getInstance().notifyMemberAddedWithEvent(GroupType.GROUP_TYPE_FAMILY, 2L, 
					toUserInfoWithRole(ops.get(0), desc.getRole()));
		}
		else
		{
			// 别人申请绑定我
			Logger.debug(TAG ,"别人申请绑定我");
			RelationDao.getInstance().loadFamilyRelation(desc.getRole(), desc.getSex(), new FamilyRelationCallback(reops));
		}
	}
	
	private void handleFamilyUnbind(Notification notif)
	{
		MsgDesc desc = notif.getMsgDesc();
		List<BaseUserInfo> reops = notif.getReoptUsers();
		List<BaseUserInfo> ops = notif.getOptUsers();
		
		int userId = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
		
		if (desc == null || reops == null || reops.size() == 0 || reops.get(0) == null ||
				ops == null || ops.size() == 0 || ops.get(0) == null)
			return;
		
		if (userId == reops.get(0).getUserId())
		{
			Logger.debug(TAG ,"我解除家人关系");
			RelationDao.getInstance().notifyMemberDeletedWithEvent(GroupType.GROUP_TYPE_FAMILY, 2L, ops.get(0).getUserId());
		}
		else
		{
			Logger.debug(TAG ,"别人解除和我的家人关系");
			RelationDao.getInstance().notifyMemberDeletedWithEvent(GroupType.GROUP_TYPE_FAMILY, 2L, reops.get(0).getUserId());
		}
	}
	
	/**
	 * 将通知保存到DB
	 * 
	 * @param notification
	 */
	public void saveNotification(Notification notification)
	{
		Logger.debug(TAG ,"插入通知");
		NotificationDB.insertNotification(notification);

		// 刷新未读消息数
		RefreshMsgCountEvent event = new RefreshMsgCountEvent(1,
				notification.getMsgGroup(), EditAction.add);
		event.setData(notification);
		EventBus.getDefault().post(event);

		NotificationUtil.notifyChanged();
	}
	
	/**
	 * Runs the friend-verify query through TaskExecutor, so callback.success runs on that task's
	 * thread, not the caller's.
	 */
	public void runWithCallback(final ResultCallback callback)
	{
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				callback.success(NotificationDB.queryFriendVerifyBySendUserInfoAndTime());
			}
		}, 10);
	}
	
	/**
	 * Same as runWithCallback, but with the group-verify query.
	 */
	public void runWithCallbackAsync(final ResultCallback callback)
	{
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				callback.success(NotificationDB.queryGroupVerifyBySendUserInfoAndTime());
			}
		}, 10);
	}
	
	/**
	 * Inserts the list for the given group on a background task with no callback.
	 * addNotificationsWithCallback does the same and reports through its callback.
	 */
	public void addNotificationsAt(List<Notification> data, int groupId)
	{
		TaskExecutor.getInstance().execute(
				new InsertGroupMembersTask(this,data, groupId, null),10);
	}
	
	public void addNotificationsWithCallback(List<Notification> data,
			int groupId, ResultCallback callback)
	{
		TaskExecutor.getInstance().execute(
				new InsertGroupMembersTask(this,data, groupId, callback),10);
	}
	
	/**
	 * UnreadCountTask computes the counts from the given params. This method is the only one here
	 * that goes through submit rather than execute.
	 */
	public void runUnreadCount(ResultCallback callback, int... params)
	{
		TaskExecutor.getInstance().submit(
				new UnreadCountTask(this,params, callback),10);
	}
	
	public void runUnhandledCount(ResultCallback callback, int... params)
	{
		TaskExecutor.getInstance().execute(
				new UnhandledCountTask(this,params, callback),10);
	}
	
	/**
	 * Computes both counts in one task, with no params.
	 */
	public void runCallbackLater(ResultCallback callback)
	{
		TaskExecutor.getInstance().execute(
				new UnhandledAndUnreadCountTask(this, callback),10);
	}
	
	/**
	 * Deletes, on a background task, the notifications whose type equals the argument; it loads
	 * nothing.
	 */
	public void loadPage(final int page)
	{
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				NotificationDB.delNotificationByNcType(page);
			}
		}, 10);
	}
	
	/**
	 * Deletes the group's notification list, then passes the group size to the callback on the
	 * same background thread.
	 */
	public void runNotificationGroup(final NotificationGroup notificationGroup,
			final ResultCallback callback)
	{
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				NotificationDB.delNotificationList(notificationGroup.getList());
				callback.success(notificationGroup.getGroupSize());
			}
		}, 10);
	}
	
	/**
	 * Fills a title only when it is null or empty; an existing title is kept as it is.
	 */
	final void fillMsgTitle(Notification notif)
	{
		if (notif.getMsgTitle() == null || notif.getMsgTitle().length() == 0)
		{
			StringBuilder sb = new StringBuilder();
			MsgDesc desc = notif.getMsgDesc();
			List<BaseUserInfo> opters = notif.getOptUsers();
			// A type without a case leaves the builder empty, so the title becomes an empty
			// string. Example for a qun application: operator "A" with id 42 and a description
			// with type 1, name "B" and id 7 give "A(42) 申请加入群 B(7)"; any other type prints 讨论组
			// instead.
			switch (notif.getMsgType())
			{
			case NotifiType.MSG_TYPE_QUN_APPLY: // 申请加入群
			{
				if (opters == null || opters.isEmpty())
					break;
				
				sb.append(opters.get(0).getUserName());
				sb.append("(" + opters.get(0).getUserId() + ")");
				sb.append(" 申请加入");
				
				if (desc != null)
				{
					sb.append(desc.getQunType() == 1 ? "群 " : "讨论组 ");
					sb.append(desc.getQunName());
					sb.append("(" + desc.getQunId() + ")");
				}
				
				break;
			}
			case NotifiType.MSG_TYPE_FRIEND_APPLY: // 申请加好友
			{
				if (opters == null || opters.isEmpty())
					break;
				
				sb.append(opters.get(0).getUserName());
				sb.append("(" + opters.get(0).getUserId() + ")");
				sb.append(" 请求添加您为好友");
				
				break;
			}
			case NotifiType.MSG_TYPE_FAMILY_APPLY: // 申请绑定家人
			{
				if (opters == null || opters.isEmpty())
					break;
				
				sb.append(opters.get(0).getUserName());
				sb.append(" 申请绑定您为");
				
				if (desc != null)
					sb.append(desc.getRole());
				
				break;
			}
			}
			notif.setMsgTitle(sb.toString());
		}
	}
	
	/**
	 * Picks the delete-member event class by group type; types not listed post nothing. Friend and
	 * family events carry only the user id, while the others also carry the group id.
	 */
	public void postDeleteMemberEvent(int groupType, long groupId, int userId)
	{
		if (groupType == GroupType.GROUP_TYPE_FRIEND)
		{
			DeleteFriendEvent event = new DeleteFriendEvent();
			event.setUserId(userId);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_FAMILY)
		{
			DeleteFamilyEvent event = new DeleteFamilyEvent();
			event.setUserId(userId);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_QUN)
		{
			DeleteQunMemberEvent event = new DeleteQunMemberEvent();
			event.setQunId(groupId);
			event.setUserId(userId);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_CLASS)
		{
			DeleteClassMemberEvent event = new DeleteClassMemberEvent();
			event.setClassId(groupId);
			event.setUserId(userId);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_DISCUSS)
		{
			DeleteDiscussMemberEvent event = new DeleteDiscussMemberEvent();
			event.setDiscussId(groupId);
			event.setUserId(userId);
			EventBus.getDefault().post(event);
		}
	}
	
	public void postAddGroupEvent(GroupInfo group)
	{
		// Any type other than qun or class is treated as a discussion group.
		if (group.getQunType() == GroupType.GROUP_TYPE_QUN)
		{
			AddQunEvent event = new AddQunEvent();
			event.setData(group);
			EventBus.getDefault().post(event);
		}
		else if (group.getQunType() == GroupType.GROUP_TYPE_CLASS)
		{
			AddClassEvent event = new AddClassEvent();
			event.setData(group);
			EventBus.getDefault().post(event);
		}
		else
		{
			AddDiscussEvent event = new AddDiscussEvent();
			event.setData(group);
			EventBus.getDefault().post(event);
		}
	}
	
	/**
	 * For friends the user is also added to the cached friend list before the event is posted. Type 2
	 * and other types post nothing here.
	 */
	public void postAddMemberEvent(int groupType, long groupId, UserInfo user)
	{
		if (groupType == GroupType.GROUP_TYPE_FRIEND)
		{
			RelationDao.getInstance().addUser(user);
			
			AddFriendEvent event = new AddFriendEvent();
			event.setData(user);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_FAMILY)
		{
			AddFamilyEvent event = new AddFamilyEvent();
			event.setData(user);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_QUN)
		{
			AddQunMemberEvent event = new AddQunMemberEvent();
			event.setData(user);
			event.setQunId(groupId);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_CLASS)
		{
			AddClassMemberEvent event = new AddClassMemberEvent();
			event.setData(user);
			event.setClassId(groupId);
			EventBus.getDefault().post(event);
		}
	}
	
	/**
	 * Same pattern for deleting a whole group: any type other than qun or class posts
	 * DeleteDiscussEvent.
	 */
	public void postDeleteGroupEvent(int groupType, long groupId)
	{
		if (groupType == GroupType.GROUP_TYPE_QUN)
		{
			DeleteQunEvent event = new DeleteQunEvent();
			event.setQunId(groupId);
			EventBus.getDefault().post(event);
		}
		else if (groupType == GroupType.GROUP_TYPE_CLASS)
		{
			DeleteClassEvent event = new DeleteClassEvent();
			event.setClassId(groupId);
			EventBus.getDefault().post(event);
		}
		else
		{
			DeleteDiscussEvent event = new DeleteDiscussEvent();
			event.setDiscussId(groupId);
			EventBus.getDefault().post(event);
		}
	}
}
