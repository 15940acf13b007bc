package com.evdanix.video.bean;

/**
 * Course row of the video schema; nothing in this module reads more than its key.
 */
public class Course {

    /**
     * Null until the first insert; the DAO then stores the SQLite row id here.
     */
    private Long id;

    public Course(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
