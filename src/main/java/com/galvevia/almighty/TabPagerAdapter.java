/*
 * Adapts a FragmentTabs list to a ViewPager: the count, the titles and the fragments all come from
 * the list by position.
 */
package com.galvevia.almighty;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages from FragmentTabs: each title is the TabInfo's, each page a new instance of its class.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final FragmentTabs tabs;

    public TabPagerAdapter(FragmentManager fm, FragmentTabs tabs) {
        // Off-screen pages are held no further than started; only the current page is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when it holds no fragment for that position,
        // so a new instance is made per missing page.
        return tabs.get(position).instantiate(tabs.getContext());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
