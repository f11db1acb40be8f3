/*
 * Delays the first drawing of foot marks: initMap posts it 100 ms after the view is built. run
 * passes the captured list and child to showFootMarks, with the fragment's pageIndex read at run
 * time.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.modules.desk.bean.ChildInfo;

import java.util.ArrayList;

class MapInitRunnable implements Runnable {
    final ParentingGpsMapFragment fragment;
    final ArrayList footMarks;
    final ChildInfo child;

    MapInitRunnable(ParentingGpsMapFragment fragment, ArrayList footMarks, ChildInfo child) {
        this.fragment = fragment;
        this.footMarks = footMarks;
        this.child = child;
    }

    @Override
    public void run() {
        fragment.showFootMarks(footMarks, child, fragment.pageIndex);
    }
}
