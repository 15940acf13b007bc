/*
 * Checks HttpCacheHelper's key building and its stored round trip. Query parameters are sorted by
 * name, a later duplicate replaces an earlier one, and pairs with an empty name, an empty value or
 * no equals sign are dropped. A stored entry reads back and leaves files in the HttpCache-duia
 * folder under the cache dir. Expired or absent entries read as an empty string. newKey collapses
 * a doubled slash in the path and appends a map as a query.
 */
package com.evdanix.tool_core.helper;

import static com.evdanix.tool_core.helper.HttpCacheHelper.buildCacheKey;
import static com.evdanix.tool_core.helper.HttpCacheHelper.getCache;
import static com.evdanix.tool_core.helper.HttpCacheHelper.newKey;
import static com.evdanix.tool_core.helper.HttpCacheHelper.putCache;
import static com.evdanix.tool_core.helper.HttpCacheHelper.putCacheWithExpiry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HttpCacheHelperTest {

    @Test
    public void cacheKeepsEntriesUnderSortedKeysUntilTheyExpire() {
        String key = buildCacheKey("http://h.example/a", "b=2&a=1&=x&c=&d&a=3");
        assertEquals("http://h.example/a?a=3&b=2", key);
        putCache(key, "v");
        assertEquals("v", getCache(key));
        assertTrue(new File(AppContext.get().getCacheDir(), "HttpCache-duia").list().length > 0);
        // A negative expiry makes the entry stale at once, so reading it gives an empty string
        // rather than x.
        putCacheWithExpiry("old", "x", -1);
        assertEquals("", getCache("old"));
        assertEquals("", getCache("never"));
        // A query with no usable pair leaves the url as it is, with no trailing question mark.
        assertEquals("https://h.example/a", buildCacheKey("https://h.example/a", "x"));
        assertEquals("http://h.example/p?k=v", newKey("http://h.example//p", Collections.singletonMap("k", "v")));
        assertEquals("https://h.example/p", newKey("https://h.example/p", null));
        assertEquals("", newKey("", null));
    }
}
