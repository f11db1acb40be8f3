package com.caldario.xixinbase.modules.contest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A contest of the hall with its instances (one per grade or area).
 */
public class ContestInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String compName;
    private List<ContestDetail> compMembers;

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public List<ContestDetail> getCompMembers() {
        return compMembers;
    }

    public void setCompMembers(List<ContestDetail> compMembers) {
        this.compMembers = compMembers;
    }
}
