package com.caldario.xixinbase.modules.relation.bean;

import com.caldario.xixinbase.bean.BaseBean;
import com.caldario.xixinbase.listener.BaseItem;

/**
 * Base of the group beans. Seen through BaseItem, a group is its qun type, id, name and avatar.
 */
public abstract class BaseGroupInfo extends BaseBean implements BaseItem {

    /**
     * The qun types stored in the relation database.
     */
    public static class GroupType {
        public static final int GROUP_TYPE_QUN = 1;
        public static final int GROUP_TYPE_DISCUSS = 2;
        public static final int GROUP_TYPE_CLASS = 4;
        public static final int GROUP_TYPE_FRIEND = 5;
        public static final int GROUP_TYPE_FAMILY = 9;
    }
}
