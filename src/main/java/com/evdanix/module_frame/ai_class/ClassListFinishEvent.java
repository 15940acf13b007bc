package com.evdanix.module_frame.ai_class;

/**
 * 班级列表加载完成的事件
 */
public class ClassListFinishEvent {
}
