/*
 * Maps ChaptersLecture onto table CHAPTERS_LECTURE, whose only column, _id, is an INTEGER PRIMARY
 * KEY holding the entity's Long id. AbstractDao drives the cycle: bindValues fills insert and
 * update statements, readKey and readEntity turn cursor rows back into objects, and
 * updateKeyAfterInsert stores the row id an insert produced.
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
 * DAO for table "CHAPTERS_LECTURE", written the way greenDAO's generator writes it.
 */
public class ChaptersLectureDao extends AbstractDao<ChaptersLecture, Long> {

    public static final String TABLENAME = "CHAPTERS_LECTURE";

    /**
     * Properties of entity ChaptersLecture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column metadata for queries: index 0, Long type, field id, primary key, column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ChaptersLectureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so without it an existing table makes the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTERS_LECTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTERS_LECTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChaptersLecture entity) {
        // Bindings are cleared before index 1 is bound, so a statement reused across entities
        // keeps no old id.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite choose the row id for the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChaptersLecture entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The cursor may hold other columns before this entity's, hence the offset; a NULL column
        // reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChaptersLecture readEntity(Cursor cursor, int offset) {
        ChaptersLecture entity = new ChaptersLecture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChaptersLecture entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChaptersLecture entity, long rowId) {
        // E.g. after an entity with no id is inserted into an empty table, SQLite returns row 1
        // and the entity then reports id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChaptersLecture entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChaptersLecture entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
