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
    static final String A = "https://s.example/a";
    NormalWebViewActivity a;
    WebView web;

    void open(Intent i, String... history) {
        a = Robolectric.buildActivity(NormalWebViewActivity.class,
                i.setClass(RuntimeEnvironment.getApplication(), NormalWebViewActivity.class)).setup().get();
        web = (WebView) ((ViewGroup) a.findViewById(AppResources.Id.rl_content)).getChildAt(0);
        for (String url : history) shadowOf(web).pushEntryToHistory(url);
    }

    boolean clickBack() {
        a.findViewById(AppResources.Id.rl_back).performClick();
        return a.isFinishing();
    }

    @Test
    public void titleIsThePageTitleOrTheExtraAndCanBeHidden() {
        open(new Intent().putExtra("url", A).putExtra("title", "课程").putExtra("isShowTitle", false));
        assertEquals(View.GONE, a.findViewById(AppResources.Id.rl_title_layout).getVisibility());
        TextView title = a.findViewById(AppResources.Id.tv_title);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面");
        assertEquals("页面", title.getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("课程", title.getText().toString());
    }

    @Test
    public void linksLoadWhenHttpElseGoToAnInstalledApp() {
        open(new Intent().putExtra("url", A));
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://pay"));
        assertNull(shadowOf(a).getNextStartedActivity());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.app";
        app.activityInfo.name = "com.app.Main";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://pay")), app);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://pay"));
        assertEquals(Uri.parse("weixin://pay"), shadowOf(a).getNextStartedActivity().getData());
        assertEquals(A, shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "http://s.example/b"));
        assertEquals("http://s.example/b", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryOrCloses() {
        open(new Intent().putExtra("url", A), A, "https://s.example/b");
        assertEquals(View.VISIBLE, a.findViewById(AppResources.Id.rl_title_layout).getVisibility());
        assertFalse(clickBack());
        assertEquals(A, web.getUrl());
        shadowOf(web).pushEntryToHistory("https://s.example/appointmentShow?id=1");
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.isFinishing());
        open(new Intent().putExtra("url", A));
        assertTrue(clickBack());
    }

    @Test
    public void noUrlCloses() {
        open(new Intent());
        assertTrue(a.isFinishing());
    }
}
