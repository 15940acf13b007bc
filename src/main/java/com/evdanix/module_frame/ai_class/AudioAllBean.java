package com.evdanix.module_frame.ai_class;

/**
 * 音频数据，只在首页回调之间传递
 */
public class AudioAllBean {
}
