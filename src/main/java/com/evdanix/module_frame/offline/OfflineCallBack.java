package com.evdanix.module_frame.offline;

/**
 * 离线模块的回调，OfflineFrameHelper.init 注册
 */
public interface OfflineCallBack {
}
