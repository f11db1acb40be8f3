package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * When a cached list (type, level, id) was last refreshed.
 */
public class RefreshTag implements Serializable {

    private static final long serialVersionUID = 1L;
    private int type;
    private int level;
    private long id;
    private long time;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
