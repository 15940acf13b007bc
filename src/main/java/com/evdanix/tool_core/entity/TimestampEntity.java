package com.evdanix.tool_core.entity;

/**
 * Server time in milliseconds.
 */
public class TimestampEntity {
    /**
     * Stays 0 when the reply carries no timestamp, because there is no setter and a long defaults
     * to 0.
     */
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
