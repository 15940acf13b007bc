/*
 * Maps DownLoadVideo objects to the three-column DOWN_LOAD_VIDEO table. The index order is _id,
 * DUIA_ID, DOWNLOAD_STATE, and createTable, bindValues and the readEntity pair all rely on it.
 * Every column accepts NULL, so each field is null-checked on the way in and on the way out. After
 * an insert, updateKeyAfterInsert puts SQLite's row id into the object.
 */
package com.evdanix.video.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_LOAD_VIDEO", written the way greenDAO's generator writes it.
 */
public class DownLoadVideoDao extends AbstractDao<DownLoadVideo, Long> {

    public static final String TABLENAME = "DOWN_LOAD_VIDEO";

    /**
     * Properties of entity DownLoadVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound at index n + 1. For example, DownloadState is
         * ordinal 2, read at offset + 2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DuiaId = new Property(1, String.class, "duiaId", false, "DUIA_ID");
        public final static Property DownloadState = new Property(2, String.class, "downloadState", false, "DOWNLOAD_STATE");
    }

    public DownLoadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the key, both columns are plain TEXT with no NOT NULL, which is why the
        // entity keeps them as nullable strings.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DUIA_ID\" TEXT," + // 1: duiaId
                "\"DOWNLOAD_STATE\" TEXT);"); // 2: downloadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideo entity) {
        // Clears the previous bindings so that any field left null here is inserted as NULL and
        // not as the last object's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String duiaId = entity.getDuiaId();
        if (duiaId != null) {
            stmt.bindString(2, duiaId);
        }

        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(3, downloadState);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement. The indices must stay identical to the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String duiaId = entity.getDuiaId();
        if (duiaId != null) {
            stmt.bindString(2, duiaId);
        }

        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(3, downloadState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownLoadVideo readEntity(Cursor cursor, int offset) {
        // isNull guards every column, since none of them is declared NOT NULL.
        DownLoadVideo entity = new DownLoadVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // duiaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // downloadState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadVideo entity, int offset) {
        // Refreshes an existing object in place, so a NULL in the row also clears a field that was
        // set before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDuiaId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideo entity, long rowId) {
        // After an insert with a null id, SQLite's row id (for example 12) is stored here and
        // returned, so the object can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownLoadVideo entity) {
        // Gives null for a null entity or for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadVideo entity) {
        // Reads entity without a null test, so callers must pass an object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
