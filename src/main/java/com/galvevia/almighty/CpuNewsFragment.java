/*
 * Shows a paged news feed in an XRecyclerView with list ads mixed into it. initView builds a
 * NativeCPUManager that reports content pages to adListener, plus the NewsFeedAdapter;
 * pull-to-refresh and load-more then reset or advance page and call loadData (list ads through
 * AdLoader) and loadAd (content through the manager). isRefresh is the shared flag that tells
 * adListener whether a result replaces the list or is appended to it, so it is set before
 * refresh() or loadMore() runs. The ads list owns the loaded AdItems: they are resumed in onResume
 * and destroyed when replaced or in onDestroy.
 */
package com.galvevia.almighty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯Fragment
 */
public class CpuNewsFragment extends AppBaseFragment {

    /**
     * Replaced in onCreate by the "tab_id" argument, then used as the channel in
     * cpuManager.loadAd.
     */
    public int tabId = 1081;
    /**
     * Content page number sent with each loadAd call: 1 after a refresh, and one higher for each
     * load-more.
     */
    public int page = 1;

    // 是否是下拉刷新触发的
    public boolean isRefresh = true;

    public XRecyclerView recyclerView;
    // CPU广告管理器
    public NativeCPUManager cpuManager;
    // CPU数据适配器
    public NewsFeedAdapter adapter;
    // 加载动画
    public SVGAImageView loadingView;
    // 日志类型
    public String logType;

