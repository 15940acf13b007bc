/*
 * Appends one marker per call to the shared calls list: the method name for initDown and
 * downDestroy, and the boolean argument for changeAllow234GDown.
 */
package com.evdanix.duia_offline;

import java.util.ArrayList;
import java.util.List;

public class OfflineHelper {
    public static final List<Object> calls = new ArrayList<>();

    public static void initDown() { calls.add("initDown"); }

    public static void downDestroy() { calls.add("downDestroy"); }

    public static void changeAllow234GDown(boolean allow) { calls.add(allow); }
}
