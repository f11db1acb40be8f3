/*
 * Fragment that shows the foot-mark list. When its view is created it takes the foot marks from
 * the host activity, binds them to a FootMarkAdapter, and shows a no-data image if the list is
 * null or empty. The activity later pushes new data through updateFootMarks or showNoData. Taps on
 * items go to ParentingGpsFootMarkItemClickListener, which reads the activity field.
 */
package com.caldario.xixin.modules.desk.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.adapter.FootMarkAdapter;
import com.caldario.xixinbase.modules.desk.bean.FootMarkInfo;

import java.util.ArrayList;

public class ParentingGpsFootMarkFragment extends Fragment {
    private FootMarkAdapter footMarkAdapter;
    private ListView listView;
    private View rootView;
    private ImageView noDataView;
    /**
     * Package-visible so the item click listener can reach the host; it is null until initViews
     * runs.
     */
    ParentingGpsFootMarkActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the fragment object across configuration changes; its views are still rebuilt each
        // time in onCreateView.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_parenting_gps_footmark, container, false);
        initViews();
        return rootView;
    }

    /**
     * 初始化界面元素等
     */
    private void initViews() {
        activity = (ParentingGpsFootMarkActivity) getActivity();
        listView = (ListView) rootView.findViewById(R.id.lv_footmark);
        noDataView = (ImageView) rootView.findViewById(R.id.iv_no_data_bg);
        // This local has the same value as the field just set and is used for the rest of the
        // method.
        ParentingGpsFootMarkActivity activity = (ParentingGpsFootMarkActivity) getActivity();
        ArrayList<FootMarkInfo> list = activity.getFootMarks();
        footMarkAdapter = new FootMarkAdapter(activity, list);

        listView.setAdapter(footMarkAdapter);
        listView.setOnItemClickListener(new ParentingGpsFootMarkItemClickListener(this));

        if (list == null || list.size() == 0) {
            showNoData();
        }
    }

    public void updateFootMarks(ArrayList<FootMarkInfo> footMarks) {
        if (footMarkAdapter != null) {
            // The no-data image is hidden before new data arrives; if the view was never created
            // the adapter is null and nothing changes. The track callback sends empty results to
            // showNoData instead.
            noDataView.setVisibility(View.GONE);
            footMarkAdapter.setFootMarks(footMarks);
        }
    }
    public void showNoData() {
        // Must be called only after onCreateView, since noDataView is set there.
        noDataView.setVisibility(View.VISIBLE);
    }

}