    // 广告插入间隔
    public int adInterval;
    // 已加载的列表广告
    public List<AdItem> ads = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cpu_news;
    }

    @Override
    public void initView(View rootView) {
        // Without an attached activity the manager and adapter can't be built, so setup stops
        // here.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_GREEN_THEME);

        recyclerView = rootView.findViewById(R.id.list_view);
        // adListener is a field initializer, so it already exists when this constructor receives
        // it.
        cpuManager = new NativeCPUManager(activity, "YOUR_CPU_APP_ID", adListener);
        cpuManager.setPageSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        loadingView = rootView.findViewById(R.id.loading_view);
        // The spinner runs until adListener's first successful result removes loadingView.
        LoadingDrawable spinner = new LoadingDrawable();
        loadingView.setImageDrawable(spinner);
        spinner.start();
        adapter = new NewsFeedAdapter(getActivity(), tabId, logType);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Per tab, this keeps only the highest fully visible position under a key read
                // from PrefStore; for example, with 5 stored, reaching 8 stores 8, and scrolling
                // back to 3 leaves 8.
                if (TabTypes.LOG_TYPE_NEWS.equals(logType) && UiUtils.isScreenInteractive()) {
                    int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisible > SettingsStore.getInt(PrefStore.getString(PrefKeys.KEY_TAB_KEY))) {
                        SettingsStore.putInt(PrefStore.getString(PrefKeys.KEY_TAB_KEY), lastVisible);
                    }
                }
            }
        });


        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Adds this tab's furthest position to a running total before resetting it; for
                // example, a total of 40 and a tab value of 12 give 52 and 2.
                SettingsStore.putInt(PrefKeys.KEY_TOTAL_COUNT, SettingsStore.getInt(PrefKeys.KEY_TOTAL_COUNT) + SettingsStore.getInt(PrefStore.getString(PrefKeys.KEY_TAB_KEY)));
                // 注意是从第2项重新开始
                SettingsStore.putInt(PrefStore.getString(PrefKeys.KEY_TAB_KEY), 2);
                // Set before refresh() so adListener replaces the list instead of appending to it.
                isRefresh = true;
                refresh();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                loadMore();
            }
        });
        // isRefresh starts true, so the first content page goes through setNews and
        // refreshComplete.
        page = 1;

        loadAd();
    }

    @Override
    public void loadFirstPage() {
        // Passes false, so the list ads loaded here replace any held ones rather than being
        // appended.
        loadData(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Keys match the bundle that TabsFragment builds for each page.
        tabId = bundle.getInt("tab_id");
        logType = bundle.getString("tab_log_type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad is destroyed before the references are dropped.
        for (int i = 0; i < ads.size(); i++) {
            ads.get(i).destroy();
        }
        ads.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ads != null) {
            for (AdItem ad : ads) {
                ad.resume();
            }
        }
    }

    public final void refresh() {
        page = 1;
        loadData(false);
        loadAd();
    }

    public final void loadMore() {
        // The page advances before loadAd, which sends the new value.
        page++;
        loadData(true);
        loadAd();
    }

    public final void loadData(boolean next) {
        // Only appends check the limit. For example, with adInterval 5, 3 ads and 20 items:
        // 4*5-1=19 is not above 20+10+10/5=32, so ads load; with 7 ads, 39 > 32, so the load is
        // skipped. While adInterval is 0 the check never skips.
        if (next) {
            // 已加载的广告足够覆盖当前列表时不再加载
            if (adInterval > 0 && ((ads.size() + 1) * adInterval - 1) > (adapter.getItemCount() + 10 + 10 / adInterval)) {
                return;
            }
        }
        AdLoader.load(getActivity(), 900002, new AdAdapter() {
            @Override
            public void onError(int code) {
                super.onError(code);
            }

            @Override
            public void onLoad(LoadedAd ad) {
                if (ad instanceof AdBatch) {
                    // The getInterval() value becomes the spacing between ads in the list.
                    adInterval = ((AdBatch) ad).getInterval();
                    List<AdItem> adItems = ((AdBatch) ad).getItems();
                    // Appended ads go into both this list and the adapter; a replace destroys the
                    // old ads first and hands the new list to setAds with the current isRefresh.
                    if (next) {
                        ads.addAll(adItems);
                        adapter.appendAds(adInterval, adItems);
                    } else {
                        for (int i = 0; i < ads.size(); i++) {
                            ads.get(i).destroy();
                        }
                        ads.clear();
                        ads.addAll(adItems);
                        adapter.setAds(adInterval, ads, isRefresh);
                    }
                }
            }
        });
    }

    public NativeCPUManager.CPUAdListener adListener = new NativeCPUManager.CPUAdListener() {
        @Override
        public void onAdLoaded(List<IBasicCPUData> loadedCpuArray) {
            // Runs only once, because loadingView is set to null after it is removed from its
            // parent.
            if (loadingView != null) {
                loadingView.stopAnimation();
                ViewParent viewParent = loadingView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(loadingView);
                }
                loadingView = null;
            }
            // After a refresh the flag is cleared, so later pages append; a null or empty page
            // leaves the list as it is.
            if (isRefresh) {
                recyclerView.refreshComplete();
                isRefresh = false;
                if (loadedCpuArray != null && loadedCpuArray.size() > 0) {
                    adapter.setNews(loadedCpuArray);
                }
            } else {
                recyclerView.loadMoreComplete();
                if (loadedCpuArray != null && loadedCpuArray.size() > 0) {
                    adapter.appendNews(loadedCpuArray);
                }
            }
        }

        @Override
        public void onAdError(String error, int code) {
            // An error only ends the running refresh or load-more indicator; the list is left
            // unchanged.
            if (isRefresh) {
                recyclerView.refreshComplete();
                isRefresh = false;
            } else {
                recyclerView.loadMoreComplete();
            }
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdImpression() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onAdStatusChanged(String s) {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onContentClick() {

        }

        @Override
        public void onContentImpression() {

        }
    };

    /**
     * Builds a new request on every call, with a 10-second timeout, and asks for the current page
     * of tabId.
     */
    public final void loadAd() {

        CPUAdRequest.Builder requestBuilder = new CPUAdRequest.Builder();
        requestBuilder.setDownloadAppConfirmPolicy(1);
        cpuManager.setRequestParameter(requestBuilder.build());
        cpuManager.setRequestTimeoutMillis(10000);
        cpuManager.loadAd(page, tabId, true);
    }
}
