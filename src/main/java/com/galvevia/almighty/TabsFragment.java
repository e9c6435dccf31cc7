/*
 * Builds a ViewPager with one CpuNewsFragment page per entry in the video_tabs titles and
 * video_tabs_id arrays. Each page gets its "tab_id" and the video log type. The SmartTabLayout is
 * bound to the pager, and the tab badge dots are set. init uses the views that initView looks up,
 * so initView must run first.
 */
package com.galvevia.almighty;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.braritor.wifiassistant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TabsFragment extends AppBaseFragment {

    public ViewPager viewPager;
    public SmartTabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void initView(View rootView) {
        this.viewPager = rootView.findViewById(R.id.views_pager_core);
        this.tabLayout = rootView.findViewById(R.id.tabs_core);
    }

    @Override
    public void init() {
        final String[] titles = getResources().getStringArray(R.array.video_tabs);
        int[] tabIds = getResources().getIntArray(R.array.video_tabs_id);
        FragmentTabs.Builder builder = FragmentTabs.builder(getActivity());

        // Stops at the shorter array; for example, 5 titles and 4 ids give 4 tabs.
        for (int i = 0; i < titles.length && i < tabIds.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("tab_id", tabIds[i]);
            bundle.putString("tab_log_type", TabTypes.LOG_TYPE_VIDEO);
            builder.addTab(titles[i], CpuNewsFragment.class, bundle);
        }
        viewPager.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager(), builder.build()));
        tabLayout.setViewPager(viewPager);


        // Runs after setViewPager, which creates the tab views that getTabAt returns; tab 1's dot
        // starts out visible.
        setTabBadge(1, View.VISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The badge is hidden only when the selected page's title is "视频"; selecting other
                // pages changes nothing.
                if ("视频".equals(titles[position])) {
                    setTabBadge(position, View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    @Override
    public void loadFirstPage() {

    }

    public final void setTabBadge(int position, int visibility) {
        View tabView = tabLayout.getTabAt(position);
        View dot = tabView.findViewById(R.id.view_tab_item_iv_badge);
        dot.setVisibility(visibility);
    }

}
