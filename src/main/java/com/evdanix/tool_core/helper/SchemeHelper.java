/*
 * Opens app screens by building a "<package name>://<path>" URI from a numeric code and starting
 * an ACTION_VIEW intent for it from the application context. The code-to-path table lives in
 * buildSchemeUrl; the screen that opens is whichever activity resolves that URI, and any extras
 * travel as a single Bundle under the "scheme" key.
 */
package com.evdanix.tool_core.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mars.xlog.Log;

public class SchemeHelper {

    /**
     * 公共跳转
     *
     * @param code 跳转编号
     * @param bundle Bundle数据
     */
    public static void openScheme(int code, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildSchemeUrl(code)));
        if (bundle != null) {
            // The whole bundle is stored under one key, so the receiving activity reads it back
            // with the name "scheme".
            intent.putExtra("scheme", bundle);
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
        // rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first avoids ActivityNotFoundException when nothing handles the
        // URI; in that case the miss is only logged.
        if (intent.resolveActivity(AppContext.get().getPackageManager()) != null) {
            AppContext.get().startActivity(intent);
        } else {
            Log.e("SchemeHelper", "scheme启动activity失败没找到对应的activity--" + intent.getData());
        }
    }

    /**
     * 构造scheme
     *
     * @param code 跳转编号
     * @return String
     */
    private static String buildSchemeUrl(int code) {
        StringBuffer sb = new StringBuffer();
        sb.append(AppContext.get().getPackageName());
        sb.append("://");
        // Each code maps to exactly one path segment; an unknown code appends nothing, leaving
        // only "<package name>://".
        switch (code) {
            case 61593:
                sb.append("main");
                break;
            case 61592:
                sb.append("choosesku");
                break;
            case 61560:
                sb.append("ai_admin");
                break;
            case 61591:
                sb.append("login");
                break;
            case 61590:
                sb.append("videolist");
                break;
            case 61552:
                sb.append("bao_xian");
                break;
            case 61589:
                sb.append("resume");
                break;
            case 61588:
                sb.append("tip_resume");
                break;
            case 61575:
                sb.append("mock_order");//我的模考订单
                break;
            case 61585:
                sb.append("wechatremind");
                break;
            case 61577:
                sb.append("job_recommend");//职位推荐
                break;
            case 61571:
                sb.append("begin_check");
                break;
            case 61576:
                sb.append("mock_exam");
                break;
            case 61572:
                sb.append("all_question");
                break;
            case 61573:
                sb.append("community_home");//题库-社区入口
                break;
            case 61574:
                sb.append("add_offline_cache");//离线包
                break;
            case 61559:
                sb.append("recent_notice");
                break;
            case 61557:
                sb.append("my_reply");//我的回复
                break;
            case 61569:
                sb.append("open_pdf");//打开PDF
                break;
            case 61558:
                sb.append("paste_detail");//题库-问答详情页
                break;
            case 61553:
                sb.append("open_course_detail");//打开网络课程详情页
                break;
            case 61555:
                sb.append("free_course_home");//免费课主页
                break;
            case 61554:
                sb.append("sys_course_home");//网络课主页
                break;
            case 61556:
                sb.append("offline_home");//离线包主页
                break;
            case 61586:
                sb.append("recruit_web");  //招聘职位详情
                break;
            case 61587:
                sb.append("recruit_history");  // 历史记录
                break;
            case 61561:
                sb.append("login_register");
                break;
            case 61545:
                sb.append("past_course_home");//往期回顾首页
                break;
            case 61544:
                sb.append("past_course_list");//往期回顾课程列表
                break;
        }
        // The full URI is logged on every call, before the intent is resolved, including the bare
        // form left by an unknown code.
        Log.i("LG", "scheme：" + sb.toString());
        return sb.toString();
    }
}
