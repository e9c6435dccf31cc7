/*
 * Home screen that hosts three fragments in a NoScrollViewPager, driven by a BottomNavigationView
 * with badge views and an exit dialog that carries an ad. Navigation and paging stay in step in
 * both directions: onNavigationItemSelected moves the pager, and onPageSelected checks the
 * matching menu item and hides its badge. Back presses open the exit dialog instead of closing the
 * screen, and only the dialog's exit button finishes the activity. onActivityResult is passed on
 * to any attached HomeFragment.
 */
package com.braritor.wifiassistant.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.braritor.wifiassistant.R;
import com.galvevia.almighty.AdAdapter;
import com.galvevia.almighty.AdLoader;
import com.galvevia.almighty.LoadedAd;
import com.galvevia.almighty.BaseActivity;
import com.galvevia.almighty.EventLogger;
import com.galvevia.almighty.HomeFragment;
import com.galvevia.almighty.MainPagerAdapter;
import com.galvevia.almighty.TabsFragment;
import com.galvevia.almighty.VideoFeedFragment;
import com.galvevia.almighty.ViewAdHolder;
import com.braritor.wifiassistant.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {


    public NoScrollViewPager viewPager;
    public BottomNavigationView bottomNav;

    public MainPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    /**
     * Built once in initView and reused for every back press.
     */
    public Dialog exitDialog;
    public FrameLayout adContainer;
    /**
     * Keeps the most recent view ad loaded for the exit dialog.
     */
    public ViewAdHolder contentAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
        bottomNav.setOnNavigationItemSelectedListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initView() {
        bottomNav = findViewById(R.id.bottom_navigation);
        // A null tint list lets the menu icons keep their own colours instead of being tinted.
        bottomNav.setItemIconTintList(null);
        viewPager = findViewById(R.id.view_pager);
        initExitDialog();
        // Hides the tab that would select page 1; the pager still holds that page.
        bottomNav.getMenu().findItem(R.id.navigation_vedio).setVisible(false);

        bottomNav.invalidate();
    }



    /**
     * Only position 2 with a non-zero count shows a number, so addBadges passing 99 shows "99" on
     * the third item and a hidden badge everywhere else. Every item still receives a badge view,
     * so getBadgeText can find R.id.message under any index.
     */
    public final View createBadgeView(BottomNavigationMenuView navMenuView, int position, int num) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_badge, navMenuView, false);
        TextView textView = view.findViewById(R.id.message);
        if (position == 2 && num != 0) {
            textView.setText(String.valueOf(num));
        } else {
            textView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void initData() {
        initFragments();
        addBadges();
    }


    /**
     * Adds one badge view to each item view the menu currently has, passing 99 as the count.
     */
    public final void addBadges() {
        // This assumes the first child is the menu view and every child of it is an item view.
        // The casts fail otherwise.
        BottomNavigationMenuView navMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        int itemCount = navMenuView.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) navMenuView.getChildAt(i);
            itemView.addView(createBadgeView(navMenuView, i, 99));
        }
    }

    public final void initExitDialog() {
        exitDialog = new Dialog(this);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // drawing shows.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside does not close the dialog, so the user has to choose cancel or exit.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setContentView(R.layout.dialog_exit);
        adContainer = exitDialog.findViewById(R.id.ad_container);
        TextView tvCancel = exitDialog.findViewById(R.id.tv_cancel);
        TextView tvExit = exitDialog.findViewById(R.id.tv_exit);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }

            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
                // The dialog is dismissed before finish so its window is not left attached to a
                // finished activity.
                finish();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only HomeFragment instances receive the forwarded result; other fragments never see it.
        if (getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

    }


    @Override
    public void onBackPressed() {
        // super is never called, so back never closes this screen directly. Each press starts a
        // new ad request before the dialog shows.
        if (exitDialog != null) {
            loadInterstitialAd();
            exitDialog.show();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Menu item order must match pager page order, because the page index is used as the menu
        // index.
        bottomNav.getMenu().getItem(position).setChecked(true);
        // Once a page has been shown its badge stays hidden; nothing in this screen makes it
        // visible again.
        TextView badgeText = getBadgeText(position);
        badgeText.setVisibility(View.GONE);
    }

    public final TextView getBadgeText(int index) {
        BottomNavigationMenuView navMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        // Relies on addBadges having added a view with R.id.message to the item at this index.
        return ((BottomNavigationItemView) navMenuView.getChildAt(index)).findViewById(R.id.message);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void loadInterstitialAd() {
        AdLoader.load(this, 600020, new AdAdapter() {
            @Override
            public void onError(int code) {
                super.onError(code);
            }

            @Override
            public void onLoad(LoadedAd ad) {
                // Only view-type ads are placed into the dialog's adContainer; other loaded ad
                // types are ignored.
                if (ad instanceof ViewAdHolder) {
                    contentAd = (ViewAdHolder) ad;
                    contentAd.showIn(adContainer);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Pages switch without animation. Returning false leaves the checked state to
        // onPageSelected, which sets it when the pager changes page.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                viewPager.setCurrentItem(0, false);

                break;
            case R.id.navigation_vedio:
                EventLogger.logEvent("fn_index_headlines", false);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.navigation_feed:
                EventLogger.logEvent("fn_index_vedio", false);
                EventLogger.logEvent("fn_lock_fedd_clk_vedio", true);
                viewPager.setCurrentItem(2, false);
                break;
        }
        return false;
    }



    /**
     * The order of the adds fixes page indexes 0, 1 and 2 that onNavigationItemSelected relies on.
     */
    public final void initFragments() {
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        TabsFragment tabsFragment = new TabsFragment();
        VideoFeedFragment feedFragment = new VideoFeedFragment();
        fragments.add(homeFragment);
        fragments.add(tabsFragment);
        fragments.add(feedFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }



}
