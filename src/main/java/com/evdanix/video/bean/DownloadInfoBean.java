/*
 * A mutable holder for one DOWNLOAD_INFO_BEAN row. Its ten fields are in the same order as the
 * table's columns, and the DAO builds it through the ten-argument constructor or fills it through
 * the setters.
 */
package com.evdanix.video.bean;

/**
 * One download task: the video, where it comes from, the course it belongs to and its state.
 */
public class DownloadInfoBean {

    /**
     * Null until an insert assigns the row id.
     */
    private Long id;
    private String videoId;
    private String downloadUrl;
    private String picpath;
    private String diccodeName;
    /**
     * The long and int fields are primitives that default to 0. Their columns are NOT NULL, so a
     * stored row always supplies a number for each.
     */
    private long diccodeId;
    private long skuId;
    private long courseId;
    /**
     * Both ints are written through bindLong and read back with getInt, so the values stay within
     * int range.
     */
    private int videoType;
    private int stateInte;

    /**
     * The argument order matches the column order used by the DAO's readEntity, so reordering the
     * parameters would put values into the wrong fields.
     */
    public DownloadInfoBean(Long id, String videoId, String downloadUrl, String picpath, String diccodeName, long diccodeId, long skuId, long courseId, int videoType, int stateInte) {
        this.id = id;
        this.videoId = videoId;
        this.downloadUrl = downloadUrl;
        this.picpath = picpath;
        this.diccodeName = diccodeName;
        this.diccodeId = diccodeId;
        this.skuId = skuId;
        this.courseId = courseId;
        this.videoType = videoType;
        this.stateInte = stateInte;
    }

    /**
     * Leaves every string and the id null and every number at 0.
     */
    public DownloadInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPicpath() {
        return this.picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getDiccodeName() {
        return this.diccodeName;
    }

    public void setDiccodeName(String diccodeName) {
        this.diccodeName = diccodeName;
    }

    public long getDiccodeId() {
        return this.diccodeId;
    }

    public void setDiccodeId(long diccodeId) {
        this.diccodeId = diccodeId;
    }

    public long getSkuId() {
        return this.skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public long getCourseId() {
        return this.courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getStateInte() {
        return this.stateInte;
    }

    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }
}
