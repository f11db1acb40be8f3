/*
 * Switches the activity's speaker icon by loudness: a message with what 9 carries a Bundle whose
 * "db" double selects one of eight drawables, laba0 to laba7. Other message codes are ignored, and
 * the Bundle's "v" and "value" entries do not change the icon. It sets a view's background
 * directly, so it has to run on the thread that owns that view.
 */
package com.caldario.xixin.modules.desk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.caldario.tp.mobile.R;

class P1PHandler extends Handler {

    final P1PActivity p1pActivity;

    P1PHandler(P1PActivity p1pActivity) {
        this.p1pActivity = p1pActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 9: {
                // getData creates an empty Bundle when none is attached, so a message without "db"
                // reads 0.0 and shows laba0.
                Bundle b = msg.getData();
                String vtime = b.getString("v");
                int vv = b.getInt("value");
                // The bands include their lower bound: 24.9 gives laba0, 25 gives laba1, 42 falls
                // in 39 to 45 and gives laba4, and anything from 55 up gives laba7.
                double db = b.getDouble("db");
                // 按音量分贝切换喇叭图标
                if (db < 25) {
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba0);
                }
                else if (db >= 25 && db < 31) {
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba1);
                }
                else if (db >= 31 && db < 35) {
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba2);
                }
                else if (db >= 35 && db < 39) {
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba3);
                }
                else if (db >= 39 && db < 45) {
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba4);
                }
                else if (db >= 45 && db < 50) {
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba5);
                }
                else if (db >= 50 && db < 55) {
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba6);
                }
                else if (db >= 55) {
                    // A NaN value fails every comparison, so it leaves the current icon unchanged.
                    p1pActivity.microImage.setBackgroundResource(R.drawable.laba7);
                }
                break;
            }
        }
    }
}
