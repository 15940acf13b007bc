/*
 * Stores HTTP response strings in a disk cache and builds cache keys from a URL and its query
 * parameters. buildCacheKey parses a "k=v&k=v" string into a map, and newKey collapses a doubled
 * slash in the URL and appends the pairs in sorted order, so the same parameters given in any
 * order produce the same key.
 */
package com.evdanix.tool_core.helper;

import com.evdanix.tool_core.net.ACache;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpCacheHelper {
    /**
     * Created once when the class loads and shared by every method here; the cache directory comes
     * from FileUtils under the application context.
     */
    static final ACache httpCache = ACache.get(
            FileUtils.getCacheDirectory(
                    AppContext.get().getApplicationContext(), "HttpCache-duia"), 52428800L, 99999);


    /**
     * HTTP缓存超时为7天
     *
     * @param key
     * @param value
     */
    public static void putCache(String key, String value) {
        // 604800 is 7 days counted in seconds.
        putCacheWithExpiry(key, value, 604800);
    }

    public static void putCacheWithExpiry(String key, String value, int seconds) {
        httpCache.put(key, value, seconds);
    }

    public static String getCache(String key) {
        String cache = httpCache.getAsString(key);
        // A null from getAsString becomes "", so callers test for empty rather than null.
        return cache == null ? "" : cache;
    }

    public static String buildCacheKey(String url, String params) {
        Map<String, String> map = null;
        // A string with no "=" leaves the map null, and newKey then returns only the normalized
        // URL.
        if (params != null && params.isEmpty() == false && params.contains("=")) {
            map = new HashMap<>();
            String arr[] = params.split("&");
            for (String p : arr) {
                // Pieces with no "=", an empty key or an empty value are dropped; e.g.
                // "a=1&=2&b=&c" keeps only a=1.
                if (p.contains("=")
                        && p.startsWith("=") == false
                        && p.endsWith("=") == false) {
                    // Only the first "=" splits, so "a=b=c" gives key "a" and value "b=c"; a
                    // repeated key keeps its last value.
                    int idx = p.indexOf("=");
                    String k = p.substring(0, idx);
                    String v = p.substring(idx + 1);
                    map.put(k, v);
                }
            }
        }
        return HttpCacheHelper.newKey(url, map);
    }

    public static String newKey(String url, Map<String, String> params) {
        if (url == null || url.isEmpty()) {
            LogUtils.error("url is null");
            return "";
        }
        if (url.contains("http://") || url.contains("https://")) {
            int idx = url.lastIndexOf("//");
            if (idx > url.indexOf("http") + 8 - 1) {
                url = url.substring(0, idx) + url.substring(idx + 1);
            }
        } else {
            LogUtils.warn("DUIA_CACHE", "请在进行网络缓存操作时提供完整URL ：\n"
                    + " newKey(String url, Map<String, String> map)\n" + " your url is :" + url);
        }
        if (params == null || params.isEmpty()) {
            return url;
        } else {
            StringBuilder urlBuffer = new StringBuilder(url);
            List<String> list = new ArrayList<String>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                list.add(entry.getKey() + "=" + entry.getValue() + "&");
            }
            // Sorting the whole "k=v&" strings orders pairs by key; e.g. {b=2, a=1} yields
            // "url?a=1&b=2".
            Collections.sort(list);
            StringBuilder sb = new StringBuilder();
            for (String s : list) {
                sb.append(s);
            }
            if (sb.length() > 0) {
                // Removes the "&" left after the final pair.
                sb.deleteCharAt(sb.length() - 1);
            }
            urlBuffer.append("?").append(sb.toString());
            return urlBuffer.toString();
        }
    }
}
