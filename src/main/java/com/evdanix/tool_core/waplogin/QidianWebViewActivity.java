/*
 * Shows the "url" intent extra in a plain WebView from the layout instead of AgentWeb, with
 * JavaScript and built-in zoom enabled. The title bar keeps the intent title, since no page title
 * is applied. Navigation follows the same scheme rule as the AgentWeb screen: http(s) loads in
 * place, and other schemes go to an installed app through ACTION_VIEW. The back control and the
 * hardware key never walk web history. The WebView's pause, resume and destroy follow the activity
 * lifecycle.
 */
package com.evdanix.tool_core.waplogin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.AppResources;
import com.evdanix.tool_core.base.ActivityCallbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CheckUtils;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/***************************************************************
 * 类说明  通用的展示网页的界面，封装了webview
 ***************************************************************/
public class QidianWebViewActivity extends DActivity implements ActivityCallbacks.ClickCallback {


    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_title_right;
    private RelativeLayout rl_content;
    private String url;
    private String title;
    private boolean isShowTitle;
    private View rl_title_layout;
    /**
     * Package-private and bound in findView; every later method assumes it is non-null.
     */
    WebView qd_webview;

    @Override
    public int getCreateViewLayoutId() {
        return AppResources.Layout.activity_core_qidian_webview;

    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        isShowTitle=getIntent().getBooleanExtra("isShowTitle", true);
        if (!CheckUtils.isNotEmpty(url)) {
            finish();
        }

    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void findView(View view, Bundle bundle) {
        tv_title = FBIA(AppResources.Id.tv_title);
        rl_content = FBIA(AppResources.Id.rl_content);
        rl_back = FBIA(AppResources.Id.rl_back);
        tv_title_right = FBIA(AppResources.Id.tv_title_right);
        rl_title_layout= FBIA(AppResources.Id.rl_title_layout);
        qd_webview = FBIA(AppResources.Id.qd_webview);

    }

    @Override
    public void initView(View view, Bundle bundle) {

        initWebView();
        // Set once from the intent, because no onReceivedTitle override replaces it with the
        // page's title.
        tv_title.setText(title);
        if (isShowTitle){
            rl_title_layout.setVisibility(View.VISIBLE);
        }else {
            rl_title_layout.setVisibility(View.GONE);
        }

    }
    public void initWebView() {
        tv_title_right.setVisibility(View.GONE);
        qd_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Non-http(s) urls such as "tel:" links become ACTION_VIEW intents started
                    // only if an app matches, and true keeps the WebView from loading them. A
                    // parse or start failure returns false, so the WebView handles the url itself.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (isInstall(intent)) {
                            startActivity(intent);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request overload feeds the string overload so that both callback paths share
                // one rule.
                shouldOverrideUrlLoading(view,request.getUrl().toString());
                return true;
            }
        });
        qd_webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Activity.setProgress works on a 0 to 10000 scale while newProgress runs from 0
                // to 100, so for example 45 becomes 4500.
                setProgress(newProgress * 100);
            }



        });
        WebSettings webSettings = qd_webview.getSettings();
        // JavaScript is off by default in a plain WebView, so it must be enabled for script-driven
        // pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        qd_webview.loadUrl(url);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClickDefault(rl_back, this);
        BindingClickHelper.bindClickDefault(tv_title_right, this);

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.Id.rl_back) {
            // The back control closes the screen at once, whatever the web history holds.
            finish();
        }
    }

    @Override
    public void onPause() {
        qd_webview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        qd_webview.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down.
        qd_webview.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes straight to the default activity handling without consulting the WebView's
        // history.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Reports whether any activity matches the intent with MATCH_DEFAULT_ONLY, which guards
     * startActivity above.
     */
    public boolean isInstall(Intent intent) {
        return this.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

}
