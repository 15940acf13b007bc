package com.evdanix.tool_core.waplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evdanix.tool_core.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QidianWebViewActivityTest {

    @Test
    public void loadsTheUrlWithJavaScriptAndBackCloses() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QidianWebViewActivity.class).putExtra("url", "https://s.example/q");
        QidianWebViewActivity a = Robolectric.buildActivity(QidianWebViewActivity.class, i).setup().get();
        WebView web = a.findViewById(AppResources.Id.qd_webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://s.example/q", shadowOf(web).getLastLoadedUrl());
        a.findViewById(AppResources.Id.rl_back).performClick();
        assertTrue(a.isFinishing());
    }
}
