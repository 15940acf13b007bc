/*
 * A mutable holder for one DOWN_LOAD_VIDEO row, filled by its DAO through the three-argument
 * constructor or the setters.
 */
package com.evdanix.video.bean;

/**
 * A locally stored video, found by its DuiaId; downloadState holds the text "true" once downloaded.
 */
public class DownLoadVideo {

    /**
     * Null until an insert assigns a row id.
     */
    private Long id;
    private String duiaId;
    /**
     * Held as text, exactly as stored in its TEXT column.
     */
    private String downloadState;

    public DownLoadVideo(Long id, String duiaId, String downloadState) {
        this.id = id;
        this.duiaId = duiaId;
        this.downloadState = downloadState;
    }

    public DownLoadVideo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDuiaId() {
        return this.duiaId;
    }

    public void setDuiaId(String duiaId) {
        this.duiaId = duiaId;
    }

    public String getDownloadState() {
        return this.downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }
}
