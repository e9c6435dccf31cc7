/*
 * Shows one RecyclerView of traffic records. newInstance packs the mode under "type" and the list
 * under "list", and init reads both back to build the TrafficListAdapter. Without arguments no
 * adapter is set.
 */
package com.galvevia.almighty;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import com.braritor.wifiassistant.R;

public class TrafficListFragment extends AppBaseFragment {
    public RecyclerView recyclerView;
    public TrafficListAdapter adapter;

    public static TrafficListFragment newInstance(int mode, List<TrafficRecord> list) {
        TrafficListFragment fragment = new TrafficListFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list implementation is Serializable, as
        // ArrayList is.
        args.putSerializable("list", (Serializable) list);
        args.putInt("type", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_traffic_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.traffic_list);
    }

    @Override
    public void init() {
        //获取参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "type" defaults to 0, which the adapter treats as today's traffic.
            int mode = arguments.getInt("type", 0);
            List<TrafficRecord> list = (List<TrafficRecord>) arguments.getSerializable("list");
            adapter = new TrafficListAdapter(mode, list);
            // The divider is added here, so setupDecoration is left empty.
            recyclerView.addItemDecoration(new DividerDecoration(R.color.gray21_color, 0.33f, 70, 20));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setupDecoration() {

    }
}
