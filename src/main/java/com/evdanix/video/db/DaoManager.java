package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.DaoMaster;
import com.evdanix.video.bean.DaoSession;

/**
 * Keeps the one session over the video database, opened on first use through
 * {@link DaoMaster.DevOpenHelper}, so every caller shares a single database handle.
 */
public class DaoManager {
    private static final String DB_NAME = "video.db";

    private static DaoManager instance;

    private final DaoSession daoSession;

    private DaoManager(Context context) {
        // The application context is kept, so the singleton never holds on to an Activity.
        daoSession = DaoMaster.newDevSession(context.getApplicationContext(), DB_NAME);
    }

    /**
     * Synchronized so only one session is opened; the context passed after the first call is
     * ignored.
     */
    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
