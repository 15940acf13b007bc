/*
 * Defines the schema for thirteen entity tables and opens it. Static helpers create or drop every
 * table through each DAO's own createTable and dropTable, and the nested open helpers call them
 * from the database's create and upgrade callbacks. A DaoMaster instance records one DaoConfig per
 * DAO class, which newSession hands to a DaoSession. The same thirteen DAOs appear in all three
 * lists, so an added entity must go into each of them and into DaoSession.
 */
package com.evdanix.video.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Compared with the version stored in the database file: an existing file at version 1
     * triggers onUpgrade(db, 1, 2), while a new file gets onCreate.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, each DAO issues a plain CREATE TABLE, which fails if that table
        // is already present; onCreate passes false because it runs only for a database with no
        // schema yet.
        ChaptersDao.createTable(db, ifNotExists);
        ChaptersLectureDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        DownLoadCourseDao.createTable(db, ifNotExists);
        DownLoadVideoDao.createTable(db, ifNotExists);
        DownloadInfoBeanDao.createTable(db, ifNotExists);
        LectureDao.createTable(db, ifNotExists);
        LectureNotesDao.createTable(db, ifNotExists);
        PlayStateChapterByUserDao.createTable(db, ifNotExists);
        PlayStateLectureByUserDao.createTable(db, ifNotExists);
        UploadBeanDao.createTable(db, ifNotExists);
        UserVideoInfoDao.createTable(db, ifNotExists);
        CookieResulteDao.createTable(db,ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true, as onUpgrade passes, lets a drop skip a table missing from the older
        // schema instead of failing partway through the list.
        ChaptersDao.dropTable(db, ifExists);
        ChaptersLectureDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        DownLoadCourseDao.dropTable(db, ifExists);
        DownLoadVideoDao.dropTable(db, ifExists);
        DownloadInfoBeanDao.dropTable(db, ifExists);
        LectureDao.dropTable(db, ifExists);
        LectureNotesDao.dropTable(db, ifExists);
        PlayStateChapterByUserDao.dropTable(db, ifExists);
        PlayStateLectureByUserDao.dropTable(db, ifExists);
        UploadBeanDao.dropTable(db, ifExists);
        UserVideoInfoDao.dropTable(db, ifExists);
        CookieResulteDao.dropTable(db, ifExists);
    }
    
    /**
     * Links table creation to the helper's onCreate callback and leaves upgrade handling to a
     * subclass; both constructors pass SCHEMA_VERSION so the helper can compare it with the stored
     * version.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in all thirteen tables is lost here; onCreate then rebuilds an empty
            // schema at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // Each registerDaoClass call builds a DaoConfig for that DAO and stores it in
        // daoConfigMap, keyed by DAO class; DaoSession later looks these up and clones them.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChaptersDao.class);
        registerDaoClass(ChaptersLectureDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(DownLoadCourseDao.class);
        registerDaoClass(DownLoadVideoDao.class);
        registerDaoClass(DownloadInfoBeanDao.class);
        registerDaoClass(LectureDao.class);
        registerDaoClass(LectureNotesDao.class);
        registerDaoClass(PlayStateChapterByUserDao.class);
        registerDaoClass(PlayStateLectureByUserDao.class);
        registerDaoClass(UploadBeanDao.class);
        registerDaoClass(UserVideoInfoDao.class);
        registerDaoClass(CookieResulteDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With session scope, repeated loads of the same key within one session return the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Opens the database through a {@link DevOpenHelper} (which drops all tables on upgrade)
     * and returns a new session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and a new DaoMaster; getWritableDb creates or upgrades the
        // file first, so an older database is wiped before the session is returned.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
}
