/*
 * Single-method callback, so callers can supply it as a lambda or a method reference.
 */
package com.evdanix.module_frame.living;

/**
 * 播放下一个，APPReflect.playTheNext 调用
 */
public interface PlayTheNextListener {
    void playTheNext();
}
