package com.evdanix.video.bean;

/**
 * Chapter-to-lecture row of the video schema; nothing in this module reads more than its key.
 */
public class ChaptersLecture {

    private Long id;

    public ChaptersLecture(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
