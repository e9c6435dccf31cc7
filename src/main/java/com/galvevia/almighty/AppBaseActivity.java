package com.galvevia.almighty;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * BaseActivity for paged screens: after the views are bound the pager is set up, then onPostInit
 * runs.
 */
public abstract class AppBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
        onPostInit();
    }

    public void setupViewPager() {
    }

    public void onPostInit() {
    }

    public void refreshData() {
    }

    // Called right after finish(): the page leaves without a window animation.
    public void finishTransition() {
        overridePendingTransition(0, 0);
    }
}
