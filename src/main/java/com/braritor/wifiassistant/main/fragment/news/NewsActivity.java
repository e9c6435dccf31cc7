package com.braritor.wifiassistant.main.fragment.news;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.galvevia.almighty.AdAdapter;
import com.galvevia.almighty.LoadedAd;
import com.galvevia.almighty.AdLoader;
import com.galvevia.almighty.AdPresenter;
import com.galvevia.almighty.AppBaseActivity;
import com.galvevia.almighty.AutoOptimizeManager;
import com.galvevia.almighty.CpuNewsFragment;
import com.galvevia.almighty.EventLogger;
import com.galvevia.almighty.FragmentTabs;
import com.galvevia.almighty.PrefKeys;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.SettingsStore;
import com.galvevia.almighty.TabTypes;
import com.galvevia.almighty.TabPagerAdapter;
import com.galvevia.almighty.ThreadUtils;
import com.galvevia.almighty.UiUtils;
import com.braritor.daemon.singlepixel.SinglePixelActivity;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.WiFiAssistantApp;
import com.braritor.wifiassistant.widget.SlideBackLayout;
import com.braritor.wifiassistant.widget.SlideUnlockHintView;

import java.util.Calendar;

/**
 * app锁屏页之信息流界面
 *
 */
public class NewsActivity extends AppBaseActivity implements SlideBackLayout.OnSlidingFinishListener {
  public SmartTabLayout tabLayout;
  public ViewPager viewPager;
  public TextView weekView;
  public TextView timeView;
  public TextView dateView;
  public View maskView;
  public SlideBackLayout slideBackLayout;
  public SlideUnlockHintView unlockHintView;
  public String[] tabTitles;

  public BroadcastReceiver homeKeyReceiver;

  public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

  @Override
  public int getLayoutId() {
    return R.layout.activity_newslist;
  }

  @Override
  public void initView() {
    AdLoader.init();
    timeView = findViewById(R.id.time_view);
    dateView = findViewById(R.id.date_view);
    maskView = findViewById(R.id.mask_view);
    unlockHintView = findViewById(R.id.hint_view);
    weekView = findViewById(R.id.week_view);
    viewPager = findViewById(R.id.viewPager);
    tabLayout = findViewById(R.id.tab_layout);

    slideBackLayout = findViewById(R.id.slide_back_layout);
    unlockHintView = findViewById(R.id.hint_view);
    slideBackLayout.setTouchView(unlockHintView);
    slideBackLayout.setOnSlidingFinishListener(this);

    registerReceivers();
  }

  /**
   * back键的个性化，有一些过场页面不能响应back事件
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  public void onPostInit() {

  }

  /**
   * Adds up each tab's counter and the feed counter, resetting each to zero so every count is
   * reported only once. For example, a tab counter of 2 and a feed count of 5 returns 7 and leaves
   * both at 0. Before setupViewPager runs, only the feed counter is read.
   */
  public int consumeCachedCount() {
    int total = 0;
    if (tabTitles != null) {
      for (int i = 0; i < tabTitles.length; i++) {
        total += SettingsStore.getInt(tabTitles[i]);
        SettingsStore.putInt(tabTitles[i], 0);
      }
    }
    total += SettingsStore.getInt(PrefKeys.feedCount);
    SettingsStore.putInt(PrefKeys.feedCount, 0);
    return total;
  }

