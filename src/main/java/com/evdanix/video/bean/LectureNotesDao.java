/*
 * Maps entities holding only a nullable Long id onto a one-column SQLite table keyed by "_id". On
 * insert, bindValues binds the id or leaves it NULL so SQLite picks the rowid, and
 * updateKeyAfterInsert copies that rowid back into the entity. Reads rebuild or refill entities
 * from cursor columns starting at a given offset.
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
 * DAO for table "LECTURE_NOTES", written the way greenDAO's generator writes it.
 */
public class LectureNotesDao extends AbstractDao<LectureNotes, Long> {

    public static final String TABLENAME = "LECTURE_NOTES";

    /**
     * Properties of entity LectureNotes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the first column, which is why each read below uses offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LectureNotesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LECTURE_NOTES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LECTURE_NOTES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LectureNotes entity) {
        // The same statement may be reused for many entities, so old bindings are cleared first;
        // without this a null id would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters count from 1. A null id stays unbound, so SQLite receives NULL and, for
            // an INTEGER PRIMARY KEY, assigns a fresh rowid.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LectureNotes entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LectureNotes readEntity(Cursor cursor, int offset) {
        LectureNotes entity = new LectureNotes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LectureNotes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(LectureNotes entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as rowid 7 gets setId(7),
        // and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LectureNotes entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LectureNotes entity) {
        // The entity must not be null here; unlike getKey, a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
