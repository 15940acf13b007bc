/*
 * Persists entities that hold only a nullable Long id in a one-column SQLite table keyed by "_id".
 * The static methods create and drop that table, and the base DAO calls the overrides while
 * inserting, loading and keying entities. A missing id is left for SQLite to assign, then written
 * into the entity by updateKeyAfterInsert. Loads read the id at the cursor offset the caller
 * passes.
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
 * DAO for table "PLAY_STATE_LECTURE_BY_USER", written the way greenDAO's generator writes it.
 */
public class PlayStateLectureByUserDao extends AbstractDao<PlayStateLectureByUser, Long> {

    public static final String TABLENAME = "PLAY_STATE_LECTURE_BY_USER";

    /**
     * Properties of entity PlayStateLectureByUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, type Long, property "id", primary key true, column "_id"; the ordinal matches
         * the offset + 0 used in every read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public PlayStateLectureByUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_STATE_LECTURE_BY_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_STATE_LECTURE_BY_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayStateLectureByUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the "_id" placeholder; skipping it for a null id leaves NULL there after
            // clearBindings, so SQLite assigns a new rowid.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayStateLectureByUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL column yields a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayStateLectureByUser readEntity(Cursor cursor, int offset) {
        PlayStateLectureByUser entity = new PlayStateLectureByUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayStateLectureByUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayStateLectureByUser entity, long rowId) {
        // Example: after inserting an entity with a null id that lands in rowid 12, the entity's
        // id becomes 12 and 12 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayStateLectureByUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayStateLectureByUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
