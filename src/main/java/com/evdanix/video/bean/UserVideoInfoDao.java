/*
 * Keeps entities holding only a nullable Long id in a single-column SQLite table keyed by "_id".
 * The greenDAO base class calls bindValues on insert, readKey and readEntity on load, and
 * updateKeyAfterInsert once SQLite has chosen a rowid. An id left null on insert is therefore
 * filled with the new row's id.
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
 * DAO for table "USER_VIDEO_INFO", written the way greenDAO's generator writes it.
 */
public class UserVideoInfoDao extends AbstractDao<UserVideoInfo, Long> {

    public static final String TABLENAME = "USER_VIDEO_INFO";

    /**
     * Properties of entity UserVideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, property "id", column "_id" and the primary-key flag must agree with the
         * table that createTable builds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VIDEO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserVideoInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQL parameters are 1-based; a null id is left unbound after clearBindings, so SQLite
            // stores NULL and assigns a rowid.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserVideoInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserVideoInfo readEntity(Cursor cursor, int offset) {
        UserVideoInfo entity = new UserVideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserVideoInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserVideoInfo entity, long rowId) {
        // Example: SQLite stores a new row as rowid 3, so setId(3) runs and 3 becomes the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserVideoInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserVideoInfo entity) {
        // The entity must be non-null; an entity with a null id reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
