/*
 * Bean for one relation notification (group, class, friend, family or follow change) as listed and
 * stored by the app. The user lists and the description are kept as objects, with paired
 * Gson-based getters and setters that turn them into JSON text and back. setMsgTime also fills in
 * the display strings hourMinute and monthDate. Two notifications are equal when their msgId is
 * equal. The nested NotifiType and Group constants are the codes that NotificationType maps
 * between.
 */
package com.caldario.xixinbase.modules.relation.bean;

import com.google.gson.Gson;
import com.caldario.xixinbase.bean.BaseBean;
import com.caldario.xixinbase.bean.BaseUserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Notification extends BaseBean
{
	/**
	 * Written by setMsgTime, so a value set here directly is overwritten by the next setMsgTime
	 * call.
	 */
	private String hourMinute;// 时间，11:00
	private String monthDate;// 具体日期，03-12
	private String msgId;
	private OptObject optObject;
	private int msgGroup;// 消息组别
	private List<BaseUserInfo> optUsers;

	private MsgDesc msgDesc;// 消息详情

	private long notifyPushTime;

	private List<BaseUserInfo> reoptUsers;

	private long msgTime;// 消息时间
	private int isRead;// 是否已读
	private int msgType;

	private String msgTitle;

	private long _id;// notification_table row id
	/**
	 * Multiplier that turns msgTime from seconds into the milliseconds Calendar expects, e.g.
	 * msgTime 90 becomes 90,000 ms.
	 */
	private final int thoudrend = 1000;

	private List<MsgCh> msgChg;

	public long get_id()
	{
		return _id;
	}

	public void set_id(long _id)
	{
		this._id = _id;
	}

	public String getHourMinute()
	{
		return hourMinute;
	}

	public void setHourMinute(String hourMinute)
	{
		this.hourMinute = hourMinute;
	}

	public String getMonthDate()
	{
		return monthDate;
	}

	public void setMonthDate(String monthDate)
	{
		this.monthDate = monthDate;
	}

	public String getMsgId()
	{
		return msgId;
	}

	public void setMsgId(String msgId)
	{
		this.msgId = msgId;
	}

	public int getMsgGroup()
	{
		return msgGroup;
	}

	public void setMsgGroup(int msgGroup)
	{
		this.msgGroup = msgGroup;
	}

	public MsgDesc getMsgDesc()
	{
		return msgDesc;
	}

	public void setMsgDesc(MsgDesc msgDesc)
	{
		this.msgDesc = msgDesc;
	}

	public long getNotifyPushTime()
	{
		return notifyPushTime;
	}

	public void setNotifyPushTime(long notifyPushTime)
	{
		this.notifyPushTime = notifyPushTime;
	}

	public List<BaseUserInfo> getOptUsers()
	{
		return optUsers;
	}

	public void setOptUsers(List<BaseUserInfo> optUsers)
	{
		this.optUsers = optUsers;
	}

	public List<BaseUserInfo> getReoptUsers()
	{
		return reoptUsers;
	}

	public void setReoptUsers(List<BaseUserInfo> reoptUsers)
	{
		this.reoptUsers = reoptUsers;
	}

	public long getMsgTime()
	{
		return msgTime;
	}

	public OptObject getOptObject()
	{
		return optObject;
	}

	public void setOptObject(OptObject optObject)
	{
		this.optObject = optObject;
	}

	/**
	 * Keeps the raw seconds, then formats them in the device's default time zone. For example, a
	 * time 90 seconds after the epoch gives hourMinute in the form HH:mm and monthDate in the form
	 * MM-dd. The product is computed as a long, so it does not overflow.
	 */
	public void setMsgTime(long msgTime)
	{
		this.msgTime = msgTime;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(msgTime * thoudrend);
		String hourString = new SimpleDateFormat("HH:mm").format(cal.getTime());
		this.setHourMinute(hourString);
		String monthDateString = new SimpleDateFormat("MM-dd").format(cal.getTime());
		this.setMonthDate(monthDateString);
	}

	public int getIsRead()
	{
		return isRead;
	}

	public void setIsRead(int isRead)
	{
		this.isRead = isRead;
	}

	public int getMsgType()
	{
		return msgType;
	}

	public void setMsgType(int msgType)
	{
		this.msgType = msgType;
	}

	public String getMsgTitle()
	{
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle)
	{
		this.msgTitle = msgTitle;
	}

	private int isHandeln;

	public int getIsHandeln()
	{
		return isHandeln;
	}

	public void setIsHandeln(int isHandeln)
	{
		this.isHandeln = isHandeln;
	}

	private int opttm;

	public int getOpttm()
	{
		return opttm;
	}

	public void setOpttm(int opttm)
	{
		this.opttm = opttm;
	}

	/**
	 * Gson turns a null msgDesc into the text null, not an empty string.
	 */
	public String getDescJsonStr()
	{
		Gson gson = new Gson();

		String json = gson.toJson(getMsgDesc());
		return json;
	}

	/**
	 * Inverse of setOptUsersStr; a null list serialises as the text null.
	 */
	public String getOptUsersStr()
	{
		Gson gson = new Gson();
		String json = gson.toJson(getOptUsers());
		return json;
	}

	public String getReoptUsersStr()
	{
		Gson gson = new Gson();
		String json = gson.toJson(getReoptUsers());
		return json;
	}

	/**
	 * Malformed JSON is printed and swallowed, leaving optUsers unchanged. Null or empty text
	 * makes Gson return null, which clears the list.
	 */
	public void setOptUsersStr(String optUsersStr)
	{
		try
		{
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// BaseUserInfo objects rather than plain maps.
			java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<List<BaseUserInfo>>()
			{
			}.getType();
			List<BaseUserInfo> lists = gson.fromJson(optUsersStr, listType);
			this.setOptUsers(lists);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same rules as setOptUsersStr: a parse failure leaves reoptUsers as it was.
	 */
	public void setReoptUsersStr(String reoptUsersStr)
	{
		try
		{
			Gson gson = new Gson();
			java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<List<BaseUserInfo>>()
			{
			}.getType();
			List<BaseUserInfo> lists = gson.fromJson(reoptUsersStr, listType);
			this.setReoptUsers(lists);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the two list setters, this has no try/catch, so malformed JSON throws out to the
	 * caller and msgDesc is not changed.
	 */
	public void setMsgDescStr(String msgDescStr)
	{
		Gson gson = new Gson();
		MsgDesc msgDesc = gson.fromJson(msgDescStr, MsgDesc.class);
		this.setMsgDesc(msgDesc);
	}

	public List<MsgCh> getMsgChg()
	{
		return msgChg;
	}

	public void setMsgChg(List<MsgCh> msgChg)
	{
		this.msgChg = msgChg;
	}

	/**
	 * Identity is msgId alone. Two notifications that both have a null msgId are equal. For null
	 * or non-Notification arguments the result comes from BaseBean.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o != null && o instanceof Notification)
		{
			Notification other = (Notification) o;
			return other.getMsgId() == null ? this.getMsgId() == null : other.getMsgId().equals(this.getMsgId());
		}
		return super.equals(o);
	}

	@Override
	public String toString()
	{
		// Serialises every field, including the derived hourMinute and monthDate strings.
		return new Gson().toJson(this);
	}

	/**
	 * Codes are grouped by hundreds: 1xx groups, 4xx classes, 5xx friends, 9xx family, and 99 for
	 * follow changes. NotificationType.getMsgGroupByType folds each code into a Group value.
	 */
	public static class NotifiType
	{
		/**
		 * 关注变化
		 */
		public static final int MSG_TYPE_RELATION_CHANGED = 99;

		public static final int MSG_TYPE_QUN_CREATE = 101;// 群创建通知
		public static final int MSG_TYPE_QUN_MODIFY = 102;// 群修改通知
		public static final int MSG_TYPE_QUN_APPLY = 103;// 申请加入群通知以及结果返回
		public static final int MSG_TYPE_QUN_INVITE = 104;// 邀请加入群通知以及结果返回
		public static final int MSG_TYPE_QUN_JOINED_IN = 105;// 加入群通知
		public static final int MSG_TYPE_QUN_EXIT = 106;// 群成员退出
		public static final int MSG_TYPE_QUN_T_EXIT = 107;// 群被踢成员通知
		public static final int MSG_TYPE_QUN_DISMISS = 108;// 群被解散通知

		public static final int MSG_TYPE_CLASS_APPLY_JOIN = 401;// 申请加入班级通知
		public static final int MSG_TYPE_CLASS_INVITE_JOIN = 402;// 邀请加入班级通知
		public static final int MSG_TYPE_CLASS_VERIFY = 403;// 班级审核通知
		public static final int MSG_TYPE_CLASS_INVITE_VERIFY = 404;// 班级邀请审核（成员）通知
		public static final int MSG_TYPE_CLASS_EXIT = 405;// 班级成员退出通知
		public static final int MSG_TYPE_CLASS_T_EXIT = 406;// 班级被踢成员通知
		public static final int MSG_TYPE_CLASS_INVATE = 407;// 班级管理员邀请通知
		public static final int MSG_TYPE_CLASS_JOINED_IN = 408;// 加入班级通知
		public static final int MSG_TYPE_CLASS_CREATE = 409;// 班级创建通知
		public static final int MSG_TYPE_CLASS_DESTROY = 410;// 班级被解散通知

		public static final int MSG_TYPE_FRIEND_APPLY = 501;// 申请添加好友通知
		public static final int MSG_TYPE_FRIEND_VERIFY = 502;// 添加好友审核通知
		public static final int MSG_TYPE_FRIEND_DELETE = 503;// 删除好友通知

		public static final int MSG_TYPE_FAMILY_APPLY = 901;// 申请添加亲友通知
		public static final int MSG_TYPE_FAMILY_HANDLE = 902;// "加入"|"忽略"|"同意"|"拒绝"操作通知
		public static final int MSG_TYPE_FAMILY_DELETE = 903;// 移除亲友通知
	}

	/**
	 * getMsgGroupByType never returns ALL; ALL is a filter value with no message types of its own.
	 */
	public static class Group
	{
		public static final int ALL = -1;// 全部
		public static final int QUN = 1;// 群组
		public static final int CLASS = 2;// 班级
		public static final int FRIEND = 3;// 好友
		public static final int FAMILY = 4;// 亲友
		public static final int RELATION_CHANGED = 5;// 关注变化
	}
}
