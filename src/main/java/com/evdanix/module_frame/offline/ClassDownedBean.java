package com.evdanix.module_frame.offline;

/**
 * 已下载的课程，原样交给 AiClassHelper.playAudioCache
 */
public class ClassDownedBean {
}
