/*
 * Keeps one mixed list, items, of FeedItems: type 0 holds content and type 1 holds a list ad, and
 * the view type equals the item type. setNews rebuilds the content and places the pooled ads
 * again, appendNews adds content and places ads not yet shown, and setAds and appendAds change the
 * pool in ads. lastAdIndex records how far through ads the placement has got, so each pooled ad is
 * inserted once. Spacing comes from spanCount, which only setAds and appendAds assign. Clicking a
 * news row reports the click and loads an ad chosen by logType.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.braritor.wifiassistant.main.fragment.news.widget.NativeCPUView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯Fragment的资讯填充Adapter
 */
public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.BaseViewHolder> {

    public Activity activity;
    public List<AdItem> ads = new ArrayList<>();
    public List<FeedItem> items = new ArrayList<>();

    /**
     * 已经插入列表的最后一条广告的下标
     */
    public int lastAdIndex = -1;
    public int spanCount;
    public String logType;


    public NewsFeedAdapter(Activity activity, int spanCount, String logType) {
        this.activity = activity;
        this.logType = logType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FeedItem item = items.get(position);
        // Both the holder class and the item type must match; otherwise nothing is bound.
        if (holder instanceof AdViewHolder && item.getType() == 1) {
            ((AdViewHolder) holder).bindAd(item.getAd());
        } else if (holder instanceof NewsViewHolder && item.getType() == 0) {
            ((NewsViewHolder) holder).bindNews(item.getNews());
        }
    }

    /**
     * Continues placement after lastAdIndex at (i+1)*span-1. For example, with span 5 and
     * lastAdIndex 1, ads 2 and 3 go to 14 and 19. Because the index grows by span while the list
     * grows by one per insert, once an ad doesn't fit, none after it do; those wait for
     * appendNews.
     */
    public void appendAds(int span, List<AdItem> adList) {
        spanCount = span;
        // 加载新的广告后，重新设置一下个数
        ads.addAll(adList);
        // 下面插入的起始点是上一个广告加载后下一个游标位置
        if (lastAdIndex + 1 < ads.size()) {
            // 重新插入广告
            for (int i = lastAdIndex + 1; i < ads.size(); i++) {
                int index = (i + 1) * span - 1;
                if (items.size() >= index) {
                    items.add(index, new FeedItem(1, ads.get(i)));
                    lastAdIndex = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setNews(List<IBasicCPUData> list) {
        // Reset so the rebuilt list gets every pooled ad again from the start.
        lastAdIndex = -1;
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            // While ads are enabled, content entries whose type is "ad" (in any case) are dropped.
            if (!AdLoader.isAdEnabled()) {
                items.add(new FeedItem(0, list.get(i)));
            } else {
                if (!"ad".equalsIgnoreCase(list.get(i).getType())) {
                    items.add(new FeedItem(0, list.get(i)));
                }
            }
        }

        for (int i = 0; i < ads.size(); i++) {
            // Here the positions are i*span+2. For example, span 5 puts ads at 2, 7 and 12, and
            // the last only fits if the list has reached 12 items by then.
            int index = spanCount * i + 2;
            if (items.size() >= index) {
                items.add(index, new FeedItem(1, ads.get(i)));
                lastAdIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    public void appendNews(List<IBasicCPUData> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!AdLoader.isAdEnabled()) {
                items.add(new FeedItem(0, list.get(i)));
            } else {
                if (!"ad".equalsIgnoreCase(list.get(i).getType())) {
                    items.add(new FeedItem(0, list.get(i)));
                }
            }
        }
        // Uses the same rule as appendAds, so ads that didn't fit earlier can be placed now that
        // the list is longer.
        if (lastAdIndex + 1 < ads.size()) {
            // 重新插入广告
            for (int i = lastAdIndex + 1; i < ads.size(); i++) {
                int index = (i + 1) * spanCount - 1;
                if (items.size() >= index) {
                    items.add(index, new FeedItem(1, ads.get(i)));
                    lastAdIndex = i;
                }
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_ad, parent, false));
        } else {
            return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Replaces the whole pool and resets placement. On refresh, items is left untouched and no
     * change is reported; the following setNews clears items and places the new pool. Otherwise
     * the ads are inserted into the current list at i*span+2.
     */
    public void setAds(int span, List<AdItem> adList, boolean isRefresh) {
        spanCount = span;
        // 加载新的广告后，重新设置一下个数
        ads.clear();
        ads.addAll(adList);
        lastAdIndex = -1;
        if (isRefresh) {
            // 如果是刷新，则不需要添加广告，只有在下次添加列表时，才加入到原来的广告数据列表中
        } else {
            for (int i = 0; i < ads.size(); i++) {
                int index = i * span + 2;
                if (items.size() >= index) {
                    items.add(index, new FeedItem(1, ads.get(i)));
                    lastAdIndex = i;
                }
            }
            notifyDataSetChanged();
        }


    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public class NewsViewHolder extends BaseViewHolder {

        public NativeCPUView cpuView;
        public RelativeLayout container;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cpu_item_feeds_root);
            cpuView = itemView.findViewById(R.id.cpu_item_feeds_normal);
        }

        /**
         * The impression is reported on every bind, including rebinds after scrolling. The
         * listener is set again each time so it uses this row's news.
         */
        public void bindNews(IBasicCPUData news) {
            cpuView.setItemData(news);
            // 上报曝光
            news.onImpression(container);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    news.handleClick(itemView);
                    triggerTask();
                }
            });


        }
    }

    /**
     * 点击后按日志类型加载对应广告
     */
    public final void triggerTask() {
        if (TabTypes.LOG_TYPE_FEED.equals(logType)) {
            runTask(600022);
        } else if (TabTypes.LOG_TYPE_VIDEO.equals(logType)) {
            runTask(600022);
        } else if (TabTypes.LOG_TYPE_NEWS.equals(logType)) {
            runTask(600023);
            EventLogger.log("fn_lock_feed_detail", true);

        }
    }

    /**
     * The loaded ad is shown only if it is an AdPresenter; errors only reach the base handler.
     */
    public void runTask(int adId) {
        AdLoader.load(activity, adId, new AdAdapter() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(int code) {
                super.onError(code);
            }

            @Override
            public void onLoad(LoadedAd ad) {
                if (ad instanceof AdPresenter) {
                    ((AdPresenter) ad).show();
                }
            }
        });
    }

    public class AdViewHolder extends BaseViewHolder {

        public FrameLayout adContainer;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.cpu_ad_container);
        }

        /**
         * Clears the container first so a recycled holder doesn't keep the previous ad's views.
         */
        public void bindAd(AdItem item) {
            adContainer.removeAllViews();
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            item.attach(adContainer);


        }
    }
}
