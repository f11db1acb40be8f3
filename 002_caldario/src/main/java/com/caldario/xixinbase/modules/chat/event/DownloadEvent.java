/*
 * Immutable event pairing an int type with a DownLoadDetailInfo; the constructor fixes both, and
 * only getters expose them.
 */
package com.caldario.xixinbase.modules.chat.event;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.model.BaseEvent;

public class DownloadEvent extends BaseEvent {

    private DownLoadDetailInfo detail;
    private int type;

    public DownloadEvent(int type, DownLoadDetailInfo detail) {
        this.type = type;
        this.detail = detail;
    }

    public int getType() {
        return this.type;
    }

    public DownLoadDetailInfo getDetail() {
        return this.detail;
    }
}
