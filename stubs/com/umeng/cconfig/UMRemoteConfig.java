// Stand-in for Umeng's remote config (com.umeng.cconfig.UMRemoteConfig). No config server is
// reachable, so nothing is ever fetched and every key reads as not set (null), as before a first
// fetch; callers keep their defaults.
package com.umeng.cconfig;

import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {
    static final UMRemoteConfig instance = new UMRemoteConfig();

    final Map<String, String> fetched = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return fetched.get(key);
    }
}
