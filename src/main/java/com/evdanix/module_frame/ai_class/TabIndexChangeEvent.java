package com.evdanix.module_frame.ai_class;

/**
 * 班级列表重置 tab 的事件
 */
public class TabIndexChangeEvent {
}
