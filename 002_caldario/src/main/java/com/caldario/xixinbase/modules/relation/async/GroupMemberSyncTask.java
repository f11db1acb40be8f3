/*
 * Runnable that stores a freshly fetched member list for one group and then signals that the
 * refresh is done. While holding RelationDao.lockRefresh it deletes the group's stored details and
 * reinserts the group with the new members. For a discussion group, it builds and saves a name
 * from the member names when the name is empty or the placeholder. It then posts a
 * RefreshDiscussMemberEvent on the default EventBus. Last, it updates the refresh tag for the
 * group's type and cancels the request tagged with the group's server URL through request.dao.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshDiscussMemberEvent;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;

import de.greenrobot.event.EventBus;

import java.util.List;

class GroupMemberSyncTask implements Runnable
{
	final GroupSyncRequest request;
	final Object members;

	GroupMemberSyncTask(GroupSyncRequest request, Object members)
	{
		this.request = request;
		this.members = members;
	}

	@Override
	public void run()
	{
		//更新数据库中的群信息
		synchronized (RelationDao.lockRefresh)
		{
			// Delete and reinsert happen inside one lock, so another refresh holding the same lock
			// never sees the group without its details.
			RelationDB.getInstance().deleteGroupDetail(request.groupInfo.getQunType(), request.groupInfo.getGroupId());

			// The cast is unchecked: members must be a List, or a ClassCastException ends the task
			// before anything is inserted.
			List resMsgGroupMember = (List) members;
			request.groupInfo.setMembers(resMsgGroupMember);
			RelationDB.getInstance().insertGroupDetails(request.groupInfo, true);
		}

		// 更新讨论组名称（类型2为讨论组）
		if (request.groupInfo.getQunType() == GroupType.GROUP_TYPE_DISCUSS)
		{
			String groupName = request.groupInfo.getGroupName();
			if (groupName == null || "".equals(groupName) || "未命名".equals(groupName))
			{
				// Reads the members stored on groupInfo just above, so the name comes from the new
				// member list.
				String groupNameStr = SessionDao.joinUserNames(request.groupInfo.getMembers());
				request.groupInfo.setGroupName(groupNameStr);
				RelationDB.getInstance().insertGroupInfo(request.groupInfo);
			}

			RefreshDiscussMemberEvent msgEvent = new RefreshDiscussMemberEvent();
			msgEvent.setData(members);
			msgEvent.setId(request.groupInfo.getGroupId());
			EventBus.getDefault().post(msgEvent);
		}

		//构造群地址
		String serverGroupUrl = RelationApi.buildGroupUrl(request.groupInfo);

		// 1: 群组, 4: 班级, 其余: 讨论组
		if (request.groupInfo.getQunType() == GroupType.GROUP_TYPE_QUN)
		{
			RefreshTagDB.updateGroupMemberTag(request.groupInfo.getGroupId());
		}
		else if (request.groupInfo.getQunType() == GroupType.GROUP_TYPE_CLASS)
		{
			RefreshTagDB.updateClassMemberTag(request.groupInfo.getGroupId());
		}
		else
		{
			RefreshTagDB.updateDiscussMemberTag(request.groupInfo.getGroupId());
		}

		// The URL built above is the tag of the pending request, so that request is cancelled only
		// after the database and tags are updated.
		request.dao.cancelRequestByTag(serverGroupUrl);
	}
}
