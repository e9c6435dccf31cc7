package com.galvevia.almighty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.WiFiAssistantApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is titled with traffic_monthly (today's traffic) and position 1 with traffic_weekly
 * (this month's traffic), so fragments must come in that order. getPageTitle supports only those
 * two positions.
 */
public class TrafficPagerAdapter extends FragmentPagerAdapter {
    public List<TrafficListFragment> fragments;
    public List<String> titles;

    public TrafficPagerAdapter(@NonNull FragmentManager fm, List<TrafficListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles = new ArrayList<>();
        titles.add(WiFiAssistantApp.getApp().getString(R.string.traffic_monthly));
        titles.add(WiFiAssistantApp.getApp().getString(R.string.traffic_weekly));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
