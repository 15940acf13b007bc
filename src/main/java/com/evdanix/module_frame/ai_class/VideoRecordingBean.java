/*
 * Playback record of a recorded video, exchanged as JSON, with three ints exposed through getters.
 */
package com.evdanix.module_frame.ai_class;

/**
 * 录播播放记录，与 AiClassHelper 之间以 JSON 传递
 */
public class VideoRecordingBean {

    /**
     * There are no setters, so these values arrive only through JSON deserialisation.
     */
    private int progress;                    // 上次播放进度
    private int maxProgress;                 // 最大进度
    private int videoLength;                 // 视频时长

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getVideoLength() {
        return videoLength;
    }
}
