/*
 * Shows a list of TrafficRecord in two tabbed pages. start packs the list into the intent under
 * app_list. initData reads it back and gives the same list to two TrafficListFragment instances,
 * with indices 0 and 1, held by a ViewPager that the TabLayout follows.
 */
package com.braritor.wifiassistant.trafficstatistics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.braritor.wifiassistant.R;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.TrafficListFragment;
import com.galvevia.almighty.TrafficPagerAdapter;
import com.galvevia.almighty.TrafficRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 流量使用详情页面
 */
public class TrafficDetailsActivity extends BaseActivity {
    public TextView titleView;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_details;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // The TabLayout follows the pager's adapter, so the adapter set in initData also creates
        // the tabs.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.title_traffic_details);

        Intent intent = getIntent();
        if (intent != null) {
            // This is an unchecked cast. A missing extra gives null, which is passed unchanged to
            // both fragments.
            List<TrafficRecord> appList = (List<TrafficRecord>) intent.getSerializableExtra("app_list");
            List<TrafficListFragment> fragmentList = new ArrayList<>();
            fragmentList.add(TrafficListFragment.newInstance(0, appList));
            fragmentList.add(TrafficListFragment.newInstance(1, appList));
            TrafficPagerAdapter pagerAdapter = new TrafficPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 启动当前页面
     *
     * @param context 上下文
     * @param appList 应用列表
     */
    public static void start(Context context, List<TrafficRecord> appList) {
        Intent intent = new Intent(context, TrafficDetailsActivity.class);
        // The cast throws ClassCastException unless the list implementation is Serializable. The
        // key must match the one initData reads.
        intent.putExtra("app_list", (Serializable) appList);
        context.startActivity(intent);
    }
}
