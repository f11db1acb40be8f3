package com.caldario.xixinbase.modules.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A cached list (albums or photos) with the time it was saved and whether the first load is
 * still to come.
 */
public class TinyPatSeriBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private long lastModifyTime;
    private List list;
    private boolean firstLoad;

    public long getLastModifyTime() { return lastModifyTime; }
    public void setLastModifyTime(long lastModifyTime) { this.lastModifyTime = lastModifyTime; }
    public List getList() { return list; }
    public void setList(List list) { this.list = list; }
    public boolean isFirstLoad() { return firstLoad; }
    public void setFirstLoad(boolean firstLoad) { this.firstLoad = firstLoad; }
}
