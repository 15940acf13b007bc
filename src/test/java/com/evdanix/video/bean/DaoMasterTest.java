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

    private static Set<String> tables(DaoSession s) {
        Set<String> t = new HashSet<>();
        try (Cursor c = s.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) t.add(c.getString(0));
        }
        return t;
    }

    @Test
    public void devSessionCreatesAllTablesAndUpgradeRecreatesThem() {
        DaoSession s = open();
        Set<String> all = new HashSet<>();
        for (AbstractDao<?, ?> d : s.getAllDaos()) all.add(d.getTablename());
        assertEquals(13, all.size());
        assertTrue(tables(s).containsAll(all));

        s.getDownLoadVideoDao().insert(new DownLoadVideo(1L, "v", "true"));
        Database db = s.getDatabase();
        db.execSQL("DROP TABLE CHAPTERS");
        db.execSQL("PRAGMA user_version = 1");
        db.close();

        s = open();
        assertTrue(tables(s).containsAll(all));
        assertEquals(0, s.getDownLoadVideoDao().count());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void clearEmptiesEveryIdentityScope() {
        DaoSession s = open();
        Map<AbstractDao, Object> loaded = new HashMap<>();
        for (AbstractDao d : s.getAllDaos()) {
            String[] c = d.getAllColumns();
            s.getDatabase().execSQL("INSERT INTO " + d.getTablename() + " (" + String.join(",", c)
                    + ") VALUES (" + String.join(",", Collections.nCopies(c.length, "?")) + ")", Collections.nCopies(c.length, 1).toArray());
            loaded.put(d, d.load(1L));
            assertSame(loaded.get(d), d.load(1L));
        }
        s.clear();
        loaded.forEach((d, e) -> assertNotSame(d.getTablename(), e, d.load(1L)));
    }
}
