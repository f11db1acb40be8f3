/*
 * When a foot mark is tapped, switches the screen to the map. It gives the map fragment the tapped
 * position, leaves foot-mark mode, sets the right button text to parenting_footmark, and puts the
 * map fragment in rl_container.
 */
package com.caldario.xixin.modules.desk.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;

class ParentingGpsFootMarkItemClickListener implements AdapterView.OnItemClickListener {

    private final ParentingGpsFootMarkFragment fragment;

    ParentingGpsFootMarkItemClickListener(ParentingGpsFootMarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ParentingGpsMapFragment mapFragment = fragment.activity.getMapFragment();
        // The page index is set before the transaction, so the fragment already has it when it is
        // attached.
        mapFragment.setPageIndex(position);
        fragment.activity.setFootMarkMode(false);
        fragment.activity.setRightBtnText(R.string.parenting_footmark);
        FragmentTransaction fragmentTransaction = fragment.activity.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_container, mapFragment);
        // commit schedules the replacement on the main thread; it is not applied at once.
        fragmentTransaction.commit();
    }
}
