/*
 * Read-only agreement record whose four fields are returned unchanged by their getters; nothing
 * here assigns them, so a new instance holds 0 and nulls.
 */
package com.evdanix.tool_core.entity;

/**
 * The privacy agreement update shown by PrivacyGuideDialog.
 */
public class UpdateAgreeEntity {
    private long effectiveDate;
    private String protocolName;
    private String firstContent;
    private String secondContent;

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public String getSecondContent() {
        return secondContent;
    }
}
