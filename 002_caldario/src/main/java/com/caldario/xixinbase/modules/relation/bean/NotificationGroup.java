/*
 * Holds an ordered list of notifications that share one user, title, date and time. The
 * constructor starts with an empty list so the add methods work at once. After setList(null),
 * getFirstNotification returns null and getGroupSize returns 0, but both add methods throw
 * NullPointerException.
 */
package com.caldario.xixinbase.modules.relation.bean;

import com.caldario.xixinbase.bean.BaseBean;
import com.caldario.xixinbase.bean.BaseUserInfo;

import java.util.ArrayList;
import java.util.List;

public class NotificationGroup extends BaseBean
{
	private BaseUserInfo userInfo;
	private List<Notification> list;

	private String msgTitle;

	private String date;
	private String specificTime;

	public NotificationGroup()
	{
		list = new ArrayList<Notification>();
	}

	public String getMsgTitle()
	{
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle)
	{
		this.msgTitle = msgTitle;
	}

	public BaseUserInfo getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(BaseUserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	public List<Notification> getList()
	{
		return list;
	}

	public void setList(List<Notification> list)
	{
		this.list = list;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getSpecificTime()
	{
		return specificTime;
	}

	public void setSpecificTime(String specificTime)
	{
		this.specificTime = specificTime;
	}

	/**
	 * Returns null for an empty or null list rather than throwing.
	 */
	public Notification getFirstNotification()
	{
		if (list != null && !list.isEmpty())
		{
			return list.get(0);
		}
		return null;
	}

	public int getGroupSize()
	{
		return list != null ? list.size() : 0;
	}

	public void addNotification(Notification notification)
	{
		list.add(notification);
	}

	/**
	 * Shifts every existing entry up by one, so the new notification becomes what
	 * getFirstNotification returns.
	 */
	public void addNotificationToFirst(Notification notification)
	{
		list.add(0, notification);
	}
}
