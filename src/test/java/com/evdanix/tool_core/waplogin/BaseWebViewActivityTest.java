/*
 * Exercises BaseWebViewActivity through Screen, a subclass that records its hook calls in one
 * list. The activity is built with a url extra, and its WebView is taken from rl_content. The
 * tests then drive the supportJs bridge, the WebViewClient and back handling, and compare the
 * recorded calls.
 */
package com.evdanix.tool_core.waplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.AppResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {
    static final String FIRST_PAGE = "https://s.example/a", SECOND_PAGE = "https://s.example/b";

    /**
     * Recording both dealWithJs arguments and back urls into one list lets a test check their
     * order and values in a single comparison.
     */
    public static class Screen extends BaseWebViewActivity {
        List<Object> calls = new ArrayList<>();
        boolean allowBack;

        @Override
        protected void dealWithJs(int type, JSONObject data) {
            calls.add(type);
            calls.add(data);
        }

        @Override
        protected boolean back(String url) {
            calls.add(url);
            return allowBack;
        }

        @Override
        protected boolean webViewClient(String url) {
            return url.endsWith("ok");
        }
    }

    Screen activity;
    WebView web;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class).putExtra("url", FIRST_PAGE);
        activity = Robolectric.buildActivity(Screen.class, intent).setup().get();
        // The WebView is reached as child 0 of rl_content, so adding a view in front of it would
        // break every test here.
        web = (WebView) ((ViewGroup) activity.findViewById(AppResources.Id.rl_content)).getChildAt(0);
    }

    @Test
    public void loadsTheUrlAndSupportJsCallsDealWithJs() {
        assertEquals(FIRST_PAGE, shadowOf(web).getLastLoadedUrl());
        BaseSupportJs supportJs = (BaseSupportJs) shadowOf(web).getJavascriptInterface("supportJs");
        supportJs.interactiveFun("{\"type\":3,\"data\":{\"k\":\"v\"}}");
        // A message without data passes null, as the fourth expected entry shows.
        supportJs.interactiveFun("{\"type\":4}");
        assertEquals(Arrays.asList(3, JSON.parseObject("{\"k\":\"v\"}"), 4, null), activity.calls);
    }

    @Test
    public void webViewClientDecidesWhetherALinkLoads() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // webViewClient refuses this url, so the last loaded url stays FIRST_PAGE; the ok url
        // below is then loaded by the client.
        client.shouldOverrideUrlLoading(web, "https://s.example/no");
        assertEquals(FIRST_PAGE, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://s.example/ok");
        assertEquals("https://s.example/ok", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backAsksBackFirst() {
        shadowOf(web).pushEntryToHistory(FIRST_PAGE);
        shadowOf(web).pushEntryToHistory(SECOND_PAGE);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With allowBack false, the key is still consumed but the WebView stays on SECOND_PAGE;
        // back gets the current url each time.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, key));
        assertEquals(SECOND_PAGE, web.getUrl());
        activity.allowBack = true;
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, key));
        assertEquals(FIRST_PAGE, web.getUrl());
        // With allowBack true and no earlier page left, the back button finishes the activity; its
        // call to back records FIRST_PAGE as the third url.
        activity.findViewById(AppResources.Id.fl_wback).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList(SECOND_PAGE, SECOND_PAGE, FIRST_PAGE), activity.calls);
    }
}
