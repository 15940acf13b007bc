/*
 * Abstract activity that hosts an AgentWeb view inside rl_content, loads the "url" intent extra
 * and registers a JavaScript object named "supportJs" whose calls are forwarded to dealWithJs.
 * Subclasses steer it through three hooks: webViewClient(url) decides whether a navigation is
 * loaded in place, back(url) decides whether back actions are honoured, and setTitle picks the
 * text shown for a page title. Pause, resume and destroy are forwarded to AgentWeb's web life
 * cycle whenever agentWeb has been built.
 */
package com.evdanix.tool_core.waplogin;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.AppResources;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CheckUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * @function  封装了AgentWeb的webview基类，并注册了与Js交互的supportJs对象
 */
public abstract class BaseWebViewActivity extends DActivity {
    public AgentWeb agentWeb;
    private TextView tv_title_right;
    private ImageView iv_title_right;
    private String url;
    private String title;
    private RelativeLayout rl_content;
    private ImageView iv_back;
    private TextView tv_title;
    private FrameLayout fl_wback;


    /**
     * Called only when the page reports a non-empty title. By default the page title wins and the
     * intent title is ignored, and subclasses may override this to combine or replace the two.
     */
    public String setTitle(String webTitle, String title) {
        return webTitle;
    }

    @Override
    public int getCreateViewLayoutId() {
        return AppResources.Layout.tc_activity_basewebview;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initDataAfterView() {

        // A missing or empty url finishes the activity, and the return keeps loadUrl from running
        // with nothing to load.
        url = getIntent().getStringExtra("url");
        Log.e("BaseWebViewActivity","url:"+url);
        title = getIntent().getStringExtra("title");
        if (!CheckUtils.isNotEmpty(url)) {
            finish();
            return;
        }
        agentWeb.getUrlLoader().loadUrl(url);
    }

    protected abstract void dealWithJs(int type, JSONObject data);

    protected abstract boolean back(String url);

    @Override
    public void findView(View view, Bundle bundle) {

        tv_title = FBIA(AppResources.Id.tv_title);
        tv_title_right = FBIA(AppResources.Id.tv_title_right);
        iv_back = FBIA(AppResources.Id.iv_back);
        fl_wback = FBIA(AppResources.Id.fl_wback);
        iv_title_right = FBIA(AppResources.Id.iv_title_right);
        rl_content = FBIA(AppResources.Id.rl_content);
    }

    @Override
    public void initView(View view, Bundle bundle) {

        rl_content.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // The request-based overload delegates to the string overload so both
                        // WebView callback paths share one decision.
                        shouldOverrideUrlLoading(view, request.getUrl().toString());
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.e("BaseWebViewActivity","shouldOverrideUrlLoading url:"+url);
                        // True from webViewClient loads the url in this view. False blocks the
                        // navigation, because true is still returned and the WebView never loads
                        // it on its own.
                        boolean shouldLoad = webViewClient(url);
                        if (shouldLoad) {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                })
                .setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onReceivedTitle(WebView view, String webtitle) {
                        super.onReceivedTitle(view, webtitle);
                        // An empty page title falls back to the "title" intent extra.
                        if (CheckUtils.isNotEmpty(webtitle)){
                            tv_title.setText(setTitle(webtitle, title));
                        }else {
                            tv_title.setText(title);
                        }

                    }


                }) //设置 WebChromeClient
                .setMainFrameErrorView(AppResources.Layout.webview_tool_core_nonet_layout, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .closeWebViewClientHelper()//关闭url处理部分功能
                .createAgentWeb()//
                .ready()//
                .go(url);


        // Page scripts reach this object as supportJs.interactiveFun(json). Both overloads forward
        // to dealWithJs, passing null data when the payload carried none, and always answer "".
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new BaseSupportJs() {
            @Override
            protected String handleJs(int type, JSONObject jsonData) {
                dealWithJs(type, jsonData);
                return "";
            }

            @Override
            protected String handleJs(int type) {
                dealWithJs(type, null);

                return "";
            }

        });

    }

    protected abstract boolean webViewClient(String url);


    @Override
    public void initListener() {
    BindingClickHelper.bindClickDefault(fl_wback,this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==AppResources.Id.fl_wback){
            if (agentWeb != null) {
                // back(currentUrl) gates the click: false leaves the screen as it is, while true
                // steps back through web history and closes the activity only when no history is
                // left.
                if (back(agentWeb.getWebCreator().getWebView().getUrl())) {
                    boolean isBack = agentWeb.back();
                    if (!isBack) {
                        finish();
                    }

                }
            }else {
            finish();
            }
        }
    }

    public TextView getRightTv(){
        return tv_title_right;
    }
    public ImageView getRightIv(){
        return iv_title_right;
    }

    @Override
    public void onPause() {
        // The null checks keep lifecycle calls from failing when agentWeb was never built.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (agentWeb != null) {
                // For the hardware key, false from back() consumes the event so nothing happens.
                // True lets AgentWeb step back in history, and when it can't, the key falls
                // through to the default activity handling.
                if (back(agentWeb.getWebCreator().getWebView().getUrl())) {
                    if (agentWeb.handleKeyEvent(keyCode, event)) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
