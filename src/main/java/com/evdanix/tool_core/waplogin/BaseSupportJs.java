/*
 * Serves as the bridge object that page JavaScript calls. interactiveFun parses a JSON string that
 * holds an integer "type" and an optional "data" string. It passes the parsed data to the
 * two-argument handleJs when that string is non-empty, and calls the one-argument overload
 * otherwise. Any failure is logged and answered with an empty string.
 */
package com.evdanix.tool_core.waplogin;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.utils.CheckUtils;

/**
 * @function 统一处理Js交互事件简单封装
 */
public abstract class BaseSupportJs {

    @JavascriptInterface
    public String interactiveFun(String jsonStr ) {
        try {

            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // getInteger returns an Integer, so a missing "type" unboxes null and throws, which
            // ends in the catch below.
            int type = jsonObject.getInteger("type");
            String jsonData= jsonObject.getString("data");
            Log.e("SupportJs", type +"-"+jsonData);
            if (CheckUtils.isNotEmpty(jsonData)) {
                return handleJs(type, JSON.parseObject(jsonData));
            } else {
                return handleJs(type);

            }
        } catch (Exception e) {
            Log.e("SupportJs", e.getMessage());
        }

        return "";


    }

    //返回带json串的处理事件
    protected abstract String handleJs(int type, JSONObject jsonData);

    //返回只有一个int类型的处理事件
    protected abstract String handleJs(int type);

}
