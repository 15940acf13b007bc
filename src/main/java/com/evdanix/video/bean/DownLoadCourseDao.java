/*
 * Maps DownLoadCourse objects to the six-column DOWN_LOAD_COURSE table. createTable defines the
 * columns, bindValues writes an object's fields into a statement at fixed indices, and the
 * readEntity pair reads them back from a cursor at matching offsets. The column order is shared by
 * Properties, the SQL, the bind indices and the cursor offsets, so a change to one has to be made
 * in all of them. updateKeyAfterInsert stores the SQLite row id in the object after an insert.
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
 * DAO for table "DOWN_LOAD_COURSE", written the way greenDAO's generator writes it.
 */
public class DownLoadCourseDao extends AbstractDao<DownLoadCourse, Long> {

    public static final String TABLENAME = "DOWN_LOAD_COURSE";

    /**
     * Properties of entity DownLoadCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 set the column order. For example, SkuId is ordinal 4: readEntity reads
         * it at offset + 4 and bindValues binds it at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Picpath = new Property(1, String.class, "picpath", false, "PICPATH");
        public final static Property DiccodeName = new Property(2, String.class, "diccodeName", false, "DICCODE_NAME");
        public final static Property DiccodeId = new Property(3, long.class, "diccodeId", false, "DICCODE_ID");
        public final static Property SkuId = new Property(4, long.class, "skuId", false, "SKU_ID");
        public final static Property CourseId = new Property(5, long.class, "courseId", false, "COURSE_ID");
    }

    public DownLoadCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the three long columns are NOT NULL, matching the fields that cannot hold null. The
        // id and the two text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PICPATH\" TEXT," + // 1: picpath
                "\"DICCODE_NAME\" TEXT," + // 2: diccodeName
                "\"DICCODE_ID\" INTEGER NOT NULL ," + // 3: diccodeId
                "\"SKU_ID\" INTEGER NOT NULL ," + // 4: skuId
                "\"COURSE_ID\" INTEGER NOT NULL );"); // 5: courseId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadCourse entity) {
        // Cleared first because the statement is reused. Without this, a null picpath would keep
        // the previous object's text at index 2.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(2, picpath);
        }

        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(3, diccodeName);
        }

        // Primitive longs are bound without a null check, so an object built with the no-argument
        // constructor writes 0 here.
        stmt.bindLong(4, entity.getDiccodeId());

        stmt.bindLong(5, entity.getSkuId());

        stmt.bindLong(6, entity.getCourseId());
    }

    /**
     * Does the same binding on Android's SQLiteStatement. Both overloads must keep the same
     * indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadCourse entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(2, picpath);
        }

        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(3, diccodeName);
        }

        stmt.bindLong(4, entity.getDiccodeId());

        stmt.bindLong(5, entity.getSkuId());

        stmt.bindLong(6, entity.getCourseId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column holds NULL; otherwise returns the row id as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownLoadCourse readEntity(Cursor cursor, int offset) {
        // The nullable columns are checked with isNull so that a NULL becomes null. The NOT NULL
        // long columns are read directly.
        DownLoadCourse entity = new DownLoadCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // picpath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // diccodeName
            cursor.getLong(offset + 3), // diccodeId
            cursor.getLong(offset + 4), // skuId
            cursor.getLong(offset + 5) // courseId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadCourse entity, int offset) {
        // Overwrites every field of an existing object from the same offsets that the
        // constructor-based readEntity uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPicpath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDiccodeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDiccodeId(cursor.getLong(offset + 3));
        entity.setSkuId(cursor.getLong(offset + 4));
        entity.setCourseId(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadCourse entity, long rowId) {
        // Copies the assigned row id into the object and returns it boxed as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownLoadCourse entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadCourse entity) {
        // False for an object that has never been inserted and has no id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
