// Stand-in for the AgentWeb library (not served by the registry): a small working replacement over android.webkit.WebView.
package com.just.agentweb;

public interface JsInterfaceHolder {

    JsInterfaceHolder addJavaObject(String name, Object object);
}
