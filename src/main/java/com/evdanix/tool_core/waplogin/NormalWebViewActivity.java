/*
 * General-purpose activity that shows the page given in the "url" intent extra in an AgentWeb
 * view, with a title bar whose visibility comes from "isShowTitle". Links with http or https load
 * in the same view. Any other scheme is handed to an installed app through an ACTION_VIEW intent,
 * or dropped if no app can take it. The on-screen back control and the hardware back key both step
 * through web history, except that a page whose url contains "/appointmentShow" closes the
 * activity at once. Pause, resume and destroy are forwarded to AgentWeb.
 */
package com.evdanix.tool_core.waplogin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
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
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/***************************************************************
 * 类说明  通用的展示网页的界面，封装了webview
 ***************************************************************/
public class NormalWebViewActivity extends DActivity implements ActivityCallbacks.ClickCallback {


    private AgentWeb agentWeb;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_title_right;
    private RelativeLayout rl_content;
    private String url;
    private String title;
    private boolean isShowTitle;
    private View rl_title_layout;

    @Override
    public int getCreateViewLayoutId() {
        return AppResources.Layout.activity_core_normal_webview;

    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        // The title bar is shown unless the intent explicitly passes false.
        isShowTitle=getIntent().getBooleanExtra("isShowTitle", true);
        // finish only schedules closing; it does not stop the remaining setup calls from running.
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


    }

    @Override
    public void initView(View view, Bundle bundle) {

        initWebView();
        if (isShowTitle){
            rl_title_layout.setVisibility(View.VISIBLE);
        }else {
            rl_title_layout.setVisibility(View.GONE);
        }

    }
    public void initWebView() {
        // Clears earlier children so the AgentWeb view is the only content of rl_content.
        rl_content.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onReceivedTitle(WebView view, String webtitle) {
                        super.onReceivedTitle(view, webtitle);
                        if (CheckUtils.isNotEmpty(webtitle)){
                            // A non-empty page title replaces the intent title, and an empty one
                            // falls back to it.
                            tv_title.setText(webtitle);
                        }else {
                            tv_title.setText(title);
                        }

                    }


                }) //设置 WebChromeClient
                .setMainFrameErrorView(AppResources.Layout.webview_tool_core_nonet_layout, -1)//参数1是错误显示的布局，
                // 参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Routes the request-based callback into the string overload so that one
                        // scheme rule covers both.
                        shouldOverrideUrlLoading(view, request.getUrl().toString());
                        return true;
                    }

                    //非http(s)链接交给已安装的应用处理
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            // For example, a "tel:" link becomes an ACTION_VIEW intent that starts
                            // only if some activity matches, and true is returned either way so
                            // the WebView never tries to load it. A parse or start exception
                            // returns false, leaving the url to the WebView.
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
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any certificate error cancels the load, so such a page shows no content
                        // instead of proceeding.
                        handler.cancel();
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .closeWebViewClientHelper()//关闭url处理部分功能
                .createAgentWeb()//
                .ready()//
                .go(url);

        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        // Text is never rendered smaller than 8, whatever the page's CSS asks for.
        webSettings.setMinimumFontSize(8);
        // The right-hand title text stays hidden. onClick reacts only to rl_back, so its click
        // binding has no effect here.
        tv_title_right.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClickDefault(rl_back, this);
        BindingClickHelper.bindClickDefault(tv_title_right, this);

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.Id.rl_back) {
            if (agentWeb != null) {
                if (CheckUtils.isNotEmpty(agentWeb.getWebCreator().getWebView().getUrl())){
                    // On an "/appointmentShow" page, back closes the screen directly instead of
                    // walking history. Otherwise the activity closes once agentWeb.back() reports
                    // no page to return to.
                    if (agentWeb.getWebCreator().getWebView().getUrl().contains("/appointmentShow")){
                        finish();
                    }else {
                        boolean isBack = agentWeb.back();
                        if (!isBack) {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Unlike the base class, these lifecycle calls assume initWebView has already set
        // agentWeb.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (agentWeb != null) {
                if (CheckUtils.isNotEmpty(agentWeb.getWebCreator().getWebView().getUrl())){
                    if (agentWeb.getWebCreator().getWebView().getUrl().contains("/appointmentShow")){
                        finish();
                        return true;
                    }
                }
            }
        }
        // For any other key, or back on other pages, AgentWeb gets the event first (stepping back
        // in history for back), and the default handling applies when it declines.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void finish() {
        super.finish();
    }


    /**
     * True when at least one activity can handle the implicit intent with the default category.
     * This check keeps startActivity from throwing for schemes that no app handles.
     */
    public boolean isInstall(Intent intent) {
        return this.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
