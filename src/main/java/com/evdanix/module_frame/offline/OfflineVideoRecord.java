/*
 * Carries three integers about a video's last playback, namely progress, length and maximum
 * progress, with plain accessors and no range checks.
 */
package com.evdanix.module_frame.offline;

public class OfflineVideoRecord {

    private int lastVideoLength;                    // 最后录播时长
    private int lastMaxProgress;                    // 最后最大进度条

    public int getLastVideoLength() {
        return lastVideoLength;
    }

    public void setLastVideoLength(int lastVideoLength) {
        this.lastVideoLength = lastVideoLength;
    }

    public int getLastMaxProgress() {
        return lastMaxProgress;
    }

    public void setLastMaxProgress(int lastMaxProgress) {
        this.lastMaxProgress = lastMaxProgress;
    }

    /**
     * The arguments come in the order progress, length, maximum progress, which differs from the
     * order of the field declarations, so callers must follow this parameter order.
     */
    public OfflineVideoRecord(int lastProgress, int lastVideoLength, int lastMaxProgress) {
        this.lastProgress = lastProgress;
        this.lastVideoLength = lastVideoLength;
        this.lastMaxProgress = lastMaxProgress;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    public void setLastProgress(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    private int   lastProgress;

}
