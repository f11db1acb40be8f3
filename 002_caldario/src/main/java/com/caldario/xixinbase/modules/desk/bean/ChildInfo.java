package com.caldario.xixinbase.modules.desk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A child bound for GPS parenting: user id (as text), name, avatar and the latest footprints.
 */
public class ChildInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String avatar;
    private boolean selected;
    private ArrayList<FootMarkInfo> footMarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<FootMarkInfo> getFootMarks() {
        return footMarks;
    }

    public void setFootMarks(ArrayList<FootMarkInfo> footMarks) {
        this.footMarks = footMarks;
    }
}
