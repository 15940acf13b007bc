/*
 * Read-only record of one open class with fourteen private fields, each returned unchanged by its
 * getter. The class has no setters and assigns no field itself, so an instance made with new
 * reports 0 for each number and null for each string.
 */
package com.evdanix.tool_core.entity;

/**
 * An open class (live or replay) as played by AiClassFrameHelper.
 */
public class OpenClassesEntity {
    private long id;
    /**
     * Start and end times are kept as text; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String title;
    private String authorityUserId;
    private String paperId;
    /**
     * skuId is a long, while paperId and every other id except id are strings, so callers compare
     * them differently.
     */
    private long skuId;
    private int operatorCompany;
    private String ccliveId;
    private String recordRoomId;
    private String ccPlaybackId;
    private String liveId;
    private String teacherName;
    private int redpackNotice;

    public long getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public String getPaperId() {
        return paperId;
    }

    public long getSkuId() {
        return skuId;
    }

    public int getOperatorCompany() {
        return operatorCompany;
    }

    public String getCcliveId() {
        return ccliveId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }
}
