package com.evdanix.module_frame.ai_class;

/**
 * 课件(pdf)阅读记录，由 CourseWareRecordHelper 以 JSON 返回
 */
public class CoursewareRecordBean {
}
