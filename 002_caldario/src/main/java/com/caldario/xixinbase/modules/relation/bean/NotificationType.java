/*
 * Bean for one notification category: an id, its notifications, a tag and an unread count. Two
 * categories are equal when their ntId is equal. Its two static methods map between notification
 * type codes and group codes. getMsgGroupByType folds a type code into its group.
 * getMsgTypeByNCType expands a group back into the type codes it covers.
 */
package com.caldario.xixinbase.modules.relation.bean;

import com.caldario.xixinbase.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationType extends BaseBean
{

	private int ntId;
	/**
	 * Starts null, unlike NotificationGroup's list, so callers must set it before reading from it.
	 */
	private List<Notification> list;
	private String tag;
	private int unreadCount;

	public int getNtId()
	{
		return ntId;
	}

	public void setNtId(int ntId)
	{
		this.ntId = ntId;
	}

	public List<Notification> getList()
	{
		return list;
	}

	public void setList(List<Notification> list)
	{
		this.list = list;
	}

	public String getTag()
	{
		return tag;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public int getUnreadCount()
	{
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount)
	{
		this.unreadCount = unreadCount;
	}

	@Override
	public boolean equals(Object o)
	{
		// Only ntId is compared; list, tag and unreadCount play no part. A null argument fails
		// instanceof and gives false.
		if (o instanceof NotificationType)
		{
			return this.getNtId() == ((NotificationType) o).getNtId();
		}
		return false;
	}

	/**
	 * Example: 403 (class verify) falls into the class cases and returns CLASS, 2. Any code not
	 * listed, including 99 and also 0 or unknown codes, falls to default and returns
	 * RELATION_CHANGED, 5.
	 */
	public static int getMsgGroupByType(int type)
	{
		int msgGroup;
		switch (type)
		{
			case Notification.NotifiType.MSG_TYPE_QUN_CREATE:
			case Notification.NotifiType.MSG_TYPE_QUN_MODIFY:
			case Notification.NotifiType.MSG_TYPE_QUN_APPLY:
			case Notification.NotifiType.MSG_TYPE_QUN_INVITE:
			case Notification.NotifiType.MSG_TYPE_QUN_JOINED_IN:
			case Notification.NotifiType.MSG_TYPE_QUN_EXIT:
			case Notification.NotifiType.MSG_TYPE_QUN_T_EXIT:
			case Notification.NotifiType.MSG_TYPE_QUN_DISMISS:
				msgGroup = Notification.Group.QUN;
				break;
			case Notification.NotifiType.MSG_TYPE_CLASS_APPLY_JOIN:
			case Notification.NotifiType.MSG_TYPE_CLASS_INVITE_JOIN:
			case Notification.NotifiType.MSG_TYPE_CLASS_VERIFY:
			case Notification.NotifiType.MSG_TYPE_CLASS_INVITE_VERIFY:
			case Notification.NotifiType.MSG_TYPE_CLASS_EXIT:
			case Notification.NotifiType.MSG_TYPE_CLASS_T_EXIT:
			case Notification.NotifiType.MSG_TYPE_CLASS_INVATE:
			case Notification.NotifiType.MSG_TYPE_CLASS_JOINED_IN:
			case Notification.NotifiType.MSG_TYPE_CLASS_CREATE:
			case Notification.NotifiType.MSG_TYPE_CLASS_DESTROY:
				msgGroup = Notification.Group.CLASS;
				break;
			case Notification.NotifiType.MSG_TYPE_FRIEND_APPLY:
			case Notification.NotifiType.MSG_TYPE_FRIEND_VERIFY:
			case Notification.NotifiType.MSG_TYPE_FRIEND_DELETE:
				msgGroup = Notification.Group.FRIEND;
				break;
			case Notification.NotifiType.MSG_TYPE_FAMILY_APPLY:
			case Notification.NotifiType.MSG_TYPE_FAMILY_HANDLE:
			case Notification.NotifiType.MSG_TYPE_FAMILY_DELETE:
				msgGroup = Notification.Group.FAMILY;
				break;
			default:
				msgGroup = Notification.Group.RELATION_CHANGED;
				break;
		}
		return msgGroup;
	}

	/**
	 * Returns a new list on each call, in an order that differs from the constants' declaration
	 * order. Example: FRIEND (3) gives [501, 502, 503]. ALL (-1) and unknown values match no case
	 * and give an empty list, never null. This is not a full inverse of getMsgGroupByType: group 5
	 * lists only 99, though every unknown type maps to 5.
	 */
	public static List<Integer> getMsgTypeByNCType(int type)
	{
		List<Integer> lists = new ArrayList<Integer>();
		switch (type)
		{
			case Notification.Group.QUN:
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_CREATE);
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_APPLY);
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_JOINED_IN);
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_EXIT);
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_T_EXIT);
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_DISMISS);
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_INVITE);
				lists.add(Notification.NotifiType.MSG_TYPE_QUN_MODIFY);
				break;
			case Notification.Group.CLASS:
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_INVITE_JOIN);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_APPLY_JOIN);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_INVITE_VERIFY);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_VERIFY);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_T_EXIT);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_EXIT);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_CREATE);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_DESTROY);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_INVATE);
				lists.add(Notification.NotifiType.MSG_TYPE_CLASS_JOINED_IN);
				break;
			case Notification.Group.FRIEND:
				lists.add(Notification.NotifiType.MSG_TYPE_FRIEND_APPLY);
				lists.add(Notification.NotifiType.MSG_TYPE_FRIEND_VERIFY);
				lists.add(Notification.NotifiType.MSG_TYPE_FRIEND_DELETE);
				break;
			case Notification.Group.FAMILY:
				lists.add(Notification.NotifiType.MSG_TYPE_FAMILY_APPLY);
				lists.add(Notification.NotifiType.MSG_TYPE_FAMILY_HANDLE);
				lists.add(Notification.NotifiType.MSG_TYPE_FAMILY_DELETE);
				break;
			case Notification.Group.RELATION_CHANGED:
				lists.add(Notification.NotifiType.MSG_TYPE_RELATION_CHANGED);
				break;
		}
		return lists;
	}
}
