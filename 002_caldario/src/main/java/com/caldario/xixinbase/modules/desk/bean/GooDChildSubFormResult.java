package com.caldario.xixinbase.modules.desk.bean;

import java.io.Serializable;

/**
 * The portal's answer to AddVideoInfo: the play URL of the registered video.
 */
public class GooDChildSubFormResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
