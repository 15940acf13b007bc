package com.evdanix.video.bean;

/**
 * Lecture notes row of the video schema; nothing in this module reads more than its key.
 */
public class LectureNotes {

    /**
     * Null until the instance is first inserted and given a row id.
     */
    private Long id;

    public LectureNotes(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
