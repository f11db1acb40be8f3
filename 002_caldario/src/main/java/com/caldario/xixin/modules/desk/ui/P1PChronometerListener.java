/*
 * Counts elapsed time for the activity's chronometer itself: each tick adds one to the shared
 * chronoBase counter and writes the total as hh:mm:ss into the chronometer's text.
 */
package com.caldario.xixin.modules.desk.ui;

import android.widget.Chronometer;

class P1PChronometerListener implements Chronometer.OnChronometerTickListener {

    final P1PActivity p1pActivity;

    P1PChronometerListener(P1PActivity p1pActivity) {
        this.p1pActivity = p1pActivity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // chronoBase is the only time source here, so its starting value decides what is shown.
        // Example: 3725 splits into 1 h, 2 min and 5 s and shows as 01:02:05.
        p1pActivity.chronoBase++;
        long hh = p1pActivity.chronoBase / 3600;// 小时
        long mm = p1pActivity.chronoBase % 3600 / 60;
        long ss = p1pActivity.chronoBase % 3600 % 60;

        StringBuilder txt = new StringBuilder();
        // Values below 10 get a leading zero; 100 or more hours print all their digits.
        txt.append(hh > 9 ? hh : "0" + hh);
        txt.append(":");
        txt.append(mm > 9 ? mm : "0" + mm);
        txt.append(":");
        txt.append(ss > 9 ? ss : "0" + ss);
        p1pActivity.chronometer.setText(txt.toString());
    }
}
