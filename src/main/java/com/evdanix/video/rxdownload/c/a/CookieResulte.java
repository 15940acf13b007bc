package com.evdanix.video.rxdownload.c.a;

/**
 * Cookie entity stored by {@link com.evdanix.video.bean.CookieResulteDao} (table COOKIE_RESULTE); nothing in this
 * module reads more than its key.
 */
public class CookieResulte {

    private Long id;

    /**
     * The id is a boxed Long, so a row without a key can be represented by null.
     */
    public CookieResulte(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
