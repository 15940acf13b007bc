/*
 * Maps the environment code from AppEnvironment.getApiEnv() to a base URL for each backend
 * service, with one static getter per service and no shared state. Most getters pick a host
 * through an if/else chain on four integer codes and then run a build-type test: a non-empty build
 * type without "debug" returns a fixed production host, and otherwise the chain's result is
 * returned, which is the empty string when no code matches. A few getters skip the chain or the
 * test, so their answer comes from one of the two alone. buildImageUrl turns a relative image path
 * into an absolute, percent-encoded URL on the image host.
 */
package com.evdanix.tool_core.helper;

import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.utils.CheckUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// Base URLs per environment; a non-debug build type always gets the production host.
public class ApiUrls {

    /**
     * Example: with a build type containing "debug" and code 324082 the result is the LAN IP host,
     * while a build type of "release" yields the production host for any code, matched or not.
     * getApiEnv is called again for each comparison, so the current value is read on every call.
     */
    public static String getApiUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://api.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://api.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://api.school.example/";
        } else if (AppEnvironment.getApiEnv() == 324082) {
            host = "http://172.16.160.175/";
        }
        // The build-type test runs after the chain, so in release builds the chain's result is
        // discarded. An empty build type falls through to the environment host, the same as a
        // debug one.
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://api.school.example/" : host;
    }

    /**
     * Only three codes are mapped here. Code 324082, which getApiUrl maps to a LAN host, leaves
     * host empty, so a debug build on that code gets an empty SSO base.
     */
    public static String getSsoUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://sso.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://sso.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://sso.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://sso.school.example/" : host;
    }

    /**
     * Uses the same three codes as getSsoUrl. Any other code, 324082 included, yields "" unless
     * the release override applies.
     */
    public static String getSsoBackUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "https://sso.back.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://sso.back.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://sso.back.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://sso.back.school.example/" : host;
    }

    /**
     * Code 324082 maps to the same host as 127474 here rather than to a LAN address.
     */
    public static String getUcApiUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://ucapi.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://ucapi.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://ucapi.school.example/";
        } else if (AppEnvironment.getApiEnv() == 324082) {
            host = "http://ucapi.test.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://ucapi.school.example/" : host;
    }


    /**
     * Code 324082 maps to a LAN address with explicit port 8091, the same value getBangUrl returns
     * for that code.
     */
    public static String getClassBbsUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://classbbs.api.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://classbbs.api.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://classbbs.api.school.example/";
        } else if (AppEnvironment.getApiEnv() == 324082) {
            host = "http://192.168.11.5:8091/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://classbbs.api.school.example/" : host;
    }

    /**
     * A fixed third-party host that depends on neither the environment code nor the build type.
     */
    public static String getWeixinApiUrl() {
        String host = "https://api.weixin.qq.com/";
        return host;
    }


    /**
     * Starts from the production API host as a default. Codes 193010, 258546 and 324082 then
     * switch it to the production image host, and 127474 switches it to the test image host. There
     * is no build-type test, so an unmatched code returns the API host even in release builds.
     */
    public static String getImageBaseUrl() {
        String host = "https://api.school.example/";
        if (AppEnvironment.getApiEnv() == 193010 || AppEnvironment.getApiEnv() == 258546 || AppEnvironment.getApiEnv() == 324082) {
            host = "https://tu.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://tu.test.school.example/";
        }
        return host;
    }

    public static String buildImageUrl(String url) {
        if (url == null) {
            return "";
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Adds a leading slash, so "a/b.png" and "/a/b.png" both become host plus "/a/b.png".
            // This works because the prefixes below carry no trailing slash.
            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            // Any code other than the three listed, 324082 included, takes the last branch and
            // gets the production image host. This branch ignores the build type.
            if (AppEnvironment.getApiEnv() == 127474) {
                url = "http://tu.test.school.example" + url;
            } else if (AppEnvironment.getApiEnv() == 193010) {
                url = "http://tu.rd.school.example" + url;
            } else if (AppEnvironment.getApiEnv() == 258546) {
                url = "https://tu.school.example" + url;
            } else {
                url = "https://tu.school.example" + url;
            }
        }
        try {
            // URLEncoder does form encoding, which turns a space into "+", so the replace changes
            // those to "%20". It also encodes ":" and "/", which the next lines restore. Example:
            // "/a b.png" on the test host encodes to "http%3A%2F%2F…%2Fa+b.png", and after these
            // steps it becomes the host URL ending in "/a%20b.png". UTF-8 is a charset every Java
            // platform must support.
            url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
        }

        // Only ":" and "/" are restored. Other reserved characters such as "?", "=", "&" and "%"
        // stay encoded, so an input that already holds "%20" comes out holding "%2520".
        url = url.replaceAll("%3A", ":");
        url = url.replaceAll("%2F", "/");

        return url;
    }

    /**
     * Uses the same hosts as buildImageUrl's prefixes, without a trailing slash. Code 324082 maps
     * to the test image host here but to production in buildImageUrl, and release builds are
     * forced to production.
     */
    public static String getImageHost() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://tu.rd.school.example";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://tu.test.school.example";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://tu.school.example";
        } else if (AppEnvironment.getApiEnv() == 324082) {
            host = "http://tu.test.school.example";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://tu.school.example" : host;
    }

    /**
     * Has no build-type test, so the result follows the code alone. Code 324082 shares the
     * production path, and unmatched codes give "".
     */
    public static String getShareOpenInfoUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "https://share.rd.school.example/openinfo/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "https://share.test.school.example/openinfo/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://share.school.example/openinfo/";
        } else if (AppEnvironment.getApiEnv() == 324082) {
            host = "https://share.school.example/openinfo/";
        }
        return host;
    }

    /**
     * Release builds always report false. Otherwise it returns true only for codes 193010 and
     * 127474, so 258546, 324082 and unmatched codes count as not test.
     */
    public static boolean isTestEnvironment() {
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? false : AppEnvironment.getApiEnv() == 193010 || AppEnvironment.getApiEnv() == 127474;


    }


    /**
     * Unlike the if/else getters, the last fallback here is the production pay host rather than
     * "". A debug build on code 324082 or an unmatched code therefore still gets production.
     */
    public static String getPayUrl() {
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://pay.school.example/"
                : AppEnvironment.getApiEnv() == 127474 ? "http://pay.test.school.example/"
                : AppEnvironment.getApiEnv() == 258546 ? "https://pay.school.example/"
                : AppEnvironment.getApiEnv() == 193010 ? "http://pay.rd.school.example/"
                : "https://pay.school.example/";
    }

    /**
     * The code checks come first here, so a mapped code wins even in release builds. The
     * build-type test only picks the fallback for unmatched codes: the ketang production API host
     * for release builds, and "" otherwise. Mapped results have no trailing slash, but the release
     * fallback does.
     */
    public static String getSsoHostUrl() {
        return AppEnvironment.getApiEnv() == 127474 ? "http://sso1.test.school.example"
                : AppEnvironment.getApiEnv() == 258546 ? "https://sso.school.example"
                : AppEnvironment.getApiEnv() == 193010 ? "http://sso.rd.school.example"
                : CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://ketang.api.school.example/"

                : "";
    }



    /**
     * Returns the same value as getKetangApiUrl and getKetangServerUrl for every code and build
     * type. Code 324082 is unmapped, so a debug build on it gets "".
     */
    public static String getKetangUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://ketang.api.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://ketang.api.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://ketang.api.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://ketang.api.school.example/" : host;
    }
    public static String getKetangApiUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://ketang.api.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://ketang.api.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://ketang.api.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://ketang.api.school.example/" : host;
    }
    /**
     * Code 324082 shares the production host with 258546, so a debug build on that code still
     * reaches production.
     */
    public static String getAiUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://ai.api.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://ai.api.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546
                || AppEnvironment.getApiEnv() == 324082) {
            host = "https://ai.api.school.example/";
        }

        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://ai.api.school.example/" : host;
    }

    /**
     * Gives the same hosts as getPayUrl with a path appended. An unmatched code in a debug build
     * gets "" here, whereas getPayUrl falls back to production.
     */
    public static String getWxPayUrl() {
        String url = "";

        if (AppEnvironment.getApiEnv() == 127474) {
            url = "http://pay.test.school.example/wxSchoolApp/";
        } else if (AppEnvironment.getApiEnv() == 193010) {
            url = "http://pay.rd.school.example/wxSchoolApp/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            url = "https://pay.school.example/wxSchoolApp/";
        }

        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://pay.school.example/wxSchoolApp/" : url;
    }

    /**
     * Code 324082 maps to a bare LAN host with no path segment, while the other codes include one.
     * A relative path appended to the result therefore lands at a different depth on that code.
     */
    public static String getBangUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://bang.api.rd.school.example/duibaApp/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://bang.api.so.school.example/duibaApp/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://bang.api.school.example/duibaApp/";
        } else if (AppEnvironment.getApiEnv() == 324082) {
            host = "http://192.168.11.5:8091/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://bang.api.school.example/duibaApp/" : host;
    }

    /**
     * A constant production host that ignores both the code and the build type.
     */
    public static String getKetangDefaultUrl() {
        return "https://ketang.api.school.example/";
    }

    public static String getZhaopinUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "https://zhaopin.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://zhaopin.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://zhaopin.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://zhaopin.school.example/" : host;
    }


    /**
     * Has no build-type test. A release build on code 324082 or an unmatched code returns ""
     * instead of production.
     */
    public static String getAiRoutingUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://ai-routing.api.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://ai-routing.api.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://ai-routing.api.school.example/";
        }
        return host;
    }

    /**
     * Follows the standard pattern: three mapped codes, "" for any other code in debug builds, and
     * production for release.
     */
    public static String getLimitBuyUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://limit-buy.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://limit-buy.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://limit-buy.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://limit-buy.school.example/" : host;
    }

    public static String getIntegralUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://integral.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://integral.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://integral.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://integral.school.example/" : host;
    }

    public static String getRedPacketUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://redpacket.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://redpacket.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://redpacket.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://redpacket.school.example/" : host;
    }

    /**
     * Every mapped host here, test and rd included, uses https and ends in the same path segment.
     */
    public static String getWalletUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "https://wallet.rd.school.example/app/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "https://wallet.test.school.example/app/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://wallet.school.example/app/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://wallet.school.example/app/" : host;
    }

    /**
     * Returns a host with no trailing slash, so callers must add "/" before a path. It differs
     * from getShareOpenInfoUrl in that release builds are forced to production.
     */
    public static String getShareUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "https://share.rd.school.example";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "https://share.test.school.example";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://share.school.example";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://share.school.example" : host;
    }

    public static String getKetangServerUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "http://ketang.api.rd.school.example/";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://ketang.api.test.school.example/";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://ketang.api.school.example/";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://ketang.api.school.example/" : host;
    }
    /**
     * Returns a host without a trailing slash. The rd host uses https while the test host uses
     * http.
     */
    public static String getParamUrl() {
        String host = "";
        if (AppEnvironment.getApiEnv() == 193010) {
            host = "https://param.rd.school.example";
        } else if (AppEnvironment.getApiEnv() == 127474) {
            host = "http://param.test.school.example";
        } else if (AppEnvironment.getApiEnv() == 258546) {
            host = "https://param.school.example";
        }
        return CheckUtils.isNotEmpty(AppEnvironment.getBuildType()) && !AppEnvironment.getBuildType().contains("debug") ? "https://param.school.example" : host;
    }
}
