package com.caldario.xixinbase.modules.relation.bean;

import java.io.Serializable;

/**
 * How a received message is announced: with sound and with vibration (both on by default).
 */
public class NotifyType implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean playMusic = true;
    private boolean verbe = true;

    public boolean isPlayMusic() { return playMusic; }
    public void setPlayMusic(boolean playMusic) { this.playMusic = playMusic; }
    public boolean isVerbe() { return verbe; }
    public void setVerbe(boolean verbe) { this.verbe = verbe; }
}
