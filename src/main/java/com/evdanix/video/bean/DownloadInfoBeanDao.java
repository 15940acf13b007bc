/*
 * Maps DownloadInfoBean objects to the ten-column DOWNLOAD_INFO_BEAN table. createTable fixes the
 * column order. Both bindValues overloads write fields at index ordinal + 1, and the readEntity
 * pair reads them at offset + ordinal, so Properties, the SQL and these methods must change
 * together. The five text and key columns are nullable and null-checked, while the five numeric
 * columns are NOT NULL and written directly. After an insert, updateKeyAfterInsert saves SQLite's
 * row id into the object.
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
 * DAO for table "DOWNLOAD_INFO_BEAN", written the way greenDAO's generator writes it.
 */
public class DownloadInfoBeanDao extends AbstractDao<DownloadInfoBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_INFO_BEAN";

    /**
     * Properties of entity DownloadInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the column positions. For example, StateInte is ordinal 9, read at
         * offset + 9 and bound at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoId = new Property(1, String.class, "videoId", false, "VIDEO_ID");
        public final static Property DownloadUrl = new Property(2, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property Picpath = new Property(3, String.class, "picpath", false, "PICPATH");
        public final static Property DiccodeName = new Property(4, String.class, "diccodeName", false, "DICCODE_NAME");
        public final static Property DiccodeId = new Property(5, long.class, "diccodeId", false, "DICCODE_ID");
        public final static Property SkuId = new Property(6, long.class, "skuId", false, "SKU_ID");
        public final static Property CourseId = new Property(7, long.class, "courseId", false, "COURSE_ID");
        /**
         * The two int properties map to INTEGER columns just as the long ones do. The DAO reads
         * them with getInt instead of getLong.
         */
        public final static Property VideoType = new Property(8, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property StateInte = new Property(9, int.class, "stateInte", false, "STATE_INTE");
    }

    public DownloadInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The first five columns have no NOT NULL and match the nullable Long and String fields.
        // The last five are NOT NULL and match the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIDEO_ID\" TEXT," + // 1: videoId
                "\"DOWNLOAD_URL\" TEXT," + // 2: downloadUrl
                "\"PICPATH\" TEXT," + // 3: picpath
                "\"DICCODE_NAME\" TEXT," + // 4: diccodeName
                "\"DICCODE_ID\" INTEGER NOT NULL ," + // 5: diccodeId
                "\"SKU_ID\" INTEGER NOT NULL ," + // 6: skuId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 7: courseId
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 8: videoType
                "\"STATE_INTE\" INTEGER NOT NULL );"); // 9: stateInte
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfoBean entity) {
        // The statement is reused, so bindings are cleared first. This lets a null videoId or
        // downloadUrl insert as NULL instead of keeping the previous object's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(3, downloadUrl);
        }

        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(4, picpath);
        }

        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(5, diccodeName);
        }

        // The primitive fields are bound unconditionally, which satisfies the NOT NULL columns. An
        // unset value is written as 0.
        stmt.bindLong(6, entity.getDiccodeId());

        stmt.bindLong(7, entity.getSkuId());

        stmt.bindLong(8, entity.getCourseId());

        // The int values widen to long for bindLong. For example, a videoType of 2 is stored as
        // the INTEGER 2.
        stmt.bindLong(9, entity.getVideoType());

        stmt.bindLong(10, entity.getStateInte());
    }

    /**
     * Same bindings for Android's SQLiteStatement. Any change to the indices or null checks must
     * be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(3, downloadUrl);
        }

        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(4, picpath);
        }

        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(5, diccodeName);
        }

        stmt.bindLong(6, entity.getDiccodeId());

        stmt.bindLong(7, entity.getSkuId());

        stmt.bindLong(8, entity.getCourseId());

        stmt.bindLong(9, entity.getVideoType());

        stmt.bindLong(10, entity.getStateInte());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise the row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadInfoBean readEntity(Cursor cursor, int offset) {
        // Only the first five columns are tested with isNull. The NOT NULL numeric columns are
        // read directly, longs with getLong and the two ints with getInt.
        DownloadInfoBean entity = new DownloadInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downloadUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picpath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // diccodeName
            cursor.getLong(offset + 5), // diccodeId
            cursor.getLong(offset + 6), // skuId
            cursor.getLong(offset + 7), // courseId
            cursor.getInt(offset + 8), // videoType
            cursor.getInt(offset + 9) // stateInte
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfoBean entity, int offset) {
        // Updates an existing object in place from the same ten offsets, overwriting each field,
        // including with null where a nullable column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicpath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiccodeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiccodeId(cursor.getLong(offset + 5));
        entity.setSkuId(cursor.getLong(offset + 6));
        entity.setCourseId(cursor.getLong(offset + 7));
        entity.setVideoType(cursor.getInt(offset + 8));
        entity.setStateInte(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadInfoBean entity, long rowId) {
        // For example, if SQLite assigns row id 31 to a bean inserted with a null id, id becomes
        // 31 and 31 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadInfoBean entity) {
        // A null entity returns null here instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfoBean entity) {
        // Dereferences entity directly, so callers must not pass null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
