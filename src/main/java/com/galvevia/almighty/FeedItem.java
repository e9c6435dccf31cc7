package com.galvevia.almighty;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * A news-list row: type 0 holds a news item, type 1 a list ad.
 */
public class FeedItem {
    public final int type;
    public IBasicCPUData news;
    public AdItem ad;

    public FeedItem(int type, IBasicCPUData news) {
        this.type = type;
        this.news = news;
    }

    public FeedItem(int type, AdItem ad) {
        this.type = type;
        this.ad = ad;
    }

    public int getType() {
        return type;
    }

    public IBasicCPUData getNews() {
        return news;
    }

    public AdItem getAd() {
        return ad;
    }
}
