/*
 * Checks the greenDAO session layer. newDevSession opens t.db with thirteen entity tables. A
 * lowered schema version makes the next open recreate the tables and lose their rows.
 * DaoSession.clear empties each DAO's identity scope so loads build new objects.
 */
package com.evdanix.video.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    private static DaoSession open() {
        return DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "t.db");
    }

    private static Set<String> tables(DaoSession session) {
        Set<String> tableNames = new HashSet<>();
        // sqlite_master also lists tables the platform adds, so the tests check containment rather
        // than equality.
        try (Cursor cursor = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (cursor.moveToNext()) tableNames.add(cursor.getString(0));
        }
        return tableNames;
    }

    @Test
    public void devSessionCreatesAllTablesAndUpgradeRecreatesThem() {
        DaoSession session = open();
        Set<String> all = new HashSet<>();
        for (AbstractDao<?, ?> dao : session.getAllDaos()) all.add(dao.getTablename());
        assertEquals(13, all.size());
        assertTrue(tables(session).containsAll(all));

        session.getDownLoadVideoDao().insert(new DownLoadVideo(1L, "v", "true"));
        Database database = session.getDatabase();
        // Dropping CHAPTERS and lowering user_version to 1 makes the next open run the upgrade,
        // which must bring CHAPTERS back and leave the inserted video row gone.
        database.execSQL("DROP TABLE CHAPTERS");
        database.execSQL("PRAGMA user_version = 1");
        // The database is closed so the next open reads the lowered version.
        database.close();

        session = open();
        assertTrue(tables(session).containsAll(all));
        assertEquals(0, session.getDownLoadVideoDao().count());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void clearEmptiesEveryIdentityScope() {
        DaoSession session = open();
        Map<AbstractDao, Object> loaded = new HashMap<>();
        for (AbstractDao dao : session.getAllDaos()) {
            String[] columns = dao.getAllColumns();
            // Every column gets the value 1, which gives each table a row keyed 1 whatever its
            // column types, so load(1L) finds it.
            session.getDatabase().execSQL("INSERT INTO " + dao.getTablename() + " (" + String.join(",", columns)
                    + ") VALUES (" + String.join(",", Collections.nCopies(columns.length, "?")) + ")", Collections.nCopies(columns.length, 1).toArray());
            loaded.put(dao, dao.load(1L));
            // A second load returning the same object shows the identity scope is caching it.
            assertSame(loaded.get(dao), dao.load(1L));
        }
        session.clear();
        // After clear, each load must build a fresh entity; the table name serves as the failure
        // message.
        loaded.forEach((dao, entity) -> assertNotSame(dao.getTablename(), entity, dao.load(1L)));
    }
}
