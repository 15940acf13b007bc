/*
 * Keeps an offset between server time and the device's elapsed-realtime clock so
 * getServerTimeMillis can report server time without a request per call. A sync starts when the
 * singleton is first created and again from getServerTimeMillis whenever no sync has succeeded and
 * none is running; the flags and offset are volatile static fields read and written from both
 * callers and callbacks.
 */
package com.evdanix.tool_core.helper;

import android.os.SystemClock;

import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class ServerTime {
    private static volatile boolean timeSynced = false; //同步成功标志
    private static volatile boolean syncing = false;//是否正在同步标识

    public static ServerTime instance = null;

    public static ServerTime getInstance() {
        if (instance == null) {
            synchronized (ServerTime.class) {
                if (instance == null) {
                    instance = new ServerTime();
                    // The first sync is started inside the lock, once, when the instance is
                    // created.
                    syncServerTime();
                }
            }
        }
        return instance;
    }

    private static volatile long timeOffset = 0L; //经过同步后的时间差值存放于此

    /****************
     * 同步本地时间接口
     ****************/
    public static void syncServerTime() {
        syncing = true;
        ReuseCoreApi.getSystemTime(new MVPModelCallbacks<TimestampEntity>() {
            @Override
            public void onSuccess(TimestampEntity model) {
                saveTimestamp(model);
                syncing = false;
            }

            @Override
            public void onError(Throwable throwable) {
                syncing = false;
            }

            @Override
            public void onException(BaseModel baseModel) {
                syncing = false;
            }

            public void saveTimestamp(TimestampEntity timeStamp) {
                timeSynced = true;
                // elapsedRealtime keeps counting regardless of wall-clock changes, so later reads
                // add it back; e.g. server time 1,000,000 at elapsed 5,000 gives offset 995,000,
                // and at elapsed 6,000 the result is 1,001,000.
                timeOffset = timeStamp.getTimestamp() - SystemClock.elapsedRealtime();
            }
        });
    }

    public static long getServerTimeMillis() {
        if (!timeSynced && !syncing) {
            syncServerTime();
        }
        // An offset of zero is taken as not yet synced, so the device wall clock is used until a
        // sync succeeds.
        if (timeOffset == 0L) {
            return System.currentTimeMillis(); // 未同步前使用系统时间。
        } else {
            return SystemClock.elapsedRealtime() + timeOffset;
        }
    }
}
