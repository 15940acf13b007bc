/*
 * A mutable holder for one DOWN_LOAD_COURSE row. The DAO builds it with the six-argument
 * constructor in column order, or fills it through the setters.
 */
package com.evdanix.video.bean;

/**
 * A course that has downloaded videos; its row id is the course id.
 */
public class DownLoadCourse {

    /**
     * A Long, so it can be null until an insert assigns a row id.
     */
    private Long id;
    private String picpath;
    private String diccodeName;
    /**
     * The three long fields are primitives, so they default to 0 and can never be null. This
     * matches their NOT NULL columns.
     */
    private long diccodeId;
    private long skuId;
    private long courseId;

    public DownLoadCourse(Long id, String picpath, String diccodeName, long diccodeId, long skuId, long courseId) {
        this.id = id;
        this.picpath = picpath;
        this.diccodeName = diccodeName;
        this.diccodeId = diccodeId;
        this.skuId = skuId;
        this.courseId = courseId;
    }

    /**
     * Leaves id and both strings null and the three longs at 0.
     */
    public DownLoadCourse() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
