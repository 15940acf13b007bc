/*
 * Builds QidianWebViewActivity with url and title extras and checks that qd_webview has JavaScript
 * on and loaded the url, tv_title shows the title extra, and rl_back finishes the activity.
 */
package com.evdanix.tool_core.waplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.tool_core.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QidianWebViewActivityTest {

    @Test
    public void loadsTheUrlWithJavaScriptShowsTheTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QidianWebViewActivity.class).putExtra("url", "https://s.example/q").putExtra("title", "客服");
        QidianWebViewActivity activity = Robolectric.buildActivity(QidianWebViewActivity.class, intent).setup().get();
        // Unlike the other web activities here, this WebView is found directly by its qd_webview
        // id.
        WebView web = activity.findViewById(AppResources.Id.qd_webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://s.example/q", shadowOf(web).getLastLoadedUrl());
        assertEquals("客服", ((TextView) activity.findViewById(AppResources.Id.tv_title)).getText().toString());
        activity.findViewById(AppResources.Id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
