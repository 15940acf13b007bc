package duia.duiaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.helper.AppContextHelper;
import com.evdanix.tool_core.waplogin.NormalWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsContextAndProductionEnvironment() {
        assertSame(RuntimeEnvironment.getApplication(), AppContextHelper.getContext());
        assertEquals(258546, AppEnvironment.getApiEnv());
    }

    @Test
    public void normalWebViewLoadsTheUrlItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalWebViewActivity.class);
        intent.putExtra("url", "https://www.school.example/page");
        ActivityController<NormalWebViewActivity> controller = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView webView = findWebView(controller.get().getWindow().getDecorView());
        assertEquals("https://www.school.example/page", shadowOf(webView).getLastLoadedUrl());
    }

    static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
