/*
 * Logs the play position and click flag, then sets playPosition back to resetPosition on the
 * controller reached through the PlayStatusListener held in this field.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.Logger;

class ReadPlayerRunnable implements Runnable {
    final PlayStatusListener controller;

    ReadPlayerRunnable(PlayStatusListener controller) {
        this.controller = controller;
    }

    public void run() {
        Logger.log("speechviewcontroler", "onReadPlayer:" + this.controller.controller.playPosition + "   isClick:" + this.controller.controller.isClick);
        this.controller.controller.playPosition = this.controller.controller.resetPosition;

    }
}
