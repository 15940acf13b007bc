/*
 * Copies tool_core's generated R ids into the nested classes Layout and Id, so other code refers
 * to these resources from one place. Each field is assigned when its class is first loaded.
 */
package com.evdanix.tool_core;

/**
 * Ids of tool_core's own resources, which aapt generates into com.evdanix.tool_core.R.
 */
public class AppResources {

    /**
     * Layout ids; a field stops compiling if its layout file is renamed or removed.
     */
    public static class Layout {
        public static final int tc_activity_basewebview = R.layout.tc_activity_basewebview;
        public static final int activity_core_normal_webview = R.layout.activity_core_normal_webview;
        public static final int activity_core_qidian_webview = R.layout.activity_core_qidian_webview;
        public static final int webview_tool_core_nonet_layout = R.layout.webview_tool_core_nonet_layout;
    }

    /**
     * View ids used inside those layouts. Like the layouts, each one must exist in tool_core's
     * resources for this class to build.
     */
    public static class Id {
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_right = R.id.tv_title_right;
        public static final int iv_back = R.id.iv_back;
        public static final int fl_wback = R.id.fl_wback;
        public static final int iv_title_right = R.id.iv_title_right;
        public static final int rl_content = R.id.rl_content;
        public static final int rl_back = R.id.rl_back;
        public static final int rl_title_layout = R.id.rl_title_layout;
        public static final int qd_webview = R.id.qd_webview;
    }
}
