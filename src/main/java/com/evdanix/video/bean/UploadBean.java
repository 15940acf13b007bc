package com.evdanix.video.bean;

/**
 * Pending upload row; nothing in this module reads more than its key.
 */
public class UploadBean {

    private Long id;

    /**
     * A null id marks a row not yet inserted; the DAO fills it.
     */
    public UploadBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
