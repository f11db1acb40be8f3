package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A kind of group (its groupType id and name) offered when a group is created or searched.
 */
public class GroupMenu implements Serializable {

    private static final long serialVersionUID = 1L;
    private int menuId;
    private String name;

    public GroupMenu(int menuId, String name) {
        this.menuId = menuId;
        this.name = name;
    }

    public static List<GroupMenu> getAllMenus() {
        List<GroupMenu> menus = new ArrayList<GroupMenu>();
        menus.add(new GroupMenu(10, "兴趣群"));
        menus.add(new GroupMenu(11, "学习群"));
        menus.add(new GroupMenu(12, "家长群"));
        menus.add(new GroupMenu(13, "学校群"));
        return menus;
    }

    public int getMenuId() { return menuId; }
    public String getName() { return name; }
}