  /**
   * 把fragment和试图绑定
   */
  @Override
  public void setupViewPager() {
    // Only the first title and first id are used, so both arrays need at least one entry.
    // tabTitles stays a field because page selection and consumeCachedCount look tabs up by it.
    tabTitles = getResources().getStringArray(R.array.lockscreen_tabs);
    int[] tabsIds = getResources().getIntArray(R.array.lockscreen_tabs_id);
    FragmentTabs.Builder builder = FragmentTabs.builder(this);
    Bundle bundle = new Bundle();
    bundle.putInt("tab_id", tabsIds[0]);
    bundle.putString("tab_log_type", TabTypes.LOG_TYPE_NEWS);
    builder.addTab(tabTitles[0], CpuNewsFragment.class, bundle);
    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), builder.build());
    // The first tab is stored as current before any page is selected, since onResume writes its
    // marker under this stored name.
    PrefStore.putString(PrefKeys.currentTab, tabTitles[0]);
    viewPager.setAdapter(adapter);
    tabLayout.setViewPager(viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        maskView.setVisibility(View.GONE);

        PrefStore.putString(PrefKeys.currentTab, tabTitles[position]);

        switch (tabTitles[position]) {
          case "视频":

            break;
        }

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public final void registerReceivers() {
    if (homeKeyReceiver == null) {
      homeKeyReceiver = new BroadcastReceiver() {
        /**
         * 处理home键事件，会让当前的信息流页面finish
         */
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          // Home, recents and similar presses all arrive as this broadcast, and the reason extra
          // tells them apart.
          if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason)) {
              // Unregistering before finish leaves the field null, so the later calls from onPause
              // and onDestroy do nothing.
              unregisterHomeKeyReceiver();
              finish();
              // The pending ad is shown 1000 ms later, after finish has already been requested.
              ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                  AutoOptimizeManager.getInstance().showPendingAd(NewsActivity.this);
                }
              }, 1000);
            }
          }
        }
      };
    }
    IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    registerReceiver(homeKeyReceiver, homeFilter);

    // These callbacks are registered on the application, so they see every activity in the process
    // and must be removed in onDestroy.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      // 检测到百度广告详情页暂停时加载feed广告
      lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
          // The match is on the name inside the activity's toString, so this class needs no
          // compile-time reference to that activity.
          if (activity.toString().contains("com.baidu.mobads.AppActivity")) {
            loadFeedAd();
          }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
      };
      WiFiAssistantApp.getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unlockHintView.release();
    unregisterHomeKeyReceiver();
    WiFiAssistantApp.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  @Override
  public void onPause() {
    super.onPause();
    unlockHintView.pause();
    // Counters are reported and cleared only while the screen is interactive, so a pause from the
    // screen going off keeps them for a later report.
    if (UiUtils.isScreenInteractive()) {
      EventLogger.logEventWithValue("count", "" + consumeCachedCount(), "fn_lock_feed_news", true);
    }
    // A finishing activity releases the receiver here instead of waiting for onDestroy.
    if (isFinishing()) {
      unregisterHomeKeyReceiver();
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    EventLogger.logEvent("fn_lock_feed_turnon", true);
    unlockHintView.resume();
    updateDateTime();
    if (UiUtils.isScreenInteractive()) {
      // 标记当前分类
      SettingsStore.putInt(PrefStore.getString(PrefKeys.currentTab), 2);
      EventLogger.logEvent("fn_lock_feed", true);
    }
    refreshData();
  }

  public final void loadFeedAd() {
    // The request is given the application context rather than this activity.
    AdLoader.load(WiFiAssistantApp.getApp(), 600032, new AdAdapter() {
      @Override
      public void onStart() {
        super.onStart();
      }

      @Override
      public void onError(int errCode) {
        super.onError(errCode);
      }

      @Override
      public void onLoad(LoadedAd ad) {
        // Only AdPresenter results are loaded further, and other ad types are ignored.
        if (ad instanceof AdPresenter) {
          ((AdPresenter) ad).show();
        }
      }

      @Override
      public void onClose() {
        super.onClose();
      }
    });
  }

  public final void unregisterHomeKeyReceiver() {
    if (homeKeyReceiver != null) {
      unregisterReceiver(homeKeyReceiver);
    }
    // The field is cleared even when it is already null, so repeated calls are no-ops.
    homeKeyReceiver = null;
  }

  public final void updateDateTime() {
    Calendar calendar = Calendar.getInstance();
    String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
    String minute = String.valueOf(calendar.get(Calendar.MINUTE));
    String year = String.valueOf(calendar.get(Calendar.YEAR));
    // Calendar.MONTH is zero-based, so January gives 0 and is shown as "1".
    String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
    String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
    // Only minutes are zero-padded, so 9:05 shows as "9:05" and the hour is never padded.
    if (calendar.get(Calendar.MINUTE) < 10) {
      timeView.setText(hour + ":" + "0" + minute);
    } else {
      timeView.setText(hour + ":" + minute);
    }
    dateView.setText(getString(R.string.lockscreen_date, year, month, day));
    String week = "";
    // DAY_OF_WEEK always returns one of these seven constants, so week is always set.
    switch (weekDay) {
      case Calendar.MONDAY:
        week = "一";
        break;
      case Calendar.TUESDAY:
        week = "二";
        break;
      case Calendar.WEDNESDAY:
        week = "三";
        break;
      case Calendar.THURSDAY:
        week = "四";
        break;
      case Calendar.FRIDAY:
        week = "五";
        break;
      case Calendar.SATURDAY:
        week = "六";
        break;
      case Calendar.SUNDAY:
        week = "日";
        break;
    }
    weekView.setText(getString(R.string.lockscreen_week, week));
  }

  @Override
  public void onSlidingFinish() {
    // The isFinishing check keeps a repeated slide from starting the activity and showing the ad
    // twice.
    if (!isFinishing()) {
      EventLogger.logEvent("fn_lock_feed_unlock", true);
      // The single-pixel activity starts in a new task before this page finishes, and any pending
      // ad is shown after that.
      Intent intent = new Intent(this, SinglePixelActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
      AutoOptimizeManager.getInstance().showPendingAd(NewsActivity.this);
      finishTransition();
    }
  }
}
