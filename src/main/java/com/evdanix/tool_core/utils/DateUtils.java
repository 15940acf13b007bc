/*
 * Forwards to TimeFormatUtils.format with the same arguments.
 */
package com.evdanix.tool_core.utils;

public class DateUtils {

    public static String formatTime(long timeMillis, String pattern) {
        return TimeFormatUtils.format(timeMillis, pattern);
    }
}
