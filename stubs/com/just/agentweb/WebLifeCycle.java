// Stand-in for the AgentWeb library (not served by the registry): a small working replacement over android.webkit.WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
