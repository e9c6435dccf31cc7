package com.braritor.cleanmaster;

import com.braritor.wifiassistant.main.fragment.news.NewsActivity;

/**
 * The news scene shown when the screen goes off: the lock-screen news page.
 */
public class CNda extends NewsActivity {
}
