package com.evdanix.video.bean;

/**
 * Chapter row of the video schema; nothing in this module reads more than its key.
 */
public class Chapters {

    /**
     * Long rather than long: null means not yet inserted, and SQLite then assigns the key.
     */
    private Long id;

    public Chapters(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
