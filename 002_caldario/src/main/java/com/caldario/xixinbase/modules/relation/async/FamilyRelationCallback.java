package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

import java.util.List;

/**
 * Stores the applicant of an accepted family binding with the relation he has to the current user.
 */
class FamilyRelationCallback extends ResultCallback {
    final List<BaseUserInfo> applicants;

    FamilyRelationCallback(List<BaseUserInfo> applicants) {
        this.applicants = applicants;
    }

    @Override
    public void success(Object relation) {
        UserInfo user = UserInfo.getUserInfo(applicants.get(0));
        user.setUserRole((Integer) relation);
        RelationDao.getInstance().notifyMemberAddedWithEvent(GroupType.GROUP_TYPE_FAMILY, 2L, user);
    }
}
