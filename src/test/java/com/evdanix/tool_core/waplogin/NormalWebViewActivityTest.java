/*
 * Covers NormalWebViewActivity. An extra can hide the title bar, and the title shows the page
 * title or falls back to the title extra. Http links load in the WebView, while other schemes open
 * an installed app if one resolves. Back steps through history or finishes, and a missing url
 * finishes at once. open() builds the activity from an intent and can add WebView history.
 */
package com.evdanix.tool_core.waplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evdanix.tool_core.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NormalWebViewActivityTest {
    static final String PAGE = "https://s.example/a";
    NormalWebViewActivity activity;
    WebView web;

    /**
     * History entries are pushed after setup, so they sit on top of whatever the activity loaded;
     * the WebView is taken as child 0 of rl_content.
     */
    void open(Intent intent, String... history) {
        activity = Robolectric.buildActivity(NormalWebViewActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), NormalWebViewActivity.class)).setup().get();
        web = (WebView) ((ViewGroup) activity.findViewById(AppResources.Id.rl_content)).getChildAt(0);
        for (String url : history) shadowOf(web).pushEntryToHistory(url);
    }

    /**
     * Returns whether the back button finished the activity, which lets a test tell a history step
     * from a close.
     */
    boolean clickBack() {
        activity.findViewById(AppResources.Id.rl_back).performClick();
        return activity.isFinishing();
    }

    @Test
    public void titleIsThePageTitleOrTheExtraAndCanBeHidden() {
        open(new Intent().putExtra("url", PAGE).putExtra("title", "课程").putExtra("isShowTitle", false));
        assertEquals(View.GONE, activity.findViewById(AppResources.Id.rl_title_layout).getVisibility());
        TextView title = activity.findViewById(AppResources.Id.tv_title);
        // A received title replaces the text, and an empty title falls back to the title extra.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面");
        assertEquals("页面", title.getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("课程", title.getText().toString());
    }

    @Test
    public void linksLoadWhenHttpElseGoToAnInstalledApp() {
        open(new Intent().putExtra("url", PAGE));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // When no app resolves the scheme, the link is still consumed and nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://pay"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.app";
        app.activityInfo.name = "com.app.Main";
        // Once an app resolves ACTION_VIEW for the uri, the same link starts it, and the WebView
        // stays on PAGE.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://pay")), app);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://pay"));
        assertEquals(Uri.parse("weixin://pay"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // An http link is also consumed, but the client loads it into the WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://s.example/b"));
        assertEquals("http://s.example/b", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryOrCloses() {
        open(new Intent().putExtra("url", PAGE), PAGE, "https://s.example/b");
        assertEquals(View.VISIBLE, activity.findViewById(AppResources.Id.rl_title_layout).getVisibility());
        // With two history entries, the back button steps to PAGE instead of finishing.
        assertFalse(clickBack());
        assertEquals(PAGE, web.getUrl());
        // On the appointmentShow page, the back key finishes the activity even though earlier
        // history exists.
        shadowOf(web).pushEntryToHistory("https://s.example/appointmentShow?id=1");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        // With no history, the back button closes the activity.
        open(new Intent().putExtra("url", PAGE));
        assertTrue(clickBack());
    }

    @Test
    public void noUrlCloses() {
        open(new Intent());
        assertTrue(activity.isFinishing());
    }
}
