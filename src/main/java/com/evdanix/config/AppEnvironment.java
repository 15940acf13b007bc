package com.evdanix.config;

/**
 * Environment of the running app, set once by the application at start. Environment codes:
 * 127474 = test, 193010 = rd, 258546 = production, 324082 = local.
 */
public class AppEnvironment {
    /**
     * Production (258546) and "release" stay in force until the application sets its own values.
     */
    private static int apiEnv = 258546;
    private static String buildType = "release";
    private static int appType = 0;

    public static int getApiEnv() {
        return apiEnv;
    }

    public static void setApiEnv(int apiEnv) {
        AppEnvironment.apiEnv = apiEnv;
    }

    public static String getBuildType() {
        return buildType;
    }

    public static void setBuildType(String buildType) {
        AppEnvironment.buildType = buildType;
    }

    public static boolean isDebug() {
        // Substring match: any build type containing "debug" counts, and null counts as not debug.
        return buildType != null && buildType.contains("debug");
    }

    public static int getAppType() {
        return appType;
    }

    public static void setAppType(int appType) {
        AppEnvironment.appType = appType;
    }
}
